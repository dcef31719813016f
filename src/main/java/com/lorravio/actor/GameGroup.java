/*
 * Builds and runs the main play area of a scene2d round. The constructor creates the background,
 * customers, desk, work station, tray, assembly, drag, UI and warning layers and stacks them in
 * draw order; ready() and then startGame() begin a round, and clearGame() tears it down. One
 * ClickListener on the whole group turns taps into picking materials and drags into moving a copy
 * of a chosen material onto a customer. The customer layer's verdict on that copy drives the
 * warning frame. While a tutorial runs, the shared Guide's step number gates taps in clickSomeOne
 * and is moved on through lvOne2Two, and a small litter mini-game shows up to three pieces that a
 * cleaning animation removes.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.DeskActor;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.lorravio.v2.Shop;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeActor;
import com.le.game.LeButton;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

/**
 * Root group of one play round; every layer, the three garbage pieces, the cleaning animation and
 * the warning frame are its direct children.
 */
public class GameGroup extends Group implements Constant {
    LeButton btn_addTray;

    public GameGroup(GameScreen gameScreen) {
        // The start time is only used to log how long construction took.
        long timeBegin = System.currentTimeMillis();
        myGame = MyGame.getInstance();
        this.gameScreen = gameScreen;

        backgroundImage = new Image(gameScreen.textureAtlasManager.dressDrawable);
        // The background is right-aligned to x 480: an image 600 wide is placed at x -120.
        backgroundImage.setPosition(480 - backgroundImage.getWidth(), 0);

        deskActor = new DeskActor(gameScreen);
        workStation = new LWorkStationLayer(this);
        npcLayer = new LNpcLayer(this);
        doingLayer = new GDoingLayer(this);
        uiLayer = new LUILayer(gameScreen);
        transitionLayer = new LTransitionLayer(gameScreen);
        tray = new TrayGroup(gameScreen);

        // These three point at children the work station already built, so material lookups and
        // drink selection act on the same actors the work station lays out.
        containerLayer = workStation.containerLayer;
        trashCanGroup = workStation.trashCanLayer;
        drinksGroup = workStation.drinksGroup;

        warning = new Warning();

        // Scale 0 is the hidden state that addTray() checks before growing the tray.
        tray.getTray().setScale(0);
        Tools.setOriginCenter(tray);

        //垃圾
        String[] nameString = {"watermark", "bread", "cans"};
        // Indices 0 to 2 follow nameString, and garbageList, haveGarbage and
        // Position.garbagePosition all use the same index for a piece.
        garbage = new Image[3];
        haveGarbage = new boolean[3];
        for (int i = 0; i < nameString.length; i++) {
            garbage[i] = new Image(uiLayer.uiTextureAtlas.findRegion(nameString[i]));
            garbage[i].setVisible(false);
        }
        garbage[0].setScale(0.6f);
        garbage[2].setScale(0.5f);
        // The cleaning animation loops for the whole round but stays hidden until removeGarbage
        // shows it.
        cleanWidget = new SpineWidget(gameScreen.textureAtlasManager.cleanSpineWidget.atlas, gameScreen.textureAtlasManager.cleanSpineWidget.skeletonData, 1);
        cleanWidget.setRotation(270);
        cleanWidget.play("animation", true);
        cleanWidget.setVisible(false);
//============================垃圾层
        addActor(backgroundImage);
        addActor(garbage[0]);
        addActor(garbage[2]);
        addActor(npcLayer);
        addActor(deskActor);
        addActor(workStation);
        addActor(tray);
        addActor(doingLayer);
        addActor(transitionLayer);
        addActor(garbage[1]);
        addActor(cleanWidget);
        addActor(uiLayer);
        addActor(warning);

        // Alpha 0 keeps the frame invisible until addWarning pulses it.
        warning.setColor(1, 1, 1, 0);

        // The listener is installed once and lives as long as the group; every handler checks
        // isGame itself.
        addlistenOwn();
        // The guide can be null, and every use below checks for that first.
        guide = gameScreen.game.guide;

        long timeEnd = System.currentTimeMillis();
        DeBug.Log(getClass(), "游戏初始化时间：" + (timeEnd - timeBegin));

    }

    /**
     * 关卡准备，桌子服装，工具台，顾客，ui
     */
    public void ready() {
        // Acts only when the guide sits at step 42, where it sizes the guide to 480 by 854, adds
        // it and moves to step 3; at any other step this call does nothing.
        lvOne2Two(3);

        DataManager.getInstance().cacheMoney(0);

        backgroundImage.setDrawable(gameScreen.textureAtlasManager.dressDrawable);

        // The work station is started before the customers are readied, so the layout exists
        // before customers take part in the round.
        workStation.startGame();
        npcLayer.readyGame();

        long timer = 1;
        // Mode 2 passes the stored challenge time to the UI timer; every other mode passes 1.
        if (myGame.getGameModel() == 2) {
            timer = DataManager.getInstance().getChallengeTime();
        }
        uiLayer.startTime(MyGame.getInstance().getGameModel(), timer);


        // In mode 0 with a guide: if guide 0 is unfinished and the step is below 10 or above 40,
        // the tutorial begins with UI step 3 and guide step 4 instead of the ready-go intro; at
        // exactly step 10 the tray is shown and play starts at once; any other case, and any other
        // mode, uses the ready-go intro.
        if (myGame.getGameModel() == 0) {
            if (guide != null) {
                if (!DataManager.getInstance().getHaveGuide(0) && (guide.steps < 10 || guide.steps > 40)) {
                    uiLayer.guide(3);
                    lvOne2Two(4);
                } else {
                    if (guide.steps == 10) {
                        addTray();
                        startGame();
                    } else {
                        uiLayer.readyGo.startGame();
                    }
                }
            } else {
                uiLayer.readyGo.startGame();
            }
        } else {
            uiLayer.readyGo.startGame();
        }


    }

    public void startGame() {
        // isGame gates every listener action, so input is ignored until here; the tutorial hand is
        // added only after customers have started.
        isGame = true;
        npcLayer.startGame();
        addGuide();
    }

    public void clearGame() {
        //清除引导动画
        DataManager.getInstance().init();
        // handImage exists only when addGuide ran with one of these flags, so removal is tied to
        // them, and clearing them lets taps and drags through again.
        if (DataManager.getInstance().hand || DataManager.getInstance().hand1) {
            handImage.remove();
            DataManager.getInstance().hand = false;
            DataManager.getInstance().hand1 = false;
        }
        workStation.clearGame();//清除工作台
        npcLayer.clearGame();

        uiLayer.clearGame();
        uiLayer.hiddenPauseBtn();
        tray.removeTray();
        cleanWidget.setVisible(false);
        // All three pieces are reset whether shown or not, so the next round starts with no litter
        // and an empty garbageList.
        for (int i = 0; i < garbage.length; i++) {
            garbage[i].setVisible(false);
            haveGarbage[i] = false;
        }
        garbageList.clear();

        isGame = false;
    }

    /**
     * Added to the x of garbage pieces 1 and 2 in showGarbage; piece 0 keeps its table position
     * unchanged.
     */
    public static int offestX = 65;


    /**
     * Shows one more random piece of litter unless all three are out. The spot comes from
     * Position.garbagePosition indexed by the current dress, the piece and a random row, and the
     * piece fades in over one second before the clear button is shown.
     */
    public void showGarbage() {
        if (!haveAllGarbage()) {
            {
                int id = DataManager.getInstance().getDressIndex();
                int garbageID = getGarbageID();
                garbageList.add(garbageID);

                haveGarbage[garbageID] = true;
                garbage[garbageID].setVisible(true);
                garbage[garbageID].setColor(1, 1, 1, 0);

                // With four spots listed for this dress and piece, random(3) yields a row from 0
                // to 3 inclusive, so every listed spot can be chosen.
                int position = MathUtils.random(Constant.Position.garbagePosition[id][garbageID].length - 1);
                float offestX1 = 0;
                // For piece 1 with a table x of 100 the image goes to x 165; piece 0 at x 100
                // stays at 100.
                if (garbageID != 0) {
                    offestX1 = offestX;
                }
                float x = Constant.Position.garbagePosition[id][garbageID][position][0] + offestX1;
                float y = Constant.Position.garbagePosition[id][garbageID][position][1];

                garbage[garbageID].setPosition(x, y);

                garbage[garbageID].addAction(Actions.sequence(Actions.alpha(1, 1), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        uiLayer.showClearBtn();
                    }
                })));
            }
        }
    }

    /**
     * Plays the cleaning animation over one randomly chosen shown piece, then fades every piece
     * out over one second. Each fade's callback clears that piece's flag, hides it and the
     * animation, and empties garbageList.
     */
    public void removeGarbage() {
        cleanWidget.setVisible(true);
        // lengh is the last valid index: with two pieces shown it is 1 and random(1) picks index 0
        // or 1; with one piece it stays 0; with an empty list it is -1 and no piece is picked.
        final int lengh = garbageList.size() - 1;
        if (lengh >= 0) {
            int id = 0;
            if (lengh > 0) {
                id = MathUtils.random(lengh);
            }

            int indexID = garbageList.get(id);

            // The widget is drawn just above the chosen piece; piece 2 was added under the
            // customer layer, so for it the widget goes just below that layer instead.
            cleanWidget.setZIndex(garbage[indexID].getZIndex() + 1);
            if (indexID == 2) {
                cleanWidget.setZIndex(npcLayer.getZIndex() - 1);
            }
            // The widget is placed at the centre point of the chosen piece's bounds.
            cleanWidget.setPosition(garbage[indexID].getX() + garbage[indexID].getWidth() * 0.5f, garbage[indexID].getY() + garbage[indexID].getHeight() * 0.5f);
            // Every piece fades, including ones never shown, so one cleaning clears all litter at
            // once.
            for (int i = 0; i < garbage.length; i++) {
                final int finalI = i;
                garbage[i].addAction(Actions.sequence(Actions.alpha(0, 1), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        haveGarbage[finalI] = false;
                        garbage[finalI].setVisible(false);
                        cleanWidget.setVisible(false);
                        garbageList.clear();
                    }
                })));
            }
        }
    }

    /**
     * Draws 0 to 2 and draws again while the id is already listed; showGarbage calls it only when
     * haveAllGarbage is false, so a free id is expected to exist.
     */
    private int getGarbageID() {
        int id = MathUtils.random(0, 2);
        if (garbageList.contains(id)) {
            id = getGarbageID();
        }
        return id;
    }

    /**
     * True only when every slot is set; the constructor always makes three slots.
     */
    public boolean haveAllGarbage() {
        boolean allV = true;
        for (boolean b : haveGarbage) {
            if (!b) {
                allV = false;
            }
        }
        return allV;
    }

    /**
     * Stops at the first shown piece, since one is enough to answer.
     */
    public boolean haveSomeGarbage() {
        boolean isHave = false;
        for (boolean b : haveGarbage) {
            if (b) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Holds at most one actor, because putInFinger clears the list before adding.
     */
    ArrayList<Actor> inFingerActors = new ArrayList<Actor>();

    /**
     * Ids of pieces currently shown, in the order they appeared; getGarbageID keeps ids from
     * repeating.
     */
    ArrayList<Integer> garbageList = new ArrayList<Integer>();
    /**
     * Stage coordinates of the latest touch-down, which the click handler uses to test whether the
     * press began in the drinks box.
     */
    float startX = 0, startY = 0;

    /**
     * Adds a pointing hand just under the UI for each tutorial flag set in DataManager. With hand
     * it stays still; with hand1 it loops a slide from x 65 to -43 in 0.5 s, a 0.2 s pause, and an
     * instant jump back, since moveTo without a duration takes no time. While either flag is set,
     * the click handler ignores taps.
     */
    private void addGuide() {
        if (DataManager.getInstance().hand) {
            handRegion = gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("hand");
            handImage = new Image(handRegion);
            addActor(handImage);
            handImage.setZIndex(uiLayer.getZIndex() - 1);
            handImage.setPosition(-43, 766 - 36);
            handImage.setTouchable(Touchable.disabled);
        }
        if (DataManager.getInstance().hand1) {
            handRegion = gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("hand");
            handImage = new Image(handRegion);
            addActor(handImage);
            handImage.setZIndex(uiLayer.getZIndex() - 1);
            handImage.setPosition(65, 319 - 34);
            handImage.setTouchable(Touchable.disabled);

            handImage.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveTo(-43, 319 - 34, 0.5f), Actions.delay(0.2f), Actions.moveTo(65, 319 - 34))));
        }
    }

    private void addlistenOwn() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(), "hhhhhhhhhhhhhhhhhhhhhXX:" + event.getStageX() + "  Y:" + event.getStageY());
                // Taps are handled only during a round and while no tutorial hand flag is set.
                if (isGame && !DataManager.getInstance().hand && !DataManager.getInstance().hand1) {
                    // hit() with touchable true returns the deepest touchable child under the
                    // point in this group's coordinates, or null.
                    Actor hitActor = GameGroup.this.hit(x, y, true);
                    if (hitActor == null) {
                        DeBug.Log(getClass(), "~~~~~~~~~~~~~`null");
                    } else {
                        DeBug.Log(getClass(), "   ~~~~~~~~~~~~~`        " + hitActor.getName());
                        //点击的是NPC，容器select,
                        if (x < containerLayer.getX() + containerLayer.getWidth() && y < containerLayer.getY() + containerLayer.getHeight()) {
                            // buySomeThing works as a one-shot flag: the first qualifying tap
                            // after it is set is swallowed and resets it.
                            if(Shop.buySomeThing){
                                Shop.buySomeThing = false;
                                return;
                            }
                            clickSomeOne(hitActor);
                        }

                        // Uses the touch-down point in stage coordinates, so a press that began
                        // inside the drinks box keeps the selection highlight; any other press
                        // clears it.
                        if (drinksGroup.touchInThis(startX, startY)) {
                            DeBug.Log(getClass(), "摁在饮料饮品框内----------------");
                        } else {
                            DeBug.Log(getClass(), "不是摁在啊啊啊啊啊啊啊啊啊啊摁在饮料饮品框内----------------");
                            drinksGroup.clearChooseRectActions();
                        }

                    }
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Stored in stage coordinates so later handlers can compare them with groups
                // anywhere on screen.
                startX = event.getStageX();
                startY = event.getStageY();
                uiLayer.removeToolDialog();
                //对引导的判断
                gameScreen.gameGroup.lvOne2Two(52);
                // ClickListener accepts the press by returning true, which keeps this listener
                // receiving the drag and touch-up of the same pointer.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // myGame.click selects tap-to-place mode, where dragging does nothing here.
                if (myGame.click) {
                } else {
                    if (isGame) {
                        DeBug.Log(getClass(), "--------------touchDragged");
                        // A dragged copy is created only once per gesture: while the transition
                        // layer holds a child, later drag events just move it.
                        if (transitionLayer.getChildren().size <= 0) {
                            Actor hitActor = GameGroup.this.hit(x, y, true);
                            if (hitActor == null) {
                                return;
                            } else {
                                String hitName = hitActor.getName();

                                // Drinks are searched first, then the container, the same order
                                // clickSomeOne uses.
                                MaterialsActor materials = drinksGroup.findMaterialsActor(hitName);
                                if(materials==null){
                                    materials = containerLayer.findMaterialsActor(hitName);
                                }
                                if(materials==null){
                                    DeBug.Log(getClass(),"00000000000000");
                                    return;
                                }
                                // Only a material already selected by a tap can be dragged out;
                                // its name, type and price go into the copy created at the touch
                                // point.
                                if (materials != null && materials.getBeChoose()) {
                                    DeBug.Log(getClass(),"11111111111");
                                    transitionLayer.add(hitActor.getName(), materials.getType(), materials.getPrice(), x, y);
                                    drinksGroup.clearChooseRectActions();
                                }


                            }
                        }

                        for (Actor transAct : transitionLayer.getChildren()) {
                            // Cancelling every scroll pane stops the drinks lists from scrolling
                            // along with the drag.
                            for (ScrollPane pane : drinksGroup.mScrollPanes) {
                                pane.cancel();
                            }
                            // Centres the copy on the finger in stage coordinates on every move.
                            transAct.setPosition(event.getStageX() - transAct.getWidth() * 0.5f, event.getStageY() - transAct.getHeight() * 0.5f);


                            // Past the desk's right edge the copy shrinks by 0.005 per pixel: 40
                            // pixels past gives 0.8, and 100 or more is held at 0.5.
                            if (myGame.scale) {
                                float dis = deskActor.getX() + deskActor.getWidth();
                                if (transAct.getX() > dis) {
                                    DeBug.Log(getClass(), "pppp:::" + (transAct.getX() - dis));
                                    float s = 1 - 0.005f * (transAct.getX() - dis);
                                    if (s < 0.5f) s = 0.5f;
                                    transAct.setScale(s);
                                }
                            }

                            // The customer layer is told of every move so it can react while the
                            // copy hovers over a customer.
                            npcLayer.enter(transAct);
                        }
                    }
                }

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (myGame.click) {
                } else {

                    if (isGame) {
                        // Each dragged copy is judged by npcLayer.pass; a false result flashes the
                        // warning and a true one does nothing here.
                        for (Actor transAct : transitionLayer.getChildren()) {

                            DeBug.Log(getClass(), "警告错误------------------11111111111111");

                            addWarning(npcLayer.pass(transAct));
                        }


                        // Resetting empties the layer, so the next drag builds a fresh copy.
                        transitionLayer.reset();
                    }
                }
            }

        });
    }

    /**
     * Handles a tap on a named actor: the tutorial may first block it or demand a specific
     * material, then the tapped material is found and a display copy is built, which either goes
     * onto the tray being assembled or becomes the selected drink.
     */
    private void clickSomeOne(Actor hitActor) {
        String hitName = hitActor.getName();

        DeBug.Log(getClass(), " -----点击的Actor是-------::" + hitName);
        if (hitName == null) {
            DeBug.Log(getClass(), " -----点击的Actor是---没名字------");
        } else {
            if (guide != null) {
                DeBug.Log(getClass(), " -----点击的引导步骤是-------::" + guide.steps);
                // Steps 19 and 51 ignore taps silently; steps 14 to 18, 27, 28, 30, 31 and 33
                // reject any tap with the warning.
                if (guide.steps == 19 || guide.steps == 51) {
                    DeBug.Log(getClass(), "出事了？？？？---19------");
                    return;
                } else if (guide.steps == 27 || guide.steps == 28 || ((guide.steps >= 14 && guide.steps <= 18)) ||
                        (guide.steps >= 30 && guide.steps <= 33 && guide.steps != 32)) {
                    DeBug.Log(getClass(), "警告错误22222222222------不对的操作");
                    addWarning(false);
                    return;
                } else if (hitName != null) {
                    // Steps 11, 12 and 13 require the first name in rows 0, 1 and 2 of
                    // unLockMaterials, each correct tap advancing one step; steps 24 to 26 expect
                    // the row from guide.getID(), with 24 and 25 alternating and 26 going to 25.
                    // Step 10 ignores taps; other steps fall through unchecked.
                    switch (guide.steps) {
                        case 10:
                            DeBug.Log(getClass(), "出事了？？？？---10------");
                            return;
                        case 11:
                            if (hitName.equals(unLockMaterials[0][0])) {
                            } else {
                                addWarning(false);
                                return;
                            }
                            guide.guide(12);
                            break;
                        case 12:
                            if (hitName.equals(unLockMaterials[1][0])) {
                            } else {
                                addWarning(false);
                                return;
                            }
                            guide.guide(13);
                            break;
                        case 13:
                            if (hitName.equals(unLockMaterials[2][0])) {
                            } else {
                                addWarning(false);
                                return;
                            }
                            guide.guide(14);
                            break;
                        case 24:
                            if (hitName.equals(unLockMaterials[guide.getID()][0])) {
                            } else {
                                addWarning(false);
                                return;
                            }
                            guide.guide(25);
                            break;
                        case 25:
                            if (hitName.equals(unLockMaterials[guide.getID()][0])) {
                            } else {
                                addWarning(false);
                                return;
                            }
                            guide.guide(24);
                            break;
                        case 26:
                            if (hitName.equals(unLockMaterials[guide.getID()][0])) {
                            } else {
                                addWarning(false);
                                return;
                            }
                            guide.guide(25);
                            break;
                    }
                }
            }
            DeBug.Log(getClass(), "出事了？？？？---------");
            // Drinks are searched before the container; a name found in neither ends the tap.
            MaterialsActor actor = drinksGroup.findMaterialsActor(hitName);
            if(actor==null){
                actor = containerLayer.findMaterialsActor(hitName);
            }
            if (actor == null) {
                DeBug.Log(getClass(), "没有查找到物品-------------");
                return;
            }
            int type = actor.getType();
            int price = actor.getPrice();

            DeBug.Log(getClass(), " -----点击的Actor-----type:--::" + type);
            DeBug.Log(getClass(), " -----点击的Actor-----price--::" + price);
            DeBug.Log(getClass(), " -----点击的Actor-----ID--::" + actor.getIndex());
            // Hamburger parts use their name as the region in oTextureAtlas; anything else uses a
            // level-specific region, so level 2 gives the name followed by _show2.
            int lv = DataManager.getInstance().getMaterialLV(hitName);
            TextureRegion region;
            if (type == Hamburger) {
                region = gameScreen.textureAtlasManager.oTextureAtlas.findRegion(hitName);
            } else {
                region = gameScreen.textureAtlasManager.showTextureAtlas.findRegion(hitName + "_show" + lv);
            }


            // A new actor is built for display, so the on-screen material itself stays where it
            // is.
            MaterialsActor materialsActor = new MaterialsActor(region);
            materialsActor.setName(hitName);
            materialsActor.setType(type);
            // The price read from the found actor is only logged; the copy takes its price from
            // DataManager by name.
            price = DataManager.getInstance().getMaterialPrice(hitName);
            materialsActor.setPrice(price);

            switch (type) {
                case Hamburger://材料
                    // A part already on the tray is not added a second time.
                    if (doingLayer.isHaveThePart(materialsActor)) {
                    } else {
                        doingLayer.putInTray(materialsActor, actor);
                        if (guide != null) {
                            // On level 1, past step 18 and before guide 0 is done, placing a part
                            // moves the guide to step 24.
                            if (DataManager.getInstance().getCurrentLv() == 1 && guide.steps > 18 && !DataManager.getInstance().getHaveGuide(0)) {
                                guide.guide(24);
                            }
                        }
                    }
                    break;
                default:
                    drinksGroup.chooseRectImage(materialsActor.getName());
                    if (uiLayer.showShop) break; // out of stock: the shop opened instead

                    // Selection is exclusive: all choices are cleared before the found actor is
                    // marked, and that mark is what lets touchDragged drag it out.
                    drinksGroup.clearChoose();
                    actor.setChoose(true);
                    // In tap-to-place mode the copy is held as the single finger actor instead of
                    // being dragged.
                    if (myGame.click) {
                        putInFinger(materialsActor);
                    }

                    break;
            }
        }
    }

    public void putInFinger(Actor drinkActor) {
        inFingerActors.clear();
        inFingerActors.add(drinkActor);
    }

    /**
     * Acts only while the tray is at scale 0, so calls during or after the grow are ignored. It
     * calls doingLayer.delete(999), grows the tray over 0.3 s, and sets btray once the grow ends.
     */
    public void addTray() {
        if (tray.getTray().getScaleX() == 0) {
            doingLayer.delete(999);
            tray.getTray().addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.exp10Out), Actions.run(new Runnable() {
                @Override
                public void run() {
                    tray.getTray().setScale(1);
                    btray = true;
                }
            })));
        }

    }

    /**
     * Runs on every call: it empties the tray and shrinks it over 0.3 s back to scale 0, the state
     * addTray checks for.
     */
    public void removeTray() {
        tray.removeTray();

        tray.getTray().addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                tray.getTray().setScale(0);
                btray = false;
            }
        })));
    }

    /**
     * A true result does nothing. False plays the wrong sound, clears the drink and assembly
     * selections and pulses the frame twice, each pulse 0.1 s in, 0.1 s hold and 0.1 s out, about
     * 0.6 s in all.
     */
    public void addWarning(boolean pass) {
        DeBug.Log(getClass(), "添加警告0000000000000                   " + pass);
        if (!pass) {
            SoundManager.playSound(YXwrong);
            DeBug.Log(getClass(), "添加警告111111111111");
            drinksGroup.clearChooseRectActions();
            doingLayer.clearChoose();


            warning.addAction(Actions.repeat(2, Actions.sequence(Actions.alpha(1, 0.1f), Actions.delay(0.1f), Actions.alpha(0, 0.1f))));
        }
    }

    /**
     * Set true when the grow in addTray finishes and false when the shrink in removeTray finishes.
     */
    boolean btray = false;
    Image handImage;
    TextureRegion handRegion;

    /**
     * Shared with the game instance and possibly null; every use checks first.
     */
    Guide guide;

    /**
     * Moves the tutorial toward a requested step, only while a guide exists and at least one of
     * guides 0 and 1 is unfinished. Most cases advance only from the step just before, so calls
     * out of order are ignored, for example 15 works only at 14 and 18 only at 17; cases 20, 31,
     * 34, 53 and 54 jump unconditionally.
     */
    public void lvOne2Two(int type) {

        if (guide != null) {
            if (!DataManager.getInstance().getHaveGuide(0) || !DataManager.getInstance().getHaveGuide(1)) {
                switch (type) {
                    case 34:
                        guide.guide(34);
                        break;
                    // Steps 33 and 30 put the guide just under the UI and unlock the countdown
                    // prop, and 33 also the card prop, before showing the step.
                    case 33:
                        addActor(guide);
                        guide.setZIndex(uiLayer.getZIndex() - 1);
                        uiLayer.propCountDown.setLock(false);
                        uiLayer.propCard.setLock(false);
                        DeBug.Log(getClass(), " 33    解锁状态0000-propCountDown--  " + uiLayer.propCountDown.lock);
                        DeBug.Log(getClass(), "33     解锁状态11111--propCard--  " + uiLayer.propCard.lock);
                        guide.guide(33);
                        break;
                    case 31:
                        guide.guide(31);
                        break;
                    case 30:
                        addActor(guide);
                        guide.setZIndex(uiLayer.getZIndex() - 1);
                        uiLayer.propCountDown.setLock(false);
                        DeBug.Log(getClass(), " 30    解锁状态0000-propCountDown--  " + uiLayer.propCountDown.lock);
                        DeBug.Log(getClass(), "30     解锁状态11111--propCard--  " + uiLayer.propCard.lock);
                        guide.guide(30);
                        break;
                    case 28:
                        if (guide.steps == 27) {
                            guide.guide(28);
                        }
                        break;
                    case 26:
                        DeBug.Log(getClass(), "!!!!-------26--" + DataManager.getInstance().getCurrentLv() + "   " + DataManager.getInstance().getHaveGuide(0));
                        // Only on level 1 with guide 0 unfinished: customer 2 leads to step 11, 3
                        // to 26, 4 to 51, 1 to nothing, and any other value to 26.
                        if (DataManager.getInstance().getCurrentLv() == 1 && !DataManager.getInstance().getHaveGuide(0)) {
                            int id = DataManager.getInstance().customer;
                            switch (id) {
                                case 1:
                                    break;
                                case 2:
                                    guide.guide(11);
                                    break;
                                case 3:
                                    guide.guide(26);
                                    break;
                                case 4:
                                    guide.guide(51);
                                    break;
                                default:
                                    DeBug.Log(getClass(), "!!!!--1111111-----26");
                                    guide.guide(26);
                                    break;
                            }
                        }

                        break;
                    case 24:
                        if (guide != null) {
                            if (guide.steps == 18) {
                                guide.guide(24);
                            }
                        }
                        break;
                    case 23:
                        if (guide.steps == 22) {
                            guide.guide(23);
                        }
                        break;
                    case 22:
                        if (guide.steps == 21) {
                            guide.guide(22);
                        }
                        break;
                    case 21:
                        // Step 21 starts the second tutorial, only on level 3 while guide 1 is
                        // unfinished, and adds the guide just under the UI.
                        if (DataManager.getInstance().getCurrentLv() == 3 && !DataManager.getInstance().getHaveGuide(1)) {
                            DeBug.Log(getClass(), "第21步引导");
                            addActor(guide);
                            guide.setZIndex(uiLayer.getZIndex() - 1);
                            guide.guide(21);
                        }
                        break;
                    case 20:

                        guide.guide(20);

                        break;
                    case 19:
                        if (guide.steps == 28 || guide.steps == 27) {
                            guide.guide(19);
                        }
                        break;
                    case 18:
                        if (guide.steps == 17) {
                            guide.guide(18);
                        }
                        break;
                    case 16:
                        if (guide.steps == 15) {
                            guide.guide(16);
                        }
                        break;
                    case 15:
                        if (guide.steps == 14) {
                            guide.guide(15);
                        }
                        break;
                    // Case 3 is the one that adds the guide for the first tutorial, and only from
                    // step 42.
                    case 3:
                        if (guide.steps == 42) {
                            guide.setSize(480, 854);
                            addActor(guide);
                            guide.guide(3);
                        }
                        break;
                    case 4:
                        if (guide.steps == 3) {
                            guide.guide(4);
                        }
                        break;
                    // Cases 51 and 52 swap the guide between those two steps, each only from the
                    // other.
                    case 51:
                        if (guide.steps == 51) {
                            guide.guide(52);
                        }
                        break;
                    case 52:
                        if (guide.steps == 52) {
                            guide.guide(51);
                        }
                        break;
                    case 53:

                        guide.guide(53);
                        break;
                    case 54:

                        guide.guide(54);
                        break;
                }
            }
        }
    }

    /**
     * Its right edge is the threshold past which dragged copies start to shrink.
     */
    DeskActor deskActor;
    public LWorkStationLayer workStation;
    public LNpcLayer npcLayer;

    GDoingLayer doingLayer;
    public LUILayer uiLayer;
    LTransitionLayer transitionLayer;
    TrayGroup tray;
    Image backgroundImage;
    MyGame myGame;
    GameScreen gameScreen;
    Warning warning;

    Image[] garbage;
    boolean[] haveGarbage;
    /**
     * True between startGame and clearGame; the listener ignores input otherwise.
     */
    boolean isGame;
    SpineWidget cleanWidget;

    /**
     * These alias the work station's own layers, assigned in the constructor.
     */
    public GTrashCanGroup trashCanGroup;
    public GDrinksGroup drinksGroup;
    public GContainerGroup containerLayer;

    /**
     * Draws wTexture tiles along all four edges of a 480 by 854 area as a frame, faded by this
     * actor's alpha.
     */
    class Warning extends LeActor {
        Texture texture;
        int wn, hn;

        public Warning() {
            texture = gameScreen.textureAtlasManager.wTexture;
            // Counts round down, then add two to cover the remainder: a 64-pixel texture gives 480
            // / 64 = 7, plus 2 = 9 tiles across, 576 pixels wide.
            wn = 480 / texture.getWidth() + 2;
            hn = 854 / texture.getHeight() + 2;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            Color color = getColor();
            // Multiplying by parentAlpha keeps the frame faded along with its parents; alpha 0
            // draws nothing visible.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            int i;
            // Top and bottom rows; the bottom row sits at y 0 and the top row ends at y 854.
            for (i = 0; i < wn; i++) {
                batch.draw(texture, texture.getWidth() * i, 0);
                batch.draw(texture, texture.getWidth() * i, 854 - texture.getHeight());
            }
            // Left and right columns; the right column ends at x 480.
            for (i = 0; i < hn; i++) {
                batch.draw(texture, 0, texture.getHeight() * i);
                batch.draw(texture, 480 - texture.getWidth(), texture.getHeight() * i);
            }

        }
    }
}
