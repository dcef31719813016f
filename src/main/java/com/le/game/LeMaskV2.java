/*
 * Same full-size 480 by 854 image as LeMask, with the given group added on top.
 */
package com.le.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Constant;
import com.evnetia.burgertycoon2.MyGame;

public class LeMaskV2 extends Group implements Constant {
	Image aImage;
	Group group;

	public LeMaskV2(Group group) {
		this.group = group;
		aImage = new Image(MyGame.getInstance().textureAtlasManager.aTexture);
		aImage.setWidth(480);
		aImage.setHeight(854);
		aImage.setPosition(0, 0);
		addActor(aImage);
		setSize(480, 854);
		// Added after the image so it draws above it, in this mask's coordinates.
		addActor(group);
	}
}
