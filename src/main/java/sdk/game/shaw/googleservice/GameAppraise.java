/*
 * Places a floating view, inflated from the float_layout resource, over an Activity's content
 * inside a full-screen RelativeLayout, and lets callers show or hide it. init builds and attaches
 * the overlay and stores it in the static parentLayput, which setVisibility and getVisibility then
 * read. getVisibility throws NullPointerException if init has not run. Each init call creates and
 * adds another overlay and points the field at the newest one.
 */
package sdk.game.shaw.googleservice;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.le.utils.DeBug;

import sdk.game.shaw.OpenGame;
import sdk.game.shaw.utils.ResourceUtil;

public class GameAppraise {

	public static RelativeLayout parentLayput;
	
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	public static class GameAppraiseType {
		public final static int left_up = 0;
		public final static int left_down = 1;
		public final static int right_up = 2;
		public final static int right_down = 3;
		public final static int centre_up = 4;
		public final static int centre_down = 5;
	}
	
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
	/**
	 * Starts as the bare store prefix and is completed with the running app's package name in
	 * init.
	 */
	private static String URL = STORE_URL;
	
	// type is one of the GameAppraiseType positions
    public static void init(Activity activity,int type) {
    	parentLayput = new RelativeLayout(activity);
		View view = LayoutInflater.from(activity).inflate(
				ResourceUtil.getLayoutId(activity, "float_layout"), null);
		URL = STORE_URL + activity.getPackageName();
		if (parentLayput != null) {
			// The overlay matches its parent, so the child's alignment rules place the view
			// relative to the whole content area.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Rules go on the child's wrap-content params; an unknown type adds none, so the view
			// stays at the overlay's top-left corner.
			switch (type) {
			case GameAppraiseType.left_up:
				layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
			case GameAppraiseType.left_down:
				layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				break;
			case GameAppraiseType.right_up:
				layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
			case GameAppraiseType.right_down:
				layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				break;
			case GameAppraiseType.centre_up:
				layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
			case GameAppraiseType.centre_down:
				layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
			default:
				break;
			}
			
			parentLayput.addView(view, layout);
			
			// addContentView adds the overlay on top of the existing content instead of replacing
			// it.
			activity.addContentView(parentLayput, layoutParams);
		}
	}
	
	public static void setVisibility(boolean visibility){
		DeBug.Log(OpenGame.class, "11111111显示G+" + visibility);
		// Any exception is caught and ignored, and a null overlay is only logged, so calling this
		// before init changes nothing.
		try {
			if (parentLayput != null) {
				DeBug.Log(OpenGame.class, "2222222显示G+" + visibility);
				// INVISIBLE hides the overlay but keeps its layout space, and getVisibility
				// reports true only for VISIBLE.
				parentLayput.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
				DeBug.Log(OpenGame.class, "333333显示G+       是否显示："+ (parentLayput.getVisibility()== View.VISIBLE ? true : false) + "      值："+parentLayput.getVisibility());
			}else{
				DeBug.Log(GameAppraise.class, "parentLayput   是空的  不能显示G+");
			}
		} catch (Exception e) {
		}
	}
	
	public static boolean getVisibility(){
		return parentLayput.getVisibility() == View.VISIBLE ? true : false;
	}
	
	public static  void onResume() {
	}

}
