/*
 * Stand-in for the ad mediation SDK's base of its newer video adapters: shows the loaded video on a
 * page; rewarded tells whether watching it earns the player a reward.
 */
package com.evnetia.star.nads.adapter;

public abstract class VideoAdapter extends NetworkAdapter {
	public boolean rewarded;

	public void showVideo(String page) {
	}
}
