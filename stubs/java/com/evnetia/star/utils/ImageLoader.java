/*
 * Stand-in for the ad mediation SDK's image loader, which fetches an image by URL into a view.
 * Without a network no image arrives, so the view keeps what it shows. The SDK's older package
 * names it util.ImageLoader.
 */
package com.evnetia.star.utils;

import android.widget.ImageView;

public class ImageLoader {
	private static final ImageLoader INSTANCE = new ImageLoader();

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	public void display(String url, ImageView view) {
	}
}
