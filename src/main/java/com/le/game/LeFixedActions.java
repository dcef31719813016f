/*
 * Static helpers that attach endless scene2d action loops to an actor: a pointing arrow that
 * pulses and nudges along its direction, and a plain grow-and-shrink pulse.
 */
package com.le.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LeFixedActions {
	public static void arrowPointing(Actor actor, float x, float y, float second, float angle) {
		actor.setOrigin(actor.getWidth() + 5, actor.getHeight() * 0.5f);
		float curX = 0;
		float curY = 0;
		// Only the four right angles get a 15-unit nudge; for angle 180 at (100, 50) the actor
		// moves between (85, 50) and (100, 50). Any other angle only pulses.
		if (angle == 0 || angle == 180) {
			if (angle == 180) {
				curX = -15;
			} else
				curX = 15;
		}
		if (angle == 90 || angle == 270) {
			if (angle == 270) {
				curY = -15;
			} else
				curY = 15;
		}
		actor.setRotation(angle);
		actor.addAction(Actions.forever(Actions.parallel(
				Actions.sequence(Actions.scaleTo(0.9f, 1.1f, second, Interpolation.fade), Actions.scaleTo(1f, 1f, second)),
				Actions.sequence(Actions.moveTo(x + curX, y + curY, second), Actions.moveTo(x, y, second)))));
	}

	public static void foreverScale(Actor actor, float cs, float second) {
		actor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(cs, cs, second), Actions.scaleTo(1, 1, second))));
	}
}
