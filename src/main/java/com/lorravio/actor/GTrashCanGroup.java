/*
 * Draws a trash can with a movable lid and discards whatever the player is holding, charging its
 * ingredient cost. enter is meant to be called while something is dragged: it opens the lid with
 * putTrashin when the dragged actor overlaps the can and closes it with putTrashOver when not, and
 * the open flag keeps each animation from restarting. A click discards held Groups through the
 * game layer, and delete removes a given actor, sums the prices of its MaterialsActor children and
 * passes the total to lostMoney, which updates DataManager and floats a "- $" label away.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

import java.util.ArrayList;

public class GTrashCanGroup extends Group implements Constant {
    Image trashBottom, trashTop;
    float topX, topY;
    /**
     * open records whether the lid is in its raised position; delete is set only while a click is
     * discarding held items.
     */
    boolean open, delete;
    GameScreen gameScreen;

    public GTrashCanGroup(final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        GameTexture uiTextureAtlas = gameScreen.textureAtlasManager.uiTextureAtlas;
        trashBottom = new Image(uiTextureAtlas.findRegion("Garbage"));
        trashTop = new Image(uiTextureAtlas.findRegion("Garbagelid"));

        // Aligns the lid's right edge with the bottom's right edge at the same y.
        topX = trashBottom.getX() + trashBottom.getWidth() - trashTop.getWidth();
        topY = trashBottom.getY();
        trashTop.setPosition(topX, topY);
        addActor(trashBottom);
        addActor(trashTop);
        delete = false;
        setBounds(0,0,trashBottom.getWidth(),trashBottom.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(), "点击垃圾筒");
                if(gameScreen.gameGroup.guide!=null) {
                    DeBug.Log(getClass(), "点击垃圾筒0000000000000");
                    // A current level of 999 skips the guide gate entirely.
                    if(DataManager.getInstance().getCurrentLv()!=999) {
                        DeBug.Log(getClass(), "点击垃圾筒PPPP::" + gameScreen.gameGroup.guide.steps + "     当前等级："+DataManager.getInstance().getCurrentLv()+"         ");
                        // Clicks are ignored before guide step 18, and on level 1 after step 18
                        // while guide 0 has not been completed; step 18 itself lets the click
                        // through.
                        if (gameScreen.gameGroup.guide.steps < 18 || (DataManager.getInstance().getCurrentLv() == 1 && gameScreen.gameGroup.guide.steps > 18 && !DataManager.getInstance().getHaveGuide(0))) {
                            return;
                        }
                    }
                }

                // delete is true only while each held Group is being discarded, and inFingerActors
                // is cleared inside the loop, so the loop runs over a copy.
                for (Actor actor : new ArrayList<Actor>(gameScreen.gameGroup.inFingerActors)) {
                    if (actor instanceof Group) {
                        delete = true;
                        gameScreen.gameGroup.lvOne2Two(24);
                        putTrashin();
                        gameScreen.gameGroup.doingLayer.delete(-1);
                        gameScreen.gameGroup.inFingerActors.clear();
                        delete = false;
                    }
                }
            }
        });
    }

    /**
     * Opens or closes only on a change of state, so calling this every drag frame starts at most
     * one lid animation per crossing.
     */
    public void enter(Actor actor) {
        if (Tools.isIntersection(actor, this)) {
            if (!open) {
                putTrashin();
            }
        } else {
            if (open) {
                putTrashOver();
            }
        }
    }

    public boolean getOpen() {
        return open;
    }

    /**
     * Closes the lid first, whether or not there is an actor; a null actor then does nothing else.
     */
    public void delete(final Actor actor) {

        putTrashOver();
        if (null != actor) {
            SoundManager.playSound(YXdelet);
            int money = 0;
            DeBug.Log(getClass(), "放入垃圾筒删除------");
            // The discard counter goes up even for a non-Group actor, which then costs 0 and shows
            // "- $0".
            DataManager.getInstance().d_discarded++;
            DeBug.Log(getClass(), "放入垃圾筒删除------" + DataManager.getInstance().d_discarded);
            if (actor instanceof Group) {
                DeBug.Log(getClass(), "放入垃圾筒删除---这是一个Group---");
                // Only direct children are summed, e.g. a held Group with two MaterialsActors
                // priced 3 and 5 costs 8.
                for (Actor actor1 : ((Group) actor).getChildren()) {
                    DeBug.Log(getClass(), "放入垃圾筒删除---这Group--里面的演员-" + actor1.getName());
                    if (actor1 instanceof MaterialsActor) {
                        int p = ((MaterialsActor) actor1).getPrice();
                        DeBug.Log(getClass(), "损失钱数------" + p);
                        money += p;
                    }
                }
            }
            lostMoney(money);
            actor.remove();
        }
    }

    public void putTrashin() {
        open = true;
        // The open lid slides 15 right and 8 down over 0.15 s; the final run pins it to the exact
        // target.
        final float tX = topX + 15;
        final float tY = topY - 8;
        trashTop.addAction(Actions.sequence(Actions.moveTo(tX, tY, 0.15f), Actions.run(new Runnable() {
            @Override
            public void run() {
                trashTop.setPosition(tX, tY);
            }
        })));

    }

    public void putTrashOver() {
        open = false;
        // Slides the lid back to its resting spot computed in the constructor.
        trashTop.addAction(Actions.sequence(Actions.moveTo(topX, topY, 0.15f), Actions.run(new Runnable() {
            @Override
            public void run() {
                trashTop.setPosition(topX, topY);
            }
        })));
    }

    private void lostMoney(int money) {
        DeBug.Log(getClass(), "损失：" + money + " 钱");
        DataManager.getInstance().setMoney(DataManager.getInstance().getMoney() - money);
        DataManager.getInstance().d_loseMoney += money;
        DataManager.getInstance().d_total.subValue(money);
        // The running total is clamped at 0, so it never goes negative even when the loss exceeds
        // it.
        if (DataManager.getInstance().d_total.getInt() <= 0) {
            DataManager.getInstance().d_total.setValue(0);
        }
        final Group group = new Group(); //创建一个组
        Label.LabelStyle goldLabelStyle = new Label.LabelStyle(gameScreen.textureAtlasManager.uiFont, new Color(1, 1, 1, 1)); //创建一个Label的样式
        Label mLabel = new Label("- $" + String.valueOf(money), goldLabelStyle); //创建一个Label

        mLabel.setAlignment(Align.left);//设置Label文本左对齐

        mLabel.setSize(mLabel.getPrefWidth(), mLabel.getPrefHeight()); //设置Label的大小
        // The label sits to the left of the group's origin, and group width and height are swapped
        // to match the 270 degree rotation.
        mLabel.setPosition(-mLabel.getWidth(), 0);
        Tools.setOriginCenter(mLabel);

        //将Label添加到组中
        group.addActor(mLabel);
        group.setSize(mLabel.getHeight(), mLabel.getWidth());
        group.setRotation(270f);
        // Starts the label 40 in and vertically centred near 45, then moves it 100 units along x
        // while fading over 1.5 s and removes it.
        float x = 40, y = 45 - group.getHeight() * 0.5f;
        group.setPosition(x, y);
        addActor(group);
        final float time = 1.5f;
        group.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(x + 100, y, time),
                        Actions.alpha(0f, time)
                ), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        group.remove();
                        group.clear();
                    }
                })));
    }


}
