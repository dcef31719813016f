/*
 * Shows a tray that can break and then be repaired over a timed countdown, while a broken overlay
 * fades out and a progress bar fills. badTray sets the broken state and repair starts the timer.
 * act advances the timer each frame only while both flags are set, and once the timer's proportion
 * reaches 1, repairOver clears the state after a short delay. pauseRepair freezes the timer, and
 * removeTray resets the visuals and the timer without starting it.
 */
package com.lorravio.actor;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.game.LeProgressV2;
import com.le.utils.Constant;
import com.le.utils.Time;
import com.le.utils.Tools;

public class TrayGroup extends Group implements Constant{
    Image tray;
    Image badImage;
    Image progressbj;
    GameScreen gameScreen;
    boolean bad,repair;
    LeProgressV2 progressV2;
    Time time;
    int repairTime=3;

    public TrayGroup(GameScreen gameScreen) {
        this.gameScreen=gameScreen;
        tray=new Image(gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("tray"));
        badImage = new Image(gameScreen.textureAtlasManager.shopTextureAtlas.findRegion("badP"));
        tray.setPosition(Constant.Position.trayX, Constant.Position.trayY);
        // Centres the broken overlay on the tray, nudged 4 px right and 2 px up.
        badImage.setPosition(tray.getX()+tray.getWidth()*0.5f-badImage.getWidth()*0.5f+4,tray.getY()+tray.getHeight()*0.5f-badImage.getHeight()*0.5f+2);

        progressbj = new Image(gameScreen.textureAtlasManager.taryProgressBJ);
        progressV2 = new LeProgressV2(gameScreen.textureAtlasManager.taryProgress, LeProgressV2.LeProgressStyle.Vertical_Horizontal);
        progressbj.setPosition(tray.getX(),tray.getY()+tray.getHeight()*0.5f-progressbj.getHeight()*0.5f);
        // The bar sits 6 px inside its background on both axes.
        progressV2.setPosition(progressbj.getX()+6,progressbj.getY()+6);
        progressV2.setProgress(0);

        // The overlay and the bar start hidden until the tray breaks or a repair begins.
        badImage.setVisible(false);
        progressbj.setVisible(false);
        progressV2.setVisible(false);

        time = new Time(Time.TimingType.RECOUNTDOWN);

        Tools.setOriginCenter(tray);

        addActor(tray);
        addActor(badImage);
        addActor(progressbj);
        addActor(progressV2);

        // Shifts the whole group by the shared horizontal offset from GameGroup.
        setX(GameGroup.offestX);
    }

    public void pauseRepair(boolean pause){
        time.setPause(pause);
    }

    public void badTray(boolean bad){
        this.bad=bad;

        badImage.setVisible(bad);
        // Alpha must be reset here because act fades it toward 0 during a repair.
        badImage.setColor(1,1,1,bad?1:0);
    }

    public void repair(boolean repair){
        // Marks a repair as running and restarts the timer from the full repairTime of 3.
        this.repair=true;

        progressbj.setVisible(true);
        progressV2.setVisible(true);
        time.readyTiming(repairTime);
        time.startTiming();
    }

    public void repairOver(){
        if(repair){
            repair=false;
            // Clearing actions drops any pending delayed run, so only one hide callback is queued.
            clearActions();
            addAction(Actions.delay(0.2f,Actions.run(new Runnable() {
                @Override
                public void run() {
                    badTray(false);
                    progressbj.setVisible(false);
                    progressV2.setVisible(false);

                    //引导的一个判断
                    if(gameScreen.gameGroup.guide!=null&&gameScreen.gameGroup.guide.steps==53){
                        // If the guide is at step 53, a finished repair moves it on to step 54.
                        gameScreen.gameGroup.lvOne2Two(54);
                    }

                }
            })));

            // The timer is re-armed, but act stops advancing it because repair is now false.
            time.readyTiming(repairTime);
            time.startTiming();
        }
    }

    public void removeTray(){
        badTray(false);
        progressV2.setVisible(false);
        progressbj.setVisible(false);
        progressV2.setProgress(0);
        // Re-arms the timer without starting it, so a later repair begins from zero.
        time.readyTiming(repairTime);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Nothing advances unless the tray is both bad and under repair.
        if(bad && repair){

            if(!time.getPause()){
                time.update();
            }

            float pro = time.getProportion();
            if(pro>=1){
                pro=1;
                // repairOver clears repair, so this branch is reached once per repair.
                repairOver();
            }

            // The overlay fades as the bar fills: at pro 0.4 the overlay alpha is 0.6 and the bar
            // shows 0.4.
            badImage.setColor(1,1,1,1-pro);
            progressV2.setProgress(pro);
        }
    }

    public Image getTray() {
        return tray;
    }
}
