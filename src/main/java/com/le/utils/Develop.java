/*
 * Makes actors draggable so they follow the finger, and logs each one's coordinates when it is
 * released. getActorPosition attaches one ClickListener per actor, and that listener handles the
 * press, drag and release.
 */
package com.le.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;

public class Develop {

    public static void getActorPosition(final Actor... actors) {

        for (final Actor actor : actors) {
            // Touchable.enabled is required for the actor to receive the drag at all; a LeButton
            // also has its own touch handling set to LeButton.disable.
            actor.setTouchable(Touchable.enabled);
            if (actor instanceof LeButton) {
                ((LeButton) actor).setTouch(LeButton.disable);
            }
            actor.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // ClickListener.touchDown returns true for the pressing pointer, which makes
                    // the stage send the following drag and release to this listener.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // The finger's stage point is turned into the parent's space, so the actor's
                    // centre follows the finger no matter what its parent's offset is.
                    Vector2 p = actor.getParent().stageToLocalCoordinates(new Vector2(event.getStageX(), event.getStageY()));
                    // Example: a 100x40 actor with the finger at parent point (300, 200) moves to
                    // (250, 180). The actor must have a parent, or getParent() is null here.
                    actor.setPosition(p.x - actor.getWidth() * 0.5f, p.y - actor.getHeight() * 0.5f);
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // Logs the final bottom-left corner, in parent coordinates, after the last
                    // drag.
                    DeBug.Log(this.getClass(), actor.toString() + "  X:" + actor.getX() + " Y:" + actor.getY());
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }
    }

}
