/*
 * Builds the burger being assembled on the plate and handles the player's input on it. putInTray
 * adds an ingredient actor to an inner group, reorders the stack by each ingredient's index in
 * structure, and lays it out. The first time an ingredient arrives, beginDo puts the plate, its
 * outer ring and that group on this layer. The group reacts in one of two modes read from MyGame:
 * with click set, a tap selects it and pulses the ring; otherwise it is dragged to the trash can
 * or a customer and is either taken away or snapped back. delete animates the group away, and
 * delete1 resets the shared state so the next putInTray starts a fresh plate.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.actorUtils.Suan;
import com.lorravio.manager.DataManager;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

/**
 * Implements Constant so the position tables, structure, mTheOnlyPart, TYPE_MAT and YXdoHamburg
 * can be used without qualification.
 */
public class GDoingLayer extends Group implements Constant {


    /**
     * Ingredients on the current burger. After each chuli it is rebuilt in structure order, which
     * is also the draw order and the left-to-right order.
     */
    ArrayList<MaterialsActor> isDoingHamburg = new ArrayList<MaterialsActor>();
    GameGroup gameGroup;
    /**
     * Inner group that holds the ingredient actors. It is what gets dragged, scaled and named,
     * while the two plate images stay on this layer.
     */
    Group group;
    Image panziImage;
    Image panziWaiQuanImage;
    MaterialsActor top;
    MaterialsActor bottom;
    /**
     * True from beginDo until delete1, so putInTray adds the plate only once per burger.
     */
    public boolean isDoing;
    /**
     * Offset from the touch point to the group's corner, saved on touchDown so that dragging keeps
     * the grip point under the finger.
     */
    float spacingX;
    float spacingY;

    public GDoingLayer(GameGroup gameGroup) {
        this.gameGroup = gameGroup;
        group = new Group();
        panziImage = new Image(gameGroup.gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("disc"));
        panziWaiQuanImage = new Image(gameGroup.gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("disc1"));
        setX(GameGroup.offestX);
        isDoing = false;
    }

    public void beginDo() {
        isDoing = true;
        group.setPosition(Constant.Position.HamburgPosition[0], Constant.Position.HamburgPosition[1]);
        panziImage.setPosition(Constant.Position.panziPosition[0], Constant.Position.panziPosition[1]);
        panziWaiQuanImage.setPosition(Constant.Position.panziPosition[0], Constant.Position.panziPosition[1]);
        addActor(panziImage);
        DeBug.Log(getClass(),"-----------添加盘子-0122222222222222222------------");
        addActor(panziWaiQuanImage);
        // The outer ring stays hidden unless choose has already shown and pulsed it.
        panziWaiQuanImage.setVisible(panziWaiQuanImage.hasActions());
        addActor(group);
        group.toFront(); // libGDX 1.11's addActor leaves a child it already has where it is

        // beginDo runs again for each new burger. The listeners do not pile up because delete1's
        // group.clear() removes the group's listeners along with its children and actions.
        group.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {

                if (!MyGame.getInstance().click) {
                    spacingX = event.getStageX() - group.getX();
                    spacingY = event.getStageY() - group.getY();
                    groupActions();
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (MyGame.getInstance().click) {
                    DeBug.Log(getClass(),"点击做好的汉堡------------");
                    choose();
                    gameGroup.lvOne2Two(15);
                    gameGroup.lvOne2Two(18);
                    gameGroup.lvOne2Two(28);
                }
                // Runs in both modes and refreshes the group's name from the current stack on
                // every click.
                getString();
                DeBug.Log(getClass(),"宽：" + group.getWidth() + "       高：" + group.getHeight());
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y,
                                     int pointer) {
                super.touchDragged(event, x, y, pointer);
                if (!MyGame.getInstance().click) {
                    group.setPosition(event.getStageX() - spacingX,
                            event.getStageY() - spacingY);
                    DeBug.Log(getClass(),"X:" + group.getX() + "     Y:" + group.getY());
                    gameGroup.trashCanGroup.enter(group);
                    gameGroup.npcLayer.enter(group);
                    // Past the desk's right edge the group shrinks by 0.005 per pixel, with a
                    // floor of 0.5. At 40 px past the edge the scale is 0.8, and at 100 px or more
                    // it is 0.5. Moving back left does not restore the scale; only touchUp does.
                    if (MyGame.getInstance().scale) {
                        float deskRight = gameGroup.deskActor.getX() + gameGroup.deskActor.getWidth();
                        if (group.getX() > deskRight) {
                            DeBug.Log(getClass(),"pppp:::" + (group.getX() - deskRight));
                            float scale = 1 - 0.005f * (group.getX() - deskRight);
                            if (scale < 0.5f) {
                                scale = 0.5f;
                            }
                            group.setScale(scale);
                        }

                    }
                }
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!MyGame.getInstance().click) {
                    // Full size comes back before either outcome, undoing any shrink from the
                    // drag.
                    group.setScale(1.0f);
                    // An open trash can takes priority over a customer. Both outcomes pass id 999,
                    // which delete handles by resetting at once with no slide.
                    if (gameGroup.trashCanGroup.getOpen()) {
                        delete(999);
                    } else {
                        boolean pass = gameGroup.npcLayer.pass(group);
                        if (pass) {
                            delete(999);
                        } else {
                            DeBug.Log(getClass(),"警告错误------------------222222222");
                            gameGroup.addWarning(pass);
                            // A rejected burger returns to its home spot with its ingredients
                            // intact.
                            group.setPosition(Constant.Position.HamburgPosition[0], Constant.Position.HamburgPosition[1]);
                        }
                    }

                }

            }
        });
    }


    public void delete(final int id) {
        Action action = Actions.run(new Runnable() {
            @Override
            public void run() {
                delete1(id);
            }
        });
        // In click mode with the trash can's delete flag set, the group slides to (105,160) in 0.1
        // s before the reset. Otherwise ids 0 to 2 slide to one of three fixed points, and any
        // larger id resets at once.
        if (MyGame.getInstance().click && gameGroup.trashCanGroup.delete) {
            group.addAction(Actions.sequence(Actions.moveTo(105.0f, 160.0f, 0.1f), action));
        } else {
            int[][] xy = {{301, 226}, {301, 482}, {301, 626}};
            if (id < xy.length) {
                group.addAction(Actions.sequence(Actions.moveTo(xy[id][0], xy[id][1], 0.1f), action));
            } else {
                delete1(999);
            }
        }


    }

    private void delete1(int id) {
        isDoing = false;
        // Only id -1 hands the group to the trash can before the group is emptied.
        if (id == -1) {
            gameGroup.trashCanGroup.delete(group);
        }


        for (Actor actor : group.getChildren()) {
            actor.remove();
        }
        group.setWidth(0);
        group.setHeight(0);
        group.setName("");
        // clear() also drops the group's listeners and actions, so beginDo must run again before
        // the next burger can be dragged or clicked.
        group.clear();
        isDoingHamburg.clear();
        panziImage.remove();
        // The pulse must stop here because beginDo shows the ring only when it still has actions.
        panziWaiQuanImage.clearActions();
        panziWaiQuanImage.remove();
        top = null;
        bottom = null;

    }

    public void choose() {
        // A bad tray cannot be selected.
        if (!gameGroup.tray.bad) {
            groupActions();
            gameGroup.putInFinger(group);
            panziWaiQuanImage.setVisible(true);
            // The ring fades to 60% and back every 0.6 s until clearChoose or delete1 clears its
            // actions.
            panziWaiQuanImage.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.6f, 0.3f), Actions.alpha(1.0f, 0.3f))));
        }
    }

    public void clearChoose() {
        gameGroup.inFingerActors.clear();
        panziWaiQuanImage.clearActions();
        panziWaiQuanImage.setVisible(false);
    }

    private void groupActions() {
        group.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1f, 1.f, 0.1f)));
    }


    public void putInTray(final MaterialsActor materialsActor, Actor tray) {

        final String name = materialsActor.getName();
        DeBug.Log(getClass(),"在放入托盘之前看看现在里面有几个物品----------: " + isDoingHamburg.size());
        DeBug.Log(getClass(),"需要新放上去的----" + name);

        // In game model 0 each ingredient has a stock. With none left, the shop opens for that
        // ingredient and nothing is added.
        if (MyGame.getInstance().getGameModel() == 0 &&
                DataManager.getInstance().getMaterialNum(name) <= 0) {

            gameGroup.uiLayer.showGameShop(TYPE_MAT, name);

        } else {
            if (gameGroup.tray.bad) {
                DeBug.Log(getClass(),"盘子已经坏了-------------------");
                gameGroup.uiLayer.showBan(2);
            } else {
                // Strips the listeners the ingredient already carried, so they no longer fire once
                // it is part of the burger.
                materialsActor.clearListeners();
                if (MyGame.getInstance().click) {
                    clearChoose();
                }
                if (MyGame.getInstance().noClick) {
                    choose();
                }
                // A burger holds at most six ingredients. A seventh is refused and the list is
                // only logged.
                if (isDoingHamburg.size() >= 6) {
                    for (MaterialsActor materialsActor1 : isDoingHamburg) {
                        DeBug.Log(getClass(),"---------------------------------:::::" + materialsActor1.getName());
                    }
                } else {
                    if (!isDoing) {
                        DeBug.Log(getClass(),"-----------添加盘子-------------");
                        beginDo();
                    }
                    DeBug.Log(getClass(),"-----------放入托盘-------------");
                    // Stock is taken before adding. chuli runs last so the new actor is already in
                    // both the list and the group when the stack is reordered.
                    gameGroup.containerLayer.changeNum(name, -1, MaterialsParent.MaterialsType.HAMBURG);
                    SoundManager.playSound(YXdoHamburg);
                    isDoingHamburg.add(materialsActor);
                    stretch();
                    group.addActor(materialsActor);
                    chuli(Suan.jisuan(hamburg()));
                }
            }
        }
    }

    private void stretch() {
        DeBug.Log(getClass(),"----------添加 物品弹一下");
        group.addAction(Actions.sequence(Actions.scaleTo(0.9f, 1.0f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.circleOut)));
    }


    /**
     * Returns true only when mActor's name is listed in mTheOnlyPart and an ingredient with that
     * name is already on the burger. Any other name gives false.
     */
    public boolean isHaveThePart(MaterialsActor mActor) {
        boolean isAdd = false;
        for (int i = 0; i < mTheOnlyPart.length; i++) {
            if (mActor.getName().equals(mTheOnlyPart[i])) {
                for (MaterialsActor materialsActor : isDoingHamburg) {
                    if (materialsActor.getName().equals(mActor.getName())) {
                        DeBug.Log(getClass(),"存在相同唯一物品。。。。");
                        isAdd = true;
                        return isAdd;
                    }
                }
            }
        }
        return isAdd;
    }

    /**
     * Returns the first ingredient with that name, or null if none matches.
     */
    public MaterialsActor findMaterialsActor(String name) {
        MaterialsActor temp = null;
        for (MaterialsActor materialsActor : isDoingHamburg) {
            if (materialsActor.getName().equals(name)) {
                temp = materialsActor;
                break;
            }
        }
        return temp;
    }


    /**
     * Joins the names with a trailing comma, so "a" then "b" give "a,b,", and an empty list gives
     * an empty name. The callers shown ignore the return value.
     */
    private String getString() {
        String name = "";
        for (int i = 0; i < isDoingHamburg.size(); i++) {
            name = name + isDoingHamburg.get(i).getName() + ",";
        }
        DeBug.Log(getClass(),"当前汉堡的名字：" + name);
        group.setName(name);
        return name;
    }

    /**
     * Maps each ingredient, in list order, to its index in structure and also stores that index on
     * the actor. Names absent from structure add nothing, so ingredients at indices 3 and 1 give
     * [3, 1].
     */
    private int[] hamburg() {
        ArrayList<Integer> isDoingv = new ArrayList<Integer>();
        DeBug.Log(getClass(),"啊啊啊啊啊：" + isDoingHamburg.size());
        for (int i = 0; i < isDoingHamburg.size(); i++) {
            for (int j = 0; j < structure.length; j++) {
                if (isDoingHamburg.get(i).getName().equals(structure[j])) {
                    isDoingv.add(j);
                    isDoingHamburg.get(i).setIndex(j);
                }
            }
        }
        int[] v = new int[isDoingv.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = isDoingv.get(i);
        }
        return v;
    }

    /**
     * For each index in v, in order, moves every ingredient whose name matches structure at that
     * index into tempActors. A repeated index finds nothing left to move, and ingredients whose
     * index is not in v are not carried into the rebuilt list.
     */
    private void chuli(ArrayList<Integer> v) {
        DeBug.Log(getClass(),"开始处理--------------------");
        for (MaterialsActor m : isDoingHamburg) {

            DeBug.Log(getClass(),"开始处理-------------------材料名字：" + m.getName());
        }
        ArrayList<MaterialsActor> tempActors = new ArrayList<MaterialsActor>();
        for (int j = 0; j < v.size(); j++) {
            for (int i = 0; i < structure.length; i++) {
                if (v.get(j) == i) {
                    for (MaterialsActor m : isDoingHamburg) {
                        if (m.getName().equals(structure[i])) {
                            tempActors.add(m);
                        }
                    }

                    for (MaterialsActor m : tempActors) {
                        isDoingHamburg.remove(m);
                    }
                }
            }
        }

        isDoingHamburg = tempActors;
        DeBug.Log("处理完成---------------------");

        for (MaterialsActor m : tempActors) {
            DeBug.Log(getClass(),"处理完成---------------------材料名字：" + m.getName());
        }
        // Calling toFront in list order makes later ingredients draw over earlier ones. Each is
        // offset 12 px to the right, so three ingredients sit at x 0, 12 and 24.
        for (int i = 0; i < tempActors.size(); i++) {
            MaterialsActor materialsActor = tempActors.get(i);
            materialsActor.toFront();
            materialsActor.setPosition(i * 12, 0);
        }


        if (tempActors.size() > 0) {
            MaterialsActor actor0 = tempActors.get(0);
            MaterialsActor lastActor = tempActors.get(tempActors.size() - 1);

            // Width runs from the first actor to the right edge of the last. With the last at x 24
            // and 100 wide, w is 124. The height comes from the first actor only.
            int w = (int) (((int)(lastActor.getX() + lastActor.getWidth())) - actor0.getX());
            group.setWidth(w);
            group.setHeight(actor0.getHeight());
            // With the origin at the left middle, stretch and the drag shrink keep the left edge
            // in place.
            group.setOrigin(0, group.getHeight() * 0.5f);
            getString();
        }

    }


}
