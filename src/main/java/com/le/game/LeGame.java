/*
 * Abstract libGDX Game base that owns the asset manager and a lazily opened preference store;
 * music, sound and first-play flags are written to and read back from that store.
 */
package com.le.game;

import com.badlogic.gdx.Game;
import com.le.utils.Constant;
import com.le.utils.DeBug;

public abstract class LeGame extends Game implements Constant {
	public AssetsManager assets;
	public SharePreferenceUtil shp;
	private boolean bMusic;
	private boolean bSound;

	public SharePreferenceUtil getShp() {
		if (shp == null) {
			shp = new SharePreferenceUtil("2321");
		}
		return shp;
	}

	public void setMusic(boolean _b) {
		bMusic = _b;
		getShp().saveSharedPreferences("bMusic", _b);
		// Turning music off pauses the background track; turning it on restarts it using
		// SoundManager.curretnType.
		if (!bMusic) {
			SoundManager.pauseBgm();
		} else {
			SoundManager.playBgm(SoundManager.curretnType);
		}
	}

	public boolean getMusic() {
		// Reads storage on every call, defaulting to false when nothing was saved.
		bMusic = getShp().loadBooleanSharedPreference("bMusic", false);
		return bMusic;
	}

	public void setSound(boolean _b) {
		bSound = _b;
		getShp().saveSharedPreferences("bSound", _b);
	}

	public boolean getSound() {
		bSound = getShp().loadBooleanSharedPreference("bSound", false);
		return bSound;
	}

	public void setRecordGame() {
		getShp().saveSharedPreferences("firstTimePlayGame", true);
	}

	public boolean getRecordGame() {
		return getShp().loadBooleanSharedPreference("firstTimePlayGame", false);
	}

	@Override
	public abstract void create();

	public AssetsManager getAssets() {
		return assets;
	}

	@Override
	public void dispose() {
		DeBug.Log(getClass(), "----------dispose");
		// The current screen is only hidden here, not disposed.
		if (assets != null)
			assets.dispose();
		if (getScreen() != null)
			getScreen().hide();
	}

}
