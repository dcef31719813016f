package com.le.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Base of the game's hand-drawn actors; each subclass draws itself. */
public class LeActor extends Actor {
}
