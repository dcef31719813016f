/*
 * Sends a stream of spinning coins from one point to another and runs a callback. fly adds one
 * GoldR coin, moves it to the end point in 0.6 s and removes it on arrival; 0.06 s after each coin
 * starts, fly calls itself with one fewer coin, so coins leave one after another. When the count
 * reaches zero the runnable runs, so for num 5 the coins start at 0 to 0.24 s and the runnable
 * runs at about 0.3 s, before the last coin lands at about 0.84 s.
 */
package com.lorravio.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.le.game.LeActor;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.MyGame;

public class GoldFly extends Group implements Constant {
    // num 次数，x，y 起始点，endx，endy 终点，runnable 最后执行的Runnable
    public void fly(final int num, final float x, final float y, final float endx, final float endy, final Runnable runnable) {
        toFront();
        DeBug.Log(getClass(),"~~~~~~~~~~~~~~~~~~~~~："+"  "+num);
        // A count of zero or less creates no coin and runs the runnable at once, if there is one.
        if (num <= 0) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        } else {
            final GoldR goldR = new GoldR();
            addActor(goldR);
            goldR.setPosition(x, y);
            final float itTime = 0.6f;
            goldR.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveTo(endx, endy, itTime),
                            Actions.delay(itTime / 10, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    fly(num - 1, x, y, endx, endy, runnable);
                                }
                            }))
                    ),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            goldR.remove();
                        }
                    })
            ));
        }
    }

    /**
     * A coin actor that plays the four frames goldR0 to goldR3 in a loop and ignores touches.
     */
    class GoldR extends LeActor {
        float detal;
        Animation<TextureRegion> animation;

        public GoldR() {
            TextureRegion[] goldRegion = new TextureRegion[4];
            for (int i = 0; i < 4; i++) {
                goldRegion[i] = MyGame.getInstance().textureAtlasManager.rotaryTableTextureAtlas.findRegion("goldR" + i);
            }
            // Each frame lasts 0.1 s of animation time.
            animation = new Animation(0.1f, goldRegion);
            animation.setPlayMode(Animation.PlayMode.LOOP);
            setTouchable(Touchable.disabled);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Animation time runs three times faster than real time, so the four-frame loop takes
            // about 0.13 s.
            detal += delta * 3;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            TextureRegion keyFrame = animation.getKeyFrame(detal);
            // The actor is resized to the current frame's region each draw.
            this.setSize(keyFrame.getRegionWidth(), keyFrame.getRegionHeight());
            batch.draw(
                    keyFrame,
                    getX(),//X轴坐标
                    getY(),
                    getOriginX(),
                    getOriginY(),
                    getWidth(),//宽
                    getHeight(),//高
                    getScaleX(),//宽度缩放比例
                    getScaleY(),//高度缩放比例
                    getRotation());//角度
        }
    }

}
