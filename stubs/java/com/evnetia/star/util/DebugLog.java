/*
 * Stand-in for the ad mediation SDK's debug log under its older package name: the same log as
 * utils.DebugLog.
 */
package com.evnetia.star.util;

public class DebugLog extends com.evnetia.star.utils.DebugLog {
}
