/*
 * Abstract screen bound to MyGame whose subclasses supply every lifecycle step plus update,
 * startGame and cleanGame. It only adds lookup of loaded textures through the static AssetsManager
 * manager, with linear filtering applied on each lookup.
 */
package com.le.game;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.le.utils.Constant;
import com.evnetia.burgertycoon2.MyGame;

public abstract class LeScreen implements Screen, Constant {
	public SpriteBatch gBatch;
	public Stage mStage;

	public InputMultiplexer multiplexer;
	public boolean isHave;
	public MyGame game;

	public LeScreen(MyGame g) {
		game = g;
	}

	public MyGame getMyGame() {
		return game;
	}

	public abstract void render(float delta);

	public abstract void resize(int width, int height);

	public abstract void pause();

	public abstract void resume();

	public abstract void hide();

	public abstract void dispose();

	public abstract void update(float delta);

	public abstract void startGame();

	public abstract void cleanGame();

	public AssetManager assetManager() {
		game.getAssets();
		// Returns the static manager held by AssetsManager, not a value from game.getAssets().
		return AssetsManager.getAssetManager();
	}

	public Texture getTexture(String fileName) {
		Texture texture = get(fileName, Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		return texture;
	}
	private synchronized <T> T get(String fileName,
			@SuppressWarnings("rawtypes") Class<T> type) {
		// The asset must already be loaded; AssetManager.get fails for files it has not finished
		// loading.
		return assetManager().get(fileName, type);
	}

	public abstract void show();

}
