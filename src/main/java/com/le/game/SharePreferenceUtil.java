package com.le.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * One named preference store (on Android the SharedPreferences file of that name). Every save is
 * written at once; a missing key reads as 0.
 */
public class SharePreferenceUtil {
	private final Preferences preferences;

	public SharePreferenceUtil(String name) {
		// Needs Gdx.app, so this can only be built after the libGDX application has started.
		preferences = Gdx.app.getPreferences(name);
	}

	public void saveSharedPreferences(String key, int value) {
		// flush on every put means saving several keys writes the store once per key.
		preferences.putInteger(key, value).flush();
	}

	public void saveSharedPreferences(String key, long value) {
		preferences.putLong(key, value).flush();
	}

	public void saveSharedPreferences(String key, boolean value) {
		preferences.putBoolean(key, value).flush();
	}

	public int loadIntSharedPreference(String key) {
		return preferences.getInteger(key, 0);
	}

	public long loadLongSharedPreference(String key) {
		return preferences.getLong(key, 0);
	}

	/**
	 * Unlike the number loads, a missing boolean reads as the caller's default.
	 */
	public boolean loadBooleanSharedPreference(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
