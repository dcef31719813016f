package com.le.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.le.game.LeDate;

import mg.gdx.scene.util.FileManage;

/**
 * Helpers shared by the screens.
 *
 * Text is drawn turned 270 degrees, like the rest of the landscape design on the portrait stage,
 * so it runs down the screen. A text label is a group holding one Label, turned about its centre.
 * It hangs from an anchor point: the text's lower edge lies on the anchor's x, and align says
 * where along the text the anchor's y lies: 0 where the text starts (it runs down from there),
 * 1 its middle, 2 where it ends. A new text keeps that point in place.
 */
public class Tools {

	/** A texture of the assets, decrypted by FileManage. */
	public static Texture initTexture(String internalPath) {
		return FileManage.load(internalPath);
	}

	public static void setOriginCenter(Actor... actors) {
		for (Actor actor : actors) {
			actor.setOrigin(actor.getWidth() * 0.5f, actor.getHeight() * 0.5f);
		}
	}

	/** Centres the actor on the 480x854 stage. */
	public static void setScreenCenter(Actor actor) {
		// 240 and 427 are half of 480 and 854.
		actor.setPosition(240 - actor.getWidth() * 0.5f, 427 - actor.getHeight() * 0.5f);
	}

	/** A text label at (x,y); scale is the font scale. */
	public static Group creatTextLable(float x, float y, String text, float scale, int align, Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setFontScale(scale);
		Group group = new Group();
		// Must come before place, which sizes and moves the label's parent.
		group.addActor(label);
		group.setRotation(270);
		place(label, x, y, align);
		return group;
	}

	/**
	 * A background, scaled, with a text label whose anchor is (textX,textY) on it. The group has
	 * the size of the scaled background and stands at (x,y).
	 */
	public static Group creatTextLable(TextureRegion background, float bgScaleX, float bgScaleY, float x, float y, String text,
			float textX, float textY, float textScale, int align, Label.LabelStyle style) {
		Group group = new Group();
		// The background must be the first child, because scaleBackground takes children.first().
		group.addActor(new Image(background));
		// textX and textY are in this group's coordinates. Scaling the background later does not
		// scale the text.
		group.addActor(creatTextLable(textX, textY, text, textScale, align, style));
		group.setPosition(x, y);
		scaleBackground(group, bgScaleX, bgScaleY);
		return group;
	}

	/** Changes the text of the label in the group, keeping the point align names in place. */
	public static void findLabelchangeText(Group group, String text, int align) {
		Label label = findLabel(group);
		Group labelGroup = label.getParent();
		float width = labelGroup.getWidth(), height = labelGroup.getHeight();
		label.setText(text);
		// Inverts place() to recover the old anchor. align must be the one the label was last
		// placed with, or the text shifts.
		place(label, labelGroup.getX() + width * 0.5f - height * 0.5f, labelGroup.getY() + height * 0.5f - (align - 1) * width * 0.5f, align);
	}

	/** As below, keeping the font scale. */
	public static void findLabelchangeText(Group group, float bgScaleX, float bgScaleY, float x, float y, String text,
			float textX, float textY, int align) {
		findLabelchangeText(group, bgScaleX, bgScaleY, x, y, text, textX, textY, findLabel(group).getFontScaleX(), align);
	}

	/**
	 * Scales the background again, moves the group to (x,y) and sets the text with its anchor at
	 * (textX,textY). A scale or position of -1 keeps the present one.
	 */
	public static void findLabelchangeText(Group group, float bgScaleX, float bgScaleY, float x, float y, String text,
			float textX, float textY, float textScale, int align) {
		// Only bgScaleX and x are tested. bgScaleY and y are applied or skipped together with
		// them.
		if (bgScaleX != -1) {
			scaleBackground(group, bgScaleX, bgScaleY);
		}
		if (x != -1) {
			group.setPosition(x, y);
		}
		Label label = findLabel(group);
		label.setFontScale(textScale);
		label.setText(text);
		place(label, textX, textY, align);
	}

	/** Draws the number digit by digit from a strip of ten w x h cells, 0 to 9. */
	public static void drawNum(Batch batch, Texture digits, int num, int x, int y, int w, int h, int spacing) {
		String text = String.valueOf(num);
		for (int i = 0; i < text.length(); i++) {
			// num must not be negative, because '-' has no cell. Example: w=20, spacing=2, num=305
			// puts digits at x, x+22 and x+44, and '5' is read from texel 100.
			batch.draw(digits, x + i * (w + spacing), y, (text.charAt(i) - '0') * w, 0, w, h);
		}
	}

	/** Whether the two actors' boxes overlap on the stage. */
	public static boolean isIntersection(Actor a, Actor b) {
		// The boxes ignore scale and rotation: each is the actor's unscaled width and height from
		// its stage corner.
		return stageBox(a).overlaps(stageBox(b));
	}

	/** Today, the same day string as LeDate.stringTime(). */
	public static String stringTime() {
		return LeDate.stringTime();
	}

	/** A scroll pane over the content at the given bounds; its knob is the skin's drawable, if a skin is given. */
	public static ScrollPane setScrollPane(Skin skin, String knob, Group content, float x, float y, float width, float height) {
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		if (skin != null) {
			// Both scroll directions share one knob. Without a skin the style has none.
			style.hScrollKnob = style.vScrollKnob = skin.getDrawable(knob);
		}
		ScrollPane scrollPane = new ScrollPane(content, style);
		scrollPane.setBounds(x, y, width, height);
		return scrollPane;
	}

	// Sizes the label's group to the label and turns it about its centre so that the text hangs
	// from (x,y) as align says.
	private static void place(Label label, float x, float y, int align) {
		// Resized to its preferred size first, so a new text or font scale gives the new width.
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		float width = label.getWidth(), height = label.getHeight();
		Group labelGroup = label.getParent();
		labelGroup.setSize(width, height);
		labelGroup.setOrigin(width * 0.5f, height * 0.5f);
		// Example: label 100x20, anchor (50,300), align 1. The group goes to (10,290) with centre
		// (60,300). Turned, it covers x 50..70 and y 250..350.
		labelGroup.setPosition(x + height * 0.5f - width * 0.5f, y + (align - 1) * width * 0.5f - height * 0.5f);
	}

	private static void scaleBackground(Group group, float scaleX, float scaleY) {
		Image background = (Image) group.getChildren().first();
		// A region drawable's min size is the region's size, so a scale of 1 gives the image's own
		// pixels.
		background.setSize(background.getDrawable().getMinWidth() * scaleX, background.getDrawable().getMinHeight() * scaleY);
		group.setSize(background.getWidth(), background.getHeight());
	}

	/**
	 * Depth first, returning the first Label met in child order, or null if there is none. Callers
	 * expect one to be found.
	 */
	private static Label findLabel(Group group) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label) {
				return (Label) actor;
			}
			if (actor instanceof Group) {
				Label label = findLabel((Group) actor);
				if (label != null) {
					return label;
				}
			}
		}
		return null;
	}

	private static Rectangle stageBox(Actor actor) {
		// Local (0,0) is the actor's lower-left corner.
		Vector2 corner = actor.localToStageCoordinates(new Vector2());
		return new Rectangle(corner.x, corner.y, actor.getWidth(), actor.getHeight());
	}
}
