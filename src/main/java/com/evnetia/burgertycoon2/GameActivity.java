/*
 * Base activity that keeps the game in portrait and in fullscreen immersive mode. onCreate calls
 * the subclass hook statement(), sets the system bar flags, runs the framework's onCreate and then
 * calls the subclass hook initialize(). Every window focus change, gained or lost, schedules
 * immersive mode again 700 ms later, and regaining focus re-requests portrait.
 */
package com.evnetia.burgertycoon2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.le.utils.DeBug;

public abstract class GameActivity extends AndroidApplication {

	protected Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		statement();
		hideNavigationBar();
		super.onCreate(savedInstanceState);
		Log.d("" + getClass().getName(), "onCreate");

		initialize();
	}

	// 防止手机底部虚拟按键影响游戏画面
	@SuppressLint("NewApi")
	public void hideNavigationBar() {
		// Below Ice Cream Sandwich no bar flags are set here at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int uiOptions = 0;

			uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// From KitKat on, IMMERSIVE_STICKY is added. Earlier versions get
				// LOW_PROFILE instead.
				uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			} else {
				uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
			}

			// setSystemUiVisibility replaces the whole flag set; the delayed ImmersiveMode call
			// later replaces it again with a set that has neither LAYOUT_STABLE nor LOW_PROFILE.
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);

			/**
			 * View.SYSTEM_UI_FLAG_VISIBLE: 0 View.SYSTEM_UI_FLAG_LOW_PROFILE:
			 * 1 View.SYSTEM_UI_FLAG_HIDE_NAVIGATION: 2
			 * View.SYSTEM_UI_FLAG_FULLSCREEN: 4
			 * View.SYSTEM_UI_FLAG_LAYOUT_STABLE: 256
			 * View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION: 512
			 * View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN: 1024
			 * View.SYSTEM_UI_FLAG_IMMERSIVE: 2048;
			 * View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY: 4096;
			 */
		}
	}

	protected abstract void initialize();

	protected abstract void statement();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void changeScreenOrientation() {
		DeBug.Log(getClass(), "     屏幕方向："
				+ (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				+ "       " + getRequestedOrientation());
		// Together with the override below, the only orientation ever requested is portrait.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	/**
	 * Ignores the requested value, so every caller, framework code included, gets portrait.
	 */
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		DeBug.Log(getClass(), "onWindowFocusChanged 窗口改变焦点   " + hasFocus);
		if (hasFocus) {
			changeScreenOrientation();
		}

		super.onWindowFocusChanged(hasFocus);
		// Runs on focus loss as well as gain; each call posts a new delayed task, and earlier ones
		// are not cancelled.
		ImmersiveModeFromCache(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		DeBug.Log(getClass(), "onResume恢复");
		super.onResume();

	}

	// ---------------------实现view的沉浸式全屏状态-----------------------------

	@SuppressLint("NewApi")
	public void ImmersiveMode(View view) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		view.setSystemUiVisibility(uiOptions);
	}

	public void ImmersiveModeFromCache(Activity activity) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		final Activity act = activity;
		// The Handler binds to the calling thread's looper; called from onWindowFocusChanged that
		// is the main thread, so the decor view is changed there after the 700 ms delay.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ImmersiveMode(act.getWindow().getDecorView());
			}
		}, 700L);
	}

}
