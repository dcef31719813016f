/*
 * Builds a 30-day sign-in calendar panel as a scene2d group and handles today's claim. The
 * constructor lays out one button per day in columns of seven, running down one column and up the
 * next. It marks the days up to today as signed and lets only today's button take touches. A click
 * calls loginin, which checks the stored last-sign-in value, restyles the button, stores today and
 * calls reward. reward shows the prize for two seconds, then credits gold or a prop, and for gold
 * it calls goldFly. OnBackKeyDown closes the panel, but not while a reward is showing.
 */
package com.lorravio.v2;

import com.lorravio.actorUtils.UserHead;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeLabel;
import com.le.game.TheDailyLoginUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

import sdk.game.shaw.OpenGame;

/**
 * Implementing Constant lets the class use LANGUAGE, clearLogin0, clearLogin1 and propsName
 * without a prefix.
 */
public class TheDailyLogin extends Group implements Constant{
	/**
	 * OnBackKeyDown treats this as whether the panel is open, and this class only ever clears it.
	 * Whatever opens the panel must set it to true, or the back key and the close button will not
	 * close it.
	 */
	public boolean thisShow;
	
	/**
	 * Holds the 30 day buttons in day order, so each button's list index and name equal its
	 * 0-based slot.
	 */
	ArrayList<LeButton> kButtons = new ArrayList<LeButton>();

	/**
	 * The 0-based slot of today in the 30-day cycle. Slots up to and including it are drawn as
	 * signed.
	 */
	int loginNumberDays;
	
	boolean haveNew;
	
	/**
	 * True from a claim until the reward's two-second delay ends. While it is set, OnBackKeyDown
	 * consumes the back key and does not close the panel.
	 */
	boolean isShowReward;
	UserHead userHead;
	GameTexture gameTexture;
	
	TextureRegion haveLoginRegion;
	
	TextureRegion noLoginRegion;
	
	/**
	 * Size of the background image. getWidth and getHeight return it in place of the 480 by 854
	 * set in the constructor.
	 */
	float w ;
	
	float h;
	
	Image titleImage;
	
	LeButton btnClose;
	
	SpineWidget tishiSpineWidget;
	
	Actor currentLoginPositionActor;
	
	Image lightImage;
	
	DataManager dataManager = DataManager.getInstance();
	
	/**
	 * 0-based slots that show a box instead of a day mark. A slot's index in this array (0 to 3)
	 * picks its box textures, its xPY shift and, in reward, the prop type.
	 */
	int[] specialDay = {6, 13, 20, 29};
	
	
	/**
	 * Extra left shift of an opened box, indexed like specialDay, while yPY shifts every opened
	 * box down. Slot 20 (index 2) moves 7 left and 17.5 down.
	 */
	float xPY[] = {0,0,7, 12};
	float yPY = 17.5f;
	/**
	 * Set by loginin when today's slot is a box, and read later by reward and goldFly.
	 */
	boolean isSpecialDay;
	
	int specialDayID;
	
	Group headGroup;
	
	public TheDailyLogin(final TheDailyLoginUtils theDailyLoginUtils){
		loginNumberDays = theDailyLoginUtils.loginNumDays();
		haveNew = theDailyLoginUtils.haveNewLogin();
		if(theDailyLoginUtils.todayIsFirstDay() ){
			dataManager.setFirstDailyLogin();
		}

		DeBug.Log(this.getClass(), "每日签到天数：" + loginNumberDays);
		userHead = new UserHead();
		gameTexture = MyGame.getInstance().textureAtlasManager.theDailyLoginTextureAtlas;
		noLoginRegion = gameTexture.findRegion("nologin");
		haveLoginRegion = gameTexture.findRegion("havelogin");
		setSize(480f, 854f);

		Image bjImage =  new Image(gameTexture.findRegion("theDailyLogin"));

		w = bjImage.getWidth();
		h = bjImage.getHeight();
		addActor(bjImage);
		
		
		// Title regions carry a language suffix: locales ending in TW use 4, all others use
		// LANGUAGE.
		titleImage = new Image(gameTexture.findRegion("Registration Gifts" +
				(MainActivity.getInstance().languages.endsWith("TW")?4:LANGUAGE)));
		titleImage.setPosition(425f - titleImage.getWidth() * 0.5f, bjImage.getHeight() * 0.5f -  titleImage.getHeight() * 0.5f);
		addActor(titleImage);
		
		btnClose = new LeButton(MyGame.getInstance().textureAtlasManager.mapDialog.findRegion("btnClose"));
		addActor(btnClose);
		btnClose.setPosition(366f, -12f);
		btnClose.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				OnBackKeyDown();
			}
		});
		
		
		
		// The animated hint appears only when a sign-in is pending, and loginin removes it after a
		// claim.
		if(haveNew){
			SpineWidget spineWidget =  MyGame.getInstance().textureAtlasManager.ligthSpineWidget;
			
			// The hint sits at the height of today's button centre and 10 to its left. For
			// loginNumberDays 9 that is column 1, row 2: x = 305 - 65 = 240, y = 92 + 2 * 58 =
			// 208.
			tishiSpineWidget = new SpineWidget(spineWidget.atlas, spineWidget.skeletonData ,0.5f);
			// odd columns run bottom-up, like the day buttons
			tishiSpineWidget.setPosition(305 - loginNumberDays / 7 * 65,
					loginNumberDays / 7 % 2 == 0 ? 440 - loginNumberDays % 7 * 58 : 92 + loginNumberDays % 7 * 58);
			tishiSpineWidget.setRotation(270f);
			tishiSpineWidget.play("animation", true);
			addActor(tishiSpineWidget);
		}
		
	
		for(int i = 0; i < 30; i ++){
			final int dayIndex = i;
			LeButton image = null;

			float xpy = 0 , ypy = 0;
			boolean isBox = false;
			
			for(int j = 0; j < specialDay.length; j ++){
				if(i == specialDay[j]){
					isBox = true;
					
					TextureRegion boxRegion = null;
					// Slots up to today get the opened box, box1 plus the index, with its shift.
					// Later slots get the closed box0 region with no shift.
					if(i <= loginNumberDays){
						boxRegion = gameTexture.findRegion("box1" + j);
						xpy = xPY[j];
						ypy = yPY;
					}else{
						boxRegion = gameTexture.findRegion("box0" + j);
						
						
					}
					image =  new LeButton(boxRegion);
			
					break;
				}
			}
		
			if(!isBox){
				if(i <= loginNumberDays){
					image = new LeButton(haveLoginRegion);
				}else{
					image = new LeButton(noLoginRegion);
				}
			}

			// loginin matches this name against loginNumberDays to find today's button.
			image.setName(i + "");
			
			kButtons.add(image);
			
			
			
			Tools.setOriginCenter(image);
			
			// Centre x is 315 - 65 * column. Even columns count rows down from 440, odd columns
			// count up from 92. For i = 9 (column 1, row 2) the centre is (250, 208), and half the
			// size plus any box shift is subtracted from that.
			if(i / 7 % 2 == 0){
				image.setPosition(315 - i / 7 * 65 - image.getWidth() * 0.5f - xpy,
						440 - i % 7  * 58 - image.getHeight() * 0.5f - ypy);
			}else{
				image.setPosition(315 - i / 7 * 65 - image.getWidth()  * 0.5f - xpy,
						92 + i % 7  * 58 - image.getHeight() * 0.5f - ypy);
			}

			addActor(image);
			
			// Only today's slot takes touches, and loginin always claims loginNumberDays, so
			// dayIndex only feeds the log.
			if(loginNumberDays == i){
				image.setTouchable(Touchable.enabled);
			}else{
				image.setTouchable(Touchable.disabled);
			}

			image.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					DeBug.Log(this.getClass(), "当前第：" + dayIndex + " 天");

					loginin();
				}
			});
		}

		
		addActor(userHead);
		// The head sits 6 right of and 26 below today's button centre, using the same column and
		// row rule.
		if(loginNumberDays / 7 % 2 == 0){
			userHead.setPosition(321 - loginNumberDays / 7 * 65, 414 - loginNumberDays % 7  * 58);
		}else{
			userHead.setPosition(321 - loginNumberDays / 7 * 65, 66 + loginNumberDays % 7  * 58);
		}
		Label.LabelStyle labelStyle2 =  new Label.LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE);
		
		// EmptyTime is read as a digit string with the month at characters 4 and 5 and the day at
		// 6 and 7. A string shorter than eight characters makes substring throw.
		String date = theDailyLoginUtils.EmptyTime() + "";
		String mouthString = date.substring(4, 6);
		String dayString = date.substring(6, 8);
		
		String text = clearLogin0 + mouthString + "." + dayString + clearLogin1;
		
		LeLabel clearTimeLabel = new LeLabel(text, labelStyle2);
		clearTimeLabel.setScale(MainActivity.getInstance().languages.equals("en")?0.4f:0.5f);
		clearTimeLabel.setTextAttribute(LeLabel.Align.BR, true);
		addActor(clearTimeLabel);
		clearTimeLabel.setPosition(43, 50);
		clearTimeLabel.setRotation(270f);
		
		
		
		lightImage = new Image(MyGame.getInstance().textureAtlasManager.lightTexture);
		Tools.setOriginCenter(lightImage);
		addActor(lightImage);
		lightImage.setPosition(bjImage.getWidth() * 0.5f - lightImage.getWidth() * 0.5f, bjImage.getHeight() * 0.5f - lightImage.getHeight() * 0.5f);
		
		
		// Centred on the background and hidden until reward shows it behind the prize.
		lightImage.setVisible(false);
	}
	
	/**
	 * Returns whether the back key was consumed. While a reward shows it returns true and does
	 * nothing. If the panel is not open it returns false. Otherwise it closes the panel, shows the
	 * banner, calls the guide with 41 when its step is 1, and removes the chooser's mask.
	 */
	public boolean OnBackKeyDown(){
		boolean thisOnbackKey = true;
		
		if(!isShowReward){
			if(!thisShow){
				//不需要处理
				thisOnbackKey = false;
			}else{
				thisShow = false;
				OpenGame.showBanner();
				remove();
				clearActions();
				if(MyGame.getInstance().guide.steps == 1){
					MyGame.getInstance().guide.guide(41);
				}
				MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
			}
		}
		
		return thisOnbackKey;
	}
	
	
	/**
	 * Allows one claim per date: the stored value is compared with today's date string parsed as
	 * an int. setLastDailyLogin below makes any later click on the same day take the else branch.
	 */
	public void loginin(){
		//判断当前时间不等于上次签到时间
		if(dataManager.getLastDailyLogin() !=  Integer.valueOf(LeDate.stringTime())){
			isShowReward = true;
			LeButton kButton = null;
			
			for(LeButton image : kButtons){
				
				if(image.getName().equals( "" + loginNumberDays)){
					kButton = image;
					image.setTouchable(Touchable.disabled);
					break;
				}
			}
			
			if(kButton != null){
				if(tishiSpineWidget != null)
					tishiSpineWidget.remove();
				MyGame.getInstance().chooseScreen.chooseGroup.removeNewLogin();
				
				boolean isBox = false;
				float xpy = 0, ypy = 0;
				// Today's texture is set again, and the size is reset because box and day regions
				// differ. The position is then recomputed from the new size with the constructor's
				// rule, so the centre and any box shift match the layout.
				for(int j = 0; j < specialDay.length; j ++){
					if(loginNumberDays == specialDay[j]){
						isBox = true;
						isSpecialDay = true;
						specialDayID = j;
						xpy = xPY[j];
						ypy = yPY;
						TextureRegion boxRegion  = gameTexture.findRegion("box1" + j);
						
						kButton.setDrawable(boxRegion);
						kButton.setSize(boxRegion.getRegionWidth(), boxRegion.getRegionHeight());
						
						break;
					}
				}
				
				if(!isBox){
					kButton.setDrawable(haveLoginRegion);
					kButton.setSize(haveLoginRegion.getRegionWidth(), haveLoginRegion.getRegionHeight());
				}
				
				int i = loginNumberDays;
				
				if(i / 7 % 2 == 0){
					kButton.setPosition(315 - i / 7 * 65 - kButton.getWidth() * 0.5f - xpy,
							440 - i % 7  * 58 - kButton.getHeight() * 0.5f  - ypy);
				}else{
					kButton.setPosition(315 - i / 7 * 65 - kButton.getWidth() * 0.5f-xpy,
							92 + i % 7  * 58 - kButton.getHeight() * 0.5f - ypy);
				}
				
				// goldFly starts its coins from this button.
				currentLoginPositionActor = kButton;
				

				
				//记录当前签到时间
				dataManager.setLastDailyLogin();

				reward();
			}
		}else{
			DeBug.Log(getClass(), "今日已经签到------------");
		}
	
	}
	
	/**
	 * The prize amount comes from getReward(loginNumberDays + 1), since the table counts days from
	 * 1. Even box indices (slots 6 and 20) show propCountDown and credit propsName[0]; odd ones
	 * (13 and 29) show propCard and credit propsName[1]. For example, slot 6 becomes day 7 and
	 * gives +5 of the first prop, while slot 0 becomes day 1 and gives 100 gold.
	 */
	private void reward(){
		
		Image rewardImage;
		final int rewardNum;
		final TextureAtlasManager textureAtlasManager = MyGame.getInstance().textureAtlasManager;
		
		
		lightImage.setVisible(true);
		Label.LabelStyle labelStyle = new Label.LabelStyle(textureAtlasManager.rotaryTextBitmapFont, Color.WHITE);
		final Group numGroup = Tools.creatTextLable(0f, 0f, "", 1f, 0, labelStyle);

		if(isSpecialDay){
			rewardImage = new Image(textureAtlasManager.shopTextureAtlas.findRegion((specialDayID % 2 == 0)?"propCountDown":"propCard"));
			
			rewardNum = getReward(loginNumberDays + 1);
			Tools.findLabelchangeText(numGroup, "+" + rewardNum, 0);
		}else{
			rewardImage = new Image(textureAtlasManager.rotaryTableTextureAtlas.findRegion("gold2"));
			rewardNum = getReward(loginNumberDays + 1);
	
			Tools.findLabelchangeText(numGroup, "+" + rewardNum, 0);
		}
		
		addActor(rewardImage);
		addActor(numGroup);
		rewardImage.setPosition(lightImage.getX() + lightImage.getWidth() * 0.5f - rewardImage.getWidth() * 0.5f,
				lightImage.getY() + lightImage.getHeight() * 0.5f - rewardImage.getHeight() * 0.5f);

		numGroup.setPosition(rewardImage.getX(), rewardImage.getY());
		final Image image = rewardImage;
		// Both branches run at once. After 2 seconds the runnable clears isShowReward, hides the
		// light, removes the prize, flies coins and adds the amount to the stored props or money.
		// Meanwhile the light turns 360 degrees over 30 seconds (0.25 * 120).
		lightImage.addAction(Actions.parallel(
				Actions.delay(2f, Actions.run(new Runnable(){
					@Override
					public void run() {
						isShowReward = false;
						lightImage.setVisible(false);
						image.remove();
						numGroup.remove();
						
						goldFly();
						
						if(isSpecialDay){
							String nameString = propsName[specialDayID % 2 == 0?0:1];
							DataManager.getInstance().setPropsNum(nameString, DataManager.getInstance().getPropsNum(nameString) + rewardNum);
						}else{
							DataManager.getInstance().setMoney(DataManager.getInstance().getMoney() + rewardNum);
						}
					}}))
				,Actions.sequence(Actions.scaleTo(1f, 1f),Actions.rotateBy(360f, 0.25f * 120) )));
	}
	
	
	/**
	 * Acts only on gold days. Ten coins fly from 150 above the claimed button's corner to (414.5,
	 * 791), with addGold(true) before the flight and addGold(false) when it ends. It relies on
	 * loginin having set currentLoginPositionActor first.
	 */
	public void goldFly(){
		if(!isSpecialDay){
			float xx = currentLoginPositionActor.getX();
		
			float yy = currentLoginPositionActor.getY() + 150;
			

			MyGame.getInstance().chooseScreen.chooseGroup.goldLabelGroup.addGold(true);
			
			MyGame.getInstance().chooseScreen.chooseGroup.goldFly.fly(10, xx, yy, 414.5f, 791,new Runnable(){
			

				@Override
				public void run() {
					MyGame.getInstance().chooseScreen.chooseGroup.goldLabelGroup.addGold(false);
					
				}});
		
			
		}
	}

	private void change(){
		float oldHeadY = 414 - loginNumberDays % 7  * 58; 
		float oldTishiY = 440 - loginNumberDays % 7  * 58;
		
		float newHeadY = 68 + loginNumberDays % 7  * 58;
		float newTishiY = 92 + loginNumberDays % 7  * 58;
		
		
		if(tishiSpineWidget != null){
			
			tishiSpineWidget.setPosition(	305 - loginNumberDays / 7 * 65, loginNumberDays / 7 % 2 != 0 ?newTishiY: oldTishiY);
		}
		
		userHead.setPosition(321 - loginNumberDays / 7 * 65, loginNumberDays / 7 % 2 != 0?newHeadY : oldHeadY );
	}
	
	//得到奖励
	//参数是签到第几天得到奖励
	private int getReward(int dayID){
		// A linear search that leaves 0 when dayID is outside 1 to 30. Days 7, 14, 21 and 30 are
		// the box days and give prop counts. All other days give gold that rises by 50 per day,
		// skipping the box days, so day 6 gives 350 and day 8 gives 400.
		int re = 0;
		
		int goldnum [][] = {
				{1, 100},
				{2, 150},
				{3, 200},
				{4, 250},
				{5, 300},
				{6, 350},
				{7, 5},
				{8, 400},
				{9, 450},
				{10, 500},
				{11, 550},
				{12, 600},
				{13, 650},
				{14, 5},
				{15, 700},
				{16, 750},
				{17, 800},
				{18, 850},
				{19, 900},
				{20,950},
				{21,10},
				{22,1000},
				{23,1050},
				{24,1100},
				{25,1150},
				{26,1200},
				{27,1250},
				{28,1300},
				{29,1350},
				{30,10}
		};
		
		for(int i = 0; i < goldnum.length; i ++){
			if(dayID == goldnum[i][0]){
				re = goldnum[i][1];
				break;
			}
		}
		

		
		return re;
	}
	
	
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
	}

	@Override
	public float getWidth() {
		return w;
	}

	@Override
	public float getHeight() {
		return h;
	}
	
	
}
