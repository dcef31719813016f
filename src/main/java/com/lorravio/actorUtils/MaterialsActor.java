/*
 * An image actor for an ingredient that also carries an index, a type, a price and a choice flag.
 * The constructors and resetActor set a drawable and size the actor to that drawable's minimum
 * size. act then keeps the size matching the image's preferred size on every frame.
 */
package com.lorravio.actorUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 用来调配材料用
 */
public class MaterialsActor extends Image {
    /**
     * Position in the structure array, as set by GHamburgGroup.hamburg.
     */
    int index;
    int type;
    int price;//材料的价格

    boolean beChoose;//是否是首选

    public MaterialsActor() {
        super();
    }

    /**
     * Only this constructor sets index, type and price; the others leave them at 0.
     */
    public MaterialsActor(String name, int index, int type, int price, TextureRegion textureRegion) {
        this.index = index;
        this.type = type;
        this.price = price;

        setName(name);
        setDrawable(new TextureRegionDrawable(textureRegion));
        setSize(getDrawable().getMinWidth(),getDrawable().getMinHeight());
    }

    public MaterialsActor(Texture texture) {
        // Wraps the whole texture in a region and delegates to the region constructor.
        this(new TextureRegion(texture));

    }

    public MaterialsActor(TextureRegion textureRegion) {
        super();

        setDrawable(new TextureRegionDrawable(textureRegion));
        setSize(getDrawable().getMinWidth(),getDrawable().getMinHeight());
    }

    public void resetActor(Texture texture) {
        resetActor(new TextureRegion(texture));
    }

    public void resetActor(TextureRegion texture) {
        // Swapping the image also resizes the actor to match it, so a region of a different size
        // is not stretched.
        setDrawable(new TextureRegionDrawable(texture));
        setSize(getDrawable().getMinWidth(),getDrawable().getMinHeight());
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setChoose(boolean beChoose) {
        this.beChoose = beChoose;
    }

    public boolean getBeChoose() {
        return beChoose;
    }

    @Override
    public void act(float delta) {
        // Runs before actions on each frame, so any size set from outside is reset to the
        // drawable's preferred size; with no drawable, the size becomes 0.
        setSize(getPrefWidth(),getPrefHeight());

        super.act(delta);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
}
