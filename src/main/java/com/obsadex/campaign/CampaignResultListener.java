package com.obsadex.campaign;

import com.mintegral.msdk.base.common.net.Network;

/**
 * Hears the ad network's answer to a campaign request.
 */
public interface CampaignResultListener extends Network.Listener {
}
