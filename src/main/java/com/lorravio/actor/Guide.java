/*
 * Runs a numbered tutorial overlay on top of the game and choose screens, with one switch in
 * guide(int) that turns each step number into a change on screen. A step can slide in the boss
 * character with a text bubble, point a bouncing arrow at a fixed screen spot, show an
 * introduction label, or draw a tiled frame. Steps move on in three ways: a click listener added
 * by guider() or ListenOwn(), a direct call to guide() from inside a step, or calls from other
 * game code. The group's own size controls whether it swallows touches, and DataManager records
 * how far the player got.
 */
package com.lorravio.actor;

import android.util.Log;

import com.lorravio.actorUtils.GHamburgGroup;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeActor;
import com.le.game.LeDate;
import com.le.game.LeFixedActions;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MyGame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * init() must run before guide(), because every view field is created there and is null until
 * then.
 */
public class Guide extends Group implements Constant {

    /**
     * Holds the current step; 999 matches no case, so the first guide() call always runs.
     */
    public int steps = 999;

    private Image bjImage;//人物对话背景

    private Group welcomeGroup;//欢迎语句 等带文字区域

    private Group guider;//老板
    /**
     * Own animation widget for the boss, kept so guider() can switch its mood animation.
     */
    private SpineWidget guiderSpine;

    private Image arrow;//箭头

    private Group introduce;//介绍
    Ku ku;//遮罩


    /**
     * Atlas with the guide's background, arrow and other regions, taken from the game's texture
     * manager in init().
     */
    private GameTexture guideAtlas;
    private MyGame myGame;


    float v2ArrowPX = 30f;
    float v2ArrowPY = 40f;


    /**
     * Builds every view once, with none attached except as steps later add them; the 480x854 size
     * matches the full design screen, so the overlay starts out blocking touches.
     */
    public void init() {
        DeBug.Log(getClass(), "     初始化引导-------------");
        setSize(480, 854);
        myGame = MyGame.getInstance();

        guideAtlas = myGame.textureAtlasManager.guideAtlas;

        // Reuses the atlas and skeleton data of the game screen's spine widget named "les" but
        // makes a new widget, so this copy has its own animation state.
        SpineWidget lesSpine = findNpc("les");

        guider = new Group();
        guiderSpine = new SpineWidget(lesSpine.atlas, lesSpine.skeletonData, 1);


        TextureRegion guideBJ = guideAtlas.findRegion("guideBJ");

        bjImage = new Image(guideBJ);


        Label.LabelStyle labelStyle = new Label.LabelStyle(myGame.textureAtlasManager.textFont, Color.WHITE);
        DeBug.Log(getClass(), "引导----------yoyo---------------------：：："+ GUIDE_STRING[0]);
        welcomeGroup = Tools.creatTextLable(30 + GameGroup.offestX, 625,
                GUIDE_STRING[0], 0.7f, 1, labelStyle);

        arrow = new Image(guideAtlas.findRegion("arrow"));

        // The introduction label starts with the first language-specific scale and offset, and
        // steps 5 to 9, 31, 34 and 51 later change its text and layout.
        introduce = Tools.creatTextLable(guideBJ, Position.guideIntorduceScale[LANGUAGE][0][0],
                Position.guideIntorduceScale[LANGUAGE][0][1],
                Position.guideIntorduceXY[LANGUAGE][0][0], Position.guideIntorduceXY[LANGUAGE][0][1], GUIDE_STRING[2], 5, 5, 0.7f, 2, labelStyle);

        // The arrow only points, so touches pass through it to whatever lies underneath.
        arrow.setTouchable(Touchable.disabled);

        guider.addActor(guiderSpine);
        // Rotated and scaled once here; guider() only changes its position after this.
        guider.setScale(1.5f);
        guider.setRotation(270);
        bjImage.setColor(1, 1, 1, 0);
        welcomeGroup.setColor(1, 1, 1, 0);
        // 427 is half of 854, so the background sits vertically centred and then 10 units lower; a
        // 200-high image ends up at y = 427 - 100 - 10 = 317.
        bjImage.setPosition(GameGroup.offestX+0, 427 - bjImage.getHeight() * 0.5f - 10);
        // Starts above the 854-high screen, out of sight, and guider() slides it down from here.
        guider.setPosition(-15, 974);
        guiderSpine.play(Constant.mood[appearance], false);
        // The frame is created now but only added in step 8, once setType has chosen its layout.
        ku = new Ku();

    }

    /**
     * In scene2d, Group.clear removes every child and also drops the group's actions and
     * listeners.
     */
    public void clearGame() {
        clear();
    }

    /**
     * Blocks touches for 0.1 s and then shrinks to 0x0, so after that only the attached children,
     * such as the arrow or label, can still receive hits.
     */
    private void setsize() {
        setSize(480, 854);
        // The delay gives the tap that triggered this step time to finish before touches go
        // through to the game again.
        addAction(delay(0.1f, run(new Runnable() {
            @Override
            public void run() {
                Guide.this.setSize(0, 0);
            }
        })));

    }

    /**
     * Each case either finishes a step itself or calls guide() again right away, as steps 24 to 26
     * and 54 do, and this call replaces steps before that happens.
     */
    public void guide(int steps) {
        // Repeat calls for the current step are ignored, so a step's setup never runs twice in a
        // row and extra listeners are not stacked.
        if (steps == this.steps) {
            DeBug.Log(getClass(), "上一步跟这一步--------------" + steps);
            return;
        }
        this.steps = steps;
        DeBug.Log(getClass(), "引导步骤：" + steps);
        switch (steps) {

            case 0://开始引导
                // Centres the text on the background, moved sideways by a per-language offset; for
                // a 300-wide background at x 0 with a 200-wide text and offset 10, x = 0 + 150 +
                // 10 - 100 = 60.
                welcomeGroup.setPosition(
                        bjImage.getX() + bjImage.getWidth() * 0.5f + Position.welcomePY[LANGUAGE][0] - welcomeGroup.getWidth() * 0.5f,
                        bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();
                break;
            case 1:

                // 第16个xy 点过去
                arrowPosition(16, 0);
                // Shrinks after pointing, so the player can tap the marked spot itself; it is that
                // tap in the game that moves the guide on.
                setsize();

                break;
            case 2:
                setsize();
                // Removing the arrow detaches it, and a later arrowPosition call adds it back.
                arrow.remove();
                System.out.println("            进这里了");
                break;
            case 3:

                // Hands control to the game's challenge-mode entry and changes nothing in the
                // overlay.
                MyGame.getInstance().tiaozhanMoShi();

                break;
            case 4:

                // Reuses the welcome group and only swaps its label text, so the layout must be
                // worked out again from the new width.
                Tools.findLabelchangeText(welcomeGroup, GUIDE_STRING[1], 1);

                welcomeGroup.setPosition(
                        bjImage.getX() + bjImage.getWidth() * 0.5f + Position.welcomePY[LANGUAGE][1] - welcomeGroup.getWidth() * 0.5f,
                        bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);

                guider();

                break;
            case 5:


                // From here on every tap on the full-screen overlay moves to the next step,
                // through steps 6 to 9, until step 10 clears the listener.
                ListenOwn();

                addActor(introduce);
                // 第一个xy 点过去
                arrowPosition(1, 2);
                // The label's text and scale change, and it is placed using the arrow's
                // coordinates, so arrowPosition must run first.
                Tools.findLabelchangeText(introduce, 0.3f, 0.4f,
                        arrow.getX(), arrow.getY(), GUIDE_STRING[2], 5, 5, 2);
                break;

            case 6:

                // 第二个xy 点过去
                arrowPosition(2, 2);
                Tools.findLabelchangeText(introduce, Position.guideIntorduceScale[LANGUAGE][1][0],
                        Position.guideIntorduceScale[LANGUAGE][1][1],
                        Position.guideIntorduceXY[LANGUAGE][1][0], Position.guideIntorduceXY[LANGUAGE][1][1],
                        GUIDE_STRING[3], 5, 5, 2);
                introduce.setPosition(arrow.getX(), arrow.getY());
                break;
            case 7:
                // 第三个xy 点过去
                arrowPosition(3, 2);
                Tools.findLabelchangeText(introduce, Position.guideIntorduceScale[LANGUAGE][2][0],
                        Position.guideIntorduceScale[LANGUAGE][2][1],
                        Position.guideIntorduceXY[LANGUAGE][2][0], Position.guideIntorduceXY[LANGUAGE][2][1],
                        GUIDE_STRING[4], 5, 5, 2);
                introduce.setPosition(arrow.getX(), arrow.getY());
                break;

            case 8:


                // 第四个xy 点过去
                arrowPosition(4, 1);

                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[LANGUAGE][3][0],
                        Constant.Position.guideIntorduceScale[LANGUAGE][3][1],
                        Constant.Position.guideIntorduceXY[LANGUAGE][3][0], Constant.Position.guideIntorduceXY[LANGUAGE][3][1],
                        GUIDE_STRING[5], 5, 5, 2);
                introduce.setPosition(arrow.getX(), arrow.getY());
                // The frame is added only on this step, and step 9 only switches it to the smaller
                // layout.
                ku.setType(0);
                addActor(ku);

                break;

            case 9:

                // Switching type also works out the tile counts again, so the frame redraws around
                // the smaller area on the next frame.
                ku.setType(1);

                // 第五个xy 点过去
                arrowPosition(5, 1);

                Tools.findLabelchangeText(introduce, Position.guideIntorduceScale[LANGUAGE][4][0],
                        Position.guideIntorduceScale[LANGUAGE][4][1],
                        Position.guideIntorduceXY[LANGUAGE][4][0], Position.guideIntorduceXY[LANGUAGE][4][1],
                        GUIDE_STRING[6], 5, 5, 2);
                // Puts the label two arrow-widths to the right of the arrow, centred on the
                // arrow's height.
                introduce.setPosition(arrow.getX() + arrow.getWidth() * 2, arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);

                break;


            case 10:
                // Removes the ListenOwn listener first, so the tap that caused this step cannot
                // move the guide on again.
                clearListeners();
                ku.remove();
                arrow.remove();
                introduce.remove();
                // Resets the game group and gets it ready before the boss speaks again.
                myGame.gameScreen.gameGroup.clearGame();

                myGame.gameScreen.gameGroup.ready();

                // The half-second delay runs the boss intro after the reset, and guider()'s
                // listener then sends step 10 on to step 24.
                addAction(delay(0.5f, run(new Runnable() {
                    @Override
                    public void run() {


                        Tools.findLabelchangeText(welcomeGroup, GUIDE_STRING[7], 1);

                        welcomeGroup.setPosition(
                                bjImage.getX() + bjImage.getWidth() * 0.5f +Position.welcomePY[LANGUAGE][2] - welcomeGroup.getWidth() * 0.5f,
                                bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                        guider();
                    }
                })));

                // Applied at once, so the overlay blocks play during the delay.
                setSize(480, 854);
                break;

            case 11:
                // Clears any leftover listeners before pointing at the next target, so later taps
                // go to the game and not to the overlay.
                clearListeners();
                setsize();
                // 第6个xy 点过去
                arrowPosition(6, 1);
                break;
            case 12:
                // 第7个xy 点过去
                arrowPosition(7, 1);
                break;
            case 13:
                // 第8个xy 点过去
                arrowPosition(8, 1);

                break;
            case 14:

                // 第10个xy 点过去
                arrowPosition(10, 1);

                break;
            case 15:
                arrowPosition(11, 2);

                break;

            case 16:
                // Set before guider() runs; guider's click handler resets it to false.
                haveGuider = true;
                arrow.remove();
                setSize(480, 854);

                Tools.findLabelchangeText(welcomeGroup, GUIDE_STRING[8], 1);

                welcomeGroup.setPosition(
                        bjImage.getX() + bjImage.getWidth() * 0.5f + Position.welcomePY[LANGUAGE][3] - welcomeGroup.getWidth() * 0.5f,
                        bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();

                break;

            case 17:
                // Set straight to 0x0 with no delay, so touches go through at once.
                setSize(0,0);
                DeBug.Log(getClass(), "引导步骤：：17");
                arrowPosition(10, 1);

                break;


            case 18:

                arrowPosition(12, 1);

                break;

            case 19:
                arrow.remove();
                haveGuider = true;
                break;

            case 20://引导结束
                DeBug.Log(getClass(), "第一步引导完成-----------------");
                myGame.gameScreen.gameGroup.uiLayer.showPuaseBtn();
                setsize();
                // The value given to setHaveGuide is a fixed step marker; steps 23, 31, 34 and 64
                // store 1, 2, 3 and 60 in the same way.
                DataManager.getInstance().setHaveGuide(0);//引导完成硬编码
                remove();
                break;

            case 21:
                setsize();
                arrowPosition(15, 1);
                break;
            case 22:
                arrowPosition(11, 2);

                break;


            //*******************************************第二步引导
            case 23:
                arrow.remove();
                DataManager.getInstance().setHaveGuide(1);//引导完成硬编码
                break;

            // Steps 24 to 26 share one rule: point at the first container ingredient the customer
            // still needs, or fall through to step 27.
            case 24: {//复杂操作引导  指向需求
                clearListeners();
                setsize();
                // Arrow entries 6 to 9 are the ingredient slots, so index 0 leads to entry 6 and
                // index 3 to entry 9; a negative result, meaning nothing is missing or no usable
                // order, jumps to step 27.
                int materialIndex = getId();
                cachedMaterialIndex = materialIndex;
                if (materialIndex >= 0) {
                    arrowPosition(6 + materialIndex, 1);
                } else {
                    cachedMaterialIndex = -1;
                    guide(27);

                }
                break;
            }
            case 25: {//复杂操作引导  指向需求
                setsize();
                int materialIndex = getId();
                cachedMaterialIndex = materialIndex;
                if (materialIndex >= 0) {
                    arrowPosition(6 + materialIndex, 1);
                } else {
                    cachedMaterialIndex = -1;
                    guide(27);

                }
                break;
            }

            case 26: {//复杂操作引导  指向需求

                setsize();
                int materialIndex = getId();
                DeBug.Log(getClass(), "`````他说I   =====  0000   ：" + materialIndex);
                cachedMaterialIndex = materialIndex;
                if (materialIndex >= 0) {
                    arrowPosition(6 + materialIndex, 1);
                } else {
                    DeBug.Log(getClass(), "````不是的的的 的：：：" + materialIndex);
                    cachedMaterialIndex = -1;
                    guide(27);
                }
                break;
            }

            case 27://复杂操作引导  箭头指向锅位置
                setsize();
                arrowPosition(10, 1);
                break;

            case 28://复杂操作引导  箭头指向炉子开启位置
                setsize();
                arrowPosition(11, 2);
                break;

            case 30://复杂操作引导  箭头指向锅格
                // Pass-through size and no listeners, so the tap on the pot cell reaches the game.
                setSize(0, 0);
                clearListeners();
                arrowPosition(14, 1);

                break;

            // The guide itself moves on by ListenOwn: a tap here goes to step 32, which removes
            // the label and the listener again.
            case 31:
                DataManager.getInstance().setHaveGuide(2);//引导完成硬编码
                ListenOwn();
                arrow.remove();
                addActor(introduce);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[LANGUAGE][5][0],
                        Constant.Position.guideIntorduceScale[LANGUAGE][5][1],
                        Constant.Position.guideIntorduceXY[LANGUAGE][7][0], Constant.Position.guideIntorduceXY[LANGUAGE][7][1],
                        GUIDE_STRING[10], 5, 5, 2);

                break;
            case 32:
                setSize(0, 0);
                clearListeners();
                introduce.remove();
                break;

            case 33://复杂操作引导  箭头指向取货口
                setSize(0, 0);
                clearListeners();
                arrowPosition(13, 1);

                break;
            case 34:
                DataManager.getInstance().setHaveGuide(3);//引导完成硬编码
                ListenOwn();
                arrow.remove();
                addActor(introduce);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[LANGUAGE][6][0],
                        Constant.Position.guideIntorduceScale[LANGUAGE][6][1],
                        Constant.Position.guideIntorduceXY[LANGUAGE][8][0], Constant.Position.guideIntorduceXY[LANGUAGE][8][1],
                        GUIDE_STRING[11], 5, 5, 2);

                break;
            case 35:
                setsize();
                clearListeners();
                introduce.remove();
                break;


            case 41://选择模式后  红色箭头指向公园一
                arrowPosition(0, 0);
                setsize();
                // Re-parents the arrow into the map group on the choose screen, so it is drawn
                // there; the next arrowPosition call brings it back into this group.
                myGame.chooseScreen.chooseGroup.mapGroup.addActor(arrow);
                System.out.println("    222222222222        进这里了");
                break;

            case 42:
                setsize();
                arrow.remove();

                break;


            case 51:
                arrowPosition(17, 1);
                addActor(introduce);
                Tools.findLabelchangeText(introduce, Constant.Position.guideIntorduceScale[LANGUAGE][7][0],
                        Constant.Position.guideIntorduceScale[LANGUAGE][7][1],
                        Constant.Position.guideIntorduceXY[LANGUAGE][6][0], Constant.Position.guideIntorduceXY[LANGUAGE][6][1],
                        GUIDE_STRING[12], 5, 5, 2);
                introduce.setPosition(arrow.getX() + arrow.getWidth() * 2, arrow.getY() + arrow.getHeight() * 0.5f - introduce.getHeight() * 0.5f);
                break;
            case 52:
            case 53:
                arrow.remove();
                introduce.remove();
                break;


            case 54://修理引导完成
                // Runs only once, while DataManager's repair flag is still unset, and then hands
                // over to the step 26 ingredient check.
                if (!DataManager.getInstance().getRepairTary()) {
                    DataManager.getInstance().setRepairTary();
                    guide(26);
                }
                break;

            case 60://第一个商店引导

                // Forces touch handling back on in case other code turned it off.
                setTouchable(Touchable.enabled);
                setSize(480, 854);
                Tools.findLabelchangeText(welcomeGroup, guideGoShop, 1);
                welcomeGroup.setPosition(
                        bjImage.getX() + bjImage.getWidth() * 0.5f + Position.guideGoShopPY[LANGUAGE] - welcomeGroup.getWidth() * 0.5f,
                        bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();

                break;

            case 61://箭头指向菜单栏  商店位置
                setsize();
                arrowPosition(18, 0);
                break;
            case 62://箭头指向 店铺名字  xy 19
                // Brings the overlay to the front of its parent, so the arrow is drawn above any
                // content added after it.
                toFront();
                setsize();
                arrowPosition(19, 1);//箭头指向第一个  xy19
                break;


            case 63://第一个商店引导 结束

                setSize(480, 854);
                arrow.remove();
                Tools.findLabelchangeText(welcomeGroup, guideGoShopOver, 1);
                welcomeGroup.setPosition(
                        bjImage.getX() + bjImage.getWidth() * 0.5f + Position.guideGoShopOverPY[LANGUAGE] - welcomeGroup.getWidth() * 0.5f,
                        bjImage.getY() + bjImage.getHeight() * 0.5f - welcomeGroup.getHeight() * 0.5f);
                guider();

                break;



            case 64:
                // Detaches the whole overlay before saving the shop-guide marker.
                remove();
                DataManager.getInstance().setHaveGuide(60);//商店引导 点击结束后
                break;
        }
    }

    /**
     * Holds the index from the latest step 24 to 26 lookup, or -1 when that lookup found no
     * missing ingredient.
     */
    int cachedMaterialIndex = -1;
    /**
     * Only changes when getId finds a missing ingredient; a later lookup that finds nothing leaves
     * the old value in place.
     */
    int missingMaterialIndex = 0;

    // 获取这一个需求里面哪一个食材没有满足
    private int getId() {
        // -1 stays the result when there is no customer, no order, the first order is not a
        // burger, or no ingredient matches.
        int materialIndex = -1;

        // Only the customer in npc slot 1 is checked.
        NpcActor npcActor = myGame.gameScreen.gameGroup.npcLayer.npcActor[1];
        if (npcActor == null) {
            return -1;
        }
        // Only the first entry of the order list is checked.
        if (npcActor.demandActorList.size() > 0) {
            Actor temp = npcActor.demandActorList.get(0);
            if (temp instanceof GHamburgGroup) {

                GContainerGroup containerGroup = myGame.gameScreen.gameGroup.containerLayer;
                GDoingLayer doingLayer = myGame.gameScreen.gameGroup.doingLayer;

                // Scans in container order, so the lowest-index missing ingredient wins; an
                // ingredient that is wanted but not yet in the doing layer counts as missing.
                for (int i = 0; i < containerGroup.materialsActors.size(); i++) {
                    String cName = containerGroup.findMaterialsActor(i).getName();
                    MaterialsActor hActor = ((GHamburgGroup) temp).findMaterialsActor(cName);
                    MaterialsActor dActor = doingLayer.findMaterialsActor(cName);
                    // As soon as one needed ingredient is missing, the loop stops. The index is
                    // also kept in missingMaterialIndex so getID() can expose it after the step.
                    if (hActor != null && dActor == null) {
                        materialIndex = i;
                        missingMaterialIndex = materialIndex;
                        break;
                    }
                    // -2 means a wanted ingredient is already placed; a later missing one still
                    // replaces it, so -2 only comes back when nothing is missing.
                    if (hActor != null && dActor != null) {
                        materialIndex = -2;
                    }

                }
            }

        }

        // Step 24 to 26 callers treat both -1 and -2 the same way, as "not found".
        return materialIndex;
    }

    /**
     * Gives other code the last missing index that getId found, or 0 if it never found one.
     */
    public int getID() {
        return missingMaterialIndex;
    }


    /**
     * Makes the overlay cover the whole screen and catch taps; each call adds another listener, so
     * callers depend on clearListeners in later steps to remove them.
     */
    private void ListenOwn() {
        setSize(480, 854);
        addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                DeBug.Log(getClass(), "点击引导0000————————————————");
                // Step 26 ignores taps; it moves on only through its own ingredient logic or
                // outside calls.
                if(steps != 26){
                    guide(steps + 1);
                }
            }
        });
    }

    /**
     * Marks when a boss speech is on screen: steps 16 and 19 set it to true, and the guider click
     * handler sets it to false.
     */
    boolean haveGuider = false;

    /**
     * 老板引导
     */
    private void guider() {
        // Resets the start position and opacity every time, because earlier runs left the boss
        // lowered and the text fully visible.
        guider.setPosition(-15, 974);
        bjImage.setColor(1, 1, 1, 0);
        welcomeGroup.setColor(1, 1, 1, 0);
        Log.e(getName(), "  宽：1  " + bjImage.getWidth() + "        宽 2  ：" + welcomeGroup.getWidth() + "    高：    " + welcomeGroup.getHeight());
        addActor(bjImage);
        addActor(welcomeGroup);
        addActor(guider);


        // Runs in order: wait 0.6 s, slide down 270 units in 0.3 s, then fade in the background
        // and then the text, each over 0.3 s; the click listener is only added after the text has
        // finished fading in, so early taps do nothing.
        guider.addAction(sequence(

                delay(0.6f), moveTo(-15, 704, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        guider.setPosition(-15, 704);
                        // Switches from the one-time mood set in init() to the normal mood,
                        // looping.
                        guiderSpine.play(mood[normal], true);

                        bjImage.addAction(sequence(alpha(1, 0.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                welcomeGroup.addAction(sequence(alpha(1, 0.3f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The next step depends on the step number at the time of
                                        // the tap; steps not listed here only close the speech.
                                        addListener(new ClickListener() {

                                            @Override
                                            public void clicked(InputEvent event, float x, float y) {
                                                super.clicked(event, x, y);
                                                removeGuider();

                                                // Removes this listener together with any others, so
                                                // one tap moves the guide on only once.
                                                clearListeners();
                                                haveGuider = false;

                                                switch (steps) {
                                                    case 0:
                                                        // Goes to the map-arrow step 41 when the stored last
                                                        // daily login equals today's value from LeDate, and
                                                        // otherwise to step 1.
                                                        if (DataManager.getInstance().getLastDailyLogin() == Integer.valueOf(LeDate.stringTime()).intValue()) {
                                                            guide(41);
                                                        } else {
                                                            guide(1);
                                                        }
                                                        break;
                                                    case 4:
                                                        guide(5);
                                                        break;
                                                    case 10:
                                                        guide(24);
                                                        break;
                                                    case 16:
                                                        guide(17);
                                                        break;

                                                    case 19:
                                                        guide(20);
                                                        break;
                                                    case 60:
                                                        guide(61);
                                                        break;
                                                    case 63:
                                                        guide(64);
                                                        break;
                                                }

                                            }
                                        });

                                    }
                                })));
                            }
                        })));
                    }
                })));

    }

    /**
     * 卸载老板
     */
    public void removeGuider() {

        // Only detaches the views, so guider() can add them again later.
        guider.remove();
        welcomeGroup.remove();
        bjImage.remove();
    }

    /**
     * Direction codes 0, 1, 2 and 3 become rotations of 0, 180, 270 and 90 degrees, and that
     * degree value is what gets passed on; any other code keeps the arrow's current rotation and
     * passes the raw code on.
     */
    private void arrowPosition(int xyID, int direction) {
        addActor(arrow);
        // Stops the previous step's pointing animation, so the old motion does not keep running
        // and pile up on the new one.
        arrow.clearActions();
        arrow.setPosition(arrowPosition[xyID][0], arrowPosition[xyID][1]);

        float x, y;

        x = arrowPosition[xyID][0];
        y = arrowPosition[xyID][1];
        DeBug.Log(getClass(), "YYYYY：" + y);
        // The parameter is reused to carry the angle in degrees into arrowPointing.
        switch (direction) {
            // 方向为上
            case 0:
                arrow.setRotation(0);
                direction = 0;
                break;
            // 方向为下
            case 1:
                arrow.setRotation(180);
                direction = 180;
                break;
            // 方向为左
            case 2:
                arrow.setRotation(270);
                direction = 270;
                break;
            // 方向为右
            case 3:
                arrow.setRotation(90);
                direction = 90;
                break;
        }
        // Starts the pointing motion from the base spot, with 0.16 as the timing value.
        LeFixedActions.arrowPointing(arrow, x, y, 0.16f, direction);
    }



    /**
     * Indexed by the xyID passed to arrowPosition; entries that add GameGroup.offestX move with
     * the game area's horizontal offset, while the others are absolute screen positions.
     */
    private float[][] arrowPosition = {
            {157.0f, 6722.0f}, //0公园一
            {149.0f, 65.0f}, //1准备食材
            {99.0f, 65.0f}, //2炸牛肉
            {49.0f, 65.0f}, //3 配料
            {126.499985f + GameGroup.offestX, 412.49997f}, //4 取面包
            {126.499985f + GameGroup.offestX, 114.49997f}, //5 取消
            {72.499985f + GameGroup.offestX, 725.49994f},//6食材1
            {72.499985f + GameGroup.offestX, 635.49994f},//7食材2
            {72.499985f + GameGroup.offestX, 545.49994f},//8食材3
            {72.499985f + GameGroup.offestX, 455.49994f},//9食材4
            {183.49998f + GameGroup.offestX, 447.49994f},//10锅
            {229.49997f + GameGroup.offestX, 531.5f},//11 按钮
            {110.499985f + GameGroup.offestX, 114.49997f},//12冰箱按钮
            {191.49998f + GameGroup.offestX, 115.49997f},//13取货按钮
            {191.49998f + GameGroup.offestX, 191.49997f},//14 锅格
            {-2.5f + GameGroup.offestX, 362.49997f},//15
            {328.5f, 494.5f},//16
            {181.49997f + GameGroup.offestX, 291.5f},//17 修理按钮
            {328.5f, 582.0f},//18开店按钮
            {23.0f, 303.0f},//19店铺名字
    };


    /**
     * Draws a rectangular frame of repeated copies of one texture; setType must be called first,
     * because with the default counts of 0 nothing is drawn.
     */
    class Ku extends LeActor {

        /**
         * Read when the object is built, which happens in init() once myGame is set.
         */
        Texture texture = myGame.textureAtlasManager.wTexture;
        int widthCount;
        int heightCount;
        int type;

        /**
         * Integer division picks how many tiles fit; with a 10-unit texture, type 0 gives 190/10+1
         * = 20 across and 620/10 = 62 up, and type 1 gives 20 across and 90/10 = 9 up.
         */
        public void setType(int pType) {
            type = pType;
            switch (pType) {
                case 0:
                    // The extra tile lets the top and bottom rows reach the right column at x 190.
                    widthCount = 190 / texture.getWidth() + 1;
                    heightCount = 620 / texture.getHeight();
                    break;
                case 1:
                    widthCount = 190 / texture.getWidth() + 1;
                    heightCount = 90 / texture.getHeight();
                    break;
            }
        }

        public Ku() {
            super();

        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            Color color = getColor();
            // Multiplies in the parent's alpha, so the frame fades together with the overlay.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            // Type 0 draws rows at y 185 and at 854 minus the tile height minus 45, with columns
            // at x 0 and 190 rising from 185; with 10-unit tiles the top row sits at 799.
            if (type == 0) {
                for (int i = 0; i < widthCount; i++) {
                    batch.draw(texture, texture.getWidth() * i + GameGroup.offestX, 185);
                    batch.draw(texture, texture.getWidth() * i + GameGroup.offestX, 854 - texture.getHeight() - 45);
                }

                for (int i = 0; i < heightCount; i++) {
                    //左
                    batch.draw(texture, 0 + GameGroup.offestX, texture.getHeight() * i + 185);
                    //右
                    batch.draw(texture, 190 + GameGroup.offestX, texture.getHeight() * i + 185);
                }
            } else if (type == 1) {
                // Type 1 draws a smaller frame, with rows at y 100 and 193 and columns starting at
                // y 105.
                for (int i = 0; i < widthCount; i++) {
                    batch.draw(texture, texture.getWidth() * i + GameGroup.offestX, 100);
                    batch.draw(texture, texture.getWidth() * i + GameGroup.offestX, 100 + 93);
                }

                for (int i = 0; i < heightCount; i++) {
                    //左
                    batch.draw(texture, 0 + GameGroup.offestX, texture.getHeight() * i + 100 + 5);
                    //右
                    batch.draw(texture, 190 + GameGroup.offestX, texture.getHeight() * i + 100 + 5);
                }
            }

        }
    }

    /**
     * Linear search of the game screen's spine widgets that returns the first one with the given
     * name, or null when none matches.
     */
    private SpineWidget findNpc(String pName) {
        SpineWidget mActor = null;
        for (SpineWidget npcActor : myGame.gameScreen.getSpineWidgets()) {
            if (npcActor.getName().equals(pName)) {
                mActor = npcActor;
                break;
            }
        }
        return mActor;
    }
}
