/*
 * Stand-in for the ad mediation SDK's device helper under its older package name: the same as
 * utils.DeviceUtil.
 */
package com.evnetia.star.util;

public class DeviceUtil extends com.evnetia.star.utils.DeviceUtil {
}
