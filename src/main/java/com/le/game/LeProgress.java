/*
 * Draws a progress bar from one texture. setRegion gives a position and a width and height, and a
 * piece of that size is cut from the texture's (0,0) corner and drawn at the actor's place, so
 * widening the region fills more of the bar.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public class LeProgress extends LeActor {
	Texture texture;
	/**
	 * The size of the piece that is drawn. Both stay 0 until setRegion is called, so nothing shows
	 * before then; the actor's own size is reset to the whole texture on every draw.
	 */
	float width, height;

	public LeProgress(Texture texture) {
		this.texture = texture;
		setSize(texture.getWidth(), texture.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		setSize(texture.getWidth(), texture.getHeight());
		draw(batch, texture, getX(), getY(), width, height);
	}

	public void setRegion(float x, float y, float width, float height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}

	private void draw(Batch batch, Texture texture, float x, float y, float width, float height) {
		batch.draw(texture, x, y, getOriginX(), getOriginY(), width, height, getScaleX(), getScaleY(), getRotation(), 0, 0, (int) width, (int) height, false, false);
	}
}
