/*
 * Draws an integer using digit images from the guanNum texture, with each digit cell 18 by 17.
 */
package com.lorravio.actorUtils;

import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.le.game.LeActor;
import com.le.utils.Tools;

public class GuanNum extends LeActor {
    Texture texture;
    int num;
    int w=18,h=17;

    public GuanNum(TextureAtlasManager textureAtlasManager,int num) {
        this.texture=textureAtlasManager.guanNum;
        this.num=num;

        // The width allows two cells for numbers above 9 and one otherwise, so 7 is 18 wide and 12
        // is 36 wide.
        setSize(num>9?w*2:w,h);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Tools.drawNum(batch,texture,num,(int)getX(),(int)getY(),w,h,0);
    }
}
