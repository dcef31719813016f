package com.cloud.services.rank.model;

/** The same lookups as sdk.game.shaw.utils.ResourceUtil, under the name the +1 view uses. */
public class ResourceUtil extends sdk.game.shaw.utils.ResourceUtil {
}
