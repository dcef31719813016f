/*
 * Builds the level-select screen: a vertically scrolling map of eight 854-pixel pages with up to
 * 80 level markers (Team), clouds over locked pages, a bobbing player head and side buttons for
 * shop, daily login, free-gold video and piggy bank. On lvUp, unlockMap slides away the clouds on
 * the next level's page. moveHead then walks the head to the next marker, persists its unlock and
 * plays Anim, which ends by opening Dialog. Dialog shows that level's stars, record and unlockable
 * material, and its start button switches to the game screen. The guide step number gates many
 * taps, and lvOne2Two moves it.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.GuanNum;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.actorUtils.UserHead;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.v2.GetFreeGold;
import com.lorravio.v2.GoldLabel;
import com.lorravio.v2.PiggyBank;
import com.lorravio.v2.RotaryTable;
import com.lorravio.v2.Shop;
import com.lorravio.v2.TheDailyLogin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.game.LeMask;
import com.le.game.SoundManager;
import com.le.game.TheDailyLoginUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;
import java.util.List;

import sdk.game.shaw.OpenGame;

public class ChooseGroup extends Group implements Constant{
	/**
	 * Set when a marker tap starts opening the dialog. It is cleared only when the dialog's start
	 * button finishes scaling in (showActions), so a second tap cannot open another dialog
	 * mid-animation.
	 */
	boolean isShowingDialog;
	public PiggyBank piggyBank;
	public RotaryTable rotaryTable;
	/**
	 * True between Dialog.showDialog and removeDialog.
	 */
	public boolean showDialog;
	/**
	 * Every level marker built, in id order from 1; findTeam searches it linearly.
	 */
	ArrayList<Team> teams = new ArrayList<>();
	/**
	 * Clouds still on the map, each named with the page number it covers; entries are dropped when
	 * a level on that page unlocks.
	 */
	ArrayList<Image> yunArrayList = new ArrayList<>();
	/**
	 * Offset from a marker's position to where the head is placed.
	 */
	final int spaceX = 50, spaceY = 21;
	/**
	 * Number of map pages; the map is mapLength * 854 pixels tall, with page 0 at the top.
	 */
	final int mapLength = 8;
	/**
	 * Running count of level ids handed out so far, so ids continue across pages.
	 */
	int teamNum = 0;
	/**
	 * Ensures that only the first finished cloud animation in unlockMap advances the level and
	 * moves the head.
	 */
	boolean moveHead = false;
	ChooseScreen chooseScreen;
	MyGame myGame;
	public Guide guide;
	GameTexture mapUI, mapDialog, v2uiTexture;
	TextureRegion pointk, pointg;
	TextureRegion star, stard;
	TextureRegion yunRegion;
	LeMask leMask;
	Group mapGroup;
	/**
	 * Level the head stands on; kept in step with DataManager's max level and capped at 80 in
	 * lvUp.
	 */
	int currentTeamID;
	/**
	 * Its actor name is set to the id of the level it stands on.
	 */
	UserHead headGroup;
	ScrollPane mapScrollPane;
	Image aImage;
	public Dialog dialog;
	Anim anim;
	public GoldLabel goldLabelGroup;
	LeButton btnShop, btnTheDailyLogin;
	Image newDailyLogin;
	LeButton btnVideo;
	Image fntfree;
	GetFreeGold getFreeGold;
	public TheDailyLogin theDailyLogin;
	public Shop shop;
	public GoldFly goldFly;
	Group banGroup;
	/**
	 * Builds every actor once. Markers are created before the clouds are culled and before
	 * findTeam locates the current level, since both search teams.
	 */
	public ChooseGroup(final ChooseScreen chooseScreen) {
		long start = System.currentTimeMillis();
		this.chooseScreen = chooseScreen;
		this.myGame = chooseScreen.game;
		this.guide = myGame.guide;
		mapUI = chooseScreen.textureAtlasManager.mapUI;
		mapDialog = chooseScreen.textureAtlasManager.mapDialog;
		v2uiTexture = chooseScreen.textureAtlasManager.v2uiTextureAtlas;
		pointk = mapUI.findRegion("pointsk");
		pointg = mapUI.findRegion("pointsg");
		stard = mapUI.findRegion("stard");
		star = mapUI.findRegion("star");
		yunRegion = new TextureRegion(chooseScreen.textureAtlasManager.yunTexture);
		leMask = new LeMask();
		mapGroup = new Group();
		// Pages are stacked downward: page i sits at y = (7 - i) * 854, so page 0 is the top of
		// the map and page 7 starts at y = 0. Backgrounds and layouts repeat every four pages, and
		// toBack keeps each background behind markers already added.
		for (int i = 0; i < mapLength; i++) {
			Image mapImage = new Image(chooseScreen.textureAtlasManager.mapTexture[i % 4]);
			mapImage.setPosition(0, (mapLength - 1 - i) * 854);
			mapGroup.addActor(mapImage);
			mapImage.toBack();
			// The layouts hold 11, 11, 11 and 8 points for i % 4 = 0..3, so the eight pages offer
			// 82 slots, of which the first 80 are used.
			float[][] position = null;
			switch (i % 4) {
			case 0:
				position = Position.position0;
				break;
			case 1:
				position = Position.position1;
				break;
			case 2:
				position = Position.position2;
				break;
			case 3:
				position = Position.position3;
				break;
			}
			creatMapTeam(mapGroup, i, position);
		}
		// Debug builds skip clouds, so no page is covered.
		if (!MyGame.Debug) {

			for (int i = 0; i < mapLength; i++) {
				creatCloud(mapGroup, i);
			}
			// Clears clouds from every page that already holds an unlocked marker. removeList
			// keeps each cloud from being removed twice and defers list removal until after the
			// scan.
			ArrayList<Image> removeList = new ArrayList<>();
			for (int i = 0; i < teams.size(); i++) {
				Team team = teams.get(i);
				int teamPage = team.getPage();
				for (int j = 0; j < yunArrayList.size(); j++) {
					Image yunImage = yunArrayList.get(j);
					int yunPage = Integer.valueOf(yunImage.getName());
					if (team.unLock() && teamPage == yunPage && !removeList.contains(yunImage)) {
						yunImage.remove();
						removeList.add(yunImage);
					}
				}
			}
			for (Image image : removeList) {
				yunArrayList.remove(image);
			}
			removeList.clear();
		}
		// An explicit size gives the scroll pane the full 8 * 854 = 6832 pixel height to scroll.
		mapGroup.setSize(480, 854 * 8);// 地图实际总共高度
		// 获取关卡ID
		currentTeamID = DataManager.getInstance().getMaxLv();// 当前最大等级读取
		// If the highest unlocked level already has stars, the next level is unlocked here. At
		// level 80 there is no next level, so nothing changes.
		if (currentTeamID < 80 && DataManager.getInstance().getStarNum(currentTeamID) != 0) {
			DeBug.Log(getClass(), "补丁0 0000000000000");
			Team currentTeam = findTeam(++currentTeamID);
			DataManager.getInstance().lvPlus(currentTeamID);
			currentTeam.unLock(true);
		}
		Team currentTeam = findTeam(currentTeamID);
		// 显示头像
		float xx = currentTeam.getX() + spaceX;
		float yy = currentTeam.getY() + spaceY;
		headGroup = new UserHead();
		headGroup.setName("" + currentTeam.getId());
		headGroup.setPosition(xx, yy);
		mapGroup.addActor(headGroup);
		headGroup.addAction(Actions.repeat(RepeatAction.FOREVER,
				Actions.sequence(Actions.moveTo(xx + 5, yy, .7f), Actions.moveTo(xx, yy, .7f))));
		// 将mapGroup添加到滑动面板
		mapScrollPane = new ScrollPane(mapGroup);
		mapScrollPane.setSize(480, 854);
		mapScrollPane.setPosition(0, 0);
		// Overscroll off keeps the map from being dragged past its top or bottom edge.
		mapScrollPane.setOverscroll(false, false);
		addActor(mapScrollPane);

		// 暗处理
		aImage = new Image(chooseScreen.textureAtlasManager.aTexture);
		aImage.setWidth(480);
		aImage.setHeight(854);
		aImage.setPosition(0, 0);
		// Hidden dimming layer; Dialog.showDialog moves it just under the dialog and shows it.
		aImage.setVisible(false);
		addActor(aImage);
		// 对话框
		dialog = new Dialog();
		addActor(dialog);
		dialog.setVisible(false);
		// Centered on the 480 x 854 screen, shifted 33 pixels right.
		dialog.setPosition(480 * .5f - dialog.getWidth() * .5f + 33, 854 * .5f - dialog.getHeight() * .5f);

		// 动画特效
		anim = new Anim();

		// 函数计时结束
		long end = System.currentTimeMillis();
		DeBug.Log(getClass(), "地图初始化时间：" + (end - start));

		goldLabelGroup = new GoldLabel();
		// The right-hand buttons stack downward from the gold label with 10-pixel gaps; the video
		// button sits 30 pixels under the daily-login button.
		goldLabelGroup.setPosition(480 - goldLabelGroup.getWidth() - 5, 854 - goldLabelGroup.getHeight() - 10);
		btnShop = new LeButton(v2uiTexture.findRegion("shopping"));
		btnShop.setPosition(480 - btnShop.getWidth() + 2, goldLabelGroup.getY() - btnShop.getHeight() - 10);
		btnTheDailyLogin = new LeButton(v2uiTexture.findRegion("theDailyLogin"));
		btnTheDailyLogin.setPosition(480 - btnTheDailyLogin.getWidth() + 2,
				btnShop.getY() - btnTheDailyLogin.getHeight() - 10);

		newDailyLogin = new Image(v2uiTexture.findRegion("tishi"));
		newDailyLogin.setTouchable(Touchable.disabled);
		newDailyLogin.setVisible(false);
		newDailyLogin.setPosition(btnTheDailyLogin.getX(), btnTheDailyLogin.getY() - newDailyLogin.getWidth() * 0.5f);
		// video

		btnVideo = new LeButton(new TextureRegion(myGame.textureAtlasManager.btnVideo));
		fntfree = new Image(myGame.textureAtlasManager.fntFree);
		btnVideo.setPosition(btnTheDailyLogin.getX(), btnTheDailyLogin.getY() - btnVideo.getHeight() - 30);
		fntfree.setPosition(btnVideo.getX(), btnVideo.getY() - fntfree.getHeight() * .4f);
		fntfree.setTouchable(Touchable.disabled);
		Tools.setOriginCenter(fntfree);
		addActor(goldLabelGroup);
		addActor(btnShop);
		addActor(btnTheDailyLogin);
		addActor(newDailyLogin);
		addActor(btnVideo);
		addActor(fntfree);
		// fntfree starts hidden so that the following showFree call passes its visibility check
		// and starts the badge animation.
		fntfree.setVisible(false);
		showFree();

		getFreeGold = new GetFreeGold();
		// Free-gold popup centered at (240, 427), the middle of the screen, at scale 0 until the
		// video button pops it in.
		getFreeGold.setPosition(240 - getFreeGold.getWidth() * .5f, 427 - getFreeGold.getHeight() * 0.5f);
		getFreeGold.setScale(0);
		// 监听
		btnShop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The shop is locked while the guide is at step 60.
				if (guide.steps != 60) {
					showShop();
				}
			}
		});
		btnTheDailyLogin.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showDailyLogin();
			}
		});
		btnVideo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// The mask is added first so the popup is drawn above it, then the popup swings
				// from scale 0 to 1 in 0.3 seconds.
				addActor(leMask);
				addActor(getFreeGold);
				getFreeGold.addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.swingOut)));
			}
		});
		// theDailyLogin
		DataManager dataManager = DataManager.getInstance();
		TheDailyLoginUtils theDailyLoginUtils = new TheDailyLoginUtils(dataManager.getFirstDailyLogin() + "",
				dataManager.getLastDailyLogin() + "");// 前面是开始记录日期，后面是最后领取日期
		// Shows the daily-login hint when TheDailyLoginUtils reports a new login.
		if (theDailyLoginUtils.haveNewLogin()) {
			showNewLogin();
		}
		theDailyLogin = new TheDailyLogin(theDailyLoginUtils);
		shop = new Shop(Shop.ShopType.ALL);

		// 返回
		LeButton backButton = new LeButton(mapUI.findRegion("back"));
		backButton.setPosition(10, 854 - backButton.getHeight() - 5);
		addActor(backButton);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// At guide step 61 the back button does nothing. Otherwise it advances the guide
				// like a marker tap (lvOne2Two type 1) and opens the piggy bank.
				if (guide.steps != 61) {
					lvOne2Two(1);
					showPiggyBank();
				}
			}
		});
		if (DataManager.getInstance().getGuide()) {
			guide.init();
		}
		// The initial scroll to the player's level runs 0.2 seconds after construction, from this
		// group's act rather than in the constructor.
		addAction(Actions.delay(0.2f, Actions.run(new Runnable() {

			@Override
			public void run() {

				moveMap();
			}
		})));
		goldFly = new GoldFly();
		addActor(goldFly);

		// 新手提示
		
		Label.LabelStyle mLabelStyle = new Label.LabelStyle(chooseScreen.textureAtlasManager.textFont,Color.WHITE);
		TextureRegion textureAtlas = MyGame.getInstance().textureAtlasManager.guideAtlas.findRegion("guideBJ");
		float scaleX = Constant.Position.promptScale[LANGUAGE][0][0];
		float scaleY = Constant.Position.promptScale[LANGUAGE][0][1];
		
		// The hint panel is built once here and only added to the group by showBan.
		banGroup = Tools.creatTextLable(textureAtlas,scaleX,scaleY, 0, 0, banString[0], 5, 5, .7f,2, mLabelStyle);
		
	}

	/**
	 * Starts the screen's first popup through showRotaryTable.
	 */
	public void startGame() {
		showRotaryTable();
	}

	/**
	 * Runs guide 0 first; once it is recorded as done, runs guide 60. When both are done, nothing
	 * is shown.
	 */
	public void beginGuide() {
		DeBug.Log(getClass(), "进入选择界面-----引导----");
		if (!DataManager.getInstance().getHaveGuide(0)) {
			addActor(guide);
			guide.toFront();
			guide.guide(0);
		} else if (!DataManager.getInstance().getHaveGuide(60)) {
			addActor(guide);
			guide.toFront();
			guide.guide(60);
		}
	}
	
	/**
	 * Repeated calls restart the panel. The alpha reset undoes an earlier fade and clearActions
	 * drops a pending removal. The panel then stays for 1 second, fades over 0.3 seconds and
	 * removes itself.
	 */
	public void showBan() {
		addActor(banGroup);
		banGroup.setColor(1,1,1,1);
		banGroup.setPosition(202, 854*0.5f-banGroup.getHeight()*0.5f);
		banGroup.clearActions();
		banGroup.addAction(Actions.delay(1, Actions.sequence(Actions.alpha(0,.3f),Actions.run(new Runnable() {
			@Override
			public void run() {
				banGroup.remove();
			}
		}))));
	}

	/**
	 * Shows the rotary table when the value from getRotaryData is lower than Tools.stringTime read
	 * as an integer; the table is created once and added after a 0.5 second delay. Otherwise, with
	 * the guide flag set, the guide starts instead, so this call never opens both.
	 */
	private void showRotaryTable() {

		if (DataManager.getInstance().getRotaryData() < Integer.valueOf(Tools.stringTime())) {
			if (rotaryTable == null) {
				rotaryTable = new RotaryTable();
			}
			addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

				@Override
				public void run() {
					addActor(rotaryTable);
					rotaryTable.showRotaryTable();
				}
			})));

		} else {
			if (DataManager.getInstance().getGuide()) {
				beginGuide();
			}
		}

	}

	/**
	 * Same as the shown branch of showRotaryTable, but without the check or the delay.
	 */
	public void debugShowRotaryTable() {
		if (rotaryTable == null) {
			rotaryTable = new RotaryTable();
		}
		addActor(rotaryTable);
		rotaryTable.showRotaryTable();
	}

	// 显示每日签到
	public void showNewLogin() {
		// Each cycle shifts the hint 5 pixels right in 0.1 seconds and back in 0.2 seconds, ending
		// where it started.
		newDailyLogin.setVisible(true);
		newDailyLogin.addAction(
				Actions.forever(Actions.sequence(Actions.moveBy(5, 0, 0.1f), Actions.moveBy(-5, 0, 0.2f))));
	}

	// 移除每日签到
	public void removeNewLogin() {
		newDailyLogin.setVisible(false);
		newDailyLogin.clearActions();
	}

	// 显示免费
	public void showFree() {
		// Runs every frame from act, so the visibility check keeps it from re-creating the
		// drawable and restarting the swing each frame. The badge swings between 15 and -15
		// degrees, 0.2 seconds each way.
		if (!fntfree.isVisible()) {
			btnVideo.setDrawable(new TextureRegion(myGame.textureAtlasManager.btnVideo));
			btnVideo.setTouchable(Touchable.enabled);
			fntfree.setVisible(true);

			fntfree.clearActions();
			fntfree.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(15, .2f), Actions.rotateTo(-15, .2f))));
		}
	}

	// 移除免费
	public void removeFree() {
		// Shows the greyed video texture and disables the button; it is guarded by visibility like
		// showFree.
		if (fntfree.isVisible()) {
			btnVideo.setDrawable(new TextureRegion(myGame.textureAtlasManager.btnVideoH));
			fntfree.setVisible(false);
			btnVideo.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * The panel opens by growing horizontally from 0 to full width over 0.2 seconds, then calls
	 * loginin 0.2 seconds after that.
	 */
	public void showDailyLogin() {
		theDailyLogin.thisShow = true;
		addActor(leMask);
		addActor(theDailyLogin);
		OpenGame.hideBanner();
		Tools.setScreenCenter(theDailyLogin);
		Tools.setOriginCenter(theDailyLogin);
		theDailyLogin.setScale(0, 1);
		theDailyLogin.addAction(
				Actions.sequence(Actions.scaleTo(1, 1, .2f, Interpolation.swing), Actions.delay(.2f, Actions.run(new Runnable() {

					@Override
					public void run() {
						theDailyLogin.loginin();
					}
				}))));
	}

	/**
	 * Pops the shop in the same way as showDailyLogin, centered 10 pixels left of the screen
	 * middle. At guide step 61 the guide moves on to 62.
	 */
	public void showShop() {
		shop.thisShow = true;
		OpenGame.hideBanner();
		addActor(leMask);
		addActor(shop);
		shop.refresh();
		shop.setPosition(240 - shop.getWidth() * 0.5f - 10, 427 - shop.getHeight() * 0.5f);
		Tools.setOriginCenter(shop);
		shop.setScale(0, 1);
		shop.addAction(Actions.sequence(Actions.scaleTo(1, 1, .2f, Interpolation.swing)));
		if (guide.steps == 61) {
			guide.guide(62);
		}
	}

	/**
	 * Returns false and does nothing when the piggy bank is already showing. The instance is
	 * created on first use and kept.
	 */
	public boolean showPiggyBank() {
		boolean shown = true;
		if (piggyBank == null) {
			piggyBank = new PiggyBank();
		}
		if (piggyBank.thisShow) {
			shown = false;
		} else {
			OpenGame.hideBanner();
			addActor(leMask);
			addActor(piggyBank);
			piggyBank.setPosition(240 - piggyBank.getWidth() * 0.5f, 427 - piggyBank.getHeight() * 0.5f);
			piggyBank.thisShow = true;
		}
		return shown;
	}

	public void removeMask() {
		leMask.remove();
	}

	/**
	 * Scrolls so the highest unlocked marker sits 200 pixels above the view's bottom edge. scrollY
	 * counts down from the map top (6832), so the view spans from 6832 - scrollY - 854 up to 6832
	 * - scrollY; with 5978 = 7 * 854, scrollY = 5978 - yy + 200 puts the bottom edge at yy - 200.
	 * Example: yy = 1000 gives scrollY 5178 and a view from 800 to 1654. Markers on the top page
	 * keep the initial scroll of 0.
	 */
	private void moveMap() {
		Team team = findTeam(DataManager.getInstance().getMaxLv());
		float yy = team.getY();
		DeBug.Log(getClass(), "最大等级位置：：" + yy + "      7个屏幕：" + (mapLength - 1) * 854f);
		if (yy < (mapLength - 1) * 854) {
			DeBug.Log(getClass(), "当前位置：" + mapScrollPane.getScaleY() + "   移动到的位置：" + (6 * 854f - yy));
			mapScrollPane.setScrollY(5978 - yy + 200);

		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		changeGoldNum();

		// 是否可以广告
		boolean canplayVideo = OpenGame.canPlayVideo();

		boolean moreThanHalfAnHour = DataManager.getInstance().moreThanHalfAnHour();// 是否超过时间间隔

		DeBug.Log(getClass(), "视频间隔是: " + canplayVideo + "      " + moreThanHalfAnHour);
		if (canplayVideo && moreThanHalfAnHour) {
			showFree();
		} else {
			removeFree();
		}

		if (guide.steps != 1 && guide.steps != 41) {
			btnShop.setTouchable(Touchable.enabled);
		} else {
			btnShop.setTouchable(Touchable.disabled);
		}

	}

	/**
	 * Re-reads every marker's star count from DataManager, so newly earned stars appear on the
	 * next frame.
	 */
	public void changeGoldNum() {
		goldLabelGroup.setGoldNum();
		for (Team team : teams) {
			team.changeStar();
		}
	}

	/**
	 * When unlockMap has animated clouds away, the level advance and head move happen in its cloud
	 * callback; otherwise they happen here. unlockMap also returns true when no marker exists for
	 * max level + 1, so past level 80 nothing moves.
	 */
	public void lvUp() {
		DeBug.Log(getClass(), "升级-0------------------下一级别：" + (currentTeamID + 1));
		if (!unlockMap()) {
			currentTeamID++;
			// The id is clamped to 80, and the head only moves while the id is at most 80.
			if (currentTeamID > 80) {
				currentTeamID = 80;
			} else {
				DeBug.Log(getClass(), "  当前关卡ID等级：" + currentTeamID);
				moveHead(currentTeamID);
			}
		}
	}

	/**
	 * Coordinates are local to one 854-pixel page. star holds the three star offsets from a
	 * marker's corner; position0 to position3 hold the marker points for pages with i % 4 = 0..3.
	 */
	interface Position {
		float[][] star = { { 5.3333282f, 54.761353f }, { 0, 33.272736f }, { 7.9999847f, 11.784088f } };
		float[][] position0 = { { 237.16666f , 737.95447f },{270.49997f, 543.86365f },{ 209.83331f , 444.7386f    },{ 122.499985f , 459.29544f },{ 125.16666f,333.13635f },{ 197.16666f ,  206.97723f },{ 293.16663f ,  282.53406f },{ 373.8333f  ,  243.71588f },{ 320.5f    ,  138.35225f },{ 200.49998f ,  85.67044f },{ 90.49999f ,   16.352234f }};
		float[][] position1 = { { 81.83332f ,  707.45447f },{ 185.16666f , 706.0681f  },{ 345.16663f ,  605.55676f },{ 330.49997f ,  470.38635f }, { 215.16666f ,450.28406f },{ 77.16666f ,  516.13635f },{ 19.166672f,  358.09088f   },{99.83331f ,   207.67044f  },{ 239.83331f ,  155.68178f  },{ 341.16663f ,  153.60225f  },{ 334.49997f ,  -16.227295f }};
		float[][] position2 = { { 317.8333f , 706.0681f   },{ 323.16663f ,  545.9431f   },{ 209.83331f , 524.45447f  },{ 90.49999f , 467.6136f   },{ 10.5f ,     485.63635f  },{7.8333282f ,   344.9204f    },{ 113.83331f ,  337.98862f  },{ 233.83331f ,319.96588f  },{ 290.5f,  145.28406f },{ 220.49997f , 141.81815f  },{ 130.5f ,  47.54544f   }};
		float[][] position3 = { { 68.499985f, 698.4431f   },{ 169.16666f , 527.22723f  },{ 333.8333f ,  581.98865f  },{ 325.8333f ,  432.95453f  },{ 246.49997f ,   301.24997f },{ 127.83331f,  272.8295f   },{ 240.49997f , 164.69316f  },{ 299.16666f , 91.21591f   }};
	}

	/**
	 * Example: pages 0 to 6 use 11 + 11 + 11 + 8 + 11 + 11 + 11 = 74 ids, so page 7 starts at 75
	 * and returns after 80, leaving 6 markers there. The return skips the teamNum update, which
	 * only the last page reaches.
	 */
	private void creatMapTeam(Group group, int page, float[][] position) {
		for (int j = 0; j < position.length; j++) {
			int id = teamNum + j + 1;
			if (id > 80) {
				return;
			}
			DeBug.Log(getClass(), "team       ID:" + id);
			Team team = new Team(id, page);

			// The offset (7 - page) * 854 turns the local point into map coordinates that match
			// the page background.
			team.setPosition(position[j][0], position[j][1] + (mapLength - 1 - page) * 854);
			group.addActor(team);
			teams.add(team);
		}
		teamNum += position.length;
	}

	/**
	 * Clouds made with loop index page are shifted by (6 - page) * 854, which is the band of page
	 * page + 1, and are named page + 1 to match. Page 0 therefore gets no clouds.
	 */
	private void creatCloud(Group group, int page) {
		// 云
		for (int j = 0; j < 20; j++) {
			Image yunImage = new Image(yunRegion);
			yunImage.setName((page + 1) + "");
			// Twenty clouds per page, each 3 to 5 times the region size; the integer random bounds
			// are inclusive.
			int scale = MathUtils.random(3, 5);
			yunImage.setWidth(yunRegion.getRegionWidth() * scale);
			yunImage.setHeight(yunRegion.getRegionHeight() * scale);
			// x keeps each cloud's center between 0 and 480. y lets a cloud hang up to 0.8 of its
			// height below the band and rise up to 0.3 of its height above it.
			float xx = MathUtils.random(0 - (int) yunImage.getWidth() * .5f,
					(int) (480 - yunImage.getWidth() * .5f));
			float yy = MathUtils.random(0 - yunImage.getHeight() * .8f, 854 - yunImage.getHeight() * .7f)
					+ (6 - page) * 854;
			yunImage.setPosition(xx, yy);
			group.addActor(yunImage);
			yunImage.toFront();
			// Disabled so that taps pass through the cloud to the actors under it.
			yunImage.setTouchable(Touchable.disabled);
			yunArrayList.add(yunImage);
		}
	}

	/**
	 * Returns true when it has started removing clouds, or when no marker follows the max level.
	 * Returns false when that marker's page has no clouds left, leaving lvUp to advance. Every
	 * matching cloud slides off-screen over 0.5 seconds and is dropped from yunArrayList at once.
	 * The first cloud to finish advances currentTeamID and calls moveHead, guarded by moveHead.
	 */
	public boolean unlockMap() {
		boolean remove = false;
		moveHead = false;
		Team team = findTeam(DataManager.getInstance().getMaxLv() + 1);
		if (team == null) {
			remove = true;
		} else {

			ArrayList<Image> removeList = new ArrayList<>();
			int teamPage = team.getPage();
			for (int j = 0; j < yunArrayList.size(); j++) {
				final Image yunImage = yunArrayList.get(j);
				int yunPage = Integer.valueOf(yunImage.getName());
				if (teamPage == yunPage && !removeList.contains(yunImage)) {
					// scrollY = page * 854 puts a page's top at the top of the view, so
					// subtracting 200 also shows the last 200 pixels of the page above. Example:
					// page 3 gives scrollY 2362.
					mapScrollPane.setScrollY(teamPage * 854 - 200);
					// Clouds left of center slide to x = -300 and the others to x = 500, both past
					// the 480-pixel screen.
					float f = yunImage.getX() < 240 ? -300f : 500;
					float y = yunImage.getY();
					yunImage.addAction(Actions.sequence(Actions.moveTo(f, y, .5f), Actions.run(new Runnable() {

						@Override
						public void run() {
							yunImage.remove();
							if (!moveHead) {
								moveHead = true;
								currentTeamID++;
								DeBug.Log(getClass(), "  先解锁云--当前关卡ID等级：" + currentTeamID);
								moveHead(currentTeamID);
							}

						}
					})));
					removeList.add(yunImage);
					remove = true;
				}
			}
			for (Image image : removeList) {
				yunArrayList.remove(image);
			}
			removeList.clear();
		}
		return remove;
	}
	private Team findTeam(int id) {
		Team team = null;
		for (Team team1 : teams) {
			if (team1.getId() == id) {
				team = team1;
				break;
			}
		}
		return team;
	}

	/**
	 * One level marker. It shows the lit or grey point with its level number, star slots when
	 * unlocked, and opens the dialog on tap. Its pass, entered and clicked flags are cached copies
	 * of DataManager values: setters persist only true values, and getters re-read the store.
	 */
	class Team extends Group {
		int id, page;
		private boolean unLock, into,  pass,beClick;
		private int starNum;
		private Image image;

		public Team(final int id, int page) {
			setSize(63, 99);
			this.id = id;
			this.page = page;
			starNum = DataManager.getInstance().getStarNum(id);
 			Tools.setOriginCenter(this);
			GuanNum guanNum = new GuanNum(chooseScreen.textureAtlasManager, id);
			Group label = new Group();
			label.addActor(guanNum);
			label.setSize(guanNum.getWidth(), guanNum.getHeight());
			label.setRotation(270);
			label.setPosition(31, 45);
			unLock = isUnLock(id);
			// pointk marks an unlocked level and pointg a locked one; unLock(true) later switches
			// the image to pointk.
			image = new Image(unLock ? pointk : pointg);
			image.setPosition(20.5f, 19.5f);
			final Group group = new Group();
			group.addActor(image);
			group.addActor(label);
			group.setSize(image.getWidth(), image.getHeight());
			Tools.setOriginCenter(group);
			addActor(group);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					DeBug.Log(
							getClass(), "这个Team的ID是：" + Team.this.id + "所在页数：" + Team.this.page + "坐标X："
									+ Team.this.getX() + "坐标Y：" + Team.this.getY());
					DeBug.Log(getClass(), "头像所在位置ID：" + headGroup.getName());
					// Taps work only after guide step 2 and outside steps 60 to 62, on unlocked
					// markers, while no dialog is opening. The point pulses to 1.2 times its size
					// in 0.2 seconds and back in 0.05 seconds before the dialog opens, and the
					// guide advances at once.
					if(guide.steps>2){
					if ((guide.steps<60 || guide.steps>=63) && unLock && !isShowingDialog) {
						isShowingDialog=true;
						SoundManager.playSound(YXbtn);
						group.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .2f, Interpolation.pow5Out),
								Actions.scaleTo(1, 1, .05f), Actions.run(new Runnable() {
									@Override
									public void run() {
										dialog.showDialog(Team.this);
									}
								})));
						lvOne2Two(1);
						}
					}
				}
			});
		}
		/**
		 * A level is unlocked when its id is at most DataManager's max level.
		 */
		private boolean isUnLock(int lv) {
			return lv <= DataManager.getInstance().getMaxLv();
		}
		/**
		 * Passing false only clears the flag; the store and the drawn point stay unchanged.
		 */
		public void unLock(boolean unlock) {
			this.unLock = unlock;
			if (unlock) {
				DeBug.Log(getClass(), "解锁最大关卡：" + id);
				DataManager.getInstance().lvPlus(id);
				image.setDrawable(new TextureRegionDrawable(pointk));
			}
		}

		public void beInto(boolean into) {
			this.into = into;
			if (into)
				DataManager.getInstance().teamInto(id);
		}

		/**
		 * Refreshes the cached flag from the store before returning it, so it reflects values
		 * saved after construction.
		 */
		public boolean beInto() {
			into = DataManager.getInstance().getTeamInto(id);
			return into;
		}
		public void beClick(boolean beClick) {
			this.beClick = beClick;
			if (beClick)
			DataManager.getInstance().teamBeClick(id);
		}
		public boolean beClick() {
			beClick = DataManager.getInstance().getTeambeClick(id);
			DeBug.Log(getClass(), "本关点击::"+beClick);
			return beClick;
		}
		public void passAndRefreshStar(boolean pass) {
			this.pass = pass;
			if (pass) {
				DataManager.getInstance().teamPass(id);
			}
		}

		public void changeStar() {
			starNum = DataManager.getInstance().getStarNum(id);
		}

		public boolean unLock() {
			return unLock;
		}

		public boolean pass() {
			pass = DataManager.getInstance().getTeamPass(id);
			return pass;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Empty slots are drawn for all three stars, then starNum filled stars over the first
			// slots with a (2, 2.2) offset; locked markers draw no stars. Stars are drawn before
			// the children, so the point and number sit on top.
			if (unLock) {
				for (int i = 0; i < Position.star.length; i++) {
					batch.draw(stard, getX() + Position.star[i][0], getY() + Position.star[i][1]);					
				}
				
				for (int i = 0; i < starNum; i++) {
					batch.draw(star, getX() + Position.star[i][0]+2, getY() + Position.star[i][1]+2.2f);
				}
			}
			super.draw(batch, parentAlpha);

		}

		public int getId() {
			return id;
		}

		public int getPage() {
			return page;
		}
	}

	/**
	 * Returns the scroll position for moving the head to endY. headSpace equals endY - 5978 +
	 * scollY, the head's height above the view's bottom edge. If that is under 100 pixels, the
	 * view scrolls 250 further down the map. Example: endY 1000 and scollY 5178 give 146 + 5178 -
	 * 6 * 854 = 200, so the scroll stays. scollSpace is only logged.
	 */
	private int getScollY(int endY, int scollY) {
		int headSpace = (int) ((int) (endY % 854f) + scollY - (int) (mapLength - endY / 854f) * 854f);
		int scollSpace = (int) (scollY % 854);
		DeBug.Log(getClass(), "将要挪动到的位置Y：" + endY + "  距离0点：" + headSpace + "\n滑动面板Y：" + scollY + "距离0点："
				+ scollSpace);
		return headSpace < 100 ? scollY + 250 : scollY;
	}
	
	/**
	 * Expects a marker for id - 1, which is marked passed. The scroll and a 0.3 second head move
	 * start together. After the move, the new level is unlocked and persisted, the head bobs at
	 * its new spot, and Anim plays there. Nothing happens when no marker has this id.
	 */
	private void moveHead(final int id) {
		final Team currentTeam = findTeam(id - 1);
		final Team nextTeam = findTeam(id);
		if (nextTeam != null) {
			final float x = nextTeam.getX() + spaceX;
			final float y = nextTeam.getY() + spaceY;

			final int scolly = getScollY((int) y, (int) mapScrollPane.getScrollY());
			currentTeam.passAndRefreshStar(true);
			headGroup.setName("" + nextTeam.id);
			headGroup.addAction(Actions.sequence(Actions.parallel(Actions.run(new Runnable() {
				@Override
				public void run() {
					DeBug.Log(getClass(), "滑动到的位置：" + scolly);
					mapScrollPane.setScrollY(scolly);
				}
			}), Actions.moveTo(x, y, .3f)), Actions.run(new Runnable() {
				@Override
				public void run() {
					nextTeam.unLock(true);
					headGroup.setPosition(x, y);
					headGroup.clearActions();
					headGroup.addAction(Actions.repeat(RepeatAction.FOREVER,Actions.sequence(Actions.moveTo(x + 5, y, .7f), Actions.moveTo(x, y, .7f))));
					mapGroup.addActor(anim);
					// Anim was just added on top, so dropping its index to one below the head
					// draws the effect behind the head.
					anim.setZIndex(headGroup.getZIndex()-1);
					anim.setPosition(x-5,y+22);
					anim.play();
				}
			})));
		}
	}


	/**
	 * Popup for one level. showDialog fills it from a Team and animates it in; removeDialog only
	 * hides it, so it stays in the group between uses.
	 */
	public class Dialog extends Group {
		Team currentTeam;
		ArrayList<Image> starList = new ArrayList<>();
		Image bj ;
		Image highRecord, noRecord, unLock;
		Image unLockMaterialImage;
		Group timeLable, goldLable, lvGroup;
		LeButton btnClose, btnStart;
		String unLockString;

		public Dialog() {
			bj = new Image(mapDialog.findRegion("choosebj"));
			addActor(bj);
			setSize(bj.getWidth(), bj.getHeight());
			Tools.setOriginCenter(this);
			highRecord = new Image(mapDialog.findRegion("highRecord"));
			highRecord.setPosition(159, 88);
			noRecord = new Image(mapDialog.findRegion("now"));
			noRecord.setPosition(190, 110);
			unLock = new Image(mapDialog.findRegion("unlock"));
			unLock.setPosition(156, 83);
			unLockMaterialImage = new Image();
			Label.LabelStyle labelStyle = new Label.LabelStyle(chooseScreen.textureAtlasManager.highscoreFont, Color.WHITE);
			// The texts are placeholders that showDialog replaces.
			timeLable = Tools.creatTextLable(210, 145, "56", .7f, 1, labelStyle);
			goldLable = Tools.creatTextLable(167, 145, "56", .7f, 1, labelStyle);
			Label.LabelStyle labelStyle1 = new Label.LabelStyle(chooseScreen.textureAtlasManager.lvFont, Color.WHITE);
			lvGroup = Tools.creatTextLable(480 - 40 - 81, 152, "0", 1, 1, labelStyle1);
			lvGroup.setRotation(262);
			btnClose = new LeButton(mapDialog.findRegion("btnClose"));
			btnStart = new LeButton(mapDialog.findRegion("start"));
			btnClose.setPosition(bj.getWidth() - btnClose.getWidth() * 1.35f, -btnClose.getHeight() * .3f);
			btnClose.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					removeDialog();
					lvOne2Two(2);
				}
			});
			// Marks the level as entered before switching screens, so later findUnlockRegion calls
			// for it return no region.
			btnStart.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					removeDialog();
					currentTeam.beInto(true);
					myGame.setScreen(myGame.gameScreen);
				}
			});
			addActor(btnClose);
			addActor(btnStart);
			addActor(lvGroup);
			int xx[] = { 260, 260, 239 };
			int yy[] = { 285, 170, 61 };
			int d[] = {15,0,345};
			for (int i = 0; i < 3; i++) {
				Image star = new Image(mapDialog.findRegion("bstar"));
				star.setPosition(xx[i], yy[i]);
				star.setRotation(d[i]);
				addActor(star);
				starList.add(star);
			}
		}

		/**
		 * Resets the reveal state each time: the dialog starts at scale 0, the unlock banner and
		 * material are transparent, and the start button is at scale 0, so showActions can bring
		 * them in.
		 */
		public void showDialog(Team team) {
			ChooseGroup.this.showDialog = true;
			currentTeam = team;
			int lv = team.id;
			int starNum = team.starNum;
			DeBug.Log(getClass(), "本次选择的关卡是：" + lv + "   星星个数：" + starNum);
			Tools.findLabelchangeText(lvGroup, lv + "", 1);
			setVisible(true);
			setScale(0);
			DataManager.getInstance().currentLV(lv);
			aImage.toFront();
			toFront();
			aImage.setVisible(true);
			unLock.setColor(1, 1, 1, 0);
			unLockMaterialImage.setColor(1, 1, 1, 0);
			btnStart.setScale(0);
			boolean hasUnlock;
			TextureRegion unLockRegion = findUnlockRegion(team);
			DeBug.Log(getClass(), "解锁图片：" + unLockRegion + "       是不是通过了本关：" + team.pass() + "  本关等级：" + lv);
			// The material panel appears only for a level above 1 that is not passed and whose
			// material region was found. In that case the start button moves from x 60 to x 25.
			hasUnlock = !(unLockRegion == null || team.pass() || lv == 1);
			DeBug.Log(getClass(), "解锁物品---：" + hasUnlock);
			if (hasUnlock) {
				if (unLockRegion != null) {
					unLockMaterialImage.setDrawable(new TextureRegionDrawable(unLockRegion));
					unLockMaterialImage.setSize(unLockRegion.getRegionWidth(), unLockRegion.getRegionHeight());
				}
				unLock.setPosition(80, 150);
				unLockMaterialImage.setPosition(110-unLockMaterialImage.getWidth()*.5f, 115-unLockMaterialImage.getHeight()*.5f);
				btnStart.setPosition(25, getHeight() * .5f - btnStart.getHeight() * .5f);
				addActor(unLock);
				addActor(unLockMaterialImage);
				// unLockString was set by the findUnlockRegion call just made, because a region is
				// only returned after a material name matched.
				if (unLockString.equals("onionSlices")) {
					DataManager.getInstance().hand=true;
				}else if (unLockString.equals("orange")) {
					DataManager.getInstance().hand1=true;
				}
				
			} else {
				unLock.remove();
				unLockMaterialImage.remove();
				btnStart.setPosition(60, getHeight() * .5f - btnStart.getHeight() * .5f);
			}
			int time = (int) DataManager.getInstance().getTime(lv);
			int goldNum = DataManager.getInstance().getCurrentLvGold(lv);
			// A stored time of 0 means no best record, so the no-record image is shown instead of
			// the time and gold labels.
			boolean hasRecord = time != 0;
			if (hasRecord) {
				addActor(highRecord);
				addActor(timeLable);
				addActor(goldLable);
				Tools.findLabelchangeText(timeLable, LeDate.getTimeFormat(time), 1);
				Tools.findLabelchangeText(goldLable, goldNum + "", 1);
				noRecord.remove();
			} else {
				addActor(noRecord);
				highRecord.remove();
				timeLable.remove();
				goldLable.remove();
			}
			// Example: starNum 2 shows the first two stars and hides the third.
			for (int i = 0; i < 3; i++) {
				starList.get(i).setVisible(i < starNum);
			}

			final boolean unlockNow = hasUnlock;
			addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.swingOut), Actions.run(new Runnable() {
				@Override
				public void run() {
					showActions(unlockNow);
				}
			})));
		}

		/**
		 * Leaves isShowingDialog unchanged; that flag is cleared in showActions.
		 */
		public void removeDialog() {
			ChooseGroup.this.showDialog = false;
			setVisible(false);
			aImage.setVisible(false);
		}

		/**
		 * The start button scales in last; when it finishes, isShowingDialog is cleared and
		 * markers accept taps again. With a material, the banner and image first fade in over 0.3
		 * seconds.
		 */
		private void showActions(boolean unlock) {
			final Action scaleAction 
			= (Actions.sequence(Actions.scaleTo(1, 1, .3f, Interpolation.swingOut), Actions.run(new Runnable() {
				@Override
				public void run() {
					isShowingDialog=false;
				}
			})));
			if (unlock) {
				unLock.addAction(Actions.alpha(1, .3f));
				unLockMaterialImage.addAction(Actions.sequence(Actions.alpha(1, .3f), Actions.run(new Runnable() {
					@Override
					public void run() {
						btnStart.addAction(scaleAction);
					}
				})));
			} else {
				btnStart.addAction(scaleAction);
			}
		}

		/**
		 * Returns null for level 1 or a passed level; otherwise it looks the level up in
		 * unLockMaterials, whose rows hold a name and a level. On the first open of the level
		 * (beClick false in the store), each category counter whose list holds the name and is
		 * below its list size is raised by one and passed to unLockM with the other three. The
		 * level is then marked clicked, so later opens skip this. The "_show0" region is returned
		 * only while the level has not been entered and a name matched.
		 */
		private TextureRegion findUnlockRegion(Team team) {
			
			int lv = team.id;
			if (lv == 1 || team.pass()) {
				return null;
			}
			TextureAtlas.AtlasRegion region = null;
			String nameString = "";
			boolean haveUnlock = false;
			for (int i = 0; i < unLockMaterials.length; i++) {
				if (lv == Integer.valueOf(unLockMaterials[i][1])) {
					nameString = unLockMaterials[i][0];
					DeBug.Log(getClass(), "解锁：等级：" + lv + "     物品：" + nameString);
					unLockString=nameString;
					haveUnlock = true;
					break;
				}
			}
			
			if (!team.beClick() ) {
				
			if (isHumberger(nameString) && myGame.hamburgerUnLock < myGame.hamburgInfos.size()) {
				myGame.unLockM(++myGame.hamburgerUnLock, myGame.DrinksUnLock, myGame.DessertUnLock,myGame.otherUnLock);
			}
			if (isDrinks(nameString) && myGame.DrinksUnLock < myGame.drinksInfos.size()) {
				myGame.unLockM(myGame.hamburgerUnLock, ++myGame.DrinksUnLock, myGame.DessertUnLock,myGame.otherUnLock);
			}
			if (isDessets(nameString) && myGame.DessertUnLock < myGame.dessertInfos.size()) {
				myGame.unLockM(myGame.hamburgerUnLock, myGame.DrinksUnLock, ++myGame.DessertUnLock,myGame.otherUnLock);
			}
			if (isOthers(nameString) && myGame.otherUnLock < myGame.snacksInfos.size()) {
				myGame.unLockM(myGame.hamburgerUnLock, myGame.DrinksUnLock, myGame.DessertUnLock,++myGame.otherUnLock);
			}
				
				team.beClick(true);
				
				
			}
			
			if (!team.beInto() && haveUnlock) {
				region = chooseScreen.textureAtlasManager.showTextureAtlas.findRegion(nameString + "_show" + 0);
				DeBug.Log(getClass(), "~~~~~~~~解锁物品：" + nameString + "_show");
			}
			return region;
		}
		
		/**
		 * Linear name match against the hamburger list; the three checks below do the same against
		 * their own lists.
		 */
		private boolean isHumberger(String name){
			boolean isThis=false;
			List<MaterialsInfo> teInfos = MyGame.getInstance().hamburgInfos;
			for (MaterialsInfo materialsInfo : teInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis = true;
					break;
				}
			}
			return isThis;
		}
		
		private boolean isDrinks(String name){
			boolean isThis=false;
			List<MaterialsInfo> teInfos = MyGame.getInstance().drinksInfos;
			for (MaterialsInfo materialsInfo : teInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis = true;
					break;
				}
			}
			return isThis;
		}
		private boolean isDessets(String name){
			boolean isThis=false;
			List<MaterialsInfo> teInfos = MyGame.getInstance().dessertInfos;
			for (MaterialsInfo materialsInfo : teInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis = true;
					break;
				}
			}
			return isThis;
			
		}
		private boolean isOthers(String name){
			boolean isThis=false;
			List<MaterialsInfo> teInfos = MyGame.getInstance().snacksInfos;
			for (MaterialsInfo materialsInfo : teInfos) {
				if (materialsInfo.getName().equals(name)) {
					isThis = true;
					break;
				}
			}
			return isThis;
			
		}

	}

	/**
	 * Plays a four-frame effect once. Its time advances in draw using the frame delta, so it only
	 * runs while attached to the map.
	 */
	class Anim extends Group {
		/**
		 * Frames effects0 to effects3 last 0.1 seconds each, so one playback lasts 0.4 seconds.
		 */
		Animation<TextureRegion> animation = initAnim(4, "effects");
		float stateTime;
		boolean play = false;

		public Anim() {
		}

		public void play() {
			play = true;
			stateTime = 0;
			DeBug.Log(getClass(), "播放动画特效");
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			DeBug.Log(getClass(), "动画特效  rrrrrrrrrrrrr");
			if (play==true) {
				DeBug.Log(getClass(), "动画特效  0 0 0 0 0 0  00");
				stateTime += Gdx.graphics.getDeltaTime();
				TextureRegion currentFrame = animation.getKeyFrame(stateTime, false);
				setWidth(currentFrame.getRegionWidth());
				setHeight(currentFrame.getRegionHeight());

				// When finished, the effect always detaches. Outside guide step 60, it also opens
				// the dialog for the level the head moved to and stops. At step 60, play stays
				// true, but play() resets the time on the next use.
				if (animation.isAnimationFinished(stateTime)) {
					DeBug.Log(getClass(), "动画特效  111111111111111");
					if (guide.steps != 60) {
						Team team = findTeam(currentTeamID);
						dialog.showDialog(team);
						play = false;
					}
					remove();
				}
				// The frame is centered on the actor's position.
				batch.draw(currentFrame, getX() - getWidth() * .5f, getY() - getHeight() * 0.5f);
			}
		}

		private Animation<TextureRegion> initAnim(int num, String string) {
			TextureRegion[] teRegion = new TextureRegion[num];
			for (int i = 0; i < num; i++) {
				teRegion[i] = new TextureRegion(mapUI.findRegion(string + i));
			}
			return new Animation(.1f, teRegion);
		}

	}
	/**
	 * Type 1 moves the guide forward (1 to 2, 41 to 42) when a marker or the back button is
	 * tapped. Type 2, from the dialog's close button, moves it back (2 to 1, 42 to 41). Other
	 * steps and types change nothing.
	 */
	public void lvOne2Two(int type){
		DeBug.Log(getClass(), "步骤："+guide.steps+"      类型："+type);
		  if (guide!=null) {
			switch (type) {
			case 1:
				if (guide.steps==41) {
					guide.guide(42);
				}
				if (guide.steps==1) {
					guide.guide(2);
				}
				break;
			case 2:
				if (guide.steps==42) {
					guide.guide(41);
				}
				if (guide.steps==2) {
					guide.guide(1);
				}
				break;
			}
		}
	}
}
