/*
 * Builds a pop-up that gives the player 500 free gold. It holds a background, a close button, a
 * video label, a free button, and a light and gold image that stay hidden until the reward plays.
 * Pressing the free button asks OpenGame to play a video when one can be played. Otherwise it runs
 * the reward at once, and the reward listener registered with OpenGame also runs the reward. The
 * reward animation credits the money, resets the video state in DataManager and closes the panel
 * through removeThis, the same path the close button takes.
 */
package com.lorravio.v2;

import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

import sdk.game.shaw.OpenGame;
import sdk.game.shaw.able.GameRewardListener;

public class GetFreeGold extends Group implements Constant {
    /**
     * Field initializers run before the constructor body, so the pause atlas is already loaded
     * into this field when the constructor looks up regions.
     */
    GameTexture pauseTexture = MyGame.getInstance().textureAtlasManager.pauseAtlas;
    GameTexture textureAtlas;
    Image lightImage, awardImage;

    public GetFreeGold()
    {
        Image bj = new Image(pauseTexture.findRegion("pausebj"));
        bj.setScale(1.2f);
        // The group takes the scaled background size. For example, a 400x300 region at scale 1.2
        // gives 480x360, and every later position in the constructor is relative to this size.
        setSize(bj.getWidth() * bj.getScaleX(), bj.getHeight() * bj.getScaleY());
        Tools.setOriginCenter(this);
        final LeButton btnClose = new LeButton(pauseTexture.findRegion("btnClose"));
        // The x value leaves 30% of the close button past the right edge, and the negative y
        // places 30% of it below the bottom edge.
        btnClose.setPosition(getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.3f);

        addActor(bj);
        addActor(btnClose);

        Image fntVideo = new Image(MyGame.getInstance().textureAtlasManager.fntVideo);
        addActor(fntVideo);
        // Right-aligned 40 pixels in from the edge and vertically centred; the free button below
        // is placed relative to this label, so the label must be positioned first.
        fntVideo.setPosition(getWidth() - fntVideo.getWidth() - 40, getHeight() * 0.5f - fntVideo.getHeight() * 0.5f);

        LeButton btnFree = new LeButton(new TextureRegion(MyGame.getInstance().textureAtlasManager.btnFree));
        addActor(btnFree);
        btnFree.setPosition(fntVideo.getX() - btnFree.getWidth() - 20, getHeight() * 0.5f - btnFree.getHeight() * 0.5f);

        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                removeThis();

            }
        });
        btnFree.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // When a video can play, nothing is granted here; the reward arrives later through
                // the listener set below. When no video is available, the reward is granted
                // immediately.
                if (OpenGame.canPlayVideo()) {
                    OpenGame.playVideo();
                } else {
                    showAward();
                }

            }
        });
        // The callback runs showAward on this instance, which then adds its own animation and +500
        // label.
        OpenGame.setRewardListener(new GameRewardListener() {
            @Override
            public void reward() {
                showAward();
            }
        });

        TextureAtlasManager textureManager = MyGame.getInstance().textureAtlasManager;
        textureAtlas = textureManager.rotaryTableTextureAtlas;
        lightImage = new Image(textureManager.lightTexture);
        awardImage = new Image(textureAtlas.findRegion("gold3"));
        Tools.setOriginCenter(lightImage);
        Tools.setOriginCenter(awardImage);


        lightImage.setPosition(getWidth() * 0.5f - lightImage.getWidth() * 0.5f
                , getHeight() * 0.5f - lightImage.getHeight() * 0.5f);
        awardImage.setPosition(getWidth() * 0.5f - awardImage.getWidth() * 0.5f
                , getHeight() * 0.5f - awardImage.getHeight() * 0.5f);
        addActor(lightImage);
        addActor(awardImage);
        // Both images are centred but hidden until showAward makes them visible.
        lightImage.setVisible(false);
        awardImage.setVisible(false);

    }
    private void showAward(){
        final ChooseGroup chooseGroup=MyGame.getInstance().chooseScreen.chooseGroup;
        // Scale starts at 0 so both images grow from nothing. Visibility is switched on only after
        // the scale is reset.
        lightImage.setScale(0.0f);
        awardImage.setScale(0.0f);
        awardImage.setVisible(true);
        lightImage.setVisible(true);
        Label.LabelStyle labelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.rotaryTextBitmapFont, Color.WHITE);

        // A new label group is created on every call and removed again at the end of the
        // animation. Its "+500" text matches the amount credited below.
        final Group numGroup = Tools.creatTextLable(awardImage.getX(), awardImage.getY(), "+500", 1, 0, labelStyle);
        addActor(numGroup);

        // scaleTo with no duration applies at once; the light then turns 360 degrees over 30
        // seconds. Its actions are cleared about 1.6 seconds in, so only part of that turn is
        // shown.
        lightImage.addAction(Actions.sequence(Actions.scaleTo(1, 1), Actions.rotateBy(360, 30)));
        // Timeline: the gold grows elastically to 1.3 over 0.3 s, the coin flight starts at 0.6 s,
        // and at 1.6 s the money is credited and the panel closes.
        awardImage.addAction(Actions.sequence(
                Actions.scaleTo(1.3f, 1.3f, 0.3f, Interpolation.elasticOut),
                Actions.delay(0.3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Setting this to true starts the coin animation in GoldLabel; the fly
                        // callback sets it back to false when the flight ends.
                        chooseGroup.goldLabelGroup.addGold(true);
                        // These numeric arguments are passed unchanged to goldFly.fly.
                        chooseGroup.goldFly.fly(8, 203, 390, 414.5f, 791, new Runnable() {
                            @Override
                            public void run() {
                                chooseGroup.goldLabelGroup.addGold(false);
                            }
                        });
                    }
                })),
                Actions.delay(1, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The balance is read and written back with 500 added, only after the
                        // animation has run this far.
                        DataManager.getInstance().setMoney(DataManager.getInstance().getMoney()+500);
                        DataManager.getInstance().setWatchVideoTime(false);
                        DataManager.getInstance().setVideoEndTime();
                        // Resetting visibility, actions and scale returns both images to the state
                        // the constructor left them in, so a later call starts the same way.
                        lightImage.setVisible(false);
                        awardImage.setVisible(false);
                        lightImage.clearActions();
                        awardImage.clearActions();
                        lightImage.setScale(0);
                        awardImage.setScale(0);
                        numGroup.remove();
                        removeThis();
                    }
                }))
        ));
    }

    public void removeThis() {
        // getParent must be a ChooseGroup: any other parent throws ClassCastException, and no
        // parent throws NullPointerException on removeMask.
        setScale(0);
        ((ChooseGroup) getParent()).removeMask();
        clearActions();
        remove();
    }
}
