/*
 * Shows the player's head portrait inside a frame: the group takes the frame's size and places the
 * default portrait at (16, 5).
 */
package com.lorravio.actorUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

public class UserHead extends Group implements Constant {

    Image userHead;
    GameTexture mapUI= MyGame.getInstance().textureAtlasManager.mapUI;

    public UserHead() {
        Image headDialog=new Image(mapUI.findRegion("headportraitk"));
        setSize(headDialog.getWidth(),headDialog.getHeight());

        userHead = new Image(mapUI.findRegion("headportrait"));
        userHead.setName("default");

        DeBug.Log(getClass(),"头像是默认头像");

        userHead.setPosition(16,5);
        // The portrait is added before the frame so that the frame draws on top of it.
        addActor(userHead);
        addActor(headDialog);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
