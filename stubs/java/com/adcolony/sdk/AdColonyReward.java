/*
 * Stand-in for the AdColony SDK's reward, handed to the reward listener; the app only passes it on.
 */
package com.adcolony.sdk;

public class AdColonyReward {
}
