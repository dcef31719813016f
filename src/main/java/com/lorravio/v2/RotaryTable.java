/*
 * A prize wheel overlay built from scene2d actors, with six slots whose icon, label position and
 * amount share one index across the parallel arrays. The constructor lays out the wheel and wires
 * the start button. A click picks a slot at random, spins the wheel onto it, then calls showAward.
 * showAward plays the reward animation, credits the reward and hides the table through
 * removeRotaryTable. showRotaryTable must be called each time the table is shown, because it
 * undoes the fade and disabled touch left by the last spin.
 */
package com.lorravio.v2;

import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import sdk.game.shaw.OpenGame;

public class RotaryTable extends Group implements Constant{
	Image aImage;
	TextureAtlasManager textureManager=MyGame.getInstance().textureAtlasManager;
	/**
	 * The first offsets place the award icons and lablePostion places their amount labels, both
	 * inside rotatingGroup's coordinates; value holds the amount each slot grants, so value[4] and
	 * value[5] add one of each prop.
	 */
	float[][] postion={//奖励位置                                                                                                                                                      
					{270.49997f,132.49997f},{190.99998f,8.9999695f},                               
					{62.666656f,8.3067627f},{-12.0f,107.99997f},                                  
					{41.0f,241.22723f},{181.33331f,252.44315f},
			};
			//字体位置
			float[][] lablePostion={
					{249.99997f,210.72723f},{240.66666f,142.10223f},
					{179.99998f,111.602234f},{117.33332f,145.56818f},
					{134.0f,228.74997f},{199.33331f,246.07951f},
			};
			//中奖数量
			int[] value={
					10,20,50,100,1,1,
			};
	Texture lightTexture; 
	GameTexture textureAtlas=textureManager.rotaryTableTextureAtlas;
	Group rotatingGroup=new Group();
	Image roundBJImage=new Image(textureManager.roundBJTexture),
	roundImage=new Image(textureManager.roundTexture),
	lightImage=new Image(textureManager.lightTexture),
	point=new Image(textureAtlas.findRegion("point"));
	TextureRegion[] awardRegions;
	/**
	 * A language code ending in TW uses the spin region for language 4; any other uses the region
	 * for the LANGUAGE constant.
	 */
	LeButton startButton=new LeButton(textureAtlas.findRegion("spin"+(MainActivity.getInstance().languages.endsWith("TW")?4:LANGUAGE)));
	Image awardImage=new Image();
	public RotaryTable() {
		Image image;
		roundBJImage.setPosition(240.0f-roundBJImage.getWidth()*0.5f,427.0f-roundBJImage.getHeight()*0.5f);
		lightImage.setPosition(240.0f-lightImage.getWidth()*0.5f,427.0f-lightImage.getHeight()*0.5f);
		point.setPosition(167.49997f, 314.49994f);
		point.setTouchable(Touchable.disabled);
		startButton.setPosition(177.333f, 370.465f);
		setSize(480.0f, 854.0f);
		Tools.setOriginCenter(lightImage,roundBJImage,roundImage,startButton,this);
		rotatingGroup.addActor(roundImage);
		rotatingGroup.setSize(roundImage.getWidth(), roundImage.getHeight());
		Label.LabelStyle labelStyle=new Label.LabelStyle(textureManager.textFont, Color.WHITE);
		// award() has to run before the loop, since awardRegions stays null until it is filled.
		award();
		for(int i=0;i<awardRegions.length;i++){
			image=new Image(awardRegions[i]);
			image.setPosition(postion[i][0], postion[i][1]);
			Tools.setOriginCenter(image);
			// Slot i is tilted by -i*60 degrees, so a wheel turned by i*60 brings that icon's own
			// rotation back to zero.
			image.setRotation(-i*60);
			image.setScale(0.6f);
			rotatingGroup.addActor(image);
			Group group;
			group=Tools.creatTextLable(lablePostion[i][0], lablePostion[i][1], "+"+value[i], 1,0, labelStyle);
			group.setRotation(270-i*60);
			Tools.setOriginCenter(group);
				// Labels are shrunk for languages 1, 3 and 4 (0.9) and 2 (0.8); any other language
				// keeps full size.
				switch (LANGUAGE) {
				case 1:
					group.setScale(0.9f);
					break;		
				case 2:
					group.setScale(0.8f);
					break;				
				case 3:
					group.setScale(0.9f);
					break;
				case 4:
					group.setScale(0.9f);
					break;
				}
			rotatingGroup.addActor(group);			
		}
		// The origin is centred so that rotateTo turns the wheel about its middle instead of its
		// corner.
		Tools.setOriginCenter(point,rotatingGroup);
		Tools.setScreenCenter(rotatingGroup);
		// Add order is draw order: background, wheel, then pointer and button above it, with the
		// light and award popup on top.
		addActor(roundBJImage);
		addActor(rotatingGroup);
		addActor(point);
		addActor(startButton);
		addActor(lightImage);
		addActor(awardImage);
		Tools.setScreenCenter(awardImage);
		// The light and award popup stay hidden at scale zero until showAward scales them up.
		lightImage.setVisible(false);
		awardImage.setVisible(false);
		lightImage.setScale(0);
		awardImage.setScale(0);
		startButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// MathUtils.random(int, int) includes both ends, so each of the six slots can be
				// drawn.
				final int num=MathUtils.random(0, 5);
				DataManager.getInstance().setRotaryData();
				startButton.addAction(Actions.alpha(0, 0.3f));
				// Disabled and faded so a second click cannot start another spin while the wheel
				// turns; showRotaryTable enables it again, so the table gives one spin per display.
				startButton.setTouchable(Touchable.disabled);
				// rotateTo is absolute, so the extra turns land exactly on num*60 degrees; for num
				// 2 the target is 2880 + 120 = 3000, which leaves the wheel at 120 degrees.
				rotatingGroup.addAction(
						Actions.sequence(						
							//转8圈后停在抽中的格子
							Actions.rotateTo(360*8+num*60f,1f, Interpolation.circleOut),
							Actions.delay(0.4f),													
							Actions.run(new Runnable() {															
								public void run() {									
									showAward(num);									
								}
							})
						)
 				);
			}
		});
	}
	/** 显示奖励*/
	private void showAward(final int num){
		final ChooseGroup chooseGroup=MyGame.getInstance().chooseScreen.chooseGroup;
		System.out.println("结果："+num);
		// The popup takes the drawn slot's icon and the region's pixel size, then re-centres,
		// since the size changes from one slot to the next.
		awardImage.setDrawable(new TextureRegionDrawable(awardRegions[num]));
		awardImage.setSize(awardRegions[num].getRegionWidth(), awardRegions[num].getRegionHeight());
		Tools.setOriginCenter(awardImage);
		Tools.setScreenCenter(awardImage);
		awardImage.setVisible(true);
		lightImage.setVisible(true);	
		Label.LabelStyle labelStyle=new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.rotaryTextBitmapFont,Color.WHITE);
		// The amount label is placed at the popup's lower-left corner after it has been centred.
		final Group numGroup=Tools.creatTextLable(awardImage.getX(), awardImage.getY(), "+"+value[num], 1,0, labelStyle);
		addActor(numGroup);
		// scaleTo with no duration shows the light at once; it then turns one full circle over 30
		// seconds unless clearActions stops it first.
		lightImage.addAction(Actions.sequence(Actions.scaleTo(1, 1),Actions.rotateBy(360f,30f)));
		// Timeline: a 0.3 s elastic pop, then after 0.3 s the gold animation for coin slots, then
		// after 1 s more the reset and payout.
		awardImage.addAction(
			Actions.sequence(
				Actions.scaleTo(1.3f, 1.3f,0.3f, Interpolation.elasticOut),					
				Actions.delay(0.3f,
					Actions.run(new Runnable() {

						@Override
						public void run() {
							// Slots 0 to 3 are coins and play the gold animation; the two prop
							// slots skip it.
							if(num<4){//金币
								chooseGroup.goldLabelGroup.addGold(true);
								chooseGroup.goldFly.fly(8,203, 390, 414.5f, 791,new Runnable() {
																							
									@Override
									public void run() {
										chooseGroup.goldLabelGroup.addGold(false);													
									}
								});
							}
																						
						}
					})				
				),
										
				Actions.delay(1, Actions.run(new Runnable() {
																	
					@Override
					public void run() {
						// The wheel is snapped back to 0, because otherwise the next absolute
						// rotateTo would start from the old angle and could turn only a little, or
						// even backwards.
						rotatingGroup.addAction(
								Actions.sequence(
								Actions.rotateTo(0),
								Actions.run(new Runnable() {															
									@Override
									public void run() {
										MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
										lightImage.setVisible(false);
										awardImage.setVisible(false);
										lightImage.clearActions();
										awardImage.clearActions();
										lightImage.setScale(0);
										awardImage.setScale(0);
										numGroup.remove();
										// Reset and removal come before the payout within the same
										// run, so the table is already hidden when the balances
										// change.
										removeRotaryTable(); 
										DataManager dataManager=DataManager.getInstance();
										// Slot 2 adds 50 to money, for example, and slot 4 adds 1
										// to the count of propsName[0].
										switch (num) {
										case 0:
										case 1:
										case 2:
										case 3:dataManager.setMoney(dataManager.getMoney()+value[num]);break;
										case 4:dataManager.setPropsNum(propsName[0], dataManager.getPropsNum(propsName[0])+value[num]);break;
										case 5:dataManager.setPropsNum(propsName[1], dataManager.getPropsNum(propsName[1])+value[num]);break;										
										}
									}
								})
						 )
							 
 					);
																			
							}
						}))));
	}
	/**显示转盘*/
	public void showRotaryTable(){
		// Shows the table by scaling it up from zero over 0.5 s, and restores the button that the
		// last click faded and disabled.
		OpenGame.hideBanner();
		startButton.getColor().a = 1;
		startButton.setTouchable(Touchable.enabled);
		setScale(0);
		addAction(Actions.scaleTo(1, 1, 0.5f));
	}
	/**删除转盘*/
	private void removeRotaryTable(){
		// The table shrinks to 0.2 before leaving its parent, then shows the banner again and
		// starts the guide if getGuide returns true.
		addAction(
				Actions.sequence(
					Actions.scaleTo(0.2f, 0.2f,0.3f),					
					Actions.run(new Runnable() {						
						@Override
						public void run() {
							remove();
							OpenGame.showBanner();
							if(DataManager.getInstance().getGuide()){
								MyGame.getInstance().chooseScreen.chooseGroup.beginGuide();
							}
						}
					})
				)
		);
	}
	/**奖励*/
	private void award(){
		// Indices 0 to 3 come from the wheel atlas and 4 to 5 from the shop atlas; the order must
		// match value and the payout switch.
		awardRegions=new TextureRegion[6];
		awardRegions[0]=textureAtlas.findRegion("gold0");
		awardRegions[1]=textureAtlas.findRegion("gold1");
		awardRegions[2]=textureAtlas.findRegion("gold2");
		awardRegions[3]=textureAtlas.findRegion("gold3");
		awardRegions[4]=new TextureRegion(textureManager.shopTextureAtlas.findRegion("propCountDown"));
		awardRegions[5]=new TextureRegion(textureManager.shopTextureAtlas.findRegion("propCard"));
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
