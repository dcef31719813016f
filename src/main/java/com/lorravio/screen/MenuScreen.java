/*
 * Main menu screen built on a scene2d Stage with a fixed 480x854 coordinate space. show() clears
 * the other screens' game state, swaps the texture manager over to menu assets, then builds the
 * background, a dim overlay, the sound settings dialog, a pull-down button panel, three mode
 * buttons and two pop-up mode menus. The flags showChallenge, showEndless and showSet record which
 * pop-up is open, and the back key reads them to close that pop-up or else exit the game. render()
 * drives the stage each frame, and hide() disposes the stage and batch, so each later show()
 * builds every actor again.
 */
package com.lorravio.screen;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeButton;
import com.le.game.LeProgress;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;
import com.evnetia.burgertycoon2.StaticIco;

import java.util.ArrayList;

import mg.gdx.scene.util.FileManage;

import sdk.game.shaw.OpenGame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * 游戏主菜单
 */
public class MenuScreen extends LeScreen {

    Group challengeMenu, endlessMenu, bottomPanel;
    LeButton btnChallenge, btnEndless, btnStory, btnGPlus;
    Image bottomPanelBg, bottomPanelToggle, bottomPanelArrow, dimImage;
    /**
     * True while the pull-down panel is lowered onto the screen; the toggle listener flips it at
     * the moment of the tap, before the slide animation ends.
     */
    boolean panelOpen;
    SetSound setDialog;
    TextureRegion gPlusRegion, gPlusJiangRegion, facebookRegion;
    ArrayList<LeButton> btnList = new ArrayList<LeButton>();
    /**
     * Cached Google sign-in state; update() polls for a change from false to true and never sets
     * it back to false.
     */
    boolean beLoginGPlus;
    GameTexture setAtlas;
    GameTexture mGameTexture;
    GameTexture languageTexture;
    Texture menuBjTexture;
    /**
     * Set by the open and close methods; the back key checks them in the order challenge, endless,
     * settings.
     */
    boolean showChallenge, showEndless, showSet;
    BitmapFont bitmapFont;
    TextureAtlasManager textureAtlasManager;
    StaticIco staticIco;
    /**
     * Counts render calls rather than seconds, one per frame, and is used to re-read the ad switch
     * every 300 frames.
     */
    float devAdCheckTimer;

    public MenuScreen(MyGame game) {
        super(game);
        // Read here so that addBtn can pick the signed-in or signed-out icon when the button is
        // first built.
        beLoginGPlus = MainActivity.googleLogin();
    }

    @Override
    public void show() {
        MainActivity.SDK(MainActivity.MSG_hide_facebookAD_qiangzhi, 0, 0);

        if (!isHave) {
        }
        // Other screens are cleaned and the game textures released before Menu() runs; the texture
        // fields read below come from the manager only after that call.
        game.chooseScreen.cleanGame();
        game.gameScreen.cleanGame();
        textureAtlasManager = game.textureAtlasManager;
        textureAtlasManager.disposeGame();
        textureAtlasManager.Menu();
        isHave = true;
        DeBug.HeapLog(getClass());
        gBatch = new SpriteBatch();
        // Every position in this screen uses these virtual units; (240, 427) is the centre and y =
        // 854 is the top edge.
        mStage = new Stage(new StretchViewport(480, 854));
        // This keyDown is overridden without calling super, so key presses never reach the stage;
        // keyUp does call super. The touchDown flag lets a held back key act only once until any
        // key is released.
        multiplexer = new InputMultiplexer() {
            boolean touchDown = false;

            @Override
            public boolean keyDown(int keycode) {
                if (Input.Keys.BACK == keycode) {
                    DeBug.Log(getClass(), "主菜单界面按下返回键---------------------------" + touchDown);
                    if (!touchDown) {
                        touchDown = true;
                        // Closes only the topmost open pop-up per press; with nothing open, the
                        // press exits the game.
                        if (showChallenge) removeChallenge();
                        else if (showEndless) removeEndless();
                        else if (showSet) setDialog.removeDialog();
                        else MainActivity.exitgame();
                    }
                }
                // Returning false reports the key as unhandled, even when it closed a menu.
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                touchDown = false;
                DeBug.Log(getClass(), "主菜单界面抬起返回键---------------------------" + touchDown);
                return super.keyUp(keycode);
            }
        };
        mGameTexture = textureAtlasManager.mGameTexture;
        languageTexture = textureAtlasManager.languageTexture;
        setAtlas = textureAtlasManager.setAtlas;
        menuBjTexture = textureAtlasManager.menuBjTexture;
        Image bjImage = new Image(menuBjTexture);
        dimImage = new Image(textureAtlasManager.aTexture);
        dimImage.setWidth(480);
        dimImage.setHeight(854);
        dimImage.setPosition(0, 0);
        // Full-screen overlay that stays hidden until a pop-up opens; the show methods place it
        // just under the pop-up so it covers everything else.
        dimImage.setVisible(false);

        mStage.addActor(bjImage);

        mStage.addActor(dimImage);

        // The SetSound constructor reads setAtlas and textureAtlasManager, so it must run after
        // those fields are assigned above.
        setDialog = new SetSound();
        mStage.addActor(setDialog);

        // Both menu builders below make labels with this font, so it has to be set before they
        // run.
        bitmapFont = textureAtlasManager.bitmapFont;
        addBtn();
        // The two menus are built at scale 0 and stay invisible until their show methods scale
        // them up.
        initChallengeMenu();
        initEndlessMenu();


        Social.googlePlus(0);


        // Hooks up input; the stage joins the multiplexer only here, after the menus exist.
        startGame();

        //加小图标
        staticIco = new StaticIco();
        mStage.addActor(staticIco);
        // Anchors the icon at the bottom-right corner: x = 480 minus its width, y = 0.
        staticIco.setPosition(480 - staticIco.getWidth(), 0);
        boolean show = OpenGame.getDevAdSwitch();
        staticIco.setVisible(show);
    }

    @Override
    public void startGame() {
        SoundManager.playBgm(bgmMenu);
        // Touch events pass from the multiplexer to the stage, but key-down events stop in the
        // overridden keyDown above.
        multiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);

    }

    @Override
    public void cleanGame() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // With the counter rising by 1 per frame, the check fires on frames 300, 600, 900 and so
        // on, roughly every five seconds at 60 fps.
        devAdCheckTimer += 1;
        if (devAdCheckTimer % 300 == 0) {
            boolean show = OpenGame.getDevAdSwitch();
            staticIco.setVisible(show);
        }
        // act() with no argument takes its own frame time from the graphics backend rather than
        // the delta passed to render().
        mStage.act();
        mStage.draw();
        // The G+ login check runs after the stage has drawn, so an icon swap becomes visible on
        // the next frame.
        update(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void update(float dt) {
        // Swaps the icon only once, on the first frame where login turns true after being false.
        if (!beLoginGPlus && MainActivity.googleLogin()) {
            beLoginGPlus = true;
            btnGPlus.setDrawable(gPlusJiangRegion);
        }
    }


    @Override
    public void hide() {
        // The stage and batch are disposed here and the asset manager emptied; show() must
        // recreate all of them before the screen renders again.
        mStage.dispose();
        gBatch.dispose();
        FileManage.getAssetManager().clear();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }


    /**
     * 制作按钮和菜单，并添加按钮事件
     **/
    private void addBtn() {

        // Panel that hangs just above the top edge and slides down when its toggle tab is tapped.
        bottomPanel = new Group();
        bottomPanelBg = new Image(mGameTexture.findRegion("jbj1"));
        bottomPanelToggle = new Image(mGameTexture.findRegion("jbj0"));
        bottomPanelArrow = new Image(mGameTexture.findRegion("j"));
        bottomPanel.addActor(bottomPanelBg);
        bottomPanel.addActor(bottomPanelToggle);
        bottomPanel.addActor(bottomPanelArrow);

        bottomPanel.setSize(bottomPanelBg.getWidth(), bottomPanelBg.getHeight());
        // The tab sits at a negative y, below the panel's bottom edge, so it stays on screen while
        // the panel itself is parked at y = 854.
        bottomPanelToggle.setPosition(bottomPanel.getWidth() * 0.5f - bottomPanelToggle.getWidth() * 0.5f, -bottomPanelToggle.getHeight() + 0.36f);
        bottomPanelArrow.setPosition(bottomPanel.getWidth() * 0.5f - bottomPanelArrow.getWidth() * 0.5f, -bottomPanelArrow.getHeight() * 0.9f);
        // y = 854 puts the panel's bottom edge on the top of the viewport, so only the tab and
        // arrow show while it is closed.
        bottomPanel.setPosition(5, 854);
        // A centred origin lets the arrow turn 180 degrees in place instead of swinging around its
        // corner.
        Tools.setOriginCenter(bottomPanelArrow);
        bottomPanelArrow.setTouchable(Touchable.disabled);

        LeButton btnPing, btnShare, btnSet;
        btnPing = new LeButton(mGameTexture.findRegion("ping"));
        btnSet = new LeButton(mGameTexture.findRegion("set"));
        btnShare = new LeButton(mGameTexture.findRegion("share"));

        gPlusJiangRegion = mGameTexture.findRegion("gjiang");
        facebookRegion = mGameTexture.findRegion("facebook");
        gPlusRegion = mGameTexture.findRegion("gplus");

        // Starts with the icon that matches the login state cached in the constructor; update()
        // may swap it later.
        btnGPlus = new LeButton(beLoginGPlus ? gPlusJiangRegion : gPlusRegion);

        // A second show of this screen builds the buttons anew, so the old ones are dropped.
        btnList.clear();
        btnList.add(btnGPlus);
        btnList.add(btnPing);
        btnList.add(btnShare);
        btnList.add(btnSet);


        btnStory = new LeButton(languageTexture.findRegion("story"));
        // The mode unlocks once the highest level reached is above unLockChallenge. Otherwise the
        // "g" region is used and setTouch(1) marks the button, which its click handler checks
        // before acting.
        String challenge = DataManager.getInstance().getMaxLv() > unLockChallenge ? "challengek" : "challengeg";
        btnChallenge = new LeButton(languageTexture.findRegion(challenge));
        if (challenge == "challengeg") btnChallenge.setTouch(1);
        String endless = DataManager.getInstance().getMaxLv() > unLockEndless ? "endlessk" : "endlessg";
        btnEndless = new LeButton(languageTexture.findRegion(endless));
        if (endless == "endlessg") btnEndless.setTouch(1);

        // The three mode buttons sit in a row starting at x = 70, each one beginning at the
        // previous one's right edge, all centred on y = 550.
        btnChallenge.setPosition(70, 550 - btnChallenge.getHeight() * 0.5f);
        btnEndless.setPosition(btnChallenge.getX() + btnChallenge.getWidth(), 550 - btnEndless.getHeight() * 0.5f);
        btnStory.setPosition(btnEndless.getX() + btnEndless.getWidth(), 550 - btnStory.getHeight() * 0.5f);

        for (int i = 0; i < btnList.size(); i++) {
            LeButton leButton = btnList.get(i);
            // x = width * (i + 1) + 20, so the first slot is skipped; with 60-wide buttons they
            // land at 80, 140, 200 and 260, each centred vertically in the panel.
            leButton.setPosition((leButton.getWidth() * (i + 1)) + 20, bottomPanel.getHeight() * 0.5f - leButton.getHeight() * 0.5f);
            bottomPanel.addActor(leButton);
        }
        mStage.addActor(bottomPanel);
        mStage.addActor(btnChallenge);
        mStage.addActor(btnEndless);
        mStage.addActor(btnStory);

        bottomPanelToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundManager.playSound(YXbtn);
                Social.googlePlus(!panelOpen ? 1 : 0);
                // When opening, the target is 854 minus the panel height, so the panel's full
                // height slides onto the screen from the top; when closing, it goes back to 854.
                float panelTargetY = !panelOpen ? 854 - bottomPanel.getHeight()
                        : 854;
                // panelOpen flips at the tap, so a second tap during the 0.1 s move sends the
                // panel back; the arrow turns once the move ends.
                panelOpen = !panelOpen;
                bottomPanel.addAction(
                        sequence(
                                moveTo(5, panelTargetY, .1f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads panelOpen after the move, so the arrow points up
                                        // (180) while the panel is down.
                                        bottomPanelArrow.setRotation(panelOpen ? 180 : 0);
                                    }
                                })
                        )
                );
            }
        });

        btnGPlus.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Social.google();
            }
        });

        btnPing.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Social.evaluation();
            }
        });

        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Social.share();
            }
        });

        btnSet.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                setDialog.showDialog();
            }
        });

        btnStory.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Story mode needs no pop-up; it sets the mode and goes straight to the loading
                // screen.
                game.setGameModel(zhengchangModel);
                game.setScreen(game.loadingScreen);
            }
        });


        btnChallenge.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A locked button (touch flag 1) ignores taps.
                if (btnChallenge.getTouch() == 0) {
                    game.setGameModel(tiaozhanModel);
                    // Only the mode and a level value are stored here; the loading screen is
                    // entered later from a minute button in the pop-up.
                    DataManager.getInstance().currentLV(999);
                    showChallengeMenu();
                }
            }
        });

        btnEndless.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (btnEndless.getTouch() == 0) {
                    // Mode and level value are set here, so the endless menu's play button only
                    // has to switch screens.
                    game.setGameModel(wujinModel);
                    DataManager.getInstance().currentLV(999);
                    showEndlessMenu();
                }
            }
        });
    }

    /**
     * 挑战菜单
     */
    private void initChallengeMenu() {
        challengeMenu = new Group();
        Image challengeBJ = new Image(mGameTexture.findRegion("endless"));
        // The background is forced to 415x598 whatever the region size, and the group takes that
        // size.
        challengeBJ.setWidth(415);
        challengeBJ.setHeight(598);
        Image titleImage = new Image(languageTexture.findRegion("Challenge"));
        challengeMenu.addActor(challengeBJ);

        challengeMenu.setSize(challengeBJ.getWidth(), challengeBJ.getHeight());
        // Centring in the 480x854 space gives x = 240 - 207.5 = 32.5 and y = 427 - 299 = 128.
        challengeMenu.setPosition(240 - challengeMenu.getWidth() * 0.5f,
                427 - challengeMenu.getHeight() * 0.5f);

        // Coordinates are local to the group, where challengeBJ sits at y = 0, so the title is
        // centred vertically at 299 and horizontally around x = 384.
        titleImage.setPosition(384 - titleImage.getWidth() * 0.5f,
                challengeBJ.getY() + challengeBJ.getHeight() * 0.5f - titleImage.getHeight() * 0.5f);
        challengeMenu.addActor(titleImage);

        LeButton btnClose = new LeButton(mGameTexture.findRegion("close"));
        // The close button overhangs the right edge by 30% of its width and drops below the bottom
        // by 40% of its height.
        btnClose.setPosition(challengeMenu.getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.4f);

        LeButton btnMinute[] = new LeButton[3];
        LeButton btnRanking[] = new LeButton[3];
        Group challengeLabel[] = new Group[3];
        Image noR[] = new Image[3];

        LabelStyle labelStyle = new LabelStyle(bitmapFont, Color.WHITE);

        for (int i = 0; i < btnMinute.length; i++) {
            Image benbjImage = new Image(mGameTexture.findRegion("modojb"));
            btnMinute[i] = new LeButton(languageTexture.findRegion("minute" + (i + 1)));
            // Columns run right to left from x = 415 - 150 = 265; with 70-wide buttons they land
            // at 265, 142 and 19, each 25 units below the top.
            btnMinute[i].setPosition(challengeMenu.getWidth() - (150 + i * (btnMinute[i].getWidth() + 53)), challengeMenu.getHeight() - btnMinute[i].getHeight() - 25);
            btnRanking[i] = new LeButton(mGameTexture.findRegion("ranking"));
            btnRanking[i].setPosition(btnMinute[i].getX() - 10, 40);

            benbjImage.setPosition(btnMinute[i].getX() + btnMinute[i].getWidth() * 0.5f - benbjImage.getWidth() * 0.5f, challengeBJ.getY() + challengeBJ.getHeight() * 0.5f - benbjImage.getHeight() * 0.5f);
            challengeMenu.addActor(benbjImage);

            // A stored result of zero means no record, so a "noRecords" image replaces the number
            // label.
            int re = DataManager.getInstance().getChallenge(i);
            if (re != 0) {
                challengeLabel[i] = Tools.creatTextLable(btnMinute[i].getX() + 13, 273, re + "", 0.8f, 0, labelStyle);
                challengeMenu.addActor(challengeLabel[i]);
            } else {
                noR[i] = new Image(languageTexture.findRegion("noRecords"));
                noR[i].setPosition(btnMinute[i].getX() + 13, 130);
                challengeMenu.addActor(noR[i]);
            }

            challengeMenu.addActor(btnMinute[i]);
            challengeMenu.addActor(btnRanking[i]);
            // Captured for the listeners: minute buttons pass 0 to 2 to setChallengeTime, while
            // ranking buttons pass 1 to 3, since 0 is used by the endless ranking.
            final int type = i;
            btnMinute[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DataManager.getInstance().setChallengeTime(type);
                    game.setScreen(game.loadingScreen);
                }
            });
            btnRanking[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Social.googleData(type + 1);
                }
            });
        }

        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                removeChallenge();
            }
        });

        challengeMenu.addActor(btnClose);
        // A centred origin makes the later scale animations grow from and shrink to the middle of
        // the menu.
        Tools.setOriginCenter(challengeMenu);
        mStage.addActor(challengeMenu);
        challengeMenu.setScale(0);
    }

    /**
     * 打开挑战菜单
     */
    private void showChallengeMenu() {
        showChallenge = true;
        dimImage.setVisible(true);
        // The menu goes to the front, then the dim is placed one z-index below it, so the dim
        // covers everything except the menu.
        challengeMenu.toFront();
        dimImage.setZIndex(challengeMenu.getZIndex() - 1);
        OpenGame.hideBanner();
        // Starts with zero width and full height, so the menu opens horizontally with a swing
        // overshoot over 0.2 s.
        challengeMenu.setScale(0, 1);
        challengeMenu.addAction(sequence(
                        scaleTo(1f, 1f, 0.2f, Interpolation.swing)
                )
        );
    }

    /**
     * 关闭挑战菜单
     */
    private void removeChallenge() {
        // The flag clears at once, so a second back press during the 0.2 s close falls through to
        // the next check.
        showChallenge = false;
        OpenGame.showBanner();
        challengeMenu.addAction(sequence(
                        scaleTo(0f, 1f, 0.2f, Interpolation.swing),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // After the horizontal collapse, both axes are set to 0 so the
                                // next open starts from the state built in initChallengeMenu.
                                challengeMenu.setScale(0);
                                dimImage.setVisible(false);
                            }
                        })
                )
        );
    }

    /**
     * 无限菜单
     */
    private void initEndlessMenu() {
        // Built like the challenge menu, but with one play column and an instruction text in place
        // of three timed columns.
        endlessMenu = new Group();
        final Image challengeBJ = new Image(mGameTexture.findRegion("endless"));
        Image titleImage = new Image(languageTexture.findRegion("Endless"));
        Image textbjImage = new Image(mGameTexture.findRegion("modowb"));
        Image benbjImage = new Image(mGameTexture.findRegion("modojb"));
        // Same forced 415x598 size and centring as the challenge menu, so both pop-ups occupy the
        // same rectangle.
        challengeBJ.setWidth(415);
        challengeBJ.setHeight(598);
        endlessMenu.addActor(challengeBJ);

        endlessMenu.setSize(challengeBJ.getWidth(), challengeBJ.getHeight());
        endlessMenu.setPosition(240 - endlessMenu.getWidth() * 0.5f,
                427 - endlessMenu.getHeight() * 0.5f);

        titleImage.setPosition(384 - titleImage.getWidth() * 0.5f,
                challengeBJ.getY() + challengeBJ.getHeight() * 0.5f - titleImage.getHeight() * 0.5f);

        // Text background at the left and the record background at x = 240, both centred on the
        // menu's vertical middle.
        textbjImage.setPosition(19.5f, challengeBJ.getY() + challengeBJ.getHeight() * 0.5f - textbjImage.getHeight() * 0.5f);
        benbjImage.setPosition(240, challengeBJ.getY() + challengeBJ.getHeight() * 0.5f - benbjImage.getHeight() * 0.5f);

        endlessMenu.addActor(titleImage);
        endlessMenu.addActor(textbjImage);
        endlessMenu.addActor(benbjImage);

        LeButton btnClose = new LeButton(mGameTexture.findRegion("close"));
        btnClose.setPosition(endlessMenu.getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.4f);
        // Text position comes from a per-language table indexed by LANGUAGE; languages whose code
        // ends in "TW" are shifted 10 units further left.
        Group endlessText = Tools.creatTextLable(Constant.Position.endlessPY[LANGUAGE][0] - (MainActivity.getInstance().languages.endsWith("TW") ? 10 : 0),
                Constant.Position.endlessPY[LANGUAGE][1], endlessnstructions, 0.84f, 1,
                new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE));
        LabelStyle labelStyle = new LabelStyle(bitmapFont, Color.WHITE);

        LeButton btnMinute = new LeButton(languageTexture.findRegion("play"));
        // x = 415 - 150 = 265, the same column as the first challenge button.
        btnMinute.setPosition(endlessMenu.getWidth() - 150, endlessMenu.getHeight() - btnMinute.getHeight() - 25);
        LeButton btnRanking = new LeButton(mGameTexture.findRegion("ranking"));
        btnRanking.setPosition(btnMinute.getX() - 10, 40);
        Group challengeLabel;
        Image noR;
        // Same rule as the challenge columns: zero shows the "noRecords" image, any other value
        // shows the number.
        int re = DataManager.getInstance().getEndless();
        if (re != 0) {
            challengeLabel = Tools.creatTextLable(btnMinute.getX() + 13, 273, re + "", 0.8f, 0, labelStyle);
            endlessMenu.addActor(challengeLabel);
        } else {
            noR = new Image(languageTexture.findRegion("noRecords"));
            noR.setPosition(btnMinute.getX() + 13, 130);
            endlessMenu.addActor(noR);
        }

        endlessMenu.addActor(btnMinute);
        endlessMenu.addActor(btnRanking);
        endlessMenu.addActor(endlessText);

        btnMinute.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // No mode is set here; it relies on btnEndless having already set the endless mode
                // before opening this menu.
                game.setScreen(game.loadingScreen);
            }
        });
        btnRanking.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Ranking index 0 belongs to endless; the challenge columns use 1 to 3.
                Social.googleData(0);
            }
        });
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                removeEndless();
            }
        });

        endlessMenu.addActor(btnClose);
        Tools.setOriginCenter(endlessMenu);
        mStage.addActor(endlessMenu);
        // Scale 0 keeps the menu invisible until showEndlessMenu.
        endlessMenu.setScale(0);
    }

    /**
     * 打开无限菜单
     */
    private void showEndlessMenu() {
        showEndless = true;
        dimImage.setVisible(true);
        endlessMenu.toFront();
        // The same layering as the challenge menu: the dim goes directly beneath the pop-up.
        dimImage.setZIndex(endlessMenu.getZIndex() - 1);
        OpenGame.hideBanner();
        endlessMenu.setScale(0, 1);

        endlessMenu.addAction(sequence(
                        scaleTo(1f, 1f, 0.2f, Interpolation.swing)
                )
        );
    }

    /**
     * 关闭无限菜单
     */
    private void removeEndless() {
        // Same close sequence as removeChallenge: the flag clears and the banner returns at once,
        // and the dim hides only after the shrink.
        showEndless = false;
        OpenGame.showBanner();
        endlessMenu.addAction(sequence(
                        scaleTo(0f, 1f, 0.2f, Interpolation.swing),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                endlessMenu.setScale(0);
                                dimImage.setVisible(false);
                            }
                        })
                )
        );
    }

    /**
     * 音乐声音开关菜单
     */
    class SetSound extends Group implements Constant {
        /**
         * Position in btnActors for the staggered pop-in chain started by showDialog.
         */
        int surpriseIndex;
        /**
         * The knob's fixed x and its two resting y values: 12 when on, 72 when off.
         */
        final float btnX = 8;
        final float offY = 72;
        final float onY = 12;
        /**
         * Fill heights recomputed every draw from the knob positions, not from the flags.
         */
        float sound = 0;
        float music = 0;
        boolean bSound = false;
        boolean bMusic = true;
        ArrayList<Actor> btnActors = new ArrayList<>();
        Texture onTexture;
        Group soundGroup, musicGroup;
        Image soundImage, musicImage, btnsound, btnmusic;
        LeProgress soundProgress, musicProgress;

        public SetSound() {
            // The switch states come from the game's stored settings, so the knobs open in the
            // saved positions.
            bSound = MyGame.getInstance().getSound();
            bMusic = MyGame.getInstance().getMusic();
            onTexture = textureAtlasManager.onTexture;

            Image bj = new Image(setAtlas.findRegion("pausebj"));
            setSize(bj.getWidth(), bj.getHeight());
            // The 0.45 factor places the dialog a little right of true centre.
            setPosition(240 - getWidth() * 0.45f,
                    427 - getHeight() * 0.5f);
            //声效乐效初始化开关

            soundGroup = new Group();
            musicGroup = new Group();
            soundImage = new Image(setAtlas.findRegion("sound"));
            musicImage = new Image(setAtlas.findRegion("music"));
            soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
            musicGroup.setSize(musicImage.getWidth(), musicImage.getHeight());

            soundProgress = new LeProgress(onTexture);
            musicProgress = new LeProgress(onTexture);
            btnsound = new Image(setAtlas.findRegion("btnMS"));
            btnmusic = new Image(setAtlas.findRegion("btnMS"));
            soundGroup.setPosition(78, 88);
            musicGroup.setPosition(145, 88);

            soundProgress.setRegion(21, 29, soundProgress.getWidth(), soundProgress.getHeight());
            musicProgress.setRegion(21, 29, musicProgress.getWidth(), musicProgress.getHeight());

            btnsound.setPosition(btnX, bSound ? onY : offY);
            btnmusic.setPosition(btnX, bMusic ? onY : offY);
            // The knobs and progress bars ignore touches, so taps on them reach the sound and
            // music images below, which hold the listeners.
            btnsound.setTouchable(Touchable.disabled);
            btnmusic.setTouchable(Touchable.disabled);

            soundProgress.setTouchable(Touchable.disabled);
            musicProgress.setTouchable(Touchable.disabled);
            LeButton btnClose = new LeButton(setAtlas.findRegion("btnClose"));
            btnClose.setPosition(getWidth() - btnClose.getWidth() * 0.7f, -btnClose.getHeight() * 0.3f);

            soundGroup.addActor(soundImage);
            musicGroup.addActor(musicImage);
            soundGroup.addActor(soundProgress);
            musicGroup.addActor(musicProgress);
            soundGroup.addActor(btnsound);
            musicGroup.addActor(btnmusic);
            addActor(bj);
            addActor(musicGroup);
            addActor(soundGroup);
            addActor(btnClose);
            Tools.setOriginCenter(this);
            Tools.setOriginCenter(soundGroup);
            Tools.setOriginCenter(musicGroup);

            // Everything starts at scale 0; showDialog scales the dialog up, and surprise() then
            // pops the three inner actors in the order they were added to btnActors.
            setScale(0);
            btnClose.setScale(0);
            soundGroup.setScale(0);
            musicGroup.setScale(0);
            btnActors.add(musicGroup);
            btnActors.add(soundGroup);
            btnActors.add(btnClose);
            //关闭按钮

            btnClose.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    removeDialog();
                    super.clicked(event, x, y);
                }
            });

            soundImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The target is picked from the state before the toggle: if sound was on, the
                    // knob slides to offY. The new state is saved at once, and the knob then
                    // slides for 0.15 s.
                    final float endY = bSound ? offY : onY;
                    DeBug.Log(getClass(), "现在音效的状态是：" + bSound + "移动方向是：" + endY);
                    bSound = !bSound;
                    MyGame.getInstance().setSound(bSound);
                    btnsound.addAction(sequence(moveTo(btnX, endY, .15f), run(new Runnable() {
                        @Override
                        public void run() {
                            // Pins the knob to the exact end position once the move finishes.
                            btnsound.setPosition(btnX, endY);
                        }
                    })));
                }
            });

            musicImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Same toggle as the sound switch, for music.
                    final float endY = bMusic ? offY : onY;
                    bMusic = !bMusic;
                    MyGame.getInstance().setMusic(bMusic);
                    btnmusic.addAction(sequence(moveTo(btnX, endY, .15f), run(new Runnable() {
                        @Override
                        public void run() {
                            btnmusic.setPosition(btnX, endY);
                        }
                    })));
                }
            });

        }

        /**
         * 显示音乐音效对话框
         */
        public void showDialog() {
            showSet = true;
            // The dim goes to the front first, then the dialog, which leaves the dialog just above
            // the dim.
            dimImage.toFront();
            toFront();
            dimImage.setVisible(true);
            addAction(sequence(scaleTo(1f, 1f, 0.2f), run(new Runnable() {
                @Override
                public void run() {
                    setScale(1f);
                    // Resets the chain index so the inner actors pop in again on every open.
                    surpriseIndex = 0;
                    surprise();
                }
            })));
        }

        public void surprise() {
            // Each step starts a 0.5 s elastic scale on one actor and calls itself again after
            // 0.05 s, so the three actors start 0.05 s apart; the chain stops once the index
            // reaches the list size.
            if (surpriseIndex < btnActors.size()) {
                Actor actor = btnActors.get(surpriseIndex);
                actor.addAction(
                        parallel(scaleTo(1f, 1f, .5f, Interpolation.elasticOut),
                                sequence(delay(.05f), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        surpriseIndex++;
                                        surprise();
                                    }
                                }))
                        )
                );
            }
        }

        /**
         * 关闭音乐音效对话框
         */
        public void removeDialog() {
            showSet = false;
            // The inner actors snap to zero at once, so the next showDialog can animate them
            // again.
            for (Actor actor : btnActors) {
                actor.setScale(0);
            }
            // The whole dialog shrinks over 0.3 s; the dim hides only when the shrink ends.
            addAction(sequence(scaleTo(0f, 0f, .3f), run(new Runnable() {
                @Override
                public void run() {
                    dimImage.setVisible(false);
                    setScale(0);
                }
            })));
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Fill = offY - knob y: a knob at onY (12) gives 60, at offY (72) gives 0, and values
            // in between while it slides. The region's y is height - fill + 29; it is set after
            // super.draw, so it shows on the next frame.
            sound = offY - btnsound.getY();
            soundProgress.setRegion(21, soundProgress.getHeight() - sound + 29, soundProgress.getWidth(), sound);

            music = offY - btnmusic.getY();
            musicProgress.setRegion(21, musicProgress.getHeight() - music + 29, musicProgress.getWidth(), music);
        }
    }
}
