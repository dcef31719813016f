/*
 * Runs the play screen. show builds a 480x854 stretched Stage holding a GameGroup, a
 * GestureDetector reporting to this screen, and a back-key multiplexer, but only while isHave is
 * false. cleanGame clears that flag so the next show rebuilds. startGame runs after every show: it
 * plays game music, places the gesture detector ahead of the stage for input and calls
 * gameGroup.ready. The back key opens or closes the pause dialog depending on bPause. setPause
 * passes that flag on to the NPC layer and the UI timer.
 */
package com.lorravio.screen;

import com.lorravio.actor.GameGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

public class GameScreen extends LeScreen implements GestureDetector.GestureListener {
    SpriteBatch gBatch;
    Stage mStage = null;
    GestureDetector gestureDetector;
    public GameGroup gameGroup;
    /**
     * Filled by initSpine, which appends on each call. cleanGame does not clear it.
     */
    ArrayList<SpineWidget> caheNpcActors = new ArrayList<SpineWidget>();

    public TextureAtlasManager textureAtlasManager;
    private boolean bPause = false;
    InputMultiplexer multiplexer;

    public GameScreen(MyGame game) {
        super(game);
    }

    @Override
    public void show() {
        MainActivity.SDK(MainActivity.MSG_hide_facebookAD_qiangzhi, 0, 0);
        if (!isHave) {

            isHave = true;
            // The batch and stage of the last build, cleared by cleanGame, are released as new
            // ones replace them.
            if (mStage != null) {
                mStage.dispose();
                gBatch.dispose();
            }
            gBatch = new SpriteBatch();
            mStage = new Stage(new StretchViewport(480, 854));
            // Every GestureListener callback below returns false, so gestures are detected without
            // consuming the touches the stage needs.
            gestureDetector = new GestureDetector(this);

            //返回键
            multiplexer = new InputMultiplexer() {
                // Set by the first BACK keyDown and cleared by any keyUp, so a held key toggles
                // the dialog only once.
                boolean touchDown = false;

                @Override
                public boolean keyDown(int keycode) {
                    if (Keys.BACK == keycode) {
                        DeBug.Log(getClass(), "游戏界面按下返回键" + "---------------------------" + touchDown);
                        if (!touchDown) {
                            touchDown = true;
                            // Back is ignored on level 1 until guide 0 has been completed.
                            if (DataManager.getInstance().getCurrentLv() == 1 && !DataManager.getInstance().getHaveGuide(0)) {

                            } else {
                                // Not paused opens the pause dialog; paused removes it, passing 0.
                                if (!bPause) {
                                    gameGroup.uiLayer.pauseDialog.showDialog();
                                } else {
                                    gameGroup.uiLayer.pauseDialog.removeDialog(0);
                                }
                            }
                        }
                    }
                    // super.keyDown is never called, so the stage gets no key-down events.
                    return false;
                }

                @Override
                public boolean keyUp(int keycode) {
                    touchDown = false;
                    DeBug.Log(getClass(), "游戏界面返回键抬起" + "---------------------------" + touchDown);
                    return super.keyUp(keycode);
                }
            };


            // Assigned before GameGroup is constructed with this screen.
            textureAtlasManager = game.textureAtlasManager;
            gameGroup = new GameGroup(this);
            mStage.addActor(gameGroup);
        }
        startGame();
    }


    @Override
    public void startGame() {

        SoundManager.playBgm(bgmGame);
        //当前界面监听
        multiplexer.clear();
        // The gesture detector sees each event first; because its listener returns false, the
        // stage still receives it.
        multiplexer.addProcessor(gestureDetector);
        multiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
        gameGroup.ready();
    }

    @Override
    public void cleanGame() {
        // The stage is only cleared here; the next show disposes it when it rebuilds.
        isHave = false;
        if (mStage != null) {
            mStage.clear();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mStage.act();
        mStage.draw();
    }

    @Override
    public void update(float delta) {

    }

    public void initSpine() {
        // Start time for the load-duration log below.
        long start = System.currentTimeMillis();
        for (int i = 0; i < peopleName.length; i++) {
            String nameString = peopleName[i];
            String path = "game/people/" + nameString;
            // For a name n, the widget loads game/people/n.atlas and game/people/n.json at scale
            // 0.9; there is one widget per peopleName entry.
            SpineWidget npcActor = new SpineWidget(path + ".atlas",
                    path + ".json", 0.9f);
            // Each widget is named after its entry, so callers of getSpineWidgets can tell the
            // widgets apart.
            npcActor.setName(nameString);
            caheNpcActors.add(npcActor);
        }
        long next = System.currentTimeMillis();
        DeBug.Log(getClass(), "游戏到加载NPC时间：：" + (next - start));
    }


    public ArrayList<SpineWidget> getSpineWidgets() {
        return caheNpcActors;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
        DeBug.Log(getClass(), "暂停-------");
        // Only after guide 0 is done does pausing the app call uiLayer.call.
        if (DataManager.getInstance().getHaveGuide(0)) {
            gameGroup.uiLayer.call();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
                         Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    /**
     * Must run after show has built gameGroup. The flag also freezes NPCs and the level timer, so
     * all three stay in step.
     */
    public void setPause(boolean bPause) {
        this.bPause = bPause;
        this.gameGroup.npcLayer.setNpcPause(bPause);
        this.gameGroup.uiLayer.setTimePause(bPause);
    }

    public boolean getPause() {
        return bPause;
    }
}
