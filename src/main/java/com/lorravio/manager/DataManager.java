/*
 * Keeps the player's saved progress and settings in the SharePreferenceUtil obtained from MyGame,
 * and also holds per-round counters that live only in memory. One lazily created instance is
 * shared through getInstance, and its getters read storage again on every call instead of caching.
 * The best-record setters for challenge, endless, stars, gold and time write only when the new
 * value beats the stored one. Per-level and per-item entries use keys built from a fixed prefix
 * plus the level number or item name, such as "star" + lv.
 */
package com.lorravio.manager;

import com.lorravio.screen.GameScreen;
import com.le.game.LeDate;
import com.le.game.SharePreferenceUtil;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Int;
import com.le.utils.Tools;
import com.evnetia.burgertycoon2.MyGame;

import java.text.ParseException;

public class DataManager {

	/**
	 * Created on the first getInstance call. Every later call returns this same object.
	 */
	private static DataManager manager = null;

	/**
	 * Holds the last amount written by setMoney or read by getMoney. Persistence itself goes
	 * through shp under the key "money".
	 */
	Int moneyInt = new Int();
	int maxLv = 1;
	int currentLv;
	int money;
	public boolean hand = false;
	public boolean hand1 = false;
	public int combo;
	public int customer;
	public int d_endlessaddtime;
	public int d_allD;
	public int d_allP;
	public int d_sales;
	public int d_discarded;
	public int d_customer;
	public int d_loseMoney;
	public int d_lostCustomer;
	public Int d_total = new Int();
	public boolean guide;
	/**
	 * challenge and time are parallel arrays indexed by challenge type. Only indices 0 to 2 exist;
	 * any other index throws ArrayIndexOutOfBoundsException.
	 */
	String[] challenge = { "one", "five", "ten" };
	int[] time = { 1, 5, 10 };
	int challengeType;
	int challengeTime;
	SharePreferenceUtil shp;
	/**
	 * MyGame's instance and its shp must already exist before the first getInstance call.
	 */
	public DataManager() {
		 shp = MyGame.getInstance().getShp();
	}

	public static DataManager getInstance() {
		if (manager == null) {
			manager = new DataManager();
		}
		return manager;
	}

	/**
	 * Checks guide flags 0 to 3 and stops at the first one not yet seen. The guide field is only
	 * ever set to true here, so once one call finds an unseen step, later calls on this instance
	 * also return true.
	 */
	public boolean getGuide(){
		for(int i=0;i<4;i++){
			if(getInstance().getHaveGuide(i)){
				continue;
			}else if(getInstance().getHaveGuide(i) == false) {
				guide = true;
				break;
			}
		}
		return guide;
	}
	int showClosingTime;

	/**
	 * Advances a stored counter that wraps: a stored 8 becomes 9, which is above 8 and is saved as
	 * 0, and a stored 3 is saved as 4.
	 */
	public void showClosingTime() {
		showClosingTime = getShowClosingTime();
		showClosingTime++;
		if(showClosingTime>8)showClosingTime=0;
		shp.saveSharedPreferences("showClosingTime",showClosingTime);
	}

	public  int getShowClosingTime() {
		return shp.loadIntSharedPreference("showClosingTime");
	}
	public void setEvGood() {
		shp.saveSharedPreferences("evgood", true);
	}
	
	public boolean getEvGood() {
		return shp.loadBooleanSharedPreference("evgood", false);
	}
	boolean good;
	/**
	 * Stored 12 with num 10 writes nothing, while num 15 replaces it.
	 */
	public void saveChallenge(int index, int num) {
		if (num > getChallenge(index)) {
			shp.saveSharedPreferences(challenge[index], num);
		}
	}

	public int getChallenge(int index) {
		return shp.loadIntSharedPreference(challenge[index]);
	}

	public void saveEndless(int num) {
		if (num > getEndless()) {
			shp.saveSharedPreferences("endless", num);
		}
	}

	public int getEndless() {
		return shp.loadIntSharedPreference("endless");
	}

	/**
	 * For example, setChallengeTime(1) sets type 1 and takes time[1], which is 5.
	 */
	public void setChallengeTime(int i) {
		this.challengeType = i;
		this.challengeTime = time[challengeType];
	}

	public int getChallengeTime() {
		return challengeTime;
	}

	public int getChallengeType() {
		return challengeType;
	}

	/**
	 * Each helper below keeps only an improvement for level lv: more gold, more stars, or a
	 * shorter time.
	 */
	public void saveData(int money, int lv, int star, int time, int gold) {
		setCurrentLvGold(lv, gold);
		setStar(lv, star);
		setTime(lv, time);
	}
	
	public int cacheMoney;
	
	/**
	 * @param key 0:存进缓存  1:相加缓存到money 2:取到money 3:从存储读取缓存
	 */
	public void cacheMoney(int key){
		if(MyGame.jinqianbushijishizengjiadebanben){

			switch (key) {
			case 0:
				cacheMoney = getMoney();
				setMoney(0);
				break;
			case 1:
				setMoney(cacheMoney+getMoney());
				cacheMoney=0;
				break;
			case 2:
				setMoney(cacheMoney);
				cacheMoney=0;
				break;
			case 3:
				cacheMoney = getCacheMoney();
				setMoney(0);
				break;
			default:
				break;
			}
			shp.saveSharedPreferences("cacheMoney",cacheMoney);
		}
	}
	public int getCacheMoney(){
		return shp.loadIntSharedPreference("cacheMoney");
	}


	public void setMoney(int money) {
		// Negative amounts are clamped, so -5 is stored as 0.
		if (money <= 0) {
			money = 0;
		}
		moneyInt.setValue(money);
		shp.saveSharedPreferences("money", money);
	}

	public int getMoney() {
		int money = shp.loadIntSharedPreference("money");
		if (money <= 0) {
			money = 0;
		}
		moneyInt.setValue(money);
		return money;
	}

	public void setCacheData(int lv, int score) {
		shp.saveSharedPreferences("cacheScore" + lv, score);
	}

	public int getCacheData(int lv) {
		return shp.loadIntSharedPreference("cacheScore" + lv);
	}

	/**
	 * 存入关卡
	 * 
	 * @param lv
	 */
	public void lvPlus(int lv) {
		// 只有超过当前关卡的最高关卡数，存入
		if (getMaxLv() < lv) {
			// getMaxLv has just refreshed maxLv from storage, so the comparison uses the saved
			// value, not a stale field.
			this.maxLv = lv;
			DeBug.Log(this.getClass(), "存入最大关卡等级是：" + maxLv);
			shp.saveSharedPreferences("maxLv", maxLv);
		}
	}

	/**
	 * 当前的关卡
	 * 
	 * @param lv
	 */
	public void currentLV(int lv) {
		currentLv = lv;
	}

	/**
	 * 获取当前的关卡
	 */
	public int getCurrentLv() {
		return currentLv;
	}

	public int getMaxLv() {
		this.maxLv = shp.loadIntSharedPreference("maxLv");
		// Stored values at or below 1 are reported as 1, so the first level always counts as
		// reached.
		if (maxLv <= 1) {
			maxLv = 1;
		}
		return maxLv;
	}

	public boolean getHaveGuide(int num) {
		return shp.loadBooleanSharedPreference("guide"+num, false);
	}

	public void setHaveGuide(int num) {
		shp.saveSharedPreferences("guide"+num, true);
	}

	public void setRepairTary() {
		shp.saveSharedPreferences("RepairTary", true);
	}

	public boolean getRepairTary() {
		return shp.loadBooleanSharedPreference("RepairTary", false);
	}
	
	private void setStar(int lv, int star) {
		DeBug.Log(this.getClass(), "当前星星个数：" + star + "    最大星星个数：" + getStarNum(lv));
		if (star > getStarNum(lv)) {
			shp.saveSharedPreferences("star" + lv, star);
		}
	}

	public int getStarNum(int lv) {
		return shp.loadIntSharedPreference("star" + lv);
	}

	/**
	 * A lower time is better, and a stored 0 counts as no record. With nothing stored, 45 is
	 * written; with 45 stored, 50 is ignored and 40 replaces it.
	 */
	private void setTime(int lv, long time) {
		DeBug.Log(this.getClass(), "存入时间1111111：："+time);
		long lastTime = getTime(lv);
		if (lastTime != 0) {
			if (time < lastTime) {
				shp.saveSharedPreferences("time" + lv, time);
			}
		} else {
			shp.saveSharedPreferences("time" + lv, time);
		}
	}

	public long getTime(int lv) {
		DeBug.Log(this.getClass(),"读取时间的关卡是："+lv);
		return shp.loadLongSharedPreference("time" + lv);
	}

	private void setCurrentLvGold(int lv, int gold) {
		if (gold > getCurrentLvGold(lv)) {
			shp.saveSharedPreferences("gold" + lv, gold);
		}
	}

	public int getCurrentLvGold(int lv) {
		return shp.loadIntSharedPreference("gold" + lv);
	}

	public void teamPass(int lv) {
		shp.saveSharedPreferences("pass" + lv, true);
	}

	public void teamBeClick(int lv) {
		shp.saveSharedPreferences("beClick" + lv, true);
	}

	public void teamInto(int lv) {
		shp.saveSharedPreferences("into" + lv, true);
	}

	public boolean getTeamPass(int lv) {
		return shp.loadBooleanSharedPreference("pass" + lv, false);
	}

	public boolean getTeambeClick(int lv) {
		return shp.loadBooleanSharedPreference("beClick" + lv, false);
	}

	public boolean getTeamInto(int lv) {
		return shp.loadBooleanSharedPreference("into" + lv, false);
	}

	public void setRotaryData() {
		// Parses Tools.stringTime() as an int. A string that is not numeric makes Integer.valueOf
		// throw NumberFormatException.
		shp.saveSharedPreferences("rotary", Integer.valueOf(Tools.stringTime()).intValue());
	}

	public int getRotaryData() {
		int date = shp.loadIntSharedPreference("rotary");
		// With no positive value stored, returns one less than today's value without saving it.
		if (date <= 0) {
			date = Integer.valueOf(Tools.stringTime()) - 1;
		}
		return date;
	}
	

	public void setFirstDailyLogin() {
		shp.saveSharedPreferences("thefirstDailyLogin", Integer.valueOf(Tools.stringTime()).intValue());
	}

	public int getFirstDailyLogin() {
		int date = shp.loadIntSharedPreference("thefirstDailyLogin");
		// On the first read, today's value is stored, so later calls keep returning that first
		// value.
		if (date <= 0) {
			date = Integer.valueOf(Tools.stringTime());
			shp.saveSharedPreferences("thefirstDailyLogin", date);
		}
		return date;
	}
	

	public void setLastDailyLogin() {
		shp.saveSharedPreferences("thelastDailyLogin", Integer.valueOf(Tools.stringTime()).intValue());
	}

	public int getLastDailyLogin() {
		return shp.loadIntSharedPreference("thelastDailyLogin");
	}

	public void setDress(int id) {
		shp.saveSharedPreferences("shopdress" + id, true);
	}

	public boolean getDress(int id) {
		return shp.loadBooleanSharedPreference("shopdress" + id, false);
	}

	public void setDressIndex(int i) {
		shp.saveSharedPreferences("dress", i);
	}

	public int getDressIndex() {
		return shp.loadIntSharedPreference("dress");
	}

	public void setMaterialLV(String material, int lv) {
		System.out.println("升级的物品：" + material);
		shp.saveSharedPreferences("lv"+material, lv);
	}

	public int getMaterialLV(String material) {
		return shp.loadIntSharedPreference("lv"+material);
	}

	public int getMaterialNum(String material){
		int num=shp.loadIntSharedPreference("num"+material);
		DeBug.Log(this.getClass(), "获取：物品名字: "+material+"   数字："+num);
		return num;
	}
	public void setMaterialNum(String material, int num){
		DeBug.Log(this.getClass(), "存入：物品名字: "+material+"   数字："+num);

		shp.saveSharedPreferences("num"+material, num);
	}

	public void setPropsNum(String name,int num){
		shp.saveSharedPreferences("props"+name, num);
		DeBug.Log(this.getClass(), "存入道具个数："+name+"           "+num);
	}
	public int getPropsNum(String name){
		int num=shp.loadIntSharedPreference("props"+name);
		DeBug.Log(this.getClass(), "获取的道具个数:"+name+"          "+num);
		return num;
	}
	public boolean getPropsUnlock(){
		// Props count as unlocked once the saved max level reaches 13.
		return getInstance().getMaxLv()>=13;
	}
	public void setClassLevel(int lv){
		shp.saveSharedPreferences("classLevel", lv);
	}
	public int getClassLevel(){
		return shp.loadIntSharedPreference("classLevel");
	}


	public void setPiggyBankStartTime(long time){
		shp.saveSharedPreferences("piggystartTime", time);
	}
	public long getPiggyBankStartTime(){
		return shp.loadLongSharedPreference("piggystartTime");
	}
	public void setPiggyBankTheClassLVUseTime(int lv){
		shp.saveSharedPreferences("setPiggyBankTheClassLVUseTime", lv);
	}
	public int getPiggyBankTheClassLVUseTime(){
		return shp.loadIntSharedPreference("setPiggyBankTheClassLVUseTime");
	}

	/**
	 * 获取道具价格
	 */
	public int getMaterialPrice(String name){
		// Finds the row whose first column equals name. Column lv+1 holds the price for level lv,
		// integer-divided by 50: level 0 reads column 1, and 500 gives 10. An unknown name gives
		// 10, and a level past the row's end throws.
		for(int i=0;i<Constant.matPrice.length;i++){
			if(name.equals(Constant.matPrice[i][0])){
				int lv=getMaterialLV(name);
				return Integer.valueOf(Constant.matPrice[i][lv+1])/50;
			}
		}
		return 10;
	}
	/**
	 * 获取道具价格
	 */
	public int getMaterialShopPrice(String name){
		for(int i=0;i<Constant.matPrice.length;i++){
			if(name.equals(Constant.matPrice[i][0])){
				int lv=getMaterialLV(name);
				int price=Integer.valueOf(Constant.matPrice[i][lv+1]);
				// Uses the same lookup as getMaterialPrice, but divides by 100 only while the
				// current screen is a GameScreen; other screens get the full price.
				if(MyGame.getInstance().getScreen() instanceof GameScreen){
					price/=100;
				}
				return price;
			}
		}
		return 10;
	}
	/**
	 * 获取人物购买价格
	 */
	public int getPeopsShopPrice(String name){
		// propsName and propsPice are parallel arrays. A name that is not found costs 0.
		for(int i=0;i<Constant.propsName.length;i++){
			if(name.equals(Constant.propsName[i])){
				return Constant.propsPice[i];
			}
		}
		return 0;
	}
	
	public void init(){
		DeBug.Log(this.getClass(),"游戏临时数据初始化-0-------------");
		// Resets only the in-memory round counters; nothing in storage changes.
		combo=0;
		customer = 0;
		d_endlessaddtime=0;
		d_allD=0;
		d_allP=0;
		d_sales=0;
		d_discarded=0;
		d_customer=0;
		d_loseMoney=0;
		d_lostCustomer=0;
		d_total.setValue(0);
	}
	
	public int getStarJS(int all,int lost){
		int star;
		
		// Ten customers with two lost gives 0.2 lost and sc 0.8, which is two stars, while no
		// losses give three. With all 0, the float division yields NaN or negative infinity, so
		// every comparison fails and the result is 0 stars.
		float ca=(float)lost/all;
		float sc=1-ca;
		
		DeBug.Log(this.getClass(),"损失顾客数："+lost+"    损失星星数:"+ca+"   获得星星数："+sc);
		
		if(sc>=1){
			star=3;
		}else if(sc>=0.8f&&sc<1){
			star=2;
		}else if(sc>=0.6f&&sc<0.8f){
			star=1;
		}else {
			star=0;
		}
		
		return star;
	}
	/**
	 * 设置观看视频的次数,true表示清零
	 */
	public void setWatchVideoTime( boolean clear ) {
		// true resets the stored count to 0; false reads the count and saves it plus one.
		if (clear){
			shp.saveSharedPreferences("WatchVideoTime", 0);
		}else {
			int time = this.getWatchVideoTime()+1;
			shp.saveSharedPreferences("WatchVideoTime", time);
		}
	}

	/**
	 * 获取观看视频后的次数
	 */
	public int getWatchVideoTime() {
		return shp.loadIntSharedPreference("WatchVideoTime");
	}

	/**
	 * 设置观看视频后游戏结束时的时间
	 */
	public void setVideoEndTime(){
		shp.saveSharedPreferences("VideoEndTime",LeDate.currentTime());
	}

	/**
	 * 计算当前时间与观看视频后的游戏结束时间的间隔是否达到视频间隔时间，且观看次数少于3次
	 */
	public boolean moreThanHalfAnHour() {

		// Returns true only when at least MyGame.videoSpaceTime minutes have passed since the
		// stored end time and fewer than three videos have been counted. If at least a day has
		// passed, the count is cleared first.
		boolean  temp= false;
		long endTime =  shp.loadLongSharedPreference("VideoEndTime");
		long currentTime = LeDate.currentTime();
		if (endTime == 0){
			// With no end time stored, this fixed constant is saved, so later calls measure from
			// it instead of from 0.
			endTime = 20000101010000L;
			shp.saveSharedPreferences("VideoEndTime", endTime);
			DeBug.Log(this.getClass(),"首次进入游戏："+"：");
		}
		int minute = 0;
		try {
			// If parsing fails, minute stays 0, so the interval check below passes only when
			// videoSpaceTime is 0 or less.
			minute = LeDate.minuteBetween(String.valueOf(endTime), String.valueOf(currentTime));
		} catch (ParseException e) {
			e.printStackTrace();
			DeBug.Log(this.getClass(), "错误：间隔分钟："+minute);
		}
		if (minute >= MyGame.videoSpaceTime) {
			int days =0;
			try {
				// Passes the first eight characters of each value. Either value must have at least
				// eight digits, or substring throws StringIndexOutOfBoundsException.
				days = LeDate.daysBetween(String.valueOf(endTime).substring(0,8),String.valueOf(currentTime).substring(0,8));
				DeBug.Log(this.getClass(),"间隔天数："+days);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (days >=1) {
				DeBug.Log(this.getClass(),"时间大于1天："+days);
				setWatchVideoTime(true);
			}
		// The count is checked only inside the interval branch, so a short interval returns false
		// whatever the count.
		if (this.getWatchVideoTime() < 3){
			temp = true;
		}
		}
		return temp;
	}
}
