/*
 * Prop button that shows how many props are held and, once selected, a cooling overlay running for
 * coolingTime whose end callback deselects it and re-enables touch. act recomputes touchability
 * and the count label every frame. draw adds the overlay while cooling, plus either the count or,
 * when none are held, a plus icon.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.Cooling;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.game.LeButton;
import com.le.game.LeProgressV2;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

/**
 * 创建一个可以拥有一定数量道具的按钮
 */
public class Props extends LeButton implements Constant {
	int num;
	TextureRegion normalRegion;
	TextureRegion selectedRegion;
	// 冷却时间
	int coolingTime;
	// 道具的冷却时间
	Cooling cooling;
	boolean bCooling;
	TextureRegion plus;

	boolean lock;

	public Props(TextureRegion normal) {
		super(normal);
	}

	Group numGroup;
	/**
	 * The count label is built while num is still 0; act rewrites its text every frame.
	 */
	public Props(TextureRegion normal,TextureRegion selected,Texture durationTexture,int duration) {
		this(normal);
		GameTexture uiTextureAtlas = MyGame.getInstance().textureAtlasManager.shopTextureAtlas;
		
		normalRegion = normal;
		selectedRegion = selected;
		coolingTime = duration;
		setDrawable( normalRegion );
		
		
		cooling = new Cooling( durationTexture , LeProgressV2.LeProgressStyle.Vertical_Vertical);
		cooling.setEndRun(new Runnable() {
			
			@Override
			public void run() {
				setSelected( false );
				setTouchable( Touchable.enabled );
			}
		});		
		plus = uiTextureAtlas.findRegion("plusProp");
		Label.LabelStyle style = new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.propNumBitmapFont, Color.WHITE);

		float sca = 0.6f;
		numGroup = Tools.creatTextLable(uiTextureAtlas.findRegion("numk"), sca, sca, 0, 0, "" + num, 7*sca, 20*sca, sca, 1, style);
	}

	/**
	 * Selecting swaps to the selected image, resets the cooling to coolingTime and starts it at
	 * the button's position; deselecting only resets it, and the overlay stops drawing.
	 */
	public void setSelected( boolean bselected ) {

		if(bselected){			
			setDrawable( selectedRegion );
		}else{
			setDrawable( normalRegion );
		}	
		bCooling = bselected; 
		
		cooling.readCooling( coolingTime );
		if ( bCooling ) {
			cooling.startCooling();
			cooling.setPosition( this.getX() , this.getY() );
		}
	}
	
	public boolean getSelected() {
	    return bCooling;
    }
	public void setPropsNum( int num ) {
		this.num = num;
	}
	
	/**** 设置道具暂停    **/
	public void setCoolingPause( boolean bpause ) {
		cooling.setPause( bpause );
	}

	public void setLock(boolean bl) {
		lock = bl;
	}

	public boolean getLock() {
		return lock;
	}
	
	/**
	 * Touch is blocked while cooling unless no props are held, in which case it stays enabled.
	 * Also greys the button every frame while locked, though lock alone does not block touch.
	 */
	private boolean canTouch() {
		boolean bTouch = true;
		if ( bCooling ) {
			bTouch = false;
		}
		this.setColor(lock ? Color.GRAY:Color.WHITE);

		if(num<=0){
			bTouch = true;
		}

	
		return bTouch;
	}
	
	@Override
	public void act(float delta) {
		super.act( delta );
		
		this.setTouchable( canTouch() ? Touchable.enabled : Touchable.disabled );
		Tools.findLabelchangeText(numGroup, "" + num, 1);
	}
	
	@Override
    public void draw(Batch batch, float parentAlpha) {
	    super.draw(batch, parentAlpha);
	    
		if ( bCooling ) {
			cooling.draw(batch, parentAlpha);
		}

		if(num<=0){
			batch.draw(plus, this.getX()-2, this.getY() - 10);
		}else{
			// The label's colour and position are set after it is drawn, so a change in the
			// button's alpha or position shows one frame later.
			numGroup.draw(batch, parentAlpha);
			numGroup.setColor(1,1,1, this.getColor().a);
			numGroup.setPosition(this.getX()-2, this.getY() - 10);
		}



	}
}
