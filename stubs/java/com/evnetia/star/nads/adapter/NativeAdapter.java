/*
 * Stand-in for the ad mediation SDK's base of its newer native adapters: the SDK gives the size
 * and the view the ad goes in (callbackContainer or container, by vocabulary) and shows the ad on a
 * page (show or bindView).
 */
package com.evnetia.star.nads.adapter;

import android.view.ViewGroup;

public abstract class NativeAdapter extends NetworkAdapter {
	public int adWidth, adHeight;
	public ViewGroup callbackContainer, container;

	public void show(String page) {
	}

	public void bindView(String page) {
	}
}
