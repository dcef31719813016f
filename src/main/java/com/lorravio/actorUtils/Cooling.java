/*
 * A progress bar that drains with a countdown; the timer is advanced inside draw, so it runs only
 * while the actor is drawn, and the bar shows the fraction of time remaining.
 */
package com.lorravio.actorUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.le.game.LeProgressV2;
import com.le.utils.Time;

public class Cooling extends LeProgressV2 {
    Time time=new Time(Time.TimingType.COUNTDOWN);

    public Cooling(Texture texture, LeProgressStyle progressMode) {
        super(texture, progressMode);
    }

    Runnable endRun;

    public void readCooling(float time){
        this.time.readyTiming(time);
    }

    public void startCooling(){
        time.startTiming();
    }

    public void setPause(boolean pause){
        time.setPause(pause);
    }

    public void setEndRun(Runnable run){
        this.endRun=run;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        update();

        if(!time.getPause()){
            time.update();
        }

        if(endRun!=null){
            // The end callback fires on every draw while 0.1 s or less remains, not just once.
            if(time.getRemainTime()<=0.1f){
                endRun.run();
            }
        }
        // For example, 1.5 remaining of a duration of 3 sets the progress to 0.5.
        setProgress((float)time.remainTime/time.duration);

        super.draw(batch, parentAlpha);
    }
}
