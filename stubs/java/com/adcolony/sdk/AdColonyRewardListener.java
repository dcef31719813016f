/*
 * Stand-in for the AdColony SDK's reward listener: told when a rewarded video was watched.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
	void onReward(AdColonyReward reward);
}
