/*
 * Stand-in for the Play services "+1" button: a plain View that keeps the page URL and request
 * code it was initialized with.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
	public String url;
	public int requestCode;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A click does nothing in this stub, unlike the Play services button.
	 */
	public void initialize(String url, int requestCode) {
		this.url = url;
		this.requestCode = requestCode;
	}
}
