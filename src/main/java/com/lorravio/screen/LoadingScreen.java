/*
 * Shows a background with a progress bar while spreading asset loading over frames, then moves to
 * the next screen. show frees the menu textures and builds a new stage and images each time.
 * startGame replaces game.menuScreen with a new MenuScreen and sets progress to 0. Each render
 * calls update, which adds one to Adelta per frame, sets the bar to Adelta/100 and, at fixed
 * counts, runs one loading step. When progress reaches 1, out picks chooseScreen or gameScreen by
 * game model. hide disposes the stage and batch, and dispose frees the three textures.
 */
package com.lorravio.screen;

import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeProgressV2;
import com.le.game.LeScreen;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.evnetia.burgertycoon2.MyGame;

public class LoadingScreen extends LeScreen {
    LeProgressV2 progressV2;
    Image progressBJ;
    /**
     * Frame count, not time: without a pause, 100 frames bring the bar to 1.0 and trigger the
     * switch.
     */
    int Adelta;
    Texture backgroundTexture;
    Texture loading1;
    Texture loading2;
    TextureAtlasManager textureAtlasManager;
    /**
     * While true, update leaves Adelta unchanged; out resets it to false.
     */
    boolean pause;

    /**
     * 999 means nothing to load this frame. update sets a value from 1 to 6 at set counts, runs
     * that step once, then restores 999.
     */
    int steps = 999;

    public LoadingScreen(MyGame game) {
        super(game);
    }

    @Override
    public void show() {
        if (!isHave) {
        }
        // Frees the menu's atlases on every show, before any loading starts.
        game.textureAtlasManager.disposeMenu();
        isHave = true;
        gBatch = new SpriteBatch();
        mStage = new Stage(new StretchViewport(480, 854));

        // Back is only logged. keyDown never calls super, so the stage gets no key-down events.
        multiplexer = new InputMultiplexer() {
            @Override
            public boolean keyDown(int keycode) {
                if (Keys.BACK == keycode) {
                    DeBug.Log(getClass(), "游戏界面按下返回键" + "---------------------------");
                }
                return false;
            }
        };

        backgroundTexture = Tools.initTexture("loading/loading.jpg");

        loading1 = Tools.initTexture("loading/loading1.png");
        loading2 = Tools.initTexture("loading/loading2.png");

        textureAtlasManager = game.textureAtlasManager;

        Image bjImage = new Image(backgroundTexture);

        progressBJ = new Image(loading1);
        // Placed around the point (240, 427), half of 480x854. It is offset left by 0.4 of its
        // width, not half. Example: a width of 400 gives x = 240 - 160 = 80.
        progressBJ.setPosition(240 - progressBJ.getWidth() * 0.4f,
                427 - progressBJ.getHeight() * 0.5f);

        progressV2 = new LeProgressV2(loading2,
                LeProgressV2.LeProgressStyle.Vertical_Horizontal);

        // The inner bar sits 5 units inside the frame on both axes.
        progressV2.setPosition(progressBJ.getX() + 5, progressBJ.getY() + 5);

        mStage.addActor(bjImage);
        mStage.addActor(progressBJ);
        mStage.addActor(progressV2);

        Social.googlePlus(1);
        startGame();
    }

    @Override
    public void startGame() {
        // Each start gets a fresh MenuScreen in place of the previous one.
        game.menuScreen = null;
        game.menuScreen = new MenuScreen(game);

        multiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
        progressV2.setProgress(0);
    }

    @Override
    public void cleanGame() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mStage.act();
        mStage.draw();

        // update runs after drawing, so a new progress value appears on the next frame.
        update(delta);
    }

    private void out() {
        // At Adelta 100, 100/100f is 1.0 and the switch happens. Adelta and pause are reset first,
        // so the next show starts counting from zero.
        if (progressV2.getProgress() >= 1) {
            Adelta = 0;
            pause = false;
            // zhengchangModel goes to level selection; wujinModel and tiaozhanModel go straight to
            // play. Any other model leaves the screen as it is, though Adelta has already been
            // reset.
            switch (game.getGameModel()) {
                case zhengchangModel:
                    game.setScreen(game.chooseScreen);
                    break;
                case wujinModel:
                case tiaozhanModel:
                    game.setScreen(game.gameScreen);
                    break;

                default:
                    break;
            }
            DeBug.HeapLog(getClass());
        }
    }

    @Override
    public void update(float delta) {


        if (!pause) {
            Adelta++;
        }
        int i = 260 * Adelta / 100;
        progressV2.setProgress(Adelta / 100f);
        // Schedule: frame 15 loads Choose0 and frame 28 loads Choose1, both only in
        // zhengchangModel. Frames 43, 54 and 68 load Game0, Game1 and Game2, and frame 79 builds
        // the NPC spines. Each matches on exactly one frame.
        switch (Adelta) {
            case 15: {
                if (game.getGameModel() == zhengchangModel) {
                    steps = 1;
                }
            }
            break;
            case 28: {
                if (game.getGameModel() == zhengchangModel) {
                    steps = 2;
                }
            }
            break;
            case 43: {
                steps = 3;
            }
            break;
            case 54: {
                steps = 4;
            }
            break;
            case 68: {
                steps = 5;
            }
            break;
            case 79: {
                steps = 6;
            }
            break;
            default:
                break;
        }
        if (steps != 999) {
            switch (steps) {
                case 1: {
                    textureAtlasManager.Choose0();

                }
                break;
                case 2: {
                    textureAtlasManager.Choose1();

                }
                break;
                case 3: {
                    textureAtlasManager.Game0();

                }
                break;
                case 4: {
                    textureAtlasManager.Game1();

                }
                break;
                case 5: {
                    textureAtlasManager.Game2();
                }
                break;
                case 6: {
                    game.gameScreen.initSpine();
                }
                break;
                default:
                    break;
            }
            // Reset so a step runs once, not again on the next frame.
            steps = 999;
        }
        out();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {
        // Freed here because show builds a new stage and batch every time.
        mStage.dispose();
        gBatch.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The textures are nulled after disposal.
        backgroundTexture.dispose();
        loading1.dispose();
        loading2.dispose();
        backgroundTexture = null;
        loading1 = null;
        loading2 = null;
    }
}
