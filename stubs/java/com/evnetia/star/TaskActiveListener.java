/*
 * Stand-in for the ad mediation SDK's offer-wall listener (SDKAgent.setTaskActivedListener): told
 * the amount earned by completed offer-wall tasks.
 */
package com.evnetia.star;

import android.content.Context;

public interface TaskActiveListener {
	void onReward(Context context, int amount);
}
