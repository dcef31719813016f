/*
 * Shows a piggy-bank panel whose amounts and timer depend on the player's class level in
 * DataManager. Paying half of the level's piggyGetMoney value stores a start time, and once
 * piggyTime hours have passed the player can collect the full value. Each paid start counts one
 * use for the level; collecting when the count equals upTitleNum resets it and raises the level,
 * except at the last level. draw recomputes the progress bar and calls update every frame, so the
 * timer, prices, title, badge and button visibility track the stored data. The panel also carries
 * a yes/no exit prompt: yes returns to the menu screen, and no closes the panel.
 */
package com.lorravio.v2;

import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeFixedActions;
import com.le.game.LeProgressV2;
import com.le.game.ShopUtils;
import com.le.game.TextButton;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import java.text.ParseException;

import sdk.game.shaw.OpenGame;

public class PiggyBank extends Group implements Constant {
    /**
     * OnBackKeyDown only closes the panel while this is true, and this class only ever sets it to
     * false, so the code that shows the panel must set it.
     */
    public boolean thisShow;
    /**
     * Shifts the jar, progress bar and exit prompt 10 pixels left.
     */
    float offsetX = 10;
    /**
     * Level that the title text and badge were last drawn for; update compares it with the current
     * level to see when they must be replaced.
     */
    int cacheTitle = 0;
    Label.LabelStyle labelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.piggyTextBitmapFont, Color.WHITE);
    GameTexture bankGameTexture = MyGame.getInstance().textureAtlasManager.piggyBankTextureAtlas;
    GameTexture uiTexture = MyGame.getInstance().textureAtlasManager.chooseuiText;
    Image bjImage = new Image(bankGameTexture.findRegion("piggybankbj"));
    /**
     * Read once here and re-read in update every frame. It indexes title, upTitleNum,
     * piggyGetMoney and piggyTime, so it must be within all their bounds.
     */
    int theTitle = DataManager.getInstance().getClassLevel();
    //title
    Group titleGroup;

    Image qianguanImage, progressBJ;
    LeProgressV2 leProgressV2;
    Group lvGroup;
    TextButton btnCost, btnGet;
    LeButton btnHelp;
    Group instructionsGroup;
    Image exitAsk;
    LeButton btnNo, btnYes;
    Image pigbank;
    Group timeGroup;
    Image wbjImage, wImage;
    /**
     * Returned by the getWidth and getHeight overrides. Both are 0 until they are assigned near
     * the end of the constructor, and the size passed to setSize is never what those getters
     * return.
     */
    float backgroundWidth, backgroundHeight;

    public PiggyBank() {
        // Matching the cache with the level already shown keeps update from rewriting the title on
        // the first frame.
        cacheTitle = theTitle;
        // The title shows in lowercase; the shared title array keeps its own case.
        titleGroup = Tools.creatTextLable(287, bjImage.getHeight() * 0.5f, title[theTitle].toLowerCase(), 0.8f, Align.center, labelStyle);
        qianguanImage = new Image(bankGameTexture.findRegion("mg"));
        progressBJ = new Image(MyGame.getInstance().textureAtlasManager.bankProgressBJ);
        leProgressV2 = new LeProgressV2(MyGame.getInstance().textureAtlasManager.bankProgress, LeProgressV2.LeProgressStyle.Vertical_Horizontal);
        int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
        // Shows uses against the level's limit, for example "2/5".
        lvGroup = Tools.creatTextLable(0, 0, "" + time + "/" + upTitleNum[theTitle], 1, Align.center, labelStyle);
        // Prices longer than 4 characters get a smaller scale and a wider offset. For example,
        // "12000" uses 0.6 and 10, while "5000" uses 0.8 and 6.
        final boolean isLongPrice = piggyGetMoney[theTitle].length() > 4 ? true : false;
        // The cost shown is half the collect value using integer division, so "5001" displays
        // 2500. Integer.valueOf throws if the string is not numeric.
        btnCost = new TextButton(Tools.creatTextLable(bankGameTexture.findRegion("cost")
                , 1, 1, 0, 0, "" + (Integer.valueOf(piggyGetMoney[theTitle]) / 2), isLongPrice ? 10 : 6, 48, isLongPrice ? 0.6f : 0.8f, Align.center, labelStyle));
        btnGet = new TextButton(Tools.creatTextLable(uiTexture.findRegion("get")
                , 1, 1, 0, 0, piggyGetMoney[theTitle], 4, 55.5f, 0.6f, Align.center, labelStyle));
        btnHelp = new LeButton(bankGameTexture.findRegion("help"));
        Label.LabelStyle mLabelStyle = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE);
        // When the language string ends in "TW", the first scale is fixed at 2 instead of taken
        // from the per-language table.
        instructionsGroup = Tools.creatTextLable(bankGameTexture.findRegion("instructions")
                , MainActivity.getInstance().languages.endsWith("TW") ? 2 : Constant.Position.piggybankStringScale[LANGUAGE][0], Constant.Position.piggybankStringScale[LANGUAGE][1]
                , 0, 0, piggybankString
                , 5, 5, 0.5f, 2, mLabelStyle);


        exitAsk = new Image(uiTexture.findRegion("ask"));
        btnNo = new LeButton(uiTexture.findRegion("no"));
        btnYes = new LeButton(uiTexture.findRegion("yes"));
        pigbank = new Image(uiTexture.findRegion("pigbank"));


        timeGroup = Tools.creatTextLable(bankGameTexture.findRegion("time")
                , 1, 1, 195, bjImage.getHeight() * 0.5f - 67.5f, "00:00:00", 2.5f, 67.5f, 0.7f, Align.center, labelStyle);

        setSize(480, 854);
        pigbank.setPosition(323, bjImage.getHeight() * 0.5f - pigbank.getHeight() * 0.5f);
        qianguanImage.setPosition(149.16666f - offsetX, 359.99997f);
        progressBJ.setPosition(161.16666f - offsetX, 132.2386f);
        leProgressV2.setPosition(progressBJ.getX() + 8, progressBJ.getY() + 8);
        // Reset to 0 here; draw sets the real fraction every frame.
        leProgressV2.setProgress(0);

        btnCost.setPosition(progressBJ.getX()
                , progressBJ.getY() - btnCost.getHeight() - 5);

        btnGet.setPosition(qianguanImage.getX() - 24
                , qianguanImage.getY() + qianguanImage.getHeight() * 0.5f - btnGet.getHeight() * 0.5f);

        lvGroup.setPosition(titleGroup.getX() - 35, bjImage.getHeight() * 0.5f);
        btnHelp.setPosition(313, 410);

        exitAsk.setPosition(93 - offsetX, bjImage.getHeight() * 0.5f - exitAsk.getHeight() * 0.5f);
        btnNo.setPosition(exitAsk.getX() - 10 - btnNo.getWidth(), bjImage.getHeight() * 0.5f - btnNo.getHeight() - 15);
        btnYes.setPosition(exitAsk.getX() - 10 - btnYes.getWidth(), bjImage.getHeight() * 0.5f + 15);

        instructionsGroup.setPosition(200, bjImage.getHeight() * 0.5f - instructionsGroup.getHeight() * 0.5f);
        // The instructions start fully transparent and appear only when the help button is
        // pressed.
        instructionsGroup.setColor(1, 1, 1, 0);


        wbjImage = new Image(bankGameTexture.findRegion("wbj"));
        wImage = new Image(bankGameTexture.findRegion("w" + theTitle));
        wbjImage.setPosition(190.8f, -38);
        wImage.setPosition(191.6f, -31);

        // With no saving run, doingTime is 0, so the collect button stays hidden unless the
        // level's needTime is also 0.
        if (doingTime() < needTime()) {
            btnGet.setVisible(false);
        } else {
            LeFixedActions.foreverScale(btnGet, 1.1f, 0.3f);
            LeFixedActions.foreverScale(qianguanImage, 1.1f, 0.3f);

        }
        // A stored start time above 0 means a saving run is in progress, so the pay button is
        // hidden until the run is collected.
        if (DataManager.getInstance().getPiggyBankStartTime() > 0) {
            btnCost.setVisible(false);
        } else {
            LeFixedActions.foreverScale(btnCost, 1.1f, 0.3f);
        }
        leProgressV2.setProgress(0);

        addActor(bjImage);
        addActor(titleGroup);
        addActor(progressBJ);
        addActor(leProgressV2);
        addActor(qianguanImage);
        addActor(btnCost);
        addActor(btnGet);
        addActor(timeGroup);
        addActor(btnHelp);
        addActor(exitAsk);
        addActor(btnNo);
        addActor(btnYes);
        addActor(lvGroup);
        addActor(wbjImage);
        addActor(wImage);
        addActor(instructionsGroup);
        addActor(pigbank);

        int cishu = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
        // At the last level with all uses spent, the use counter is hidden.
        if (theTitle >= upTitleNum.length - 1 && cishu >= upTitleNum[theTitle])
            lvGroup.setVisible(false);


        backgroundWidth = bjImage.getWidth();
        backgroundHeight = bjImage.getHeight();
        /**
         * 帮助
         */
        btnHelp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                instructionsGroup.setColor(1, 1, 1, 1);
                // Clearing the earlier fade means each click restarts the 2-second wait before the
                // 0.3-second fade.
                instructionsGroup.clearActions();
                instructionsGroup.addAction(Actions.delay(2, Actions.alpha(0, 0.3f)));
            }
        });
        /**
         * 开始存钱
         */
        btnCost.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The price is half of piggyGetMoney. The callback hides the pay button, stores
                // the current time as the start and counts one use for the current level.
                ShopUtils.onBuy(Integer.valueOf(piggyGetMoney[theTitle]) /2, new Runnable() {
                    @Override
                    public void run() {
                        btnCost.setVisible(false);
                        btnCost.clearActions();
                        DataManager.getInstance().setPiggyBankStartTime(LeDate.currentTime());
                        int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
                        // The pre-increment stores the incremented value, for example 2 becomes 3.
                        DataManager.getInstance().setPiggyBankTheClassLVUseTime(++time);
                    }
                });
            }
        });
        /**
         * 领取钱
         */
        btnGet.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A start time of 0 ends the run: doingTime returns 0 and the pay button is
                // offered again.
                DataManager.getInstance().setPiggyBankStartTime(0);
                btnCost.setVisible(true);
                btnGet.setVisible(false);
                LeFixedActions.foreverScale(btnCost, 1.1f, 0.3f);
                btnGet.clearActions();
                qianguanImage.clearActions();
                // The flight callback sets addGold(false) on the gold label, which stops its coin
                // animation.
                MyGame.getInstance().chooseScreen.chooseGroup.goldFly.fly(8, 208, 545, 414.5f, 791, new Runnable() {
                    @Override
                    public void run() {
                        MyGame.getInstance().chooseScreen.chooseGroup.goldLabelGroup.addGold(false);
                    }
                });
                // Credits the full piggyGetMoney value for the level that update last read.
                DataManager.getInstance().setMoney(DataManager.getInstance().getMoney() + Integer.valueOf(piggyGetMoney[theTitle]));

                int time = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
                // The level only rises when the count equals the limit exactly. For example, with
                // a limit of 3, the collect after the third paid start resets the count to 0 and
                // stores the next level, and update picks that level up on the next frame. At the
                // last index, the counter and pay button are hidden instead.
                if (time == upTitleNum[theTitle]) {
                    DataManager.getInstance().setPiggyBankTheClassLVUseTime(0);
                    if (theTitle >= upTitleNum.length - 1) {
                        lvGroup.setVisible(false);
                        btnCost.setVisible(false);
                    } else {
                        DataManager.getInstance().setClassLevel(theTitle + 1);
                    }
                }
            }
        });
        /**
         * 确定
         */
        btnYes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Removes the panel, lets OnBackKeyDown run its close steps, clears the choose and
                // game screens, then switches to the menu screen.
                remove();
                MyGame myGame = MyGame.getInstance();
                OnBackKeyDown();

                myGame.chooseScreen.cleanGame();
                myGame.gameScreen.cleanGame();

                myGame.setScreen(myGame.menuScreen);

            }
        });
        /**
         * 取消
         */
        btnNo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Calls lvOne2Two(2) on the choose group before closing the panel.
                MyGame.getInstance().chooseScreen.chooseGroup.lvOne2Two(2);
                OnBackKeyDown();
            }
        });

    }

    /**
     * Returns true when it closed the panel, so the caller can treat the back key as handled;
     * otherwise it returns false and does nothing.
     */
    public boolean OnBackKeyDown() {
        if (thisShow) {
            thisShow = false;
            remove();
            OpenGame.showBanner();
            MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
            return true;
        }
        return false;
    }

    public void update() {
        int time = doingTime();
        // Remaining seconds, clamped so the timer never shows a negative value. For example, a
        // need of 7200 with 1800 elapsed shows 5400 seconds formatted as hours.
        int timeneed = needTime() - time;
        if (timeneed <= 0)
            timeneed = 0;

        theTitle = DataManager.getInstance().getClassLevel();

        // When the level changes, the title text and the "w" plus level badge region are replaced
        // once, and the cache is updated so this runs only once per change.
        if (cacheTitle != theTitle) {
            cacheTitle = theTitle;
            Tools.findLabelchangeText(titleGroup, title[theTitle].toLowerCase(), 1);


            wImage.setDrawable(new TextureRegionDrawable(bankGameTexture.findRegion("w" + theTitle)));

            DeBug.Log(getClass(), "更改称号：" + title[theTitle] + "                " + theTitle);

        }
        Tools.findLabelchangeText(timeGroup, "" + LeDate.getTimeFormatHour(timeneed), 1);
        final boolean isLongPrice = piggyGetMoney[theTitle].length() > 4 ? true : false;
        // Recomputes the half price with the same length rule as the constructor, so both prices
        // follow a level change.
        Tools.findLabelchangeText(btnCost.group, -1, -1, -1, -1
                , "" + (Integer.valueOf(piggyGetMoney[theTitle]) / 2), isLongPrice ? 10 : 6, 48, isLongPrice ? 0.6f : 0.8f, Align.center);
        Tools.findLabelchangeText(btnGet.group, piggyGetMoney[theTitle], 1);

        int cishu = DataManager.getInstance().getPiggyBankTheClassLVUseTime();
        // The isVisible check keeps the 15-pixel title shift from repeating on every frame.
        if (theTitle >= title.length - 1 && lvGroup.isVisible()) {
            lvGroup.setVisible(false);
            titleGroup.setPosition(titleGroup.getX() - 15, titleGroup.getY());
        }
        Tools.findLabelchangeText(lvGroup, cishu + "/" + upTitleNum[theTitle], 1);

        // The visibility check adds the endless scale actions only once when the timer completes.
        if (time >= needTime() && !btnGet.isVisible()) {
            btnGet.setVisible(true);
            LeFixedActions.foreverScale(qianguanImage, 1.1f, 0.3f);
            LeFixedActions.foreverScale(btnGet, 1.1f, 0.3f);

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        leProgressV2.update();
        super.draw(batch, parentAlpha);
        // Fraction of the run done, for example 1800 / 7200 = 0.25. doingTime is already capped,
        // and the clamp keeps it at 1 or below.
        float progress = ((float) doingTime()) / ((float) needTime());

        if (progress >= 1)
            progress = 1;
        leProgressV2.setProgress(progress);

        // State refresh is driven by drawing, so it only happens while the panel is on stage and
        // drawn.
        update();

    }

    private int needTime() {

        // Converts hours to seconds, for example 2 becomes 7200; the cast drops any fraction of a
        // second.
        return (int) (piggyTime[theTitle] * 60 * 60);
    }

    /**
     * Seconds since the stored start, capped at needTime. It is 0 when no run is active or when
     * the timestamps fail to parse; in that case the exception is printed and 0 is returned.
     */
    private int doingTime() {
        int time = 0;
        long startTime = DataManager.getInstance().getPiggyBankStartTime();
        if (startTime != 0) {
            try {
                // Both timestamps are passed as their decimal string forms.
                time = LeDate.secondBetween(startTime + "", LeDate.currentTime() + "");
                if (time >= needTime()) {
                    time = needTime();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Reports the background's size instead of the size set with setSize, so layout code sees the
     * background's size.
     */
    @Override
    public float getWidth() {
        return backgroundWidth;
    }

    @Override
    public float getHeight() {
        return backgroundHeight;
    }
}
