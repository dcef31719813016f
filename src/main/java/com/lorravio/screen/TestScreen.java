/*
 * Test screen that adds one PiggyBank actor, centred on the point (240, 427), after the base
 * LeScreenV2 set-up; all other overrides are empty or just call the superclass.
 */
package com.lorravio.screen;

import com.lorravio.v2.PiggyBank;
import com.lorravio.v2.RotaryTable;
import com.lorravio.v2.Shop;
import com.lorravio.v2.TheDailyLogin;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.le.game.LeGame;
import com.le.game.LeScreenV2;

public class TestScreen extends LeScreenV2 {
    Shop shop;
    PiggyBank piggyBank;

    TheDailyLogin theDailyLogin;
    RotaryTable rotaryTable;
    Group goldLabelGroup;

    public TestScreen(LeGame game) {
        super(game);
    }

    @Override
    public void initGame() {
        // The base set-up runs before any actor is added.
        super.initGame();

        piggyBank = new PiggyBank();
        // Centred by subtracting half its width and height from the point (240, 427). Example: a
        // 200x100 bank lands at (140, 377).
        piggyBank.setPosition(240 - piggyBank.getWidth() * 0.5f, 427 - piggyBank.getHeight() * 0.5f);
        addActor(piggyBank);

    }

    @Override
    public void startGame() {
        // Start-up is left entirely to LeScreenV2.
        super.startGame();
    }

    @Override
    public void cleanGame() {

    }

    @Override
    public void render(float delta) {
        // Drawing is left entirely to LeScreenV2.
        super.render(delta);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void backKeyDown() {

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
}
