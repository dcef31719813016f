/*
 * Group pairing an optional background image with a Label wrapped in its own inner group. The
 * label is offset inside that inner group so the chosen Align anchor lies at the inner group's (0,
 * 0); the inner group is then moved to the requested point and scaled around its centre.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LeLabel extends Group {
	public static enum Align {
		TL, TH, TR, HV, BH, BL, BR, LV, RV
	}

	TextureRegion background;
	Image backgroundImage;
	Label label;
	Group labelGroup;

	/**
	 * Anchor reused by setText and by the two-argument setTextAttribute.
	 */
	Align align = Align.BL;

	public LeLabel(String text, TextureRegion background, Label.LabelStyle labelStyle) {
		super();
		if (background != null) {
			this.background = background;
			backgroundImage = new Image(background);
			addActor(backgroundImage);
			// Group size comes only from the background; without one it stays 0 by 0, so every
			// anchor computed from width or height resolves to 0.
			setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
		}
		// A null style leaves label and labelGroup null, so the text methods and setColor need a
		// style.
		if (labelStyle != null)
			label = new Label(text, labelStyle);
		if (label != null) {
			labelGroup = new Group();
			labelGroup.addActor(label);
			// Set once from the initial text; later setText calls keep this size, so the scaling
			// origin stays based on the first text.
			labelGroup.setSize(label.getPrefWidth(), label.getPrefHeight());
			addActor(labelGroup);
		}
	}

	public LeLabel(String text, Label.LabelStyle labelStyle) {
		this(text, null, labelStyle);
	}

	public void setTextAttribute(float x, float y) {
		setTextAttribute(x, y, labelGroup.getScaleX(), align);
	}

	public void setTextAttribute(Align textAnchor, boolean bOriginCenter) {
		float x = labelGroup.getX();
		float y = labelGroup.getY();
		// With bOriginCenter the point is the anchor on this group's own bounds, e.g. TH on a 200
		// by 100 group gives (100, 100); otherwise the current inner-group position is kept.
		if (bOriginCenter) {
			switch (textAnchor) {
			case BL:
				x = 0;
				y = 0;
				break;
			case BH:
				x = getWidth() * 0.5f;
				y = 0;
				break;
			case BR:
				x = getWidth();
				y = 0;
				break;
			case TL:
				x = 0;
				y = getHeight();
				break;
			case TH:
				x = getWidth() * 0.5f;
				y = getHeight();
				break;
			case TR:
				x = getWidth();
				y = getHeight();
				break;
			case LV:
				x = 0;
				y = getHeight() * 0.5f;
				break;
			case RV:
				x = getWidth();
				y = getHeight() * 0.5f;
				break;
			case HV:
				x = getWidth() * 0.5f;
				y = getHeight() * 0.5f;
				break;
			default:
				break;
			}
		}
		setTextAttribute(x, y, labelGroup.getScaleX(), textAnchor);
	}

	public void setTextAttribute(float x, float y, float textscale, Align textAnchor) {
		align = textAnchor;
		// Example: HV with a 60 by 20 label places it at (-30, -10), so its centre sits at the
		// inner group's (0, 0).
		switch (textAnchor) {
		case BL:
			label.setPosition(0, 0);
			break;
		case BH:
			label.setPosition(-label.getPrefWidth() * 0.5f, 0);
			break;
		case BR:
			label.setPosition(-label.getPrefWidth(), 0);
			break;
		case TL:
			label.setPosition(0, -label.getPrefHeight());
			break;
		case TH:
			label.setPosition(-label.getPrefWidth() * 0.5f, -label.getPrefHeight());
			break;
		case TR:
			label.setPosition(-label.getPrefWidth(), -label.getPrefHeight());
			break;
		case LV:
			label.setPosition(0, -label.getPrefHeight() * 0.5f);
			break;
		case RV:
			label.setPosition(-label.getPrefWidth(), -label.getPrefHeight() * 0.5f);
			break;
		case HV:
			label.setPosition(-label.getPrefWidth() * 0.5f, -label.getPrefHeight() * 0.5f);
			break;
		default:
			break;
		}
		labelGroup.setOrigin(labelGroup.getWidth() * 0.5f, labelGroup.getHeight() * 0.5f);
		labelGroup.setScale(textscale);
		labelGroup.setPosition(x, y);
	}

	public void setText(String newText, Align textAnchor) {
		align = textAnchor;
		setText(newText);
	}

	public void setText(String newText) {
		label.setText(newText);
		// Resizing to the new preferred size before re-anchoring makes the offsets use the new
		// text's width and height.
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		setTextAttribute(labelGroup.getX(), labelGroup.getY(), labelGroup.getScaleX(), align);
	}

	public void setDrawable(TextureRegion newBackground) {
		background = newBackground;
		// Needs the background image made by the constructor, so the label must have been built
		// with a background.
		backgroundImage.setDrawable(new TextureRegionDrawable(newBackground));
		setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		if (backgroundImage != null)
			backgroundImage.setColor(color);
		label.setColor(color);
		labelGroup.setColor(color);
	}

}
