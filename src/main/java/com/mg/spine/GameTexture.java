package com.mg.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import mg.gdx.scene.util.FileManage;

/**
 * A libGDX atlas whose page images are loaded through FileManage, so that they are decrypted
 * like every other texture of the game.
 */
public class GameTexture extends TextureAtlas {

    public GameTexture(String internalPackFile) {
        this(Gdx.files.internal(internalPackFile));
    }

    public GameTexture(FileHandle packFile) {
        // false means the images are not flipped. Page images are looked up next to the pack file.
        super(loadPages(new TextureAtlasData(packFile, packFile.parent(), false)));
    }

    private static TextureAtlasData loadPages(TextureAtlasData data) {
        for (TextureAtlasData.Page page : data.getPages()) {
            // Setting page.texture before construction makes TextureAtlas use this texture instead
            // of loading the file itself.
            page.texture = FileManage.load(page.textureFile.path());
        }
        return data;
    }
}
