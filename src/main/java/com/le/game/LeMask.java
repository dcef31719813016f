/*
 * Group covering a 480 by 854 area, the same size as LeScreenV2's viewport, with one image
 * stretched from the shared game texture aTexture.
 */
package com.le.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Constant;
import com.evnetia.burgertycoon2.MyGame;

public class LeMask extends Group implements Constant {
	Image aImage;

	public LeMask() {
		aImage = new Image(MyGame.getInstance().textureAtlasManager.aTexture);
		aImage.setWidth(480);
		aImage.setHeight(854);
		aImage.setPosition(0, 0);
		this.addActor(aImage);
		this.setSize(480, 854);
	}

}
