/*
 * A one-shot star burst drawn around another actor's centre. Five star sprites start within 10 px
 * of that centre, grow, then spread, spin and fade, and the actor removes itself once it has
 * faded. The animation moves by a fixed step on each draw call rather than by elapsed time, so its
 * speed follows the frame rate.
 */
package com.lorravio.actorUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.le.game.LeActor;
import com.evnetia.burgertycoon2.MyGame;

public class StarActor extends LeActor {

    private float eff_degrees;
    private int num=5;
    private Sprite[] coldSprite=new Sprite[num];

    /**
     * Per-sprite spread offsets; they stay 0 until the burst starts, so the sprites don't move
     * while growing.
     */
    private int[] xx=new int[num];
    private int[] yy=new int[num];

    public StarActor(Actor actor){
        for (int j = 0; j < coldSprite.length; j++){
            coldSprite[j] = new Sprite(MyGame.getInstance().textureAtlasManager.closingTime0.findRegion("lstar"));

            int tempx = MathUtils.random(-10, 10);
            int tempy = MathUtils.random(-10, 10);
            coldSprite[j].setPosition(tempx + actor.getX() + actor.getWidth() *0.5f - coldSprite[j].getWidth() *0.5f,tempy + actor.getY() + actor.getHeight() *0.5f - coldSprite[j].getHeight() *0.5f);
            coldSprite[j].setOriginCenter();
            eff_state=0;
        }
    }

    private float eff_alpha=1f;
    private float eff_scaleXY=1f;
    private int eff_state;//0：放大，1：散开、淡出
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(eff_state==0){
            //进行大小变换
            eff_scaleXY+=0.05f;
            // Starting from scale 1 in steps of 0.05, this takes about four draws.
            if(eff_scaleXY>=1.2f){
                //释放相差距离
                for (int i = 0; i < coldSprite.length; i++) {
                    coldSprite[i].setColor(Color.WHITE);
                    // Each sprite gets a random spread in [-30, 30] on each axis.
                    xx[i] = MathUtils.random(-30, 30);
                    yy[i] = MathUtils.random(-30, 30);
                }
                eff_state=1;
            }
        }else{
            eff_alpha-=0.1f;
            eff_scaleXY+=0.15f;

            eff_degrees+=5;

            // Alpha drops by 0.1 per draw from 1, so removal comes after about eight draws.
            if(eff_alpha<=0.2f){
                remove();
            }
        }

        //进行图片缩放
        for(int i=0;i<coldSprite.length;i++) {
            // Sprites use eff_alpha directly; the new position, scale and rotation set below
            // appear on the next draw.
            coldSprite[i].draw(batch, eff_alpha);
            // Subtracting xx - xx*0.5 moves each sprite by half its offset per draw; for example,
            // xx of 20 shifts it 10 px left each frame.
            coldSprite[i].setPosition(coldSprite[i].getX() - (xx[i] - xx[i] * 0.5f), coldSprite[i].getY() - (yy[i] - yy[i] * 0.5f));
            coldSprite[i].setScale(eff_scaleXY);

            //旋转动画
            coldSprite[i].setRotation(eff_degrees);
        }
    }
}
