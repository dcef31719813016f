/*
 * Abstract screen that builds its stage and input routing on the first show and re-registers them
 * on every show. show calls initGame once, guarded by isHave, then startGame each time. render
 * clears to white, then acts and draws the stage. mStage and multiplexer exist only after show has
 * run, so render and addActor depend on it.
 */
package com.le.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.utils.Constant;

public abstract class LeScreenV2 implements Screen, Constant {
	public SpriteBatch gBatch;
	public Stage mStage;

	public LeGame game;
	protected boolean isHave;

	public InputMultiplexer multiplexer;

	public LeScreenV2(LeGame g) {
		game = g;
	}

	public abstract void resize(int width, int height);

	public abstract void pause();

	public abstract void resume();

	public abstract void hide();

	public abstract void dispose();

	public abstract void update(float delta);

	@Override
	public void show() {
		if (!isHave) {
			isHave = true;
			initGame();
		}
		startGame();
	}

	public void initGame() {
		isHave = true;
		gBatch = new SpriteBatch();
		// The stretch viewport maps a fixed 480 by 854 world onto any window size, distorting the
		// aspect ratio when the window's differs.
		mStage = new Stage(new StretchViewport(480, 854));
		multiplexer = new InputMultiplexer() {
			@Override
			public boolean keyDown(int keycode) {
				// Subclasses react to back in backKeyDown first.
				if (Keys.BACK == keycode) {
					backKeyDown();
				}
				// The key then goes on to the stage and the other processors.
				return super.keyDown(keycode);
			}
		};
	}

	public abstract void backKeyDown();

	/**
	 * The stage is added on the first show only, so it receives each event once.
	 */
	public void startGame() {
		if (!multiplexer.getProcessors().contains(mStage, true)) {
			multiplexer.addProcessor(mStage);
		}
		// Set on every show, so this screen's multiplexer takes over input again when it is shown
		// after another screen.
		Gdx.input.setInputProcessor(multiplexer);
		// Catching the back key keeps Android from treating it as leaving the app, so it reaches
		// backKeyDown.
		Gdx.input.setCatchBackKey(true);
	}

	public LeGame getMyGame() {
		return game;
	}

	public abstract void cleanGame();

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Stage.act() takes the frame delta on its own; the delta passed to render is not used.
		mStage.act();
		mStage.draw();
	}

	public void addActor(Actor... actor) {
		for (Actor a : actor) {
			mStage.addActor(a);
		}
	}

	public AssetManager assetManager() {
		game.getAssets();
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
		return assetManager().get(fileName, type);
	}
}
