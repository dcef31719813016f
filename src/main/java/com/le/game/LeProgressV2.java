/*
 * Progress bar that draws only part of a texture, sized from a 0-to-1 fraction. setProgress turns
 * the fraction into a width or height, setRegion stores it and moves the actor relative to the
 * first position it was given, and draw crops the texture to that size starting from its top-left
 * texel.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public class LeProgressV2 extends LeActor {
	Texture texture;
	float progress;
	float height;
	float width;
	float startX;
	float startY;
	LeProgressStyle style;
	boolean start;

	public LeProgressV2(Texture texture, LeProgressStyle style) {
		this.style = style;
		this.texture = texture;
		this.setSize(texture.getWidth(), texture.getHeight());
	}

	public void setRegion(float r) {
		if (style == LeProgressStyle.Vertical_Horizontal) {
			width = getWidth();
			height = r;
			// Keeps the top edge fixed: with height 100 and progress 0.3, the drawn height becomes
			// 30 and y becomes startY + 70.
			setPosition(startX, startY + (getHeight() - height));
		} else if (style == LeProgressStyle.Vertical_Vertical) {
			width = r;
			height = getHeight();
			setPosition(startX, startY);
		}
	}

	// the first position set is remembered as the bar's anchor
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// A position must be set before the first setProgress; otherwise setRegion's own call
		// becomes the anchor.
		if (!this.start) {
			this.start = true;
			startX = x;
			startY = y;
		}
	}

	public float getStartX() {
		return startX;
	}

	public float getStartY() {
		return startY;
	}

	public float getProgress() {
		if (style == LeProgressStyle.Vertical_Horizontal) {
			progress = height / getHeight();
		} else if (style == LeProgressStyle.Vertical_Vertical) {
			progress = width / getWidth();
		}
		return progress;
	}

	public void setProgress(float progress) {
		// Values above 1 are capped at 1; nothing caps values below 0.
		if (progress >= 1)
			progress = 1;
		this.progress = progress;
		float r = 0;
		if (style == LeProgressStyle.Vertical_Horizontal) {
			r = getHeight() * progress;
		} else if (style == LeProgressStyle.Vertical_Vertical) {
			r = getWidth() * progress;
		}
		setRegion(r);
	}

	public boolean isComplete() {
		return progress >= 1;
	}

	public void update() {
		// Runs every frame from act, so the size tracks the texture and getProgress divides by the
		// full texture size.
		this.setSize(texture.getWidth(), texture.getHeight());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		update();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		draw(batch, texture, getX(), getY(), width, height);
	}

	private void draw(Batch batch, Texture texture, float x, float y, float width, float height) {
		batch.draw(texture, x, y, getOriginX(), getOriginY(), width, height, getScaleX(), getScaleY(), getRotation(), 0, 0, (int) width,
				(int) height, false, false);
	}

	public enum LeProgressStyle {
		Vertical_Horizontal, Vertical_Vertical
	}
}
