/*
 * Button that draws either one texture region or a wrapped Group, scaled about its centre, and
 * shrinks it by 0.1 of scale while pressed if touchState equals enable. The region path draws the
 * region itself in draw rather than through the button style. The group path adds the group as a
 * child and sets its colour and scale after super.draw, so those take effect on the next frame.
 * setDrawable switches to the region path by removing the group.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Constant;

/** 通用按钮 */
public class TextButton extends Button implements Constant{
	TextureRegion normal_texture_region;
	int soundType;//0,默认关闭音效，1,特殊音效
	public Group group;
	public static final int enable=0,disable=1;
	/**
	 * Starts at 0, which equals enable, so buttons shrink when pressed unless setTouch gives
	 * another value.
	 */
	int touchState;//0表示按下时缩小，非0表示不缩小
	public TextButton(TextureRegion textureregion)
	{
		super(new TextureRegionDrawable(textureregion));
		normal_texture_region = textureregion;
		// The origin is the region's centre so that the pressed shrink stays centred.
		setOriginX(textureregion.getRegionWidth() / 2);
		setOriginY(textureregion.getRegionHeight() / 2);
		sound=false;
	}
	boolean sound;
	public void setDrawable(TextureRegion textureregion){
		normal_texture_region = textureregion;
		removeActor(group);
		setStyle(new ButtonStyle(new TextureRegionDrawable(textureregion), null, null));
		setOriginX(textureregion.getRegionWidth() / 2);
		setOriginY(textureregion.getRegionHeight() / 2);
	}
	public TextButton(Group group)
	{
		this.group=group;
		setOriginX(group.getWidth()*0.5f);
		setOriginY(group.getHeight()*0.5f);
		setSize(group.getWidth(), group.getHeight());
		sound=false;
		addActor(this.group);
		this.group.setOrigin(this.group.getWidth()*0.5f,this.group.getHeight()*0.5f);
		setStyle(new ButtonStyle());
	}
	public static final int defaultSound=0,specialSound1=1,specialSound2=2,specialSound3=3;
	/** 设置点击状态 */
	public void setTouch(int state){
		touchState=state;
	}
	/** 设置音效类型  */
	public void setSoundType(int soundType) {
		this.soundType = soundType;
	}
	@Override
	public void draw (Batch batch, float parentAlpha) {
		if (normal_texture_region==null) {
			super.draw(batch, parentAlpha);
		}
		Color color = getColor();
		// Tint and parent alpha go on the batch for the region draw, while a wrapped group takes
		// the button colour directly.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (group!=null) {
			group.setColor(color);
		}
		validate();
		// Example: at scale 1 a pressed button with touchState enable is drawn at 0.9, and back at
		// 1 once released.
		if (getClickListener().isPressed())
		{
			if (normal_texture_region!=null) {
				batch.draw(normal_texture_region,getX(), getY(),getOriginX(), getOriginY(), getWidth(), getHeight(), 
						getScaleX() -(touchState==enable?0.1f:0), getScaleY()-(touchState==enable?0.1f:0),0);
			}
			if (group!=null) {
				group.setScale(getScaleX()-(touchState!=enable?0:0.1f));
			}
		}else
		{
			sound=false;
			if (normal_texture_region!=null) {
				batch.draw(normal_texture_region,getX(), getY(),getOriginX(), getOriginY(), getWidth(), getHeight(), 
						getScaleX(),getScaleY(),0);
			}
			if (group!=null) {
				group.setScale(getScaleX(),getScaleY());
			}
		}
	}
}
