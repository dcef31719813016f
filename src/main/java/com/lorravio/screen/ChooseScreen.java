/*
 * Shows the level-selection stage and routes the back key through its panels. show builds a
 * 480x854 stretched Stage, a ChooseGroup and a StaticIco only while isHave is false, so later
 * shows reuse them. cleanGame clears isHave and the stage's actors, which makes the next show
 * rebuild everything. Every show ends in startGame, which restarts menu music, hands input to the
 * multiplexer wrapping the stage and starts the group. render draws the stage and, every 300
 * frames, sets the icon's visibility from the ad switch, keeping it hidden while the shop is
 * showing.
 */
package com.lorravio.screen;

import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;
import com.evnetia.burgertycoon2.StaticIco;

import sdk.game.shaw.OpenGame;

public class ChooseScreen extends LeScreen {

    SpriteBatch gBatch;
    Stage mStage = null;
    public ChooseGroup chooseGroup;

    public boolean canPlayVideo;
    public TextureAtlasManager textureAtlasManager;
    StaticIco staticIco;
    /**
     * Counts frames, not seconds: render adds one per call and ignores delta, so the icon check
     * runs on frames 300, 600, 900 and so on.
     */
    float showDevdelta;
    /**
     * Only stored and returned through setPause and getPause in this class.
     */
    private boolean bPause = false;
    InputMultiplexer multiplexer;

    public ChooseScreen(MyGame game) {
        super(game);
    }

    @Override
    public void show() {
        // Sent on every show, before the rebuild check, so it also runs when the built stage is
        // reused.
        MainActivity.SDK(MainActivity.MSG_hide_facebookAD_qiangzhi, 0, 0);
        if (!isHave) {
            DeBug.Log(getClass(), "选择界面" + "-------show");
            isHave = true;
            // The batch and stage of the last build, cleared by cleanGame, are released as new
            // ones replace them.
            if (mStage != null) {
                mStage.dispose();
                gBatch.dispose();
            }
            gBatch = new SpriteBatch();
            // All positions in this class are in these 480x854 virtual units, which are stretched
            // to fill the real screen.
            mStage = new Stage(new StretchViewport(480, 854));
            textureAtlasManager = game.textureAtlasManager;

            //返回键
            multiplexer = new InputMultiplexer() {
                // Set by the first BACK keyDown and cleared by any keyUp, so a held key that
                // repeats keyDown is acted on only once.
                boolean touchDown = false;

                @Override
                public boolean keyDown(int keycode) {
                    if (Keys.BACK == keycode) {
                        DeBug.Log(getClass(), "选择界面按下返回键" + "---------------------------" + touchDown);
                        if (!touchDown) {
                            touchDown = true;
                            // While the rotary table is attached to a parent, back does nothing.
                            if (chooseGroup.rotaryTable != null && chooseGroup.rotaryTable.hasParent()) {

                            } else {
                                // With a guide present, step 0 and steps 60 to 63 inclusive return
                                // early and skip the panels below. Any other step calls
                                // lvOne2Two(1) unless the daily login is showing, then falls
                                // through. Example: steps 61 returns; steps 64 continues.
                                if (game.guide != null) {
                                    if (game.guide.steps == 0) {
                                        return false;
                                    } else if (game.guide.steps < 60 || game.guide.steps >= 64) {
                                        if (!chooseGroup.theDailyLogin.thisShow) {
                                            chooseGroup.lvOne2Two(1);
                                        }
                                    } else {
                                        return false;
                                    }
                                }
                                if (chooseGroup.showDialog) {
                                    chooseGroup.dialog.removeDialog();
                                    chooseGroup.lvOne2Two(2);
                                } else {
                                    // Each panel's OnBackKeyDown is tried in turn: shop, then
                                    // daily login. The piggy bank is reached only when both return
                                    // false. If it is showing and consumes the key, lvOne2Two(2)
                                    // follows; if it is null or hidden, showPiggyBank is called
                                    // instead.
                                    if (!chooseGroup.shop.OnBackKeyDown()) {
                                        if (!chooseGroup.theDailyLogin.OnBackKeyDown()) {
                                            if (chooseGroup.piggyBank != null) {
                                                if (chooseGroup.piggyBank.thisShow) {
                                                    if (chooseGroup.piggyBank.OnBackKeyDown()) {
                                                        chooseGroup.lvOne2Two(2);
                                                    }
                                                } else {
                                                    if (chooseGroup.showPiggyBank()) {

                                                    }
                                                }
                                            } else {
                                                if (chooseGroup.showPiggyBank()) {

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // keyDown never calls super, so the stage never receives key-down events.
                    // Returning false reports the key as unhandled.
                    return false;
                }

                @Override
                public boolean keyUp(int keycode) {
                    // Any key release re-arms the back handler, and super passes keyUp on to the
                    // stage.
                    touchDown = false;
                    DeBug.Log(getClass(), "选择界面抬起返回键" + "---------------------------" + touchDown);
                    return super.keyUp(keycode);
                }
            };


            chooseGroup = new ChooseGroup(this);
            mStage.addActor(chooseGroup);
            staticIco = new StaticIco();
            // Starting visibility follows the ad switch, forced off when the shop is already
            // showing.
            boolean show = OpenGame.getDevAdSwitch();
            if (chooseGroup.shop.thisShow) {
                show = false;
            }
            staticIco.setVisible(show);
        }
        // Runs on every show. Stage.addActor moves an actor that already has a parent instead of
        // adding it twice, so this also puts the icon back after cleanGame cleared the stage.
        staticIco.setDraw();
        mStage.addActor(staticIco);
        // Anchors the icon to the bottom-right corner: x is 480 minus its width, y is 0.
        staticIco.setPosition(480 - staticIco.getWidth(), 0);
        startGame();
    }

    @Override
    public void startGame() {
        SoundManager.playBgm(bgmMenu);
        // The multiplexer is kept between shows without cleanGame, so it is emptied before the
        // stage is added again.
        multiplexer.clear();
        multiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
        // Called after input is wired, so the group starts with the stage already receiving
        // events.
        chooseGroup.startGame();
    }

    public void lvUp() {
        chooseGroup.lvUp();
    }

    @Override
    public void cleanGame() {
        // The stage is only cleared here; show disposes it, along with the batch, when it
        // rebuilds.
        isHave = false;
        if (mStage != null) {
            mStage.clear();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Stage.act() with no argument reads the frame time from Gdx.graphics itself, so render's
        // delta is not used.
        mStage.act();
        mStage.draw();

        showDevdelta++;
        if (showDevdelta % 300 == 0) {
            boolean show = OpenGame.getDevAdSwitch();
            if (chooseGroup.shop.thisShow) {
                show = false;
            }
            staticIco.setVisible(show);
        }
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {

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
     * Only stored here; unlike GameScreen's setter, nothing else is notified.
     */
    public void setPause(boolean bPause) {
        this.bPause = bPause;
    }

    public boolean getPause() {
        return bPause;
    }
}
