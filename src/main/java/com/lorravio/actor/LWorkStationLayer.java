/*
 * Builds the work-station panel: a top strip with up and down buttons, then a container group, a
 * drinks group and a trash-can group stacked beneath it, all over a tiled background. Button
 * clicks forward to the container group's turnUp and turnDown, and startGame and clearGame pass on
 * to the child groups.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.mg.spine.GameTexture;

public class LWorkStationLayer extends Group implements Constant {

	GameGroup gameGroup;

	Texture backgroundTexture;

	Image turnButtonBjImage;

	LeButton turnUpButton, turnDownButton;

	GContainerGroup containerLayer;

	GDrinksGroup drinksGroup;

	GTrashCanGroup trashCanLayer;

	public LWorkStationLayer(GameGroup gameGroup) {
		this.gameGroup = gameGroup;
		GameScreen screen = gameGroup.gameScreen;
		GameTexture uiTextureAtlas = screen.textureAtlasManager.uiTextureAtlas;
		backgroundTexture = screen.textureAtlasManager.bj;
		turnButtonBjImage = new Image(uiTextureAtlas.findRegion("groundbj"));

		turnUpButton = new LeButton(new TextureRegion((uiTextureAtlas.findRegion("turnup"))));

		turnDownButton = new LeButton(new TextureRegion(
				(uiTextureAtlas.findRegion("turndown"))));

		// Pins the button strip to the top edge: y is screen height minus its own height, x is the
		// shared game offset plus 5.
		turnButtonBjImage.setPosition(GameGroup.offestX
				+ 5, SCREEN_HIGHT - turnButtonBjImage.getHeight());

		turnUpButton.setPosition(turnButtonBjImage.getX()
				+ turnButtonBjImage.getWidth() - turnUpButton.getWidth() - 15,
				turnButtonBjImage.getY() + turnButtonBjImage.getHeight()
						* 0.5f - turnUpButton.getWidth() * 0.5f - 3);

		turnDownButton.setPosition(turnButtonBjImage.getX() + 15,
				turnButtonBjImage.getY() + turnButtonBjImage.getHeight()
						* 0.5f - turnDownButton.getWidth() * 0.5f - 3);

		containerLayer = new GContainerGroup(screen);
		// Each group hangs from the one above: the container's top sits 48 below the screen top,
		// the drinks group's top equals the container's bottom, and the trash group's top equals
		// the drinks group's bottom, so changing one height moves everything under it.
		containerLayer.setPosition(GameGroup.offestX
				+ 5, SCREEN_HIGHT - containerLayer.getHeight() - 48);

		drinksGroup = new GDrinksGroup(gameGroup);
		drinksGroup.setPosition(containerLayer.getX(),
				containerLayer.getY() - drinksGroup.getHeight());

		trashCanLayer = new GTrashCanGroup(screen);
		trashCanLayer.setPosition(drinksGroup.getX(),
				drinksGroup.getY() - trashCanLayer.getHeight());

		// Add order sets draw order: the strip and its buttons come last so they draw over the
		// three groups.
		addActor(containerLayer);
		addActor(drinksGroup);

		addActor(trashCanLayer);

		addActor(turnButtonBjImage);
		addActor(turnUpButton);
		addActor(turnDownButton);

		buttonListen();
	}

	/**
	 * Only the container and drinks groups are started; the trash-can group gets no call.
	 */
	public void startGame() {
		containerLayer.startGame();
		drinksGroup.startGame();
	}

	public void clearGame() {
		containerLayer.clearGame();
	}

	private void buttonListen() {

		turnUpButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				containerLayer.turnUp();
				super.clicked(event, x, y);
			}

		});
		turnDownButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				containerLayer.turnDown();

				// While the shared hand flag is set, the first turn-down click clears it and
				// removes the game group's hand image, so later clicks skip this block.
				if (DataManager.getInstance().hand) {
					DataManager.getInstance().hand = false;
					if (gameGroup == null)
						DeBug.Log(getClass(), "游戏组是空-------");
					if (gameGroup.handImage == null)
						DeBug.Log(getClass(), "手图是空-------");
					gameGroup.handImage.remove();
				}
				super.clicked(event, x, y);
			}
		});

		// Scene2d bubbles child events to this group, so button clicks are logged here with their
		// stage coordinates too.
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DeBug.Log(getClass(),
						"  x:" + event.getStageX() + "             Y:"
								+ event.getStageY());
				super.clicked(event, x, y);
			}
		});

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Tiles 15 rows at y = 0, 57, 114 … 798, each 62 wider than the texture; drawing before
		// super.draw keeps every child on top.
		for (int i = 0; i < 15; i++) {

			batch.draw(backgroundTexture, 0, i * 57,
					backgroundTexture.getWidth() + 62,
					backgroundTexture.getHeight());

		}

		super.draw(batch, parentAlpha);
	}

}
