/*
 * Shows one customer: a rotated Spine character whose mood animation is switched by play, plus an
 * order bubble built from its list of DemandInfo entries. showDemand builds the bubble with
 * addDemand and pops in the bubble, then each demanded item in turn, then a vertical countdown
 * bar. Only after that does it start the countdown and set showDemand, so draw overlays the ok
 * mark on every satisfied demand. The demand list and demandActorList are parallel by index, and
 * the inner Dialog and Progress read state owned by this outer actor. A prop pause takes
 * precedence over ordinary pause requests on the same timer.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.GHamburgGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.AnimationState;
import com.le.game.LeActor;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Time;
import com.le.utils.Tools;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

public class NpcActor extends Group implements Constant {
    /**
     * Demands of this customer, filled through the live list returned by getDemand. addDemand,
     * draw, check and Dialog.getNum all read it, so it must be filled before showDemand.
     */
    ArrayList<DemandInfo> list = new ArrayList<>();
    Group dialog;
    SpineWidget npcWidget;
    /**
     * Index of the next demand actor that scaleDemand will pop in; it only ever counts up.
     */
    int scaleNum = 0;
    /**
     * Actors built by addDemand in the same order as list, so entry i here is the picture of list
     * entry i; draw relies on that pairing.
     */
    ArrayList<Actor> demandActorList = new ArrayList<>();
    private int ID;
    private TextureRegion ok;
    private TextureAtlasManager manager = MyGame.getInstance().gameScreen.textureAtlasManager;
    private boolean isJS;
    private boolean isMove;
    private boolean flag;
    private int index;
    private int num;
    private int money;
    private boolean showDemand;
    /**
     * Countdown length handed to Progress.initTime when the bubble is built.
     */
    private int waitTime;
    /**
     * Current index into mood; it starts at 0, so a first play request for state 0 does nothing.
     */
    private int moodState;
    private int rewardTime;
    Progress progress;
    /**** 道具的状态 */
    boolean porpPause;


    public NpcActor(SpineWidget widget, float scale, int waitTime) {
        // Creates a separate widget from the passed widget's atlas and skeleton data at this
        // customer's own scale.
        npcWidget = new SpineWidget(widget.atlas, widget.skeletonData, scale);
        npcWidget.setRotation(270);
        npcWidget.setPosition(0, 203);
        npcWidget.setTimeScale(0.5f);
        addActor(npcWidget);
        // Fixes the actor's size at 200 by 280 while keeping its current position.
        this.setBounds(this.getX(), this.getY(), 200, 280);
        showDemand = false;
        this.waitTime = waitTime;
        ok = manager.uiTextureAtlas.findRegion("ok");
    }

    /**
     * Switches the mood animation, and on entering angry plays an anger sound picked by the
     * actor's name; a name not listed in the switch gets no sound.
     */
    public void play(int state, boolean loop) {
        // Replaying the current state is skipped, so the sound plays once on becoming angry and not
        // every time it is requested.
        if (moodState != state) {
            if (state == angry) {
                switch (getName()) {
                    case "boy1":
                    case "boy2":
                        SoundManager.playSound(YXangerBoy);
                        break;
                    case "girl":
                        SoundManager.playSound(YXangerGirl);
                        break;
                    case "man":
                        SoundManager.playSound(YXangerMan);
                        break;
                    case "women":
                    case "les":
                        SoundManager.playSound(YXangerWoman);
                        break;
                }
            }
            moodState = state;
            npcWidget.play(mood[state], loop);
        }
    }

    /**
     * Same state check as the other play, but with no anger sound, and the widget is given the
     * listener instead of the loop flag.
     */
    public void play(int state, boolean loop, AnimationState.AnimationStateListener listener) {
        if (moodState != state) {
            moodState = state;
            npcWidget.play(mood[state], listener);
        }
    }

    public int getMoodState() {
        return moodState;
    }

    /**
     * Builds the bubble group and its countdown bar at zero scale, then adds one actor per demand.
     * Each actor is placed by how many demands there are and which of them are hamburgers. It is
     * centred on an anchor x and hung from an anchor y at the scale scaleDemand will later give
     * it. Must run only once per customer, because demandActorList is appended to and never
     * cleared.
     */
    public void addDemand() {
        dialog = new Group();
        Dialog dialogActor = new Dialog();
        dialog.addActor(dialogActor);
        dialog.setSize(dialogActor.getWidth(), dialogActor.getHeight());
        progress = new Progress();
        progress.initTime(waitTime);
        // The bubble scales about a point 34 pixels left of its top-right corner.
        NpcActor.this.dialog.setOrigin(dialog.getWidth() - 34, dialog.getHeight());
        // Puts the bar 5 pixels right of the bubble's left end, which Dialog computes as bottom,
        // with 40 percent of the bar's height below the bubble's middle.
        progress.setPosition(dialogActor.bottom + 5, dialog.getY() + dialog.getHeight() * 0.5f - progress.getHeight() * 0.4f);
        Tools.setOriginCenter(progress);
        dialog.setScale(0.0f);
        progress.setScale(0.0f);
        addActor(dialog);
        addActor(progress);
        int listNum = list.size();
        for (int i = 0; i < listNum; i++) {
            DeBug.Log(getClass(), "显示-0-111111111111");
            Actor actor;
            DemandInfo info = list.get(i);
            if (info.getType() == Hamburger) {
                GHamburgGroup group = new GHamburgGroup();
                group.doHamburg(info.getName());
                group.setScale(0);
                Tools.setOriginCenter(group);

                // The DemandInfo takes the name the hamburger group ended up with, so the info and
                // its actor carry the same name.
                info.setName(group.getName());
                actor = group;
                DeBug.Log(getClass(), "显示-0-22222222222");
            } else {
                String name = info.getName();
                DeBug.Log(getClass(), "显示名字：" + name);
                int lv = DataManager.getInstance().getMaterialLV(name);
                // The picture is looked up as name plus _show plus the material's level; for
                // example, a level 2 material named cheese reads cheese_show2.
                Image image = new Image(manager.showTextureAtlas.findRegion(name + "_show" + lv));
                image.setName(info.getName());
                image.setScale(0);
                Tools.setOriginCenter(image);
                actor = image;
                DeBug.Log(getClass(), "显示-0-3333333333");
            }
            dialog.addActor(actor);
            demandActorList.add(actor);
            float x = 0;
            float y = 0;
            // gg and gs equal the final scales scaleDemand uses for hamburgers and images; a case
            // uses one of them for the offset, and it looks at the actor type only where it tests
            // it.
            float gg = 0.6f;
            float gs = 0.7f;
            // With five demands the first two sit on an upper row hung from y 115 and the other
            // three on a lower row hung from y 60, anchored at x 122, 72 and 22.
            if (listNum == 5) {
                switch (i) {
                    case 0:
                        x = 102 - actor.getWidth() * 0.5f * gg;
                        y = 115 - actor.getHeight() * gg;
                        break;
                    case 1:
                        if (actor instanceof GHamburgGroup) {
                            x = 41 - actor.getWidth() * 0.5f * gg;
                            y = 115 - actor.getHeight() * gg;
                        } else {
                            x = 41 - actor.getWidth() * 0.5f * gs;
                            y = 115 - actor.getHeight() * gs;
                        }

                        break;
                    case 2:
                        x = 122 - actor.getWidth() * 0.5f * gs;
                        y = 60 - actor.getHeight() * gs;
                        break;
                    case 3:
                        x = 72 - actor.getWidth() * 0.5f * gs;
                        y = 60 - actor.getHeight() * gs;
                        break;
                    case 4:
                        x = 22 - actor.getWidth() * 0.5f * gs;
                        y = 60 - actor.getHeight() * gs;
                        break;
                }
            } else if (listNum == 4) {
                switch (i) {
                    case 0:
                        x = 102 - actor.getWidth() * 0.5f * gg;
                        y = 115 - actor.getHeight() * gg;
                        break;
                    case 1:
                        if (actor instanceof GHamburgGroup) {
                            x = 41 - actor.getWidth() * 0.5f * gg;
                            y = 115 - actor.getHeight() * gg;
                        } else {
                            x = 41 - actor.getWidth() * 0.5f * gs;
                            y = 115 - actor.getHeight() * gs;
                        }
                        break;
                    case 2:
                        x = 41 - actor.getWidth() * 0.5f * gg;
                        y = 60 - actor.getHeight() * gg;
                        break;
                    case 3:
                        x = 112 - actor.getWidth() * 0.5f * gs;
                        y = 60 - actor.getHeight() * gs;
                        break;
                }
            } else if (listNum == 3) {
                // With three demands the slots depend on whether the first and second entries are
                // hamburgers, which take the upper row.
                switch (i) {
                    case 0:
                        if (list.get(0).getType() == Hamburger) {
                            x = 102 - actor.getWidth() * 0.5f * gg;
                            y = 115 - actor.getHeight() * gg;
                        } else {
                            x = 122 - actor.getWidth() * 0.5f * gs;
                            y = 115 - actor.getHeight() * gs;
                        }
                        break;
                    case 1:
                        if (list.get(1).getType() == Hamburger) {
                            x = 41 - actor.getWidth() * 0.5f * gg;
                            y = 115 - actor.getHeight() * gg;
                        } else {
                            x = 122 - actor.getWidth() * 0.5f * gs;
                            y = 60 - actor.getHeight() * gs;
                        }
                        break;
                    case 2:
                        if (list.get(1).getType() == Hamburger) {
                            x = 112 - actor.getWidth() * 0.5f * gs;
                            y = 60 - actor.getHeight() * gs;
                        } else {
                            x = 72 - actor.getWidth() * 0.5f * gs;
                            y = 60 - actor.getHeight() * gs;
                        }
                        break;
                }
            } else if (listNum == 2) {
                // With two demands, two hamburgers share a middle row at y 88; otherwise the first
                // sits on the upper row and the second on the lower.
                switch (i) {
                    case 0:
                        if (list.get(0).getType() == Hamburger && list.get(1).getType() == Hamburger) {
                            x = 102 - actor.getWidth() * 0.5f * gg;
                            y = 88 - actor.getHeight() * gg;
                        } else if (list.get(0).getType() == Hamburger && list.get(1).getType() != Hamburger) {
                            x = 102 - actor.getWidth() * 0.5f * gg;
                            y = 115 - actor.getHeight() * gg;
                        } else {
                            x = 112 - actor.getWidth() * 0.5f * gs;
                            y = 115 - actor.getHeight() * gs;
                        }
                        break;
                    case 1:
                        if (list.get(0).getType() == Hamburger && list.get(1).getType() == Hamburger) {
                            x = 41 - actor.getWidth() * 0.5f * gg;
                            y = 88 - actor.getHeight() * gg;
                        } else {
                            x = 112 - actor.getWidth() * 0.5f * gs;
                            y = 60 - actor.getHeight() * gs;
                        }
                        break;
                }
            } else if (listNum == 1) {
                // A single image 100 wide and 80 high lands at x = 122 - 100*0.5*0.7 = 87 and y =
                // 88 - 80*0.7 = 32, so once scaled to 0.7 its centre is at x 122 and its top at y
                // 88.
                if (list.get(0).getType() == Hamburger) {
                    x = 102 - actor.getWidth() * 0.5f * gg;
                    y = 88 - actor.getHeight() * gg;
                } else {
                    x = 122 - actor.getWidth() * 0.5f * gs;
                    y = 88 - actor.getHeight() * gs;
                }
            }
            actor.setPosition(x, y);
        }
        DeBug.Log(getClass(), "   有几个需求：  " + demandActorList.size());
    }

    /**
     * Pops in the demand actors one after another. Each 0.1 second bounce ends by advancing
     * scaleNum and recursing, and after the last one the bar pops in, the countdown starts and
     * showDemand turns true. Expects at least one demand actor, since it reads index scaleNum
     * straight away.
     */
    private void scaleDemand() {
        DeBug.Log(getClass(), "scaleNum::" + scaleNum);
        final Actor actor = demandActorList.get(scaleNum);
        float f = 0;
        // Images grow to 0.7 and hamburger groups to 0.6; any other actor type would stay at 0.
        if (actor instanceof Image) {
            f = 0.7f;
        } else if (actor instanceof GHamburgGroup) {
            f = 0.6f;
        }
        final float scale = f;
        actor.addAction(Actions.sequence(Actions.scaleTo(scale, scale, 0.1f, Interpolation.bounceOut), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Sets the exact final scale once the bounce has ended.
                actor.setScale(scale);
                scaleNum++;
                if (scaleNum < demandActorList.size()) {
                    scaleDemand();
                } else {
                    progress.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f, Interpolation.bounceOut), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            progress.startJS();
                            showDemand = true;
                        }
                    })));
                }
            }
        })));
    }

    /**
     * The bubble bounces to full size in 0.2 seconds before the items start popping in.
     */
    public void showDemand() {
        addDemand();
        dialog.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.bounceOut), Actions.run(new Runnable() {
            @Override
            public void run() {
                scaleDemand();
            }
        })));
    }

    /**
     * Hides the order and marks the customer as moving; dialog and progress exist only after
     * addDemand, so this must follow it.
     */
    public void removeDemand() {
        setMove(true);
        showDemand = false;
        dialog.remove();
        progress.remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Check marks appear only once every item has popped in and the countdown has started, and
        // they stop when removeDemand clears the flag.
        if (showDemand) {
            for (int i = 0; i < list.size(); i++) {
                DemandInfo info = list.get(i);
                if (info.getFlag()) {
                    Actor actor = demandActorList.get(i);
                    // Centres the ok region on the item by adding this actor's, the bubble's and
                    // the item's positions, using the item's unscaled size for the centre.
                    batch.draw(ok, getX() + dialog.getX() + actor.getX() + actor.getWidth() * 0.5f - ok.getRegionWidth() * 0.5f, getY() + dialog.getY() + actor.getY() + actor.getHeight() * 0.5f - ok.getRegionHeight() * 0.5f);
                }
            }
        }
    }

    /**
     * A prop pause both freezes the countdown and hides the bar; it is recorded only when the bar
     * exists, so before the order is shown the call has no effect.
     */
    public void setProPause ( boolean bPause ) {
        DeBug.Log(getClass(), "道具暂停--------" + bPause);

        if ( progress != null) {
            porpPause = bPause;
            progress.leTime.setPause(bPause);
            progress.setVisible( !bPause );
        }
    }

    public boolean getPropPause () {
        return porpPause;
    }



    public void setPause(boolean pause) {
        DeBug.Log(getClass(), "暂停--------" + pause);
        if (progress != null) {
            // While a prop pause is active the timer stays paused whatever is asked; for example,
            // with porpPause true, setPause(false) still pauses. Otherwise the request is applied
            // as given.
            progress.leTime.setPause( porpPause ? porpPause : pause );
        }
    }

    /**
     * Needs the bar to exist, so it must follow addDemand.
     */
    public boolean getPause() {
    return progress.leTime.getPause();
}

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setMove(boolean isMove) {
        this.isMove = isMove;
    }

    public boolean getIsMove() {
        return isMove;
    }

    public void setJS(boolean isJS) {
        this.isJS = isJS;
    }

    public boolean getJS() {
        return isJS;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void addMoney(int money) {
        this.money += money;
    }

    public void addTime(int rewardTime) {
        this.rewardTime += rewardTime;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public int getMoney() {
        return money;
    }

    public ArrayList<DemandInfo> getDemand() {
        return list;
    }

    public boolean getShow() {
        return showDemand;
    }

    /**
     * True when every demand is flagged done, which also holds for an empty list.
     */
    public boolean check() {
        for (DemandInfo info : list) {
            if (!info.getFlag()) {
                return false;
            }
        }
        DeBug.Log(getClass(), "完成-00-0000------------------------");
        return true;
    }

    /**
     * Returns the filled height in pixels that Progress.draw last computed, truncated, not a
     * fraction.
     */
    public int getProgress() {
        return (int) progress.progress;
    }

    /**
     * Speech bubble drawn from three textures: dialog[0] on the right at xx, dialog[1] stretched
     * num times to its left, and dialog[2] as the left end; size and bottom follow that layout.
     */
    class Dialog extends Group {
        float xx = 130f;
        float yy = 18f;
        int shan = 0;
        Texture[] dialog;
        int num;
        float bottom;

        public Dialog() {
            dialog = manager.dialog;
            num = getNum();
            // Width is the right piece plus num middle widths plus the left piece; for example,
            // with a middle width of 10 and num 7 the middle spans 70 pixels.
            setSize(dialog[0].getWidth() + (num) * dialog[1].getWidth() + dialog[2].getWidth(), dialog[0].getHeight());
            // x where the left end begins, used by addDemand to place the bar.
            bottom = xx - dialog[2].getWidth() - (dialog[1].getWidth() * num);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // When oupTime reports 5 or less, the pieces are tinted; the colour is reset to white
            // before the children draw, so the items stay untinted.
            if (progress.oupTime() <= 5) {
                shan++;
                batch.setColor(new Color(0.84313f, 0.84705f, 0.53725f, 1));
            } else {
                batch.setColor(Color.WHITE);
            }
            batch.draw(dialog[0], xx, yy, getOriginX(), getOriginY(), dialog[0].getWidth(), dialog[0].getHeight(), getScaleX(), getScaleY(), 0, 0, 0, dialog[0].getWidth(), dialog[0].getHeight(), false, false);
            // The middle piece is drawn one slice wide but scaled num times horizontally; with
            // this actor's origin left at zero it spans from the left end to xx.
            batch.draw(dialog[1], xx - dialog[1].getWidth() * num, yy, getOriginX(), getOriginY(), dialog[1].getWidth(), dialog[1].getHeight(), num, getScaleY(), 0, 0, 0, dialog[1].getWidth(), dialog[1].getHeight(), false, false);
            batch.draw(dialog[2], xx - dialog[2].getWidth() - (dialog[1].getWidth() * num), yy, getOriginX(), getOriginY(), dialog[2].getWidth(), dialog[2].getHeight(), getScaleX(), getScaleY(), 0, 0, 0, dialog[2].getWidth(), dialog[2].getHeight(), false, false);
            batch.setColor(Color.WHITE);
            super.draw(batch, parentAlpha);
        }

        /**
         * Number of middle slices: 3 for up to two demands, 5 for three, and 7 for more than three
         * or when the first two are both hamburgers. For example, two hamburgers give 7, while a
         * hamburger and an image give 3.
         */
        private int getNum() {
            int n = 3;
            int num = list.size();
            if (num > 3) {
                n = 7;
            } else if (num == 3) {
                n = 5;
            }
            if (num > 1 && list.get(0).getType() == Hamburger && list.get(1).getType() == Hamburger) {
                n = 7;
            }
            return n;
        }
    }

    /**
     * Vertical countdown bar: act refreshes the remaining time each frame, and draw shrinks the
     * filled part in proportion to it and draws the frame over it.
     */
    class Progress extends LeActor {
        TextureAtlas uiAtlas;
        Texture diRegion = manager.progress[0];
        Texture tiaoRegion = manager.progress[1];
        float progress;
        Time leTime;
        long currentTime;

        public Progress() {
            setSize(diRegion.getWidth(), diRegion.getHeight());
            // Starts as the full bar height, so getProgress reads full before the first draw.
            progress = tiaoRegion.getHeight();
            leTime = new Time(Time.TimingType.COUNTDOWN);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            currentTime = updateTime();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            long duration = leTime.duration;
            // Filled height is bar height times remaining over duration in long integer
            // arithmetic. It is raised by the missing height so its top edge stays put; for
            // example, height 100 with 3000 of 6000 remaining draws 50 pixels at y + 50. A zero
            // duration throws ArithmeticException.
            drawRegion(batch, tiaoRegion, getX(), getY() + (tiaoRegion.getHeight() - tiaoRegion.getHeight() * currentTime / duration), tiaoRegion.getWidth(), tiaoRegion.getHeight() * currentTime / duration);
            drawRegion(batch, diRegion, getX(), getY(), tiaoRegion.getWidth(), tiaoRegion.getHeight());
            progress = tiaoRegion.getHeight() * currentTime / duration;
        }

        private void drawRegion(Batch batch, Texture region, float x, float y, float r, float h) {
            // Takes the top r by h pixels of the texture and draws them at that size, scaled about
            // this actor's origin.
            batch.draw(region, x, y, getOriginX(), getOriginY(), r, h, getScaleX(), getScaleY(), 0, 0, 0, (int) r, (int) h, false, false);
        }


        public void initTime(int num) {
            leTime.readyTiming(num);
        }

        public void startJS() {
            leTime.startTiming();
        }

        /**
         * The timer advances only while neither hand flag in DataManager is set and it is not
         * paused; otherwise the last remaining time is returned unchanged.
         */
        private long updateTime() {
            if (!DataManager.getInstance().hand1 && !DataManager.getInstance().hand) {
                if (!leTime.getPause()) {
                    leTime.update();
                }
                return leTime.remainTime;
            }
            return leTime.remainTime;
        }

        public int oupTime() {
            return leTime.getRemainTime();
        }
    }
}
