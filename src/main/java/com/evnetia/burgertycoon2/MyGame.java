/*
 * Acts as the game's application object: create() sorts the item records read from JSON into four
 * category lists, seeds the save on first run or resumes background music, builds every screen and
 * opens the menu. The category lists and the per-category unlock counts together decide whether an
 * item can be used: bUnLock accepts a name only if it sits within the first N entries of its list.
 * setGameModel switches between counts loaded from preferences (mode 0) and fixed counts for any
 * other mode. Static helpers send level outcomes to Umeng analytics. The constructor stores the
 * instance that getInstance() returns, so it must run before any getInstance() call.
 */
package com.evnetia.burgertycoon2;

import android.content.Context;

import com.lorravio.actor.Guide;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.screen.GameScreen;
import com.lorravio.screen.LoadingScreen;
import com.lorravio.screen.MenuScreen;
import com.lorravio.screen.TestScreen;
import com.le.game.LeGame;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.le.utils.Md5;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mg.gdx.scene.util.FileManage;

public class MyGame extends LeGame {

	// ====全局变量

	// 弹窗
	public boolean scale = true, click = true, noClick = true;

	int nextGameState;
	private Context context;

	/**
	 * 物品 分类list 后期有添加修改提前需要全部更改
	 */
	public List<MaterialsInfo> hamburgInfos = new ArrayList<MaterialsInfo>();
	/**
	 * The category lists are filled by classification() in JSON order, and that order matters
	 * because bUnlock treats only the first N entries of each list as unlocked.
	 */
	public List<MaterialsInfo> drinksInfos = new ArrayList<MaterialsInfo>();

	public List<MaterialsInfo> dessertInfos = new ArrayList<MaterialsInfo>();
	
	/**
	 * Receives every type other than 0, 1 and 2, so several JSON types can share this list.
	 */
	public List<MaterialsInfo> snacksInfos = new ArrayList<MaterialsInfo>();

	// 一共有多少类型
	public List<Integer> types = new ArrayList<Integer>();

	// 界面

	public TextureAtlasManager textureAtlasManager;

	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public ChooseScreen chooseScreen;
	public GameScreen gameScreen;
	public TestScreen testScreen;

	public Guide guide;


	// 各资源解锁个数
	public int hamburgerUnLock = 4, DrinksUnLock = 0, DessertUnLock = 0, otherUnLock = 0;


	public static boolean jinqianbushijishizengjiadebanben = false;

	// 视频间隔时间
	public static int videoSpaceTime = 30;

	/**
	 * Registers this object as the static instance; constructing a second MyGame replaces what
	 * getInstance() returns.
	 */
	public MyGame(Context context) {
		game = this;
		this.context = context;
	}

	private static MyGame game;

	public static MyGame getInstance() {
		return game;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void create() {
		getShp();

		DeBug.DeBug = false;

		FileManage.init(MainActivity.getInstance(), "encipher code");

		jinqianbushijishizengjiadebanben = false;

		textureAtlasManager = new TextureAtlasManager();
		// classification() just below must run before firstGame(), because firstGame seeds stock
		// for each item already in the category lists.
		SoundManager.init(this);

		// 这里分类整理
		classification();

		// 第一次存游戏记录--记录状态是游戏记录
		if (!getRecordGame()) {
			// 游戏记录
			 setRecordGame();

			// 游戏音乐  默认是开
			 firstGame();
			 setMusic(true);
			setSound(true);

		} else {
			// Only returning players reach this branch, and track 0 plays only while the saved
			// music setting is on.
			if (getMusic()) {
				SoundManager.playBgm(0);
			}
		}
		// 新手引导 // 第一次进入游戏
		if (DataManager.getInstance().getGuide()) {
			// The guide object exists only when DataManager reports the guide flag, so other code
			// has to handle a null guide.
			guide = new Guide();
		}

		String languages = MainActivity.getInstance().languages;
		loadingScreen = new LoadingScreen(this);
		menuScreen = new MenuScreen(this);
		gameScreen = new GameScreen(this);
		chooseScreen = new ChooseScreen(this);
		testScreen = new TestScreen(this);

		// Zero counts as "nothing cached"; any other cached amount overwrites the current money.
		int cacheMoney = DataManager.getInstance().getCacheMoney();
		if (cacheMoney != 0) {
			DataManager.getInstance().setMoney(cacheMoney);
		}

		// 设置游戏模式
		setGameModel(0);

		// The menu opens only after setGameModel(0) has loaded the saved unlock counts and raised
		// the burger count to at least 4.
		setScreen(menuScreen);


		System.out.println("启动myGameCreate");

	}

	public int getNextGameState() {

		return nextGameState;
	}

	/**
	 * Splits the JSON items by type (0 burgers, 1 drinks, 2 desserts, anything else snacks) and
	 * keeps JSON order within each list. types records each distinct type once, in first-seen
	 * order; for example, types 0, 1, 0, 5 give [0, 1, 5].
	 */
	private void classification() {
		// 通过读取json获取userList
		List<MaterialsInfo> userList = Md5.Json(context);

		for (MaterialsInfo info : userList) {
			DeBug.Log(getClass(), "ID:" + info.getID() + "name:" + info.getName() + "   type:" + info.getType() + "   price:" + info.getPrice());

			// 记录了有几种分类
			if (!types.contains(info.getType())) // 如果 list不包含该类型
											// 就会执行
				types.add(info.getType());
			switch (info.getType()) {
				case 0:
					hamburgInfos.add(info);
					break;
				case 1:
					drinksInfos.add(info);
					break;
				case 2:
					dessertInfos.add(info);
					break;
				default:
					snacksInfos.add(info);
					break;
			}
		}
		for (MaterialsInfo info : hamburgInfos) {
			DeBug.Log(getClass(), "汉堡的：ID:" + info.getID() + "name:" + info.getName() + "   type:" + info.getType() + "   price:" + info.getPrice());
		}

		for (Integer in : types)
			{
			DeBug.Log(getClass(), "总共有多少个类型");
			DeBug.Log(getClass(), "类型" + in.intValue());
		}

	}

	private int gameModel;

	/**
	 * 设置游戏模式
	 * @param gameModel
	 */
	public void setGameModel(int gameModel) {
		// A non-zero mode applies the fixed challenge counts and leaves preferences untouched,
		// while mode 0 reloads the saved counts. The counts are set before gameModel is stored,
		// and bUnLock reads gameModel later.
		DeBug.Log(getClass(), "游戏模式---------" + gameModel);
		if(gameModel != 0){
			tiaozhanMoShi();
		}else{
			getUnLockData();
		}
		this.gameModel = gameModel;
	}

	public int getGameModel() {
		return gameModel;
	}

	/**
	 * 重新加载menu
	 */
	public void unLoadMenu() {
		menuScreen = null;
		menuScreen = new MenuScreen(this);
	}
	/**
	 * 重新加载选关和游戏界面
	 */
	public void unLoadGame() {
		chooseScreen = null;
		chooseScreen = new ChooseScreen(this);
		gameScreen = null;
		gameScreen = new GameScreen(this);
	}

	/**
	 * 解锁  hamburgerUnLock  DrinksUnLock  DessertUnLock  otherUnLock
	 * 
	 * @param hamburgerUnLock
	 * @param DrinksUnLock
	 * @param DessertUnLock
	 * @param otherUnLock
	 */
	public void unLockM(int hamburgerUnLock, int DrinksUnLock, int DessertUnLock, int otherUnLock) {
		// Updates the in-memory counts and saves them under the same keys that getUnLockData
		// reads, so later mode-0 checks in bUnLock see them.
		this.hamburgerUnLock = hamburgerUnLock;
		this.DrinksUnLock = DrinksUnLock;
		this.DessertUnLock = DessertUnLock;
		this.otherUnLock = otherUnLock;

		DeBug.Log(getClass(), "现在开始解锁解锁物品数："+"汉堡：" +hamburgerUnLock +"   饮料："+ DrinksUnLock +"    甜品："+  DessertUnLock + "   小吃："+ otherUnLock  );

		shp.saveSharedPreferences("hamburgerUnLock", hamburgerUnLock);
		shp.saveSharedPreferences("DrinksUnLock", DrinksUnLock);
		shp.saveSharedPreferences("DessertUnLock", DessertUnLock);
		shp.saveSharedPreferences("otherUnLock", otherUnLock);

	}
	/**
	 * 获取解锁个数
	 */
	public void getUnLockData() {
		hamburgerUnLock = shp.loadIntSharedPreference("hamburgerUnLock");

		DrinksUnLock = shp.loadIntSharedPreference("DrinksUnLock");

		DessertUnLock = shp.loadIntSharedPreference("DessertUnLock");

		otherUnLock = shp.loadIntSharedPreference("otherUnLock");

		// Burgers never drop below 4; for example, a saved 2 becomes 4.
		if (hamburgerUnLock < 4) {
			hamburgerUnLock = 4;
		}
		// When debug is on and the current level is 1, the saved counts are replaced by the
		// 4/0/0/0 default.
		if (Debug && DataManager.getInstance().getCurrentLv() == 1) {
			// 目前这版默认解锁4
			hamburgerUnLock = 4;

			DrinksUnLock = 0;

			DessertUnLock = 0;

			otherUnLock = 0;
		}
	}

	/**
	 * 进入挑战模式时属性设置
	 */
	public void tiaozhanMoShi() {
		// These fixed counts are held in memory only and are never written to preferences.
		hamburgerUnLock = 12;
		DrinksUnLock = 4;
		DessertUnLock = 3;
		otherUnLock = 3;
		DeBug.Log(getClass(), "进去------------------挑战模式");
	}

	/**
	 * 是否在解锁个数内
	 * @return
	 */
	public boolean bUnLock(String name) {
		// In story mode the saved counts are reloaded each time; the challenge counts set by
		// tiaozhanMoShi() are kept.
		if (gameModel == 0) {
			getUnLockData();
		}
		// The name counts as unlocked if it falls inside the unlocked prefix of any category. For
		// example, with hamburgerUnLock 4, only the first four burger entries pass.
		if (bUnlock(hamburgInfos, hamburgerUnLock, name) || bUnlock(drinksInfos, DrinksUnLock, name) || bUnlock(dessertInfos, DessertUnLock, name)
				|| bUnlock(snacksInfos, otherUnLock, name)) {
			// 在解锁个数内

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否存在当前个数内
	 * 
	 * @param list
	 * @param unLockNum
	 * @param name
	 * @return
	 */
	private boolean bUnlock(List<MaterialsInfo> list, int unLockNum, String name) {
		// A count larger than the list size unlocks every entry, and zero or a negative count
		// unlocks none. Names are compared exactly with equals, and the first match returns.
		for (int i = 0; i < list.size(); i++) {
			if (i < unLockNum) {
				MaterialsInfo info = list.get(i);
				if (info.getName().equals(name)) {
					DeBug.Log(getClass(), "解锁：" + name + "       此类型解锁个数：" + unLockNum);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Turns on both debug flags, grants the challenge-level unlock counts and saves them, gives 20
	 * of every item, sets the video spacing to 1 and adds 80 levels.
	 */
	private void DeBug() {

		// ====调试模式
		DeBug.DeBug = true;
		MyGame.Debug = true;

		// 解锁数量
		hamburgerUnLock  = 12;
		DrinksUnLock     = 4;
		DessertUnLock    = 3;
		otherUnLock      = 3;
		shp.saveSharedPreferences("hamburgerUnLock", hamburgerUnLock);
		shp.saveSharedPreferences("DrinksUnLock", DrinksUnLock);
		shp.saveSharedPreferences("DessertUnLock", DessertUnLock);
		shp.saveSharedPreferences("otherUnLock", otherUnLock);

		// 资源 材料
		for (MaterialsInfo i : hamburgInfos) {
			DataManager.getInstance().setMaterialNum(i.getName(), 20);
		}
		for (MaterialsInfo i : drinksInfos) {
			DataManager.getInstance().setMaterialNum(i.getName(), 20);
		}
		for (MaterialsInfo i : dessertInfos) {
			DataManager.getInstance().setMaterialNum(i.getName(), 20);
		}
		for (MaterialsInfo i : snacksInfos) {
			DataManager.getInstance().setMaterialNum(i.getName(), 20);
		}

		videoSpaceTime = 1;
		DataManager.getInstance().lvPlus(80);

	}

	// 是否开启--debug模式
	public static boolean Debug = false;

	/**
	 * 第一次进入游戏的配置
	 */
	private void firstGame() {
		// 金钱
		DataManager.getInstance().setMoney(DeBug.DeBug?9999:800);

		// Starting stock is 20 of each burger, 2 of each other item and 3 of each prop. Money is
		// 9999 when the DeBug flag is on and 800 otherwise, and because create() clears that flag
		// first, a normal start gets 800.
		DataManager dm = DataManager.getInstance();
		// 材料
		for (MaterialsInfo i : hamburgInfos) {
			dm.setMaterialNum(i.getName(), 20);
		}
		for (MaterialsInfo i : drinksInfos) {
			dm.setMaterialNum(i.getName(), 2);
		}
		for (MaterialsInfo i : dessertInfos) {
			dm.setMaterialNum(i.getName(), 2);
		}
		for (MaterialsInfo i : snacksInfos) {
			dm.setMaterialNum(i.getName(), 2);
		}
		// 道具
		for (int i = 0; i < propsName.length; i++) {
			dm.setPropsNum(propsName[i], 3);
		}

	}

	/**
	 * 失败友盟统计
	 * @param name 关卡编号
	 * @param time 用时
	 */
	public static void appFailure(String name, String time) {
		// Sends a "failure" event with level and time attributes; the level gets a prefix, so name
		// "12" is sent as "关卡_12".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", ("关卡_" + name));
		map.put("用时", time);

		DeBug.Log(MyGame.class, "失败_关卡_" + name + "  用时_" + time);
		MobclickAgent.onEvent(MainActivity.getInstance(), "failure", map);
	}

	/**
	 * 胜利友盟统计
	 * @param name 关卡编号
	 * @param time 用时
	 */
	public static void appVictory(String name, String time) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", ("关卡_" + name));
		map.put("用时", time);

		DeBug.Log(MyGame.class, "胜利_关卡_" + name + "  用时_" + time);
		MobclickAgent.onEvent(MainActivity.getInstance(), "victory", map);
	}

	/**
	 * 友盟统计  挑战模式分数
	 * @param fen
	 */
	public static void appChallenge(String fen) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The score is packed into the level attribute, so fen "150" is sent as "挑战模式_150_分", and
		// no time attribute is sent.
		map.put("关卡编号", "挑战模式_" + fen + "_分");

		DeBug.Log(MyGame.class, "挑战模式_" + fen + "_分");

		MobclickAgent.onEvent(MainActivity.getInstance(), "challenge", map);
	}

	/**
	 * 无尽模式友盟统计
	 * @param time 用时
	 */
	public static void appAccro(String time) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Endless runs always report the same fixed level value, so only the time attribute tells
		// them apart.
		map.put("关卡编号", "无尽模式");
		map.put("用时", time);

		DeBug.Log(MyGame.class, "无尽模式用时：" + time);
		MobclickAgent.onEvent(MainActivity.getInstance(), "accro", map);
	}


}
