/*
 * Scene2d button drawn from one texture region that shrinks while pressed and plays a click sound
 * once per press. draw reads the click listener's pressed state each frame, and the sound field
 * acts as a latch so the sound does not repeat until the button is released.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Constant;

public class LeButton extends Button
		implements Constant {

	TextureRegion normal_texture_region;
	boolean sound;
	/**
	 * Holds enable or disable; a new button starts at 0, which is enable.
	 */
	int touchState;
	int soundType;

	public static final int defaultSound = 0;
	public static final int specialSound1 = 1;
	public static final int specialSound2 = 2;
	public static final int specialSound3 = 3;

	public final static int enable = 0;
	public final static int disable = 1;

	public LeButton() {
		super();
	}

	public LeButton(TextureRegion textureRegion) {
		super(new TextureRegionDrawable(textureRegion));
		this.normal_texture_region = textureRegion;
		// Centering the origin makes the pressed-state shrink happen around the middle of the
		// region.
		this.setOriginX(textureRegion.getRegionWidth() / 2);
		this.setOriginY(textureRegion.getRegionHeight() / 2);
		this.sound = false;
	}

	public void setDrawable(TextureRegion textureRegion) {
		normal_texture_region = textureRegion;
		setStyle(new ButtonStyle(new TextureRegionDrawable(textureRegion), null,
				null));
		this.setOriginX(textureRegion.getRegionWidth() / 2);
		this.setOriginY(textureRegion.getRegionHeight() / 2);
	}

	public void setTouch(int type) {
		touchState = type;
	}

	public void setSoundType(int type) {
		soundType = type;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		validate();
		// Example: at scale 1 with touch enabled, a pressed frame draws at 0.9 on both axes; with
		// touch disabled it stays at 1.
		if (getClickListener().isPressed()) {
			playSound();
			// shrink slightly while pressed, unless touch is disabled
			batch.draw(normal_texture_region, getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX()
							- (touchState == enable ? 0.1f : 0),
					getScaleY() - (touchState != enable ? 0f : 0.1f), 0);
		} else {
			// Clearing the latch on release lets the next press play its sound again.
			sound = false;
			batch.draw(normal_texture_region, getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), 0);
		}
	}

	private void playSound() {
		// Only the default sound type plays anything; other types still set the latch without
		// playing.
		if (!sound && touchState == enable) {
			if (soundType == defaultSound) {
				SoundManager.playSound(YXbtn);
			}
			sound = true;
		}
	}

	public int getTouch() {
		return touchState;
	}
}
