/*
 * Draws the player's money as text on a gold frame, with a coin drawn centred near the top. The
 * coin is a four-frame looping animation at 0.1 s per frame. It only advances while addGold(true)
 * is in effect; addGold(false) resets its clock and shows the first frame. The text is not
 * refreshed automatically: setGoldNum must be called to copy the current money from DataManager.
 */
package com.lorravio.v2;

import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

public class GoldLabel extends Group implements Constant {
    Group goldLabelGroup;
    Animation<TextureRegion> animation;
    boolean addGold;
    /**
     * Animation clock, separate from the delta parameter of act that it shadows.
     */
    float delta;
    public GoldLabel()
    {
        GameTexture gameTexture=MyGame.getInstance().textureAtlasManager.v2uiTextureAtlas;
        Label.LabelStyle mLabelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.chooseGoldFont, Color.WHITE);
        goldLabelGroup=Tools.creatTextLable(gameTexture.findRegion("goldshow"),1, 1, 0, 0, ""+ DataManager.getInstance().getMoney(), 12, 8, 1, 2, mLabelStyle);
        setSize(goldLabelGroup.getWidth(),goldLabelGroup.getHeight());
        addActor(goldLabelGroup);

        TextureRegion[] teRegion=new TextureRegion[4];
        for(int i=0;i<4;i++)
        teRegion[i]=gameTexture.findRegion("Coin"+(i+1));
        animation=new Animation(0.1f,teRegion);
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }
    public void setGoldNum()
    {
        Tools.findLabelchangeText(goldLabelGroup,""+ DataManager.getInstance().getMoney(),2);
    }
    public void addGold(boolean addGold)
    {
        this.addGold=addGold;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(addGold)
            this.delta+=3*delta;
        else
            this.delta=0;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        TextureRegion textureRegion=animation.getKeyFrame(delta);
        // When not adding, the first frame is always shown, whatever the clock holds.
        if(!addGold)
            textureRegion=animation.getKeyFrames()[0];
       // The coin is centred horizontally, and its top sits 10 pixels below the group's top edge.
       batch.draw(textureRegion, getX()+getWidth()*0.5f-textureRegion.getRegionWidth()*0.5f, getY() + getHeight() - textureRegion.getRegionHeight() - 10);
    }
}
