/*
 * Builds a clickable promo icon from three textures: a glow that spins behind, the icon centred on
 * it, and a tilted badge that pulses near the icon's right edge. Only the glow takes touches;
 * pressing it shrinks the icon to 0.8 until release, and a completed click calls
 * OpenGame.devAdClick().
 */
package com.evnetia.burgertycoon2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Tools;

import sdk.game.shaw.OpenGame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class StaticIco extends Group {
    Texture ico= Tools.initTexture("ico.png") ;
    Texture icoNew = Tools.initTexture("icoNew.png");
    Texture icoEffec = Tools.initTexture("icoEffec.png");
    Image icoImage = new Image(ico);
    Image icoEffecImage = new Image(icoEffec);
    Image icoNewImage = new Image(icoNew);
    public StaticIco() {
        // Add order sets draw order: the glow is at the back and the badge on top.
        addActor(icoEffecImage);
        addActor(icoImage);
        addActor(icoNewImage);


        // The icon and badge ignore touches, so presses over them fall through to the glow, which
        // holds the listener.
        icoNewImage.setTouchable(Touchable.disabled);
        icoImage.setTouchable(Touchable.disabled);
        icoNewImage.setRotation(10);
        setCenter(icoEffecImage,icoImage);
        // The offset uses the icon's width from the group origin, not from the icon's centred x.
        icoNewImage.setPosition(icoImage.getWidth()-10,10);
        Tools.setOriginCenter(icoEffecImage);
        Tools.setOriginCenter(icoImage);
        Tools.setOriginCenter(icoNewImage);
        foreverScale(icoNewImage,1.2f,0.5f);
        forverRotate(icoEffecImage,2);
        icoEffecImage.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                icoImage.setScale(0.8f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                OpenGame.devAdClick();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                icoImage.setScale(1.0f);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // The group bounds take the glow image's size, the same frame that setCenter used to
        // centre the icon.
        setSize(icoEffecImage.getWidth(),icoEffecImage.getHeight());

    }
    /**
     * Reloads all three textures and gives the icon image a drawable built from the new icon
     * texture.
     */
    public void setDraw(){
        ico= Tools.initTexture("ico.png") ;
        icoNew = Tools.initTexture("icoNew.png");
        icoEffec = Tools.initTexture("icoEffec.png");
        icoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(ico)));
        icoEffecImage =new Image(new TextureRegionDrawable(new TextureRegion(icoEffec)));
        icoNewImage =  new Image(new TextureRegionDrawable(new TextureRegion(icoNew)));

    }

    /**
     * Loops a rotateTo(-360) over weekTime seconds followed by an instant snap to 0; because -360
     * and 0 look the same, the spin appears continuous.
     */
    public static void forverRotate(Actor actor,float weekTime){
        actor.setOrigin(actor.getWidth()*.5f,actor.getHeight()*.5f);
        actor.addAction(forever(sequence(rotateTo(-360,weekTime),rotateTo(0))));
    }
    /**
     * Centres the second actor on the first, offset by the first's position; for example, a
     * 100x100 background at (0,0) and a 60x60 foreground give (20,20).
     */
    public static void setCenter(Actor bgActor,Actor prospectsActor) {
        prospectsActor.setPosition(bgActor.getX()+
                bgActor.getWidth()*.5f-prospectsActor.getWidth()*.5f,
                bgActor.getY() +  bgActor.getHeight()*.5f-prospectsActor.getHeight()*.5f);
    }
    /**
     * Pulses between the given scale and 1, each half taking duration seconds. Scaling happens
     * around the actor's origin, so the origin should be set first, as the constructor does.
     */
    public static void foreverScale(Actor actor,float scale,float duration){
        actor.addAction(forever(sequence(scaleTo(scale,scale,duration),scaleTo(1,1,duration))));
    }
}
