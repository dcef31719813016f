/*
 * Shows one ingredient picture at a given point while it is being moved, and clears it again. add
 * builds a MaterialsActor from the show atlas, centres the reused inner group on (x, y) and sets
 * inTransition, after which further add calls do nothing until reset removes the picture and
 * clears the flag. The layer takes a 480 by 854 area while showing a picture and zero size after
 * reset.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;

public class LTransitionLayer extends Group implements Constant {
    Group group;
    GameScreen game;
    boolean inTransition;

    public LTransitionLayer(GameScreen gameScreen) {
        this.game = gameScreen;
        group = new Group();
    }

    public void add(String name, int type, int price, float x, float y) {
        if (!inTransition) {
            // A null, "null" or empty name adds nothing.
            if (!"null".equals(name) && !"".equals(name) && name != null) {
                DeBug.Log(getClass(), "" + name);
                // The picture region is the name plus "_show"; if it is missing nothing is added
                // and inTransition stays false.
                TextureRegion textureRegion = game.textureAtlasManager.showTextureAtlas.findRegion(name+"_show");
                if (textureRegion != null) {
                    MaterialsActor mMA = new MaterialsActor(name,0,type,price,textureRegion);
                    mMA.setName(name);
                    mMA.setScale(1);
                    setBounds(0,0,480,854);
                    group.addActor(mMA);
                    group.setName(name);
                    // Places the group so the picture's centre falls on (x, y).
                    group.setPosition(x - mMA.getWidth() * 0.5f, y - mMA.getHeight() * 0.5f);
                    group.setSize(mMA.getWidth(), mMA.getHeight());
                    DeBug.Log(getClass(), "ssadefasdfadef:::  宽："+group.getWidth()+"   高："+group.getHeight());
                    DeBug.Log(getClass(),"******:"+group.getChildren().size);
                    Tools.setOriginCenter(mMA);
                    Tools.setOriginCenter(group);
                    addActor(group);
                    inTransition = true;
                }
            }
        }
    }

    /**
     * Does nothing unless a picture is showing; it also restores the group's scale to 1 for the
     * next add.
     */
    public void reset() {
        DeBug.Log(getClass(), "" + group.getChildren().size);
        if (inTransition) {
            for (Actor a : group.getChildren()) {
                a.remove();
            }
            group.setScale(1);
            group.remove();
            inTransition = false;
            setBounds(0,0,0,0);
        }
    }



}
