/*
 * Places a +1 button from the "float_layout" layout over an activity's content and points it at
 * the app's store page. init must run first: it builds the overlay, sets the page URL from the
 * package name and keeps the button and overlay in static fields, which setVisibility and onResume
 * then use; before init both do nothing.
 */
package com.google.googleservice;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.cloud.services.rank.model.ResourceUtil;
import com.google.android.gms.plus.PlusOneButton;

public class GameAppraise {
    public static PlusOneButton mPlusOneTallButton;
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static String URL = STORE_URL;

    private static final int PLUS_ONE_REQUEST_CODE = 0;

    public static RelativeLayout parentLayput;

    public static void init(Activity activity, boolean bottom) {
        parentLayput = new RelativeLayout(activity);

        LayoutInflater mInflater = LayoutInflater.from(activity);

        // Inflated with a null root, so the layout params come from rParams when the view is added
        // below.
        View mView = mInflater.inflate(ResourceUtil.getLayoutId(activity, "float_layout"), null);

        URL = STORE_URL + activity.getPackageName();

        mPlusOneTallButton = (PlusOneButton) mView.findViewById(ResourceUtil.getId(activity, "plus_one_button"));

        if (parentLayput != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            // With bottom the strip sits at the foot of the screen; otherwise it is only centered
            // across, which leaves it at the top.
            if (bottom)
                rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            else
                rParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            parentLayput.addView(mView, rParams);
            // The overlay fills the whole window and is laid over the existing content, not in
            // place of it.
            activity.addContentView(parentLayput, layoutParams);
        }
    }

    public static void setVisibility(boolean visibility) {
        try {
            if (parentLayput != null) {
                // INVISIBLE hides the overlay but keeps its space in the layout.
                parentLayput.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public static void onResume() {
        if (mPlusOneTallButton != null) {
            // Meant for the activity's own onResume, re-initializing the button each time with the
            // store URL and request code 0.
            mPlusOneTallButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
        }
    }
}
