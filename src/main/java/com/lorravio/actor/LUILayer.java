/*
 * Builds and runs the in-level overlay for a scene2d stage. It holds the money, customer and clock
 * readouts, the pause, clear and repair buttons with their paid tool pop-ups, two prop buttons,
 * the pause and result panels, the rating prompt and the ready/go intro. GameScreen supplies the
 * textures and the gameGroup this layer steers, while DataManager holds the counts and money it
 * shows and writes back. Each frame, act refreshes the readouts and advances whichever result
 * panel is counting, and the nested TimeGroup ticks the shared Time clock only while nothing
 * blocks it. The flags showShop and showClosingTime and the full-screen dim image aImage are
 * shared by every dialog, so each one can keep the others from opening over it.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.StarActor;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.GameScreen;
import com.lorravio.v2.Shop;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeProgress;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeLabel;
import com.le.game.ShopUtils;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Time;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

/**
 * 顶层组，对3个按钮,游戏状态指标更新和显示弹窗进行管理
 */
public class LUILayer extends Group implements Constant {
    /**
     * Dark text colour used by both result panels for every numeric label, and also for their
     * caption text when the language is English; other languages get white captions.
     */
    static Color closetimeColor = new Color(0.5607f, 0.1294f, 0.03921f, 1f);
    /**
     * Read once when the layer is built. It picks the closing-time font and caption colour in both
     * result panels, so a language change only takes effect in a newly built LUILayer.
     */
    boolean isEnglish = MainActivity.getInstance().languages.equalsIgnoreCase("en");
    /**
     * Mode stored by startTime. With 0 the clock counts elapsed time up; any other value counts a
     * limit down. It also decides whether leaving through the pause dialog goes to the level
     * chooser or to the main menu.
     */
    int gameModel;
    // 顶层界面:
    Group goldLabel;
    /**
     * Customer readout group: "served/total" in mode 0, a leading space plus d_customer in the
     * other modes.
     */
    Group customerLabel;
    /**
     * Holds the clock background and the TimeGroup text; timeLableGroup builds it and rotates it
     * 270 degrees like the other HUD text.
     */
    Group timeLabel;
    /**
     * Prompt strip used by showBan. It is attached to the layer only while visible and detaches
     * itself after its fade-out.
     */
    Group banGroup;
    /**
     * Shared clock. startTime configures it, TimeGroup.act advances it, Tool pop-ups pause it
     * through setTimePause, and addTime extends the countdown.
     */
    public Time leTime;
    /**
     * The pause button's touch flag also gates PauseDialog.showDialog: showPuaseBtn sets it to 0
     * once the fade-in ends, and hiddenPauseBtn sets it to 1.
     */
    LeButton pauseBtn, clearBtn, repairBtn;
    GameTexture uiTextureAtlas;
    // 收复道具， 摆炉子道具
    Props propCard;
    Props propCountDown;
    /**
     * One glow image shared by both props. Every tap re-adds and repositions it, which restarts
     * its flash even if the previous one was still running.
     */
    Image pointEffet;
    /**
     * True from a result panel's showDialog until its slide-out finishes. While set, the clock
     * stops ticking and both the pause dialog and call() refuse to open.
     */
    boolean showClosingTime;
    /**
     * Keeps showClearBtn from restarting the fade and pulse. It is cleared only when the clear
     * button's fade-out completes or clearGame runs.
     */
    boolean showClearBtn;
    /**
     * True while the Shop actor is attached. It stops the clock and blocks both opening and
     * closing the pause panel.
     */
    public boolean showShop;
    /**
     * Customer total for the level. changeNpcNum copies it from npcLayer.npcNum, and it is the
     * denominator of the mode-0 customer text in the HUD and in both result panels.
     */
    int customtotal;
    /**
     * Money when Go finished, money when the result panel opened, and the value currently
     * displayed while the panel rolls from the first to the second.
     */
    int endGameGold, startGameGold, visualGold;
    /**
     * Clock text actor inside timeLabel; addTime and the level-mode result read it.
     */
    TimeGroup tGroup;
    /**
     * Confirm pop-ups for the paid clear and repair actions; each pauses NPCs and the clock while
     * shown.
     */
    Tool cleanTool;
    Tool repairTool;
    GameScreen gameScreen;
    /**
     * Full-screen 480x854 dim layer. It is added after the HUD and before the dialogs, so it
     * covers the HUD but stays beneath every dialog.
     */
    Image aImage;
    ClosingTime closingTime;
    ADClosingTime adClosingTime;
    public PauseDialog pauseDialog;
    public ADPauseDialog adPauseDialog;
    Ev ev;
    ReadyGo readyGo;
    /**
     * MM:SS text that TimeGroup draws. draw takes characters 0-1 and 3-4 from it, so the string
     * must always be at least five characters long.
     */
    String gameTimeString;
    BitmapFont textFont, closeTimeFnt, uiFont;
    TextureRegion propCountDown0, propCountDown1, propCard0, propCard1;
    TextureAtlasManager textureAtlasManager; // 资源管理
    Shop shop;
    /**
     * Construction order matters. Textures and fonts are read first, the prop buttons must exist
     * before hiddenPauseBtn touches them, and actors are added from bottom to top so the dialogs
     * draw above the HUD and the dim layer.
     */
    public LUILayer(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        leTime = new Time();
        this.textureAtlasManager = gameScreen.textureAtlasManager;
        uiTextureAtlas = gameScreen.textureAtlasManager.uiTextureAtlas;
        pauseBtn = new LeButton(uiTextureAtlas.findRegion("pause"));
        // Anchors the pause button 5 px in from the right and bottom edges of the 480-wide layout.
        pauseBtn.setPosition(480 - pauseBtn.getWidth() - 5, 5);
        textFont = MyGame.getInstance().textureAtlasManager.textFont; //textFont
        closeTimeFnt = MyGame.getInstance().textureAtlasManager.closeTimeFnt; //结算界面文字
        uiFont = gameScreen.textureAtlasManager.uiFont;
        //关卡中
        LabelStyle mLabelStyle = new LabelStyle(uiFont, Color.WHITE);
        // Both readouts share one white uiFont style; the texts given here are placeholders that
        // act replaces on the first frame.
        goldLabel = Tools.creatTextLable(new TextureRegion(textureAtlasManager.goldRect), 1f, 1f, 220f, 3f, "$0", 5, 88, 0.8f, 0, mLabelStyle);
        customerLabel = Tools.creatTextLable(new TextureRegion(textureAtlasManager.peopleRect), 1f, 1f, 170f, 3f, "1/" + "10", 3f, 38f, 0.8f, 1, mLabelStyle);
        // 创建时钟Label Group
        timeLableGroup();
        //clearBtn
        clearBtn = new LeButton(uiTextureAtlas.findRegion("btnClear"));
        // The clear button sits flush right, 20 px above the top of the pause button, and stays
        // hidden until showClearBtn.
        clearBtn.setPosition(480 - clearBtn.getWidth(), pauseBtn.getY() + pauseBtn.getHeight() + 20);
        clearBtn.setVisible(false);
        // Purchase callback: it removes the garbage and fades the clear button, closes the pop-up
        // (which resumes NPCs and the clock), then floats the amount spent. The price passed here
        // is replaced on every tap of the clear button.
        cleanTool = new Tool(clearPrice, new Runnable() {
            @Override
            public void run() {
                removeClearBtn();
                cleanTool.removeThisDialog();
                haveBuySomthing(cleanTool.price);
            }
        });//clean Tool
        // Places the pop-up directly left of the clear button, centred on it vertically. For
        // example, a 40-high button at y 100 and a 60-high pop-up gives y = 100 + 20 − 30 = 90.
        cleanTool.setPosition(clearBtn.getX() - cleanTool.getWidth(), clearBtn.getY() + clearBtn.getHeight() * .5f - cleanTool.getHeight() * .5f);
        cleanTool.setVisible(false);
        //repairBtn
        repairBtn = new LeButton(gameScreen.textureAtlasManager.shopTextureAtlas.findRegion("repair"));
        // GameGroup.offestX shifts the button with the play field, while the repair pop-up below
        // uses fixed coordinates.
        repairBtn.setPosition(193.16664f + GameGroup.offestX, 296.71588f);
        // Repair has a fixed price of 100. On purchase it advances the tutorial to step 53,
        // repairs the tray, closes the pop-up and floats "-100".
        repairTool = new Tool(100, new Runnable() {
            @Override
            public void run() {
                gameScreen.gameGroup.lvOne2Two(53);
                removeRepairBtn();
                repairTool.removeThisDialog();
                haveBuySomthing(100);
            }
        });// Repair tool
        repairTool.setPosition(158.33331f, 172.4886f);
        repairBtn.setVisible(false);
        repairTool.setVisible(false);
        // 添加组到主舞台
        addActor(goldLabel);
        addActor(customerLabel);
        addActor(timeLabel);

        addActor(clearBtn);
        addActor(pauseBtn);
        // props() both creates and adds the prop buttons, so they draw above pauseBtn and below
        // the tool pop-ups added next.
        props();
        addActor(cleanTool);
        addActor(repairBtn);
        addActor(repairTool);
        clearBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The price is recomputed at tap time as the garbage count times clearPrice, so
                // three pieces cost three times clearPrice. setPrice updates both the field the
                // yes button charges and the shown text.
                cleanTool.setPrice(gameScreen.gameGroup.garbageList.size() * clearPrice);
                cleanTool.showThisDialog();
            }
        });
        repairBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Moves the tutorial to step 51 before the repair pop-up opens; a purchase later
                // moves it to 53.
                gameScreen.gameGroup.lvOne2Two(51);
                repairTool.showThisDialog();
            }
        });
        pauseBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // showDialog checks for itself whether pausing is currently allowed.
                pauseDialog.showDialog();
            }
        });
        // This must follow props() because it also fades the prop buttons, so both props start
        // invisible and untouchable until the intro ends.
        hiddenPauseBtn();

        // Dim layer sized to the whole 480x854 layout; result panels, pause panels and call()
        // toggle its visibility.
        aImage = new Image(gameScreen.textureAtlasManager.aTexture);
        aImage.setWidth(480);
        aImage.setHeight(854);
        aImage.setPosition(0, 0);
        aImage.setVisible(false);
        // 结算界面
        closingTime = new ClosingTime();
        adClosingTime = new ADClosingTime();
        pauseDialog = new PauseDialog();
        adPauseDialog = new ADPauseDialog();
        // Rating prompt; it is placed relative to closingTime each time it is shown.
        ev = new Ev();
        // 添加组件
        addActor(aImage);
        addActor(closingTime);
        addActor(adClosingTime);
        addActor(pauseDialog);
        addActor(adPauseDialog);
        addActor(ev);
        gameTimeString = "00:00";
        // Added last, so the ready/go intro draws above every dialog.
        readyGo = new ReadyGo();
        addActor(readyGo);
        //ban字条
        shop = new Shop(Shop.ShopType.PROPSVFOOD);
        TextureRegion textureAtlas = MyGame.getInstance().textureAtlasManager.guideAtlas.findRegion("guideBJ");
        LabelStyle mLabelStyle1 = new LabelStyle(textFont, Color.WHITE);
        // Built with banString[0]; showBan replaces its text and scale before each display.
        banGroup = Tools.creatTextLable(textureAtlas, 1f, 1f, 0, 0, banString[0], 5f, 5f, 0.7f, 2, mLabelStyle1);
    }
    /**
     * Hides the pause and prop buttons at once without removing them. Touch flag 1 on the pause
     * button also makes PauseDialog.showDialog refuse to open.
     */
    public void hiddenPauseBtn() {
        pauseBtn.setColor(1, 1, 1, 0);
        pauseBtn.setTouch(1);
        propCountDown.setColor(1, 1, 1, 0);
        propCountDown.setTouchable(Touchable.disabled);
        propCard.setColor(1, 1, 1, 0);
        propCard.setTouchable(Touchable.disabled);
    }
    /**
     * Fades the pause button in over 0.3 s and only then sets its touch flag to 0, so the pause
     * panel cannot open during the fade. The props fade in at the same time.
     */
    public void showPuaseBtn() {
        pauseBtn.addAction(Actions.sequence(Actions.alpha(1, .3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Pins the final colour to fully opaque once the alpha action ends.
                pauseBtn.setColor(1, 1, 1, 1);
                pauseBtn.setTouch(0);
            }
        })));
        showPropsBtn();
    }
    /**
     * Only mode 0 reveals the props; startTime also hides them in the other modes. Only opacity is
     * animated here, and touchability is left as it was.
     */
    public void showPropsBtn() {
        if (MyGame.getInstance().getGameModel() == 0) {
            propCountDown.addAction(Actions.sequence(Actions.alpha(1, .3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    propCountDown.setColor(1, 1, 1, 1);
                }
            })));
            propCard.addAction(Actions.sequence(Actions.alpha(1, .3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    propCard.setColor(1, 1, 1, 1);
                }
            })));
        }
    }
    ///清除垃圾相关
    /**
     * 显示清洁按钮
     */
    public void showClearBtn() {
        // The guard stops a second call from restarting the fade and pulse while the button is
        // shown or still fading out.
        if (!showClearBtn) {
            showClearBtn = true;
            // clearActions drops any leftover fade or pulse first. The button then fades in from
            // transparent over 0.3 s and pulses between 0.9 and 1.1 scale forever, at 0.2 s per
            // half.
            clearBtn.clearActions();
            clearBtn.setVisible(true);
            clearBtn.setColor(1, 1, 1, 0);
            clearBtn.addAction(Actions.sequence(Actions.alpha(1, .3f), Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1.1f, 1.1f, 0.2f)))));
        }
    }
    /**
     * 点击清洁回调
     */
    public void removeClearBtn() {
        // Garbage is removed at once. The flag stays true until the 0.3 s fade ends, so calls to
        // showClearBtn during the fade are ignored. The endless pulse is not cleared, so it keeps
        // running under the fade.
        gameScreen.gameGroup.removeGarbage();
        clearBtn.addAction(Actions.sequence(Actions.alpha(0, .3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                showClearBtn = false;
                clearBtn.setVisible(false);
            }
        })));
    }
    ///修理桌子按钮相关
    /**
     * 盘子坏掉时显示锤子按钮
     */
    public void showRepairBtn() {
        // The tray's bad flag guards this instead of a local flag, so the button appears only when
        // a working tray breaks. doingLayer's current choice is cleared before the tray is marked
        // bad.
        if (!gameScreen.gameGroup.tray.bad) {
            gameScreen.gameGroup.doingLayer.clearChoose();
            DeBug.Log(getClass(), "显示盘子坏掉--------");
            gameScreen.gameGroup.tray.badTray(true);
            repairBtn.setVisible(true);
            repairBtn.setColor(1, 1, 1, 0);
            repairBtn.clearActions();
            // Same 0.3 s fade-in followed by an endless 0.9 to 1.1 pulse as the clear button.
            repairBtn.addAction(Actions.sequence(Actions.alpha(1, .3f), Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1.1f, 1.1f, 0.2f)))));
        }
    }
    /**
     * 点击锤子按钮，组件消失回调
     */
    public void removeRepairBtn() {
        // The tray is marked repaired before the fade; the button stays visible until the 0.3 s
        // fade ends.
        gameScreen.gameGroup.tray.repair(true);
        repairBtn.addAction(Actions.sequence(Actions.alpha(0, .3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                repairBtn.setVisible(false);
            }
        })));
    }
    ///弹窗相关
    /**
     * 如果弹出的工具窗口存在就移除
     */
    public void removeToolDialog() {
        // Each removeThisDialog does nothing unless its pop-up is shown, so both can be called
        // whether or not either is open.
        cleanTool.removeThisDialog();
        repairTool.removeThisDialog();
    }
    /**
     * 创建道具按钮及点击事件
     */
    private void props() {
        // Counts come from DataManager under propsName[0] for the countdown prop and propsName[1]
        // for the card prop. The listeners read, decrement and write back the same keys.
        GameTexture texture = MyGame.getInstance().textureAtlasManager.shopTextureAtlas;
        propCountDown0 = texture.findRegion("propCountDowns0");
        propCountDown1 = texture.findRegion("propCountDowns1");
        propCard0 = texture.findRegion("propCards0");
        propCard1 = texture.findRegion("propCards1");
        pointEffet = new Image(texture.findRegion("Propslight"));
        propCountDown = new Props(propCountDown0, propCountDown1, gameScreen.textureAtlasManager.coolingPropCountDowns, 30);
        propCard = new Props(propCard0, propCard1, gameScreen.textureAtlasManager.coolingPropCards, 30);
        addActor(propCountDown);
        addActor(propCard);
        // The card prop sits 73 px below the countdown prop, in the same column offset by
        // GameGroup.offestX.
        propCard.setPosition(GameGroup.offestX + 206, 127);
        propCountDown.setPosition(GameGroup.offestX + 206, 200);
        propCard.setPropsNum(DataManager.getInstance().getPropsNum(propsName[1]));
        propCountDown.setPropsNum(DataManager.getInstance().getPropsNum(propsName[0]));
        propCountDown.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A locked prop only shows prompt 1. With a count of 0 or less the shop opens for
                // that prop. Otherwise one is spent, but only if the prop is not already selected,
                // which blocks a second use while it is active.
                if (propCountDown.getLock()) {
                    showBan(1);
                } else {
                    int num = DataManager.getInstance().getPropsNum(propsName[0]);
                    if (num <= 0) {
                        showGameShop(TYPE_PROPS, propsName[0]);
                    } else if (!propCountDown.getSelected()) {
                        pointEffetplay(propCountDown);
                        // countDownProps(true) marks the prop selected and disables taps. The
                        // stored count and the badge then drop by one (3 becomes 2) before NPCs
                        // get the prop pause.
                        countDownProps(true);
                        DataManager.getInstance().setPropsNum(propsName[0], num - 1);
                        propCountDown.setPropsNum(num - 1);
                        gameScreen.gameGroup.npcLayer.setNpcPropPause();
                        // During the tutorial, using this prop at step 30 advances it to step 31.
                        if (gameScreen.gameGroup.guide.steps == 30) {
                            gameScreen.gameGroup.lvOne2Two(31);
                        }
                    }
                }
            }
        });
        propCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Same lock, empty and already-selected checks as the countdown prop, applied to
                // propsName[1].
                if (propCard.getLock()) {
                    showBan(1);
                } else {
                    int num = DataManager.getInstance().getPropsNum(propsName[1]);
                    if (num <= 0) {
                        showGameShop(TYPE_PROPS, propsName[1]);
                    } else if (!propCard.getSelected()) {
                        pointEffetplay(propCard);
                        propsCard(true);
                        DataManager.getInstance().setPropsNum(propsName[1], num - 1);
                        propCard.setPropsNum(num - 1);
                        // Adds an NPC entry and increases npcLayer's count. changeNpcNum then
                        // re-reads npcLayer.npcNum into customtotal and d_allP, so if npcNum goes
                        // from 10 to 11, a readout of 5/10 becomes 5/11.
                        gameScreen.gameGroup.npcLayer.npcManager.addInfo(false);
                        gameScreen.gameGroup.npcLayer.addNpcNum();
                        // During the tutorial, using the card at step 33 advances it to step 34.
                        if (gameScreen.gameGroup.guide.steps == 33) {
                            gameScreen.gameGroup.lvOne2Two(34);
                        }
                        changeNpcNum();
                    }
                }
            }
        });
    }
    /**
     * 显示提示字条，1秒后淡出
     */
    public void showBan(int ban) {
        // The scale comes from Constant.Position.promptScale, indexed by language and then by
        // prompt id, with [0] for x and [1] for y. ban must be a valid index into both that table
        // and banString.
        float scaleX = Constant.Position.promptScale[LANGUAGE][ban][0];
        float scaleY = Constant.Position.promptScale[LANGUAGE][ban][1];
        DeBug.Log(getClass(), "  语种：" + LANGUAGE + "    id:" + ban);
        DeBug.Log(getClass(), "缩放大小X：" + scaleX + "    Y：" + scaleY);
        // Opacity is reset because an earlier call may have left the strip faded out.
        banGroup.setColor(1, 1, 1, 1);
        Tools.findLabelchangeText(banGroup, scaleX, scaleY, 0, 0, banString[ban], 5f, 5f, 0.7f, 2);
        // Centres the strip on (240, 427) using its size after the text change, so this must come
        // after findLabelchangeText.
        banGroup.setPosition(240 - banGroup.getWidth() * .5f, 427 - banGroup.getHeight() * .5f);
        addActor(banGroup);
        // Clearing pending actions stops an earlier call's delayed removal from cutting this
        // display short. The strip stays for 1 s, fades over 0.3 s, then detaches.
        banGroup.clearActions();
        banGroup.addAction(Actions.delay(1, Actions.sequence(Actions.alpha(0, .3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                banGroup.remove();
            }
        }))));
    }
    /**
     * 利用金钱购买时的效果显示
     *
     * @param cost
     */
    public void haveBuySomthing(int cost) {
        // Each call makes a new label, so overlapping purchases animate independently, and each
        // label removes itself at the end.
        Label.LabelStyle labelStyle = new Label.LabelStyle(gameScreen.textureAtlasManager.uiFont, new Color(1f, 1f, 1f, 1));
        final LeLabel label2 = new LeLabel("-" + cost, labelStyle);
        label2.setTextAttribute(LeLabel.Align.BH, true);
        // Rotated 270 degrees to match the HUD text. It slides from x 395 to 315 in 0.3 s while
        // fading out over 0.6 s, then removes itself.
        label2.setRotation(270);
        label2.setPosition(395, 786);
        addActor(label2);
        label2.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0, 0.6f), Actions.moveTo(315, 786, .3f)), Actions.run(new Runnable() {
            @Override
            public void run() {
                label2.remove();
            }
        })));
    }

    /**
     * Confirm pop-up with a background, a price and a yes button. While shown, it pauses NPCs and
     * the shared clock, and removeThisDialog undoes exactly that once.
     */
    class Tool extends Group {
        /**
         * Lets removeThisDialog resume NPCs and the clock only once per showing, even if it is
         * called repeatedly.
         */
        boolean show;
        int price;
        Group priceGroup;
        public Tool(int price, final Runnable runnable) {
            this.price = price;
            GameTexture textureAtlas = MyGame.getInstance().textureAtlasManager.shopTextureAtlas;
            Image bjImage = new Image(textureAtlas.findRegion("cleanBJ"));
            setSize(bjImage.getWidth(), bjImage.getHeight());
            // Yellow price text at (48, 75); setPrice rewrites it through
            // Tools.findLabelchangeText.
            priceGroup = Tools.creatTextLable(48f, 75f, price + "", 1f, 0, new LabelStyle(textFont, new Color(1f, 1f, 0.1529411f, 1f)));
            LeButton yes = new LeButton(MyGame.getInstance().textureAtlasManager.shopuiText.findRegion("yes"));
            yes.setPosition(3, getHeight() * .5f - yes.getHeight() * .5f);
            addActor(bjImage);
            addActor(priceGroup);
            addActor(yes);
            yes.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Reads Tool.this.price at tap time, so a price set later by setPrice is the
                    // one charged. It goes to ShopUtils.onBuy together with the callback passed to
                    // the constructor.
                    ShopUtils.onBuy(Tool.this.price, runnable);
                }
            });
        }
        public void setPrice(int price) {
            this.price = price;
            DeBug.Log(getClass(), "工具价格::  " + this.price);
            Tools.findLabelchangeText(priceGroup, price + "", 0);
        }
        /**
         * Cancels leftover actions and shows the pop-up. Calling it again while shown only repeats
         * the same pause calls with true.
         */
        public void showThisDialog() {
            DeBug.Log(getClass(), "--------显示工具-------窗口");
            clearActions();
            show = true;
            setVisible(true);
            gameScreen.gameGroup.npcLayer.setNpcPause(true);
            setTimePause(true);
        }
        /**
         * Hides the pop-up and resumes NPCs and the clock; on a pop-up that is not shown it does
         * nothing.
         */
        public void removeThisDialog() {
            if (show) {
                DeBug.Log(getClass(), "--------移除工具-------窗口");
                show = false;
                setVisible(false);
                gameScreen.gameGroup.npcLayer.setNpcPause(false);
                setTimePause(false);
            }
        }
    }

    /**
     * Rating prompt with close, good and bad buttons. It stays attached at scale 0 and is shown
     * and hidden only by scaling.
     */
    class Ev extends Group {
        /**
         * These field initialisers run before the constructor body, which needs the textures to
         * build its buttons.
         */
        Texture bjTexture = gameScreen.textureAtlasManager.evTexture;
        Texture goodTexture = gameScreen.textureAtlasManager.goodTexture;
        Texture badTexture = gameScreen.textureAtlasManager.badTexture;
        public Ev() {  //评价弹出窗口
            Image bj = new Image(bjTexture);
            LeButton btnClose = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("btnClose"));
            LeButton btnGood = new LeButton(new TextureRegion(goodTexture));
            LeButton btnBad = new LeButton(new TextureRegion(badTexture));
            addActor(bj);
            addActor(btnClose);
            addActor(btnGood);
            addActor(btnBad);
            setSize(bj.getWidth(), bj.getHeight());
            // The close button overhangs the panel's right edge by 37% of its width and the bottom
            // edge by 40% of its height.
            btnClose.setPosition(getWidth() - btnClose.getWidth() * 0.63f, -btnClose.getHeight() * .4f);
            // The good button sits 5 px above the vertical centre; the bad button sits below it
            // with a 15 px gap.
            btnGood.setPosition(5, getHeight() * .5f + 5);
            btnBad.setPosition(5, getHeight() * .5f - btnBad.getHeight() - 15);
            btnClose.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), "关闭");
                    removeDialog();
                }
            });
            btnGood.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), "好评~");
                    // The good rating is stored before Social.evaluation is called;
                    // ClosingTime.addBtn checks getEvGood and skips the prompt from then on.
                    DataManager.getInstance().setEvGood();
                    Social.evaluation();
                    removeDialog();
                }
            });
            btnBad.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), "差评~");
                    removeDialog();
                    // The bad path closes the prompt first, then calls Social.sendEmailIntent.
                    Social.sendEmailIntent();
                }
            });
            // Centres the origin so that scaling from 0 to 1 grows the prompt from its middle.
            Tools.setOriginCenter(this);
            setScale(0);
        }
        public void showDialog() {
            // Skipped while the ad result panel is up. Otherwise the prompt is placed 5 px right
            // of closingTime's x, centred on y 427, and grows to full size in 0.3 s.
            if(!adClosingTime.show) {
                setPosition(closingTime.getX() + 5, 427f - ev.getHeight() * .5f);
                addAction(Actions.scaleTo(1, 1, 0.3f));
            }
        }
        public void removeDialog() {
            addAction(Actions.scaleTo(0, 0, 0.3f));
            // Re-enables the continue button that ClosingTime.addBtn disables before it opens this
            // prompt.
            closingTime.btn_continue.setTouchable(Touchable.enabled);
        }
    }

    ///其他方法
    /**
     * 关闭界面出现banner等一些弹窗的时候，运动控制组件一并被暂停
     */
    public void setCoolingPause(boolean bpause) {
        // A single switch for every cooldown this layer knows of: both props, the container layer
        // and the drinks group. Each caller that passes true must later pass false.
        propCard.setCoolingPause(bpause);
        propCountDown.setCoolingPause(bpause);
        gameScreen.gameGroup.containerLayer.setCoolingPause(bpause);
        gameScreen.gameGroup.drinksGroup.setCoolingPause(bpause);
    }
    /**
     * 点击游戏内标签按钮触发显示出相应的商店
     */
    public void showGameShop(int type, String name) {
        // Pauses the screen and the cooldowns before attaching the shop. TYPE_MAT opens the
        // material purchase for name; any other type opens the prop purchase.
        showShop = true;
        gameScreen.setPause(true);
        setCoolingPause(true);
        addActor(shop);
        if (type == TYPE_MAT)
            shop.buyMat(name);
        else
            shop.buyProps(name);
    }
    /**
     * 商店中点击购买物品后移除商店
     */
    public void removeShop() {
        // Sets the static Shop.buySomeThing flag, then detaches the shop and undoes the pauses
        // that showGameShop applied.
        Shop.buySomeThing = true;
        shop.remove();
        gameScreen.setPause(false);
        setCoolingPause(false);
        showShop = false;
    }
    /**
     * 更新道具数量
     */
    public void refreshPropsNum() {
        // Copies both stored counts back into the prop badges, so the badges match DataManager
        // after counts change outside the tap handlers.
        propCountDown.setPropsNum(DataManager.getInstance().getPropsNum(propsName[0]));
        propCard.setPropsNum(DataManager.getInstance().getPropsNum(propsName[1]));
    }

    /**
     * The seconds are added both to DataManager.d_endlessaddtime, which the endless result reports
     * as that total plus 60, and to the live countdown through TimeGroup.addTime.
     */
    public void addTime(long add) {
        DataManager d = DataManager.getInstance();
        d.d_endlessaddtime += add;
        tGroup.addTime(add);
    }
    ///生成时间控件
    private void timeLableGroup() {
        // The background is turned 90 degrees inside a group turned 270, so it ends up upright (90
        // + 270 = 360), while the TimeGroup text at (-23, 63) takes the group's 270-degree turn
        // like the other HUD text.
        Image timeImage = new Image(textureAtlasManager.timeRect);
        Tools.setOriginCenter(timeImage);
        timeImage.setRotation(90);
        tGroup = new TimeGroup();
        tGroup.setPosition(-23, 63);
        timeLabel = new Group();
        timeLabel.setSize(timeImage.getWidth(), timeImage.getHeight());
        Tools.setOriginCenter(timeLabel);
        timeLabel.addActor(timeImage);
        timeLabel.addActor(tGroup);
        timeLabel.setPosition(120, 3);
        timeLabel.setRotation(270);
    }
    /**
     * Clock text actor. act advances the shared Time and refreshes the string; draw prints
     * minutes, a blinking colon and seconds, or nothing on low-time blink frames.
     */
    class TimeGroup extends Group {
        /**
         * Frame counter that advances only on ticking frames. It drives the colon blink (18-frame
         * cycle) and the low-time blink (12-frame cycle); clearGame resets it.
         */
        public int shan = 0;
        /**
         * True on the frames when draw hides the whole clock.
         */
        boolean shijianbugou;
        /**
         * Seconds to display: elapsed time in mode 0, remaining time in the other modes.
         */
        private int time;
        public TimeGroup() {
        }
        /**
         * 获取游戏时间
         */
        public int getTime() {
            return time;
        }
        /**
         * 倒计时增加时间
         *
         * @param add time second
         */
        public void addTime(long add) {
            // Only the Time object changes here; the field time picks up the change on the next
            // ticking act.
            leTime.countDownAddTime(add);
        }
        @Override
        public void act(float delta) {
            super.act(delta);
            // Ticks only when leTime exists, the screen is not paused, no shop or result panel is
            // open, the level is running and neither DataManager hand flag is set. Otherwise both
            // the text and the blink counter freeze.
            if (leTime != null && !gameScreen.getPause() && !showShop && !showClosingTime && gameScreen.gameGroup.isGame && !DataManager.getInstance().hand1 && !DataManager.getInstance().hand) {
                // A paused Time, as set by the Tool pop-ups, is not advanced, but the text and the
                // blink counter still refresh.
                if (!leTime.getPause())
                    leTime.update();
                if (gameModel == 0) {
                    this.time = leTime.getLossTime();
                    shijianbugou = false;
                } else {
                    this.time = leTime.getRemainTime();
                    // At 10 s or less the clock blinks: shan % 12 values 0-5 hide it and 6-11 show
                    // it, so it alternates every six ticking frames.
                    if (time <= 10) {
                        if (shan % 12 < 6) {
                            shijianbugou = true;
                        } else {
                            shijianbugou = false;
                        }
                    }
                    // When a ticking frame finds the time at or below 0, the clock is forced
                    // visible and opaque and npcLayer.showDialog is called.
                    if (time <= 0) {
                        shijianbugou = false;
                        gameScreen.gameGroup.npcLayer.showDialog();
                        this.setColor(1, 1, 1, 1);
                    }
                }
                // LeDate.getTimeFormat produces the MM:SS string that draw splits into minutes and
                // seconds.
                gameTimeString = LeDate.getTimeFormat(this.time);
                shan++;
            }
        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (!shijianbugou) {
                // uiFont is shared, so its scale is set to 0.8 right before each draw.
                uiFont.getData().setScale(0.8f);
                // Minutes draw at x, the colon at x+36 raised 3 px (shown for 9 frames, blank for
                // the next 9), and seconds at x+48. For example, "07:45" draws "07", ":" and "45".
                uiFont.draw(batch, "" + gameTimeString.substring(0, 2), getX(), getY());
                uiFont.draw(batch, shan % 18 < 9 ? ":" : " ", getX() + 36, getY() + 3f);
                uiFont.draw(batch, "" + gameTimeString.substring(3, 5), getX() + 48, getY() + 0f);
            }
        }
    }
    ///道具动画
    /**
     * 点击道具图标增加遮罩,  计时道具
     */
    private void pointEffetplay(Actor copy) {
        // Re-adding moves the shared glow to the end of the child list. setZIndex then puts it
        // just below the tapped prop. It grows from 0.6 to 1 while fading to 0.3 opacity over 0.3
        // s, then detaches.
        addActor(pointEffet);
        pointEffet.setPosition(copy.getX() + copy.getWidth() * 0.5f - pointEffet.getWidth() * 0.5f, copy.getY() + copy.getHeight() * 0.5f - pointEffet.getHeight() * 0.5f);
        pointEffet.setZIndex(copy.getZIndex() - 1);
        Tools.setOriginCenter(pointEffet);
        pointEffet.setScale(.6f);
        pointEffet.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1f, 1f, .3f), Actions.alpha(.3f, .3f)), Actions.run(new Runnable() {
            @Override
            public void run() {
                pointEffet.remove();
            }
        })));
    }
    /**
     * 暂停计时道具转圈圈
     *
     * @param use
     */
    public void countDownProps(boolean use) {
        // Selection and touch are tied together: true marks the prop in use and blocks taps, false
        // restores both.
        propCountDown.setSelected(use);
        propCountDown.setTouchable(use ? Touchable.disabled : Touchable.enabled);
    }
    /**
     * 暂停界面中的时钟
     *
     * @param pause
     */
    public void setTimePause(boolean pause) {
        // Pauses or resumes the clock and the tray's repair timer together.
        leTime.setPause(pause);
        gameScreen.gameGroup.tray.pauseRepair(pause);
    }
    /**
     * 点击道具图标增加遮罩,  收复道具
     *
     * @param use
     */
    public void propsCard(boolean use) {
        // Same coupling of selection and touch as countDownProps, for the card prop.
        propCard.setSelected(use);
        propCard.setTouchable(use ? Touchable.disabled : Touchable.enabled);
    }
    /**
     * 更新客户数量
     */
    private void changeNpcNum() {
        // d_allP gets the same value; both result panels later pass d_allP into the star
        // calculation.
        customtotal = gameScreen.gameGroup.npcLayer.npcNum;
        DataManager.getInstance().d_allP = customtotal;
    }
    /**
     * 每帧刷新金币、顾客数与结算界面
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        String peopleString;
        String goldString;
        // Mode 0 shows served/total customers and the current money; the other modes show
        // d_customer after a space and the d_total score.
        if (gameScreen.game.getGameModel() == 0) {
            peopleString = DataManager.getInstance().customer + "/" + customtotal;
            goldString = "$" + DataManager.getInstance().getMoney();
        } else {
            peopleString = " " + DataManager.getInstance().d_customer;
            goldString = "$" + DataManager.getInstance().d_total.getInt();
        }
        Tools.findLabelchangeText(customerLabel, peopleString, 1);
        Tools.findLabelchangeText(goldLabel, goldString, 0);
        // Only one result panel counts per frame: the ad panel while its show flag is set,
        // otherwise the regular panel, whose update does nothing until its roll-up has started.
        if (adClosingTime.show) {
            adClosingTime.updateClosingTime();
        } else {
            closingTime.updateClosingTime();
        }
    }
    /**
     * 游戏开始时状态属性
     *
     * @param gameModel 模式
     * @param i         倒计时时长(分钟)
     */
    public void startTime(int gameModel, float i) {
        // Mode 0 counts up from 0 (RECOUNTDOWN) and later reads elapsed time. The other modes
        // count down from i minutes; for example, i = 1.5 gives 90 seconds.
        this.gameModel = gameModel;
        DeBug.Log(getClass(), "游戏模式: " + gameModel);
        leTime.setTimingType(gameModel == 0 ? Time.TimingType.RECOUNTDOWN : Time.TimingType.COUNTDOWN);
        leTime.readyTiming(gameModel == 0 ? 0 : i * 60);
        leTime.startTiming();
        // Seeds the string so the first frames are correct before TimeGroup ticks; a countdown
        // shows its full limit straight away.
        gameTimeString = (gameModel == 0) ? "00:00" : LeDate.getTimeFormat(leTime.getRemainTime());
        changeNpcNum();
        // Below max level 13, both props start locked, and each is unlocked once its guide is done
        // (guide 2 for the countdown prop, guide 3 for the card). From level 13 up, the locks are
        // left as they are.
        if (DataManager.getInstance().getMaxLv() < 13) {
            propCard.setLock(true);
            propCountDown.setLock(true);
            if (DataManager.getInstance().getHaveGuide(2))
                propCountDown.setLock(false);
            if (DataManager.getInstance().getHaveGuide(3))
                propCard.setLock(false);
        }
        // Props are hidden outside mode 0, which matches showPropsBtn revealing them only in mode
        // 0.
        if (gameModel != 0) {
            propCountDown.setVisible(false);
            propCard.setVisible(false);
        }
        DeBug.Log(getClass(), " 00    解锁状态0000-propCountDown--  " + propCountDown.lock);
        DeBug.Log(getClass(), "00     解锁状态11111--propCard--  " + propCard.lock);
    }
    /**
     * 客户赶走或者再来一次时，游戏中间属性恢复初始状态
     */
    public void clearGame() {
        // Resets the per-level HUD flags for a new start: the shop and clear flags, the button
        // visibility, the prop selection, the clock text and the blink counter. Stored prop counts
        // and leTime are not changed here.
        showShop = false;
        showClearBtn = false;
        clearBtn.setVisible(false);
        repairBtn.setVisible(false);
        propCountDown.setSelected(false);
        propCard.setSelected(false);
        gameTimeString = "00:00";
        tGroup.shan = 0;
    }
    /**
     * Type 3 shows and enables the pause button at once and collapses the ready/go visuals to
     * scale 0; every other type does nothing.
     */
    public void guide(int type) {
        switch (type) {
            case 3:
                pauseBtn.setColor(1, 1, 1, 1);
                pauseBtn.setTouch(0);
                readyGo.image.setScale(0);
                readyGo.group.setScale(0);
                break;
            default:
                break;
        }
    }
    ///暂停弹窗
    public class PauseDialog extends Group {
        /**
         * Pause panel with sound and music toggles, home and close. X_ms is the toggle knob's x,
         * and the two y stops are 72 for off and 12 for on.
         */
        final float X_ms = 8;
        final float offY = 72;
        final float onY = 12;
        /**
         * Fill heights recomputed in draw from each knob's position: 60 when on, 0 when off.
         */
        float sound = 0;
        float music = 0;
        /**
         * Defaults that the constructor overwrites with the stored settings.
         */
        boolean bSound = false;
        boolean bMusic = true;
        /**
         * Order of the pop-in chain: music, sound, home, close.
         */
        ArrayList<Actor> btnActors = new ArrayList<Actor>();
        GameTexture pauseAtlas;
        Texture onTexture;
        Group soundGroup, musicGroup;
        Image soundImage, musicImage;
        LeProgress soundProgress, musicProgress;
        Image btnsound, btnmusic;

        public PauseDialog() {
            bSound = MyGame.getInstance().getSound();
            bMusic = MyGame.getInstance().getMusic();
            pauseAtlas = gameScreen.textureAtlasManager.pauseAtlas;
            onTexture = gameScreen.textureAtlasManager.onTexture;
            Image bj = new Image(pauseAtlas.findRegion("pausebj"));
            Image zi = new Image(pauseAtlas.findRegion("pausezi"));
            setSize(bj.getWidth(), bj.getHeight());
            // The panel is placed with 35% of its width left of the centre line x = 240, and is
            // centred vertically on 427.
            setPosition(240f - getWidth() * .35f, 427 - getHeight() * .5f);
            zi.setPosition(getWidth() - zi.getWidth() * 0.4f, getHeight() * .5f - zi.getHeight() * .5f);
            //添加组件
            soundGroup = new Group();
            musicGroup = new Group();
            soundImage = new Image(pauseAtlas.findRegion("sound"));
            musicImage = new Image(pauseAtlas.findRegion("music"));
            soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
            musicGroup.setSize(musicImage.getWidth(), musicImage.getHeight());
            soundProgress = new LeProgress(onTexture);
            musicProgress = new LeProgress(onTexture);

            btnsound = new Image(pauseAtlas.findRegion("btnMS"));
            btnmusic = new Image(pauseAtlas.findRegion("btnMS"));
            soundGroup.setPosition(95, 88);
            musicGroup.setPosition(162, 88);

            // Initial region only; draw overwrites it on every frame.
            soundProgress.setRegion(21, 29, soundProgress.getWidth(), soundProgress.getHeight());
            musicProgress.setRegion(21, 29, musicProgress.getWidth(), musicProgress.getHeight());

            // The knobs start at the stop that matches the stored sound and music settings.
            btnsound.setPosition(X_ms, bSound ? onY : offY);
            btnmusic.setPosition(X_ms, bMusic ? onY : offY);

            // Knobs and fills ignore touches, so only the icon images beneath them receive the
            // toggle taps.
            btnsound.setTouchable(Touchable.disabled);
            btnmusic.setTouchable(Touchable.disabled);
            soundProgress.setTouchable(Touchable.disabled);
            musicProgress.setTouchable(Touchable.disabled);


            LeButton btnClose = new LeButton(pauseAtlas.findRegion("btnClose"));
            LeButton btnHome = new LeButton(pauseAtlas.findRegion("home"));
            btnHome.setPosition(30, (getHeight()) * .5f - btnHome.getHeight() * .5f);
            btnClose.setPosition(getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * .3f);
            soundGroup.addActor(soundImage);
            musicGroup.addActor(musicImage);
            soundGroup.addActor(soundProgress);
            musicGroup.addActor(musicProgress);
            soundGroup.addActor(btnsound);
            musicGroup.addActor(btnmusic);
            addActor(bj);
            addActor(zi);
            addActor(musicGroup);
            addActor(soundGroup);
            addActor(btnClose);
            addActor(btnHome);


            // Everything starts at scale 0. showDialog grows the panel, and surprise then pops the
            // buttons in one by one.
            Tools.setOriginCenter(this);
            Tools.setOriginCenter(soundGroup);
            Tools.setOriginCenter(musicGroup);
            setScale(0);
            btnClose.setScale(0);
            btnHome.setScale(0);
            soundGroup.setScale(0);
            musicGroup.setScale(0);
            btnActors.add(musicGroup);
            btnActors.add(soundGroup);
            btnActors.add(btnHome);
            btnActors.add(btnClose);

            // 监听事件

            btnClose.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // removeDialog(0) resumes play; removeDialog(1) leaves for a menu.
                    removeDialog(0);
                    super.clicked(event, x, y);
                }
            });

            btnHome.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    removeDialog(1);
                    super.clicked(event, x, y);
                }
            });

            soundImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    final float endY;
                    // The target stop is chosen from the state before toggling: on slides to 72
                    // (off), off slides to 12 (on). The new setting is saved at once, and the knob
                    // moves in 0.15 s.
                    if (bSound) {
                        endY = offY;
                    } else {
                        endY = onY;
                    }
                    DeBug.Log(getClass(), "现在音效的状态是：" + bSound + "移动方向是：" + endY);
                    bSound = !bSound;
                    MyGame.getInstance().setSound(bSound);
                    btnsound.addAction(Actions.sequence(Actions.moveTo(X_ms, endY, .15f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Snaps the knob exactly onto the stop once the move ends.
                                    btnsound.setPosition(X_ms, endY);
                                }
                            })));

                }
            });
            musicImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    final float endY;
                    if (bMusic) {
                        endY = offY;
                    } else {
                        endY = onY;
                    }
                    bMusic = !bMusic;
                    MyGame.getInstance().setMusic(bMusic);
                    btnmusic.addAction(Actions.sequence(Actions.moveTo(X_ms, endY, .15f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    btnmusic.setPosition(X_ms, endY);
                                }
                            })));
                }
            });
        }
        public void showDialog() {
            // Opens only when the pause button's touch flag is 0 and neither a result panel nor
            // the shop is open.
            if (pauseBtn.getTouch() == 0 && !showClosingTime && !showShop) {
                MainActivity.getADSize();
                MainActivity.SDK(43, 0, 0);
                // The dim layer, the screen pause and the cooldown pause apply to both layouts. If
                // MainActivity.nativeAdShow is set, the ad pause layout opens instead of this
                // panel.
                aImage.setVisible(true);
                gameScreen.setPause(true);
                setCoolingPause(true);
                DeBug.Log(getClass(), "执行暂停框显示" + MainActivity.nativeAdShow);
                if (MainActivity.nativeAdShow) {
                    adPauseDialog.showDialog();
                } else {
                    // Buttons are reset to 0 so the chain replays on every opening. The panel
                    // grows from 0 to 1 in 0.2 s, then the chain starts at index 0.
                    for (Actor actor : btnActors) {
                        actor.clearActions();
                        actor.setScale(0);
                    }
                    addAction(Actions.sequence(Actions.scaleTo(1, 1, .2f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setScale(1);
                            surprise = 0;
                            surprise();
                        }
                    })));
                }
            } else {
                DeBug.Log(getClass(), "不能显示暂停窗口：" + (pauseBtn.getTouch() == 0 ? false : true) + "      显示结算:" + showClosingTime + "        显示商店：  " + showShop);
            }
        }
        /**
         * Index of the next child to pop in; showDialog resets it to 0.
         */
        int surprise;
        /**
         * Recursive pop-in. Each child scales to 1 with an elastic ease over 0.5 s, and 0.05 s
         * after it starts the next one begins, so four children start at 0, 0.05, 0.1 and 0.15 s.
         * After the last one, MainActivity.SDK is called with a 0.1 s delay.
         */
        public void surprise() {
            if (surprise >= btnActors.size()) {
                addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(44, 0, 0);
                    }
                })));
            } else {

                final Actor actor = btnActors.get(surprise);
                actor.addAction(Actions.parallel(Actions.scaleTo(1, 1, .5f, Interpolation.elasticOut),
                        Actions.sequence(Actions.delay(.05f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                surprise++;
                                surprise();
                            }
                        }))));
            }
        }
        /**
         *
         * @param type
         *            0:关闭游戏继续 1:回到主菜单
         */
        public void removeDialog(final int type) {
            // Delegates to the ad layout when that is showing. While the shop is open nothing
            // happens at all.
            if (adPauseDialog.show) {
                adPauseDialog.removeDialog(type);
            } else if (!showShop) {
                MainActivity.SDK(61, 0, 0);
                MainActivity.SDK(45, 0, 0);
                // Buttons vanish at once and the panel shrinks in 0.3 s. Only after that are the
                // game and cooldowns unpaused, so play does not resume under the closing panel.
                for (Actor actor : btnActors) {
                    actor.clearActions();
                    actor.setScale(0);
                }
                addAction(Actions.sequence(Actions.scaleTo(0, 0, .3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        aImage.setVisible(false);
                        gameScreen.setPause(false);
                        setCoolingPause(false);
                        setScale(0);
                        MyGame myGame = MyGame.getInstance();
                        // Home: the level is cleared and any guide is detached. Mode 0 then goes
                        // to the level chooser and other modes to the main menu, followed by
                        // DataManager.cacheMoney(2).
                        if (type == 1) {
                            gameScreen.gameGroup.clearGame();
                            if (gameScreen.gameGroup.guide != null) {
                                gameScreen.gameGroup.guide.clear();
                                gameScreen.gameGroup.guide.remove();
                            }
                            if (gameModel == 0) {
                                myGame.setScreen(myGame.chooseScreen);
                            } else {
                                myGame.setScreen(myGame.menuScreen);
                            }
                            DataManager.getInstance().cacheMoney(2);
                        }
                    }
                })));
            }
        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The fill height follows the knob on every frame, so the slide also animates the bar:
            // a knob at 12 gives 60, at 42 mid-slide gives 30, at 72 gives 0. The region's y is
            // height − fill + 29, so it drops as the fill grows.
            sound = offY - btnsound.getY();
            soundProgress.setRegion(21, soundProgress.getHeight() - sound + 29, soundProgress.getWidth(), sound);
            music = offY - btnmusic.getY();
            musicProgress.setRegion(21, musicProgress.getHeight() - music + 29, musicProgress.getWidth(), music);
        }
    }

    /**
     * Alternative pause layout with only home and continue buttons over the full 480x854 area. Its
     * show flag makes PauseDialog.removeDialog route here.
     */
    public class ADPauseDialog extends Group {
        boolean show;
        ArrayList<Actor> btnActors = new ArrayList<Actor>();
        public ADPauseDialog() {
            setSize(480, 854);
            LeButton btnHome = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("home"));
            LeButton btnContinue = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("continue"));
            // Home sits 15 px above the vertical centre (427) and continue sits below it, so the
            // two are stacked in the same column at x 330.
            btnHome.setPosition(330, getHeight() * .5f + btnHome.getHeight() * .5f + 15);
            btnContinue.setPosition(330, getHeight() * .5f - btnContinue.getHeight() * 1.5f - 15);
            btnContinue.setScale(0);
            btnHome.setScale(0);
            setScale(0);
            btnActors.add(btnHome);
            btnActors.add(btnContinue);
            addActor(btnHome);
            addActor(btnContinue);

            // 监听事件

            btnContinue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    removeDialog(0);
                    super.clicked(event, x, y);
                }
            });

            btnHome.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    removeDialog(1);
                    super.clicked(event, x, y);
                }
            });
        }

        /**
         * Appears at full scale at once, then pops in its buttons with its own surprise chain.
         * PauseDialog.showDialog has already paused the game and shown the dim layer.
         */
        public void showDialog() {
            setScale(1);
            show = true;
            for (Actor actor : btnActors) {
                actor.clearActions();
                actor.setScale(0);
            }
            surprise = 0;
            surprise();
        }
        /**
         *
         * @param type 0:关闭游戏继续 1:回到主菜单
         */
        public void removeDialog(final int type) {
            // Unlike PauseDialog, this layout unpauses immediately and shrinks to 0 only 0.1 s
            // later; show is cleared before that delay.
            if (!showShop) {
                MainActivity.SDK(61, 0, 0);
                MainActivity.SDK(45, 0, 0);
                for (Actor actor : btnActors) {
                    actor.clearActions();
                    actor.setScale(0);
                }
                aImage.setVisible(false);
                gameScreen.setPause(false);
                setCoolingPause(false);
                MyGame myGame = MyGame.getInstance();
                if (type == 1) {
                    gameScreen.gameGroup.clearGame();
                    if (gameScreen.gameGroup.guide != null) {
                        gameScreen.gameGroup.guide.clear();
                        gameScreen.gameGroup.guide.remove();
                    }
                    if (gameModel == 0) {
                        myGame.setScreen(myGame.chooseScreen);
                    } else {
                        myGame.setScreen(myGame.menuScreen);
                    }
                    // Same home path as PauseDialog: level cleared, guide detached, chooser or
                    // menu by mode, then cacheMoney(2).
                    DataManager.getInstance().cacheMoney(2);
                }
                show = false;
                addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setScale(0);
                    }
                })));
            }
        }
        /**
         * Chain index for this layout's own pop-in, reset by showDialog.
         */
        int surprise;
        /**
         * Pops home and then continue in the same staggered way as PauseDialog.surprise, calling
         * MainActivity.SDK 0.1 s after the last one starts.
         */
        public void surprise() {
            if (surprise >= btnActors.size()) {
                addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(44, 0, 0);
                    }
                })));
            } else {

                final Actor actor = btnActors.get(surprise);
                actor.addAction(Actions.parallel(Actions.scaleTo(1, 1, .5f, Interpolation.elasticOut),
                        Actions.sequence(Actions.delay(.05f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                surprise++;
                                surprise();
                            }
                        }))));
            }
        }
    }
    class ReadyGo extends Group {
        /**
         * Full-screen group scaled to 1 while the intro runs and to 0 afterwards; guide(3) also
         * collapses it.
         */
        Group group = new Group();
        GameTexture goAtlas;
        Image image;
        TextureRegionDrawable[] teDrawable;
        public ReadyGo() {
            group.setSize(480, 854);
            goAtlas = gameScreen.textureAtlasManager.goTextureAtlas;
            teDrawable = new TextureRegionDrawable[4];
            teDrawable[0] = new TextureRegionDrawable(goAtlas.findRegion("ready"));
            teDrawable[1] = new TextureRegionDrawable(goAtlas.findRegion("go"));
            image = new Image(teDrawable[0]);
            addActor(group);
            addActor(image);
            // The image is centred on (240, 427) using the "ready" region's size.
            image.setPosition(240 - image.getWidth() * .5f, 427 - image.getHeight() * .5f);
        }
        /**
         * Timeline: wait 0.5 s, play the ready sound, grow "ready" over 0.5 s and hold it for 1 s,
         * then swap to "go", play its sound, grow it over 0.5 s and hold it for 0.2 s before
         * hiding both and starting play.
         */
        public void startGame() {
            group.setScale(1);
            Tools.setOriginCenter(image);
            image.setScale(0);
            image.addAction(Actions.delay(.5f, Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            SoundManager.playSound(YXready);
                        }
                    }),
                    Actions.scaleTo(1, 1, .5f, Interpolation.exp5Out), Actions.delay(1), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Tools.setOriginCenter(image);
                            image.setScale(0);
                            image.setDrawable(teDrawable[1]);
                            SoundManager.playSound(YXgo);
                            // Recentres on (240, 427) after the swap, using the image's current
                            // size.
                            image.setPosition(240 - image.getWidth() * .5f, 427 - image.getHeight() * .5f);
                            image.addAction(Actions.sequence(Actions.scaleTo(1, 1, .5f, Interpolation.exp5Out), Actions.delay(.2f),
                                    Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    image.setScale(0);
                                    group.setScale(0);
                                    // Restores the "ready" drawable so the next startGame begins
                                    // from the right image.
                                    image.setDrawable(teDrawable[0]);
                                    DeBug.Log(getClass(), "倒计时结束-------开始游戏");
                                    // Starts play, adds the tray and reveals the pause and prop
                                    // buttons. It also records the starting money, which the
                                    // mode-0 result roll-up counts from.
                                    gameScreen.gameGroup.startGame();
                                    gameScreen.gameGroup.addTray();
                                    showPuaseBtn();
                                    startGameGold = DataManager.getInstance().getMoney();
                                }
                            }))); //  准备 go
                        }
                    })))); //  准备 go
        }
    }

    /**
     * Ad-style result panel. showDialog slides it in and arms a 30-frame roll-up driven by
     * LUILayer.act; the last frame saves the outcome per mode and leads to stars and buttons.
     * removeClosingTimeDialog slides it out and routes onward.
     */
    class ADClosingTime extends Group {
        String gameTimeString;
        /**
         * Number of per-frame updates the roll-up runs before the outcome is saved and the buttons
         * appear.
         */
        final int sleep = 30;
        int refresh = 0;
        /**
         * Stars earned, computed on the last roll-up frame and consumed by addStar and by the
         * level-up check on exit.
         */
        int starNum;
        // 文字更新
        ArrayList<Label> textLabels = new ArrayList<Label>();
        private Image closingTimeImage;
        private Image renImage;// 客户
        private Image goldImage; // 收益
        private Label postGroup;    //职位
        private Group hightScoreGroup; //最高分
        private LeButton btn_continue, btn_TZcontinue, btn_TZrestart; // 继续/返回//重新开始
        private Image btn_TZranking;// 排行榜
        boolean updateTheDigital;
        /**
         * Set while this panel is open; LUILayer.act and Ev.showDialog both check it.
         */
        boolean show;
        private Image[] star, starBJ;// 三个星星
        // 文字刷新(计数器)
        int vtotal, vcustomer;// 金钱，客户
        int vbusinesshours, vsales, vdiscard, vloss, vlosscustomer; // 营业时常，销售，丢弃，损失，流失
        public ADClosingTime() {
            initCosingTime();
        }
        public void initCosingTime() {
            // Caption colour: the shared dark colour for English, white otherwise. The numeric
            // labels always use the dark colour.
            final Color closetimeColor;
            if (isEnglish) {
                closetimeColor = LUILayer.closetimeColor;
            } else {
                closetimeColor = Color.WHITE;
            }
            GameTexture closing0 = gameScreen.textureAtlasManager.closingTime0;
            GameTexture closing1 = gameScreen.textureAtlasManager.shopuiText;

            // 字体颜色大小等信息
            LabelStyle labelStyle = new LabelStyle(isEnglish ? closeTimeFnt : textFont, closetimeColor);
            // 结算界面组件
            closingTimeImage = new Image(gameScreen.textureAtlasManager.adClosetime);
            renImage = new Image(closing0.findRegion("ren1"));
            goldImage = new Image(closing0.findRegion("gold0"));
            renImage.setSize(27, 27);
            goldImage.setSize(29, 33);
            // The customer icon sits 65 px in from the panel's right edge, centred vertically; the
            // gold icon shares its column at y 100.
            renImage.setPosition(closingTimeImage.getWidth() -65, closingTimeImage.getHeight() * .5f - renImage.getHeight() * .5f);
            goldImage.setPosition(renImage.getX(), 100);
            // 按钮
            btn_continue = new LeButton(closing1.findRegion("continue"));
            // Buttons start just left of the panel's left edge at scale 0, and addBtn grows them
            // in.
            btn_continue.setPosition(-btn_continue.getWidth(), closingTimeImage.getHeight() * .5f - btn_continue.getHeight() * .5f);
            btn_TZcontinue = new LeButton(closing1.findRegion("continue0"));
            btn_TZrestart = new LeButton(closing1.findRegion("restart"));
            btn_TZranking = new Image(gameScreen.textureAtlasManager.score);

            btn_TZcontinue.setPosition(-btn_TZcontinue.getWidth(), closingTimeImage.getHeight() * .5f + 25);
            btn_TZrestart.setPosition(-btn_TZrestart.getWidth(), closingTimeImage.getHeight() * .5f - btn_TZrestart.getHeight() - 25);
            btn_TZranking.setPosition(renImage.getX() + renImage.getWidth() + 7, renImage.getY());
            btn_continue.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZrestart.setScale(0);
            // 星星
            starBJ = new Image[3];
            star = new Image[3];
            // 组
            setSize(closingTimeImage.getWidth(), closingTimeImage.getHeight());// 世界里的大小
            // Starts off-screen at x 480, centred vertically; showDialog slides it in and
            // removeClosingTimeDialog slides it back.
            setPosition(480, 427 - getHeight() * .5f);
            // 添加组件
            addActor(closingTimeImage);
            addActor(btn_continue);
            addActor(btn_TZcontinue);
            addActor(btn_TZrestart);
            addActor(btn_TZranking);
            addActor(renImage);
            addActor(goldImage);
            // 职位
            Group group2 = Tools.creatTextLable(305, 390, closingString[3] + ":", 0.6f, 0, labelStyle);
            addActor(group2);
            for (int i = 0; i < starBJ.length; i++) {
                starBJ[i] = new Image(closing0.findRegion("dstar"));
                star[i] = new Image(closing0.findRegion("lstar"));
                // Stars stack downward at y = 448 − (i+2) × height, with the middle star nudged 10
                // px right. A height of 40 gives 368, 328 and 288.
                starBJ[i].setPosition(closingTimeImage.getWidth() - starBJ[i].getWidth() * .15f + (i==1?10:0), 448- (i + 2) * starBJ[i].getHeight());
                star[i].setPosition(starBJ[i].getX(), starBJ[i].getY());
                star[i].setScale(0);
                starBJ[i].setScale(0.8f);
                Tools.setOriginCenter(starBJ[i]);
                Tools.setOriginCenter(star[i]);
                addActor(starBJ[i]);
                addActor(star[i]);
            }
            Tools.setOriginCenter(this);
            BitmapFont closBitmapFont = gameScreen.textureAtlasManager.closingtimeFont;
            // Placeholder texts; showDialog replaces them before the panel is seen.
            creatLabel(closBitmapFont, DataManager.getInstance().getMoney() + "", "total", 0.6f, LUILayer.closetimeColor, goldImage.getX(), goldImage.getY() - 50f);
            creatLabel(closBitmapFont, "0" + "/" + "0", "customer", 0.6f, LUILayer.closetimeColor, renImage.getX(), renImage.getY() - 55f);
            float scale;
            // Title font scale: 0.35 for Japanese and 0.7 for Korean at class level 0, otherwise
            // 1. showDialog later resets it to 0.5 or 0.7.
            if(MainActivity.getInstance().languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0) {
                scale = 0.35f;
            } else {
                scale = 1f;
            }
            if (MainActivity.getInstance().languages.equals("ko") && DataManager.getInstance().getClassLevel() == 0) scale = 0.70f;
            postGroup = creatLabel(isEnglish ? closeTimeFnt : textFont, this.getJobTitle(DataManager.getInstance().getMaxLv()), "jobTitle", scale, closetimeColor, group2.getX() - 33, group2.getY());
            // Moves the rotated title group down by half of the label's preferred width.
            postGroup.getParent().moveBy(0,  -postGroup.getPrefWidth() * .5f);
            Label.LabelStyle mLabelStyle = new Label.LabelStyle(closBitmapFont, LUILayer.closetimeColor);
            // High-score text starts transparent and is faded in only by addBtn outside mode 0.
            hightScoreGroup = Tools.creatTextLable(btn_TZranking.getX() - 5f, btn_TZranking.getY() - 50f, "", 1f, 0, mLabelStyle);
            addActor(hightScoreGroup);
            hightScoreGroup.setColor(1, 1, 1, 0f);
            // 监听事件
            btn_continue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });
            btn_TZcontinue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });
            btn_TZrestart.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(1);
                }
            });
            // Must come after the creatLabel calls, because it looks up "customer" and "total" and
            // findLabel returns null for any name it cannot find.
            updateRenGoldPosition();
        }

        /**
         * Linear search by name that returns the first match, or null when there is none.
         */
        private Label findLabel(String name) {
            Label result = null;
            for (Label label : textLabels) {
                if (label.getName().equals(name)) {
                    result = label;
                    break;
                }
            }
            return result;
        }
        /**
         * Repositions both icons, then moves the customer and total label groups 20 and 50 px
         * below their icons.
         */
        private void updateRenGoldPosition() {
            renImage.setPosition(closingTimeImage.getWidth() -65, closingTimeImage.getHeight() * .5f - renImage.getHeight() * .5f);
            goldImage.setPosition(renImage.getX(), 100);
            findLabel("customer").getParent().setPosition(renImage.getX(), renImage.getY() - 20f);
            findLabel("total").getParent().setPosition(goldImage.getX(), goldImage.getY() - 50f);
        }
        /**
         * Each label gets its own group at (x, y), rotated 270 degrees, and is offset by half its
         * width so its text is centred on that point. It is then registered for lookup by name.
         */
        private Label creatLabel(BitmapFont bitmapFont, String text, String name, float scale, Color color, float x, float y) {
            Group group = new Group();
            Label.LabelStyle mLabelStyle = new Label.LabelStyle(bitmapFont, color);
            Label label = new Label(text, mLabelStyle);
            label.setFontScale(scale);
            label.setName(name);
            label.setPosition(-label.getPrefWidth() * .5f, 0);
            group.addActor(label);
            group.setPosition(x, y);
            group.setRotation(270);
            textLabels.add(label);
            addActor(group);
            return label;
        }
        /**
         * Runs on every frame from LUILayer.act while updateTheDigital is set. It refreshes the
         * three labels, rolls the money and, on the 30th call, saves the outcome.
         */
        private void updateClosingTime() {
            if (updateTheDigital) {
                String string;
                int cha = 0;
                int total = 0;
                for (Label label : textLabels) {
                    switch (label.getName()) {
                        case "customer":
                            if (gameScreen.game.getGameModel() == 0) {
                                string = DataManager.getInstance().customer + "/" + customtotal;

                            } else {
                                string = " " + DataManager.getInstance().d_customer;
                            }
                            label.setText(string);
                            break;
                        case "total":
                            if (gameScreen.game.getGameModel() == 0) {
                                // 显示金币从开始值逐步滚动到结束值
                                cha = (endGameGold - startGameGold) / 30;
                                if (cha >= 0) {
                                    visualGold = Math.min(visualGold + Math.max(cha * 5, 1), endGameGold);
                                } else {
                                    visualGold = Math.max(visualGold + cha * 5, endGameGold);
                                }
                                string = visualGold + "";
                                label.setText(visualGold + "");
                            } else {
                                // Outside mode 0 the label shows d_total, and total becomes money
                                // plus d_total after the text has been formed.
                                int total0 = DataManager.getInstance().getMoney();
                                int total1 = DataManager.getInstance().d_total.getInt();
                                string = (total1 + total)+"";
                                label.setText(string);
                                total = total0 + total1;
                            }
                            break;
                        case "jobTitle":
                            string = getJobTitle(DataManager.getInstance().getMaxLv());
                            label.setText(string);
                            break;
                        default:
                            break;
                    }
                    // The text length changes, so the size and centring offset are recomputed
                    // after every update.
                    label.setSize(label.getPrefWidth(), label.getPrefHeight());
                    label.setPosition(-label.getPrefWidth()*.5f, 0);
                }
                refresh++;
                // After 30 frames the roll-up stops, and stars are computed from d_allP and from
                // customtotal minus d_customer.
                if (refresh >= sleep) {
                    updateTheDigital = false;
                    int num = DataManager.getInstance().d_total.getInt();
                    DataManager d = DataManager.getInstance();
                    starNum = DataManager.getInstance().getStarJS(d.d_allP, customtotal-DataManager.getInstance().d_customer);
                    int model = gameScreen.game.getGameModel();
                    // Challenge mode (2): saves d_total for the challenge type, shows the buttons,
                    // reports to Social at slot type + 1 and passes the cSta entry to
                    // MyGame.appChallenge. The type must be 0 to 2 for that lookup.
                    if(model == 2) {
                        d.saveChallenge(d.getChallengeType(), d.d_total.getInt());
                        addBtn();
                        Social.googlePutData(d.getChallengeType()+1, d.d_total.getInt());
                        String[] cSta = {"1", "5", "10"};
                        MyGame.appChallenge(cSta[d.getChallengeType()]);
                    } else if(model == 1) {
                        int endless = d.d_total.getInt();
                        d.saveEndless(endless);
                        addBtn();
                        Social.googlePutData(0, endless);
                        int tt = DataManager.getInstance().d_endlessaddtime + 60;
                        String tsString = LeDate.getTimeAsChinese(tt);
                        MyGame.appAccro(tsString);
                    } else {
                        int maxLv = d.getCurrentLv();
                        int total0 = d.d_total.getInt();
                        int tt = tGroup.getTime();
                        d.saveData(total, maxLv, starNum, tt, total0);
                        Social.facebookData(maxLv, total0);
                        String tsString = LeDate.getTimeAsChinese(tt);
                        if(starNum > 0) {
                            MyGame.appVictory(String.valueOf(maxLv), tsString);
                        }else {
                            MyGame.appFailure(String.valueOf(maxLv), tsString);
                        }
                        addAction(Actions.sequence(Actions.delay(.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addStar(0);
                            }
                        })));
                    }
                }
            }
        }
        /**
         * 最终参数，最大值,当前值
         */
        private int getValue(int value, int getValue) {
            int m;
            if (value <= sleep) {
                m = getValue + 1;
            } else {
                m = getValue + value / sleep;
            }
            return m >= value ? value : m;
        }
        /** 关闭闹钟弹出游戏结算界面 */
        public void showDialog() {
            // Captures the end money and starts the roll at startGameGold. Outside mode 0, the
            // stars are hidden, the ranking image is shown and the roll starts from 0.
            show = true;
            endGameGold = DataManager.getInstance().getMoney();
            visualGold = startGameGold;
            updateRenGoldPosition();
            String string;
            if (gameScreen.game.getGameModel() == 0) {
                string = DataManager.getInstance().customer + "/" + customtotal;
                btn_TZranking.setVisible(false);
                for (int i = 0; i < starBJ.length; i++) {
                    starBJ[i].setVisible(true);
                }
            } else {
                string = " " + DataManager.getInstance().d_customer;
                for (int i = 0; i < star.length; i++) {
                    star[i].setScale(0);
                    starBJ[i].setVisible(false);
                }
                btn_TZranking.setVisible(true);
                startGameGold = 0;
                visualGold = 0;
            }
            for (Label mlabel : textLabels) {
                switch (mlabel.getName()) {
                    case "jobTitle":
                        mlabel.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                    case "total":
                        mlabel.setText(startGameGold + "");
                        break;
                    case "customer":
                        mlabel.setText(string);
                        break;
                    default:
                        break;
                }
                mlabel.setSize(mlabel.getPrefWidth(), mlabel.getPrefHeight());
                float realWidth = mlabel.getPrefWidth() * .5f;
                mlabel.setPosition(-realWidth, 0);
            }
            float scale = MainActivity.getInstance().languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0 ? 0.5f : 0.7f;
            postGroup.setFontScale(scale);
            showClosingTime = true;
            aImage.setVisible(true);
            // Target x is 10 px left of horizontally centred, and y keeps its current value. The
            // roll-up starts 0.5 s after the 0.3 s slide ends.
            final float x = 240 - getWidth() * .5f - 10, y = getY();

            addAction(Actions.sequence(Actions.moveTo(x, y, .3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setPosition(x, y);
                }
            }), Actions.delay(.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    updateTheDigital();
                }
            })));
        }
        /**
         * Resets the frame counter and the v counters, then arms the per-frame update that
         * updateClosingTime checks.
         */
        private void updateTheDigital() {
            refresh = 0;
            vbusinesshours = 0;
            vsales = 0;
            vdiscard = 0;
            vloss = 0;
            vcustomer = 0;
            vlosscustomer = 0;
            vtotal = DataManager.getInstance().getMoney();
            updateTheDigital = true;
        }
        /**
         * Recursive: plays a sound, adds a StarActor effect on star num and grows that star to 0.8
         * in 0.1 s, then continues with num + 1. Once num reaches starNum the buttons appear; with
         * starNum 0 it goes straight to addBtn.
         */
        private void addStar(final int num) {
            if (num < starNum) {
                SoundManager.playSound(YXstar);
                StarActor starActor = new StarActor(star[num]);
                addActor(starActor);
                star[num].addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.delay(0), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        star[num].setScale(0.8f);
                        addStar(num + 1);
                    }
                })));
            } else {
                addBtn();
            }
        }
        /**
         * Mode 0 bounces in continue. The other modes bounce in restart and continue and fade in
         * the stored best for the current challenge type or for endless. MainActivity.SDK is
         * called before the first bounce and again 0.1 s after it ends.
         */
        private void addBtn() {
            MainActivity.SDK(40, 0, 0);
            if (MyGame.getInstance().getGameModel() == 0) {
                btn_continue.setScale(0);
                btn_continue.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_continue.setScale(1);
                    }
                }), Actions.delay(.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(41, 0, 0);
                    }
                }))));
            } else {
                btn_TZrestart.setScale(0);
                btn_TZcontinue.setScale(0);
                btn_TZrestart.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_TZrestart.setScale(1);
                    }
                }), Actions.delay(.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(41, 0, 0);
                    }
                }))));
                btn_TZcontinue.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_TZcontinue.setScale(1);
                    }
                })));
                int num;
                if (MyGame.getInstance().getGameModel() == 2) {
                    DataManager d = DataManager.getInstance();
                    num = DataManager.getInstance().getChallenge(d.getChallengeType());
                } else {
                    num = DataManager.getInstance().getEndless();
                }
                Tools.findLabelchangeText(hightScoreGroup, "" + num,1);
                hightScoreGroup.setColor(1, 1, 1, 0);
                hightScoreGroup.addAction(Actions.sequence(Actions.alpha(1, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hightScoreGroup.setColor(1, 1, 1, 1);
                    }
                })));
            }
        }
        /**
         * 关闭结算回调
         *
         * @param type    0:关闭游戏继续 1:重新开始
         */
        private void removeClosingTimeDialog(final int type) {
            // Clears the game at once, then slides out to x 480 with a swingIn ease over 0.3 s
            // before releasing showClosingTime and the dim layer.
            MainActivity.SDK(61, 0, 0);
            gameScreen.gameGroup.clearGame();
            MainActivity.SDK(45, 0, 0);
            final float endy = 427 - getHeight() * .5f;
            addAction(Actions.sequence(Actions.moveTo(480, endy, .3f, Interpolation.swingIn), Actions.run(new Runnable() {
                @Override
                public void run() {
                    showClosingTime = false;
                    setPosition(480, endy);
                    aImage.setVisible(false);
                    // Continue leaves for the menu in non-level modes or for the chooser in mode
                    // 0, calling lvUp when the played level equals the highest reached and at
                    // least one star was earned; then cacheMoney(1). Restart calls cacheMoney(3)
                    // and gameGroup.ready.
                    if (type == 0) {
                        MyGame myGame = MyGame.getInstance();
                        if (myGame.getGameModel() != 0) {
                            myGame.setScreen(myGame.menuScreen);
                        } else {
                            myGame.setScreen(myGame.chooseScreen);
                            DeBug.Log(getClass(), "当前关卡等级：" + DataManager.getInstance().getCurrentLv() + "  最大关卡等级：" + DataManager.getInstance().getMaxLv());
                            if (DataManager.getInstance().getCurrentLv() == DataManager.getInstance().getMaxLv()) {
                                if (starNum != 0) {
                                    DeBug.Log(getClass(), "升级-0------------------");
                                    MyGame.getInstance().chooseScreen.chooseGroup.lvUp();
                                }
                            }
                        }
                        DataManager.getInstance().cacheMoney(1);
                    } else if (type == 1) {
                        DataManager.getInstance().cacheMoney(3);
                        gameScreen.gameGroup.ready();
                    }
                    show = false;
                    reduction();
                }
            })));
        }
        /**
         * Returns the panel to its pre-show state: stars and buttons at scale 0, the best score
         * transparent, and all labels at "0" except the job title, each recentred.
         */
        private void reduction() {
            for (int i = 0; i < star.length; i++) {
                star[i].setScale(0);
            }
            btn_continue.setScale(0);
            btn_TZrestart.setScale(0);
            btn_TZcontinue.setScale(0);
            hightScoreGroup.setColor(1, 1, 1, 0f);
            for (Label label : textLabels) {
                label.setText("0");
                switch (label.getName()){
                    case "total":
                        label.setText("0");
                        break;
                    case "jobTitle":
                        label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                }
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                float realWidth = label.getPrefWidth() * .5f;
                label.setPosition(-realWidth, 0);
            }
        }
        /**
         * The title is title[getClassLevel()], so the class level must be a valid index into
         * title.
         */
        private String getJobTitle(int lv) {
            int theTitle = DataManager.getInstance().getClassLevel();
            return title[theTitle];
        }
    }

    /**
     * Standard result panel. It follows the same flow as ADClosingTime but has fixed icon
     * coordinates, a ranking button, full-scale stars and the rating prompt in addBtn. It has no
     * show flag, and LUILayer.act updates it whenever the ad panel's flag is off.
     */
    class ClosingTime extends Group {
        String gameTimeString;
        final int sleep = 30;
        int refresh = 0;
        int starNum;
        // 文字更新
        ArrayList<Label> textLabels = new ArrayList<Label>();
        private Image closingTimeImage;
        private Image renImage;// 客户
        private Image goldImage; // 收益
        private Label postGroup;    //职位
        private Group hightScoreGroup; //最高分
        private LeButton btn_continue, btn_TZcontinue, btn_TZrestart; // 继续/返回//重新开始
        private LeButton btn_TZranking ;// 排行榜
        boolean updateTheDigital;
        private Image[] star, starBJ;// 三个星星
        // 文字刷新(计数器)
        int vtotal, vcustomer;// 金钱，客户
        int vbusinesshours, vsales, vdiscard, vloss, vlosscustomer; // 营业时常，销售，丢弃，损失，流失
        public ClosingTime() {
            initCosingTime();
        }
        public void initCosingTime() {
            final Color closetimeColor;
            if (isEnglish) {
                closetimeColor = LUILayer.closetimeColor;
            } else {
                closetimeColor = Color.WHITE;
            }
            GameTexture closing0 = gameScreen.textureAtlasManager.closingTime0;
            GameTexture closing1 = gameScreen.textureAtlasManager.shopuiText;

            // 字体颜色大小等信息
            LabelStyle labelStyle = new LabelStyle(isEnglish ? closeTimeFnt : textFont, closetimeColor);
            // 结算界面组件
            closingTimeImage = new Image(closing0.findRegion("closingTime"));
            renImage = new Image(closing0.findRegion("ren1"));
            goldImage = new Image(closing0.findRegion("gold0"));
            renImage.setPosition(104.944435f, 311.35962f);
            goldImage.setPosition(99.57406f, 158.53798f);
            // 按钮
            float thksX = 0f, thksW = 24f;
            btn_continue = new LeButton(closing1.findRegion("continue"));
            btn_continue.setPosition(thksX+thksW, closingTimeImage.getHeight() * .5f - btn_continue.getHeight() * .5f);
            btn_TZcontinue = new LeButton(closing1.findRegion("continue0"));
            btn_TZrestart = new LeButton(closing1.findRegion("restart"));
            btn_TZranking = new LeButton(closing1.findRegion("gjiang"));


            btn_TZcontinue.setPosition(5, closingTimeImage.getHeight() * .5f + 5);
            btn_TZrestart.setPosition(5, closingTimeImage.getHeight() * .5f - btn_TZrestart.getHeight() - 5);
            // The ranking button sits 3 px right of the challenge continue button and is centred
            // on its height.
            btn_TZranking.setPosition(btn_TZcontinue.getX() + btn_TZcontinue.getWidth() + 3, btn_TZcontinue.getY() + btn_TZcontinue.getHeight() * .5f - btn_TZranking.getHeight() * .5f);
            btn_continue.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZrestart.setScale(0);
            btn_TZranking.setScale(0);
            // 星星
            starBJ = new Image[3];
            star = new Image[3];
            // 组
            setSize(closingTimeImage.getWidth(), closingTimeImage.getHeight());// 世界里的大小
            setPosition(480, 427 - getHeight() * .5f);
            // 添加组件
            addActor(closingTimeImage);
            addActor(btn_continue);
            addActor(btn_TZcontinue);
            addActor(btn_TZrestart);
            addActor(btn_TZranking);
            addActor(renImage);
            addActor(goldImage);
            // 职位
            Group group2 = Tools.creatTextLable(162.37036f, 350, closingString[3] + ":", 1, 0, labelStyle);
            addActor(group2);
            for (int i = 0; i < starBJ.length; i++) {
                starBJ[i] = new Image(closing0.findRegion("dstar"));
                star[i] = new Image(closing0.findRegion("lstar"));
                // Stars hang half outside the right edge, stacked at 448 − (i+2) × height + 20. A
                // height of 40 gives 388, 348 and 308.
                starBJ[i].setPosition(closingTimeImage.getWidth() - starBJ[i].getWidth() * .5f, 448- (i + 2) * starBJ[i].getHeight() + 20);
                star[i].setPosition(starBJ[i].getX(), starBJ[i].getY());
                star[i].setScale(0);
                Tools.setOriginCenter(star[i]);
                addActor(starBJ[i]);
                addActor(star[i]);
            }

            Tools.setOriginCenter(this);
            BitmapFont closBitmapFont = gameScreen.textureAtlasManager.closingtimeFont;
            creatLabel(closBitmapFont, DataManager.getInstance().getMoney() + "", "total", 1, LUILayer.closetimeColor, goldImage.getX(), goldImage.getY() - 50);
            creatLabel(closBitmapFont, "0" + "/" + "0", "customer", 1, LUILayer.closetimeColor, renImage.getX(), renImage.getY() - 50);
            float scale = MainActivity.getInstance().languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0 ? 0.5f : 1f;
            // The job title group sits 200 px below the caption group, using the same font choice
            // as the caption.
            postGroup = creatLabel(isEnglish ? closeTimeFnt : textFont, this.getJobTitle(DataManager.getInstance().getMaxLv()), "jobTitle", scale, closetimeColor, group2.getX(), group2.getY() - 200);
            LabelStyle mLabelStyle = new LabelStyle(closBitmapFont, Color.WHITE);
            TextureRegion bjRegion = closing0.findRegion("goldK");
            // The high-score text is drawn on the goldK background, 17 px right of the ranking
            // button's x.
            hightScoreGroup = Tools.creatTextLable(bjRegion, 1, 1, btn_TZranking.getX() + 17, 0, "", 1, 58.5f, .8f, 2, mLabelStyle);
            addActor(hightScoreGroup);
            hightScoreGroup.setColor(1, 1, 1, 0f);
            // 监听事件
            btn_continue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });
            btn_TZcontinue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });
            btn_TZrestart.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(1);
                }
            });
            btn_TZranking.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                }

            });
        }

        private Label findLabel(String name) {
            Label result = null;
            for (Label label : textLabels) {
                if (label.getName().equals(name)) {
                    result = label;
                    break;
                }
            }
            return result;
        }
        /**
         * Outside mode 0 both icons shift 20 px right. The customer and total label groups then
         * sit 40 and 50 px below their icons.
         */
        private void updateRenGoldPosition() {
            if (gameScreen.game.getGameModel() == 0) {
                renImage.setPosition(104.944435f, 311.35962f);
                goldImage.setPosition(99.57406f, 158.53798f);
            } else {
                renImage.setPosition(124.944435f, 311.35962f);
                goldImage.setPosition(119.57406f, 158.53798f);
            }
            DeBug.Log(getClass(), "游戏模式：" + gameScreen.game.getGameModel() +"    renImage位置:" + renImage.getX() + "     goldImage位置:" + goldImage.getX());
            findLabel("customer").getParent().setPosition(renImage.getX(), renImage.getY() - 40f);
            findLabel("total").getParent().setPosition(goldImage.getX(), goldImage.getY() - 50f);
        }
        private Label creatLabel(BitmapFont bitmapFont, String text, String name, float scale, Color color, float x, float y) {
            Group group = new Group();
            LabelStyle mLabelStyle = new LabelStyle(bitmapFont, color);
            Label label = new Label(text, mLabelStyle);
            label.setFontScale(scale);
            label.setName(name);
            label.setPosition(-label.getPrefWidth() * .5f, 0);
            group.addActor(label);
            group.setPosition(x, y);
            group.setRotation(270);
            textLabels.add(label);
            addActor(group);
            return label;
        }
        /**
         * Same 30-frame roll-up, save and reporting sequence as in the ad panel, using this
         * panel's labels and stars.
         */
        private void updateClosingTime() {
            if (updateTheDigital) {
                String string;
                int cha = 0;
                int total = 0;
                for (Label label : textLabels) {
                    switch (label.getName()) {
                        case "customer":
                            if (gameScreen.game.getGameModel() == 0) {
                                string = DataManager.getInstance().customer + "/" + customtotal;

                            } else {
                                string = " " + DataManager.getInstance().d_customer;
                            }
                            label.setText(string);
                            break;
                        case "total":
                            if (gameScreen.game.getGameModel() == 0) {
                                // 显示金币从开始值逐步滚动到结束值
                                cha = (endGameGold - startGameGold) / 30;
                                if (cha >= 0) {
                                    visualGold = Math.min(visualGold + Math.max(cha * 5, 1), endGameGold);
                                } else {
                                    visualGold = Math.max(visualGold + cha * 5, endGameGold);
                                }
                                string = visualGold + "";
                                label.setText(visualGold + "");
                            } else {
                                int total0 = DataManager.getInstance().getMoney();
                                int total1 = DataManager.getInstance().d_total.getInt();
                                string = (total1 + total)+"";
                                label.setText(string);
                                total = total0 + total1;
                            }
                            break;
                        case "jobTitle":
                            string = getJobTitle(DataManager.getInstance().getMaxLv());
                            label.setText(string);
                            break;
                        default:
                            break;
                    }
                    label.setSize(label.getPrefWidth(), label.getPrefHeight());
                    label.setPosition(-label.getPrefWidth()*.5f, 0);
                }
                refresh++;
                if (refresh >= sleep) {
                    updateTheDigital = false;
                    final int num = DataManager.getInstance().d_total.getInt();
                    DataManager d = DataManager.getInstance();
                    starNum = DataManager.getInstance().getStarJS(d.d_allP, customtotal-DataManager.getInstance().d_customer);

                    int model = gameScreen.game.getGameModel();
                    if(model == 2) {
                        d.saveChallenge(d.getChallengeType(), d.d_total.getInt());
                        addBtn();
                        Social.googlePutData(d.getChallengeType()+1, d.d_total.getInt());
                        String[] cSta = {"1", "5", "10"};
                        MyGame.appChallenge(cSta[d.getChallengeType()]);
                    } else if(model == 1) {
                        int endless = d.d_total.getInt();
                        d.saveEndless(endless);
                        addBtn();
                        Social.googlePutData(0, endless);
                        int tt = DataManager.getInstance().d_endlessaddtime + 60;
                        String tsString = LeDate.getTimeAsChinese(tt);
                        MyGame.appAccro(tsString);
                    } else {
                        int maxLv = d.getCurrentLv();
                        int total0 = d.d_total.getInt();
                        int tt = tGroup.getTime();
                        d.saveData(total, maxLv, starNum, tt, total0);
                        Social.facebookData(maxLv, total0);
                        String tsString = LeDate.getTimeAsChinese(tt);
                        if(starNum > 0) {
                            MyGame.appVictory(String.valueOf(maxLv), tsString);
                        }else {
                            MyGame.appFailure(String.valueOf(maxLv), tsString);
                        }
                        addAction(Actions.sequence(Actions.delay(.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addStar(0);
                            }
                        })));
                    }
                }
            }
        }
        /**
         * 最终参数，最大值,当前值
         */
        private int getValue(int value, int getValue) {
            int m;
            if (value <= sleep) {
                m = getValue + 1;
            } else {
                m = getValue + value / sleep;
            }
            return m >= value ? value : m;
        }
        /** 关闭闹钟弹出游戏结算界面 */
        public void showDialog() {
            // Unlike the ad panel, this calls MainActivity.SDK first, sets no show flag and does
            // not toggle ranking visibility here.
            MainActivity.SDK(60, 0, 0);
            endGameGold = DataManager.getInstance().getMoney();
            visualGold = startGameGold;
            // 设置当前item的偏移，用于调节位置
            updateRenGoldPosition();
            String string;
            if (gameScreen.game.getGameModel() == 0) {
                string = DataManager.getInstance().customer + "/" + customtotal;
                for (int i = 0; i < starBJ.length; i++) {
                    starBJ[i].setVisible(true);
                }

            } else {
                string = " " + DataManager.getInstance().d_customer;
                for (int i = 0; i < star.length; i++) {
                    star[i].setScale(0);
                    starBJ[i].setVisible(false);
                }
                startGameGold = 0;
                visualGold = 0;
            }
            for (Label mlabel : textLabels) {
                switch (mlabel.getName()) {
                    case "jobTitle":
                        mlabel.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                    case "total":
                        mlabel.setText(startGameGold + "");
                        break;
                    case "customer":
                        mlabel.setText(string);
                        break;
                    default:
                        break;
                }
                mlabel.setSize(mlabel.getPrefWidth(), mlabel.getPrefHeight());
                float realWidth = mlabel.getPrefWidth() * .5f;
                mlabel.setPosition(-realWidth, 0);
            }
            float scale = MainActivity.getInstance().languages.equals("ja") && DataManager.getInstance().getClassLevel() == 0 ? 0.5f : 0.7f;
            postGroup.setFontScale(scale);
            showClosingTime = true;
            aImage.setVisible(true);
            // Target x is 52 px right of horizontally centred.
            final float x = 240 - getWidth() * .5f + 52, y = getY();

            addAction(Actions.sequence(Actions.moveTo(x, y, .3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setPosition(x, y);
                }
            }), Actions.delay(.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    updateTheDigital();
                }
            })));
        }
        private void updateTheDigital() {
            refresh = 0;
            vbusinesshours = 0;
            vsales = 0;
            vdiscard = 0;
            vloss = 0;
            vcustomer = 0;
            vlosscustomer = 0;
            vtotal = DataManager.getInstance().getMoney();
            updateTheDigital = true;
        }
        private void addStar(final int num) {
            if (num < starNum) {
                SoundManager.playSound(YXstar);
                StarActor starActor = new StarActor(star[num]);
                addActor(starActor);
                // Stars here grow to full scale, not 0.8, before the next one starts.
                star[num].addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f), Actions.delay(0), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        star[num].setScale(1);
                        addStar(num + 1);
                    }
                })));
            } else {
                addBtn();
            }
        }
        /**
         * After continue finishes bouncing, and unless a good rating was stored,
         * DataManager.showClosingTime is called. When getShowClosingTime then returns exactly 8,
         * continue is disabled and the rating prompt opens; Ev.removeDialog re-enables it.
         */
        private void addBtn() {
            MainActivity.SDK(40, 0, 0);
            if (MyGame.getInstance().getGameModel() == 0) {
                btn_continue.setScale(0);
                btn_continue.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_continue.setScale(1);
                        if (!DataManager.getInstance().getEvGood()) {
                            DataManager.getInstance().showClosingTime();
                            if(DataManager.getInstance().getShowClosingTime() == 8) {
                                btn_continue.setTouchable(Touchable.disabled);
                                ev.showDialog();
                            }
                        }
                    }
                }), Actions.delay(.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(41, 0, 0);
                    }
                }))));
            } else {
                btn_TZrestart.setScale(0);
                btn_TZcontinue.setScale(0);
                btn_TZranking.setScale(0);
                btn_TZrestart.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_TZrestart.setScale(1);
                        if (!DataManager.getInstance().getEvGood()) {
                            DataManager.getInstance().showClosingTime();
                            if(DataManager.getInstance().getShowClosingTime() == 8) {
                                btn_continue.setTouchable(Touchable.disabled);
                                ev.showDialog();
                            }
                        }
                    }
                }), Actions.delay(.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(41, 0, 0);
                    }
                }))));
                btn_TZcontinue.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_TZcontinue.setScale(1);
                    }
                })));
                btn_TZranking.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btn_TZcontinue.setScale(1);
                    }
                })));
                int num;
                if (MyGame.getInstance().getGameModel() == 2) {
                    DataManager d = DataManager.getInstance();
                    num = DataManager.getInstance().getChallenge(d.getChallengeType());
                } else {
                    num = DataManager.getInstance().getEndless();
                }
                // Writes the best value into the goldK-backed group placed relative to the ranking
                // button, then fades it in over 0.5 s.
                Tools.findLabelchangeText(hightScoreGroup, 1, 1, btn_TZranking.getX() + 17, btn_TZranking.getHeight()*0.7f + btn_TZranking.getX(), "" + num, 1, 58.5f,1);
                hightScoreGroup.setColor(1, 1, 1, 0);
                hightScoreGroup.addAction(Actions.sequence(Actions.alpha(1, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hightScoreGroup.setColor(1, 1, 1, 1);
                    }
                })));
            }
        }
        /**
         * 关闭结算回调
         *
         * @param type    0:关闭游戏继续 1:重新开始
         */
        private void removeClosingTimeDialog(final int type) {
            // Same exit sequence as the ad panel: the game is cleared at once, the panel slides
            // out to x 480, and the routing happens afterwards by type.
            MainActivity.SDK(61, 0, 0);
            gameScreen.gameGroup.clearGame();
            MainActivity.SDK(45, 0, 0);
            final float endy = 427 - getHeight() * .5f;
            addAction(Actions.sequence(Actions.moveTo(480, endy, .3f, Interpolation.swingIn), Actions.run(new Runnable() {
                @Override
                public void run() {
                    showClosingTime = false;
                    setPosition(480, endy);
                    aImage.setVisible(false);
                    if (type == 0) {
                        MyGame myGame = MyGame.getInstance();
                        if (myGame.getGameModel() != 0) {
                            myGame.setScreen(myGame.menuScreen);
                        } else {
                            myGame.setScreen(myGame.chooseScreen);
                            DeBug.Log(getClass(), "当前关卡等级：" + DataManager.getInstance().getCurrentLv() + "  最大关卡等级：" + DataManager.getInstance().getMaxLv());
                            if (DataManager.getInstance().getCurrentLv() == DataManager.getInstance().getMaxLv()) {
                                if (starNum != 0) {
                                    DeBug.Log(getClass(), "升级-0------------------");
                                    MyGame.getInstance().chooseScreen.chooseGroup.lvUp();
                                }
                            }
                        }
                        DataManager.getInstance().cacheMoney(1);
                    } else if (type == 1) {
                        DataManager.getInstance().cacheMoney(3);
                        gameScreen.gameGroup.ready();
                    }
                    reduction();
                }
            })));
        }
        /**
         * Also collapses the ranking button, since this panel grows it in along with the challenge
         * buttons.
         */
        private void reduction() {
            for (int i = 0; i < star.length; i++) {
                star[i].setScale(0);
            }
            btn_continue.setScale(0);
            btn_TZrestart.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZranking.setScale(0);
            hightScoreGroup.setColor(1, 1, 1, 0f);
            for (Label label : textLabels) {
                label.setText("0");
                switch (label.getName()){
                    case "total":
                        label.setText("0");
                        break;
                    case "jobTitle":
                        label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                }
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                float realWidth = label.getPrefWidth() * .5f;
                label.setPosition(-realWidth, 0);
            }
        }
        /**
         * The title comes from title[getClassLevel()], the same rule the ad panel uses.
         */
        private String getJobTitle(int lv) {
            int theTitle = DataManager.getInstance().getClassLevel();
            return title[theTitle];
        }
    }
    /**
     * Shows the pause panel instantly at full size with every button, skipping both the scale
     * animation and the pause-button check, but only when no result panel, pause or shop is
     * active. PauseDialog.removeDialog closes it the usual way.
     */
    public void call() {
        if(!showClosingTime && !gameScreen.getPause() && !showShop) {
            MainActivity.SDK(42, 0, 0);
            setCoolingPause(true);
            aImage.setVisible(true);
            gameScreen.setPause(true);
            for (Actor actor : pauseDialog.btnActors) {
                actor.setScale(1);
            }
            pauseDialog.setScale(1);
        }
    }
}
