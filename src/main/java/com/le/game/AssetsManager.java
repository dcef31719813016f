/*
 * Keeps one static libGDX AssetManager that the static getters share, so textures and atlases can
 * be fetched without holding an instance. Assets are queued by file name and type, and getTexture
 * applies linear filtering on every fetch.
 */
package com.le.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.le.utils.Constant;

public class AssetsManager implements Constant {
	private static AssetManager assetManager;

	public AssetsManager() {
		// Overwrites the static field, so each new instance replaces the manager that every static
		// getter returns.
		assetManager = new AssetManager();
	}

	public void load() {
	}

	private void loadTexture() {
		GameTexture();
	}

	private void MenuTexture() {

	}

	private void GameTexture() {
		load("game/material.txt", TextureAtlas.class);
	}

	private synchronized <T> void load(String fileName,
			@SuppressWarnings("rawtypes") Class<T> type) {
		assetManager.load(fileName, type);
	}

	public static synchronized <T> T get(String fileName,
			@SuppressWarnings("rawtypes") Class<T> type) {
		return getAssetManager().get(fileName, type);
	}

	public static AssetManager getAssetManager() {
		return assetManager;
	}

	public static Texture getTexture(String fileName) {
		Texture texture = get(fileName, Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		return texture;
	}

	public void dispose() {
		getAssetManager().dispose();
	}

}
