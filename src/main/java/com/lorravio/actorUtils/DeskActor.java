/*
 * Draws the table texture tiled vertically as a fixed-height backdrop that follows GameGroup's
 * horizontal offset.
 */
package com.lorravio.actorUtils;

import com.lorravio.actor.GameGroup;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.le.game.LeActor;

public class DeskActor extends LeActor {
    public Texture table;
    GameScreen gameScreen;

    public DeskActor(GameScreen screen){
        this.gameScreen=screen;
        table = gameScreen.textureAtlasManager.table;
        setSize(table.getWidth(),854);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Stacks eleven copies upward from y 0; x is recomputed on each pass so the tiles track
        // offestX, with their right edge at 250 plus the offset.
        for (int i = 0; i < 11; i++) {
            // The batch tint is forced to opaque white, so parentAlpha has no effect.
            batch.setColor(1,1,1,1);
            setX(250-table.getWidth()+GameGroup.offestX);
            batch.draw(table, getX(), table.getHeight() * i);
        }
    }

    @Override
    public float getWidth() {
        return table.getWidth();
    }

    @Override
    public float getHeight() {
        return 854;
    }
}
