/*
 * Stand-in for the ad mediation SDK's exit dialog listener (SDKAgent.showExit): onExit when the
 * player confirms leaving, onNo when the player stays.
 */
package com.evnetia.star;

public interface ExitListener {
	void onExit();

	void onNo();
}
