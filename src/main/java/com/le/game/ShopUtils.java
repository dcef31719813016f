/*
 * Checks the saved money against a price. When it is enough, this runs the purchase action,
 * deducts the cost and, on a GameScreen, also lowers d_total. Otherwise it logs the cost and calls
 * the current screen's showBan prompt.
 */
package com.le.game;

import com.lorravio.manager.DataManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.Screen;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.MyGame;

public class ShopUtils {

	/**
	 * 金币足够时执行购买并扣除金币，否则提示金币不足
	 * 
	 * @param cost
	 * @param run
	 */
	public static void onBuy(int cost, Runnable run) {
		DataManager instance = DataManager.getInstance();
		int curretnMoney = instance.getMoney();
		if (curretnMoney>=cost) {
			// The action runs before the new balance is saved, so it still sees the old amount.
			run.run();
			instance.setMoney(curretnMoney-cost);
			Screen screen = MyGame.getInstance().getScreen();
			if (screen instanceof GameScreen) {
				DataManager.getInstance().d_total.subValue(cost);
			}
			
		}else {
			DeBug.Log(ShopUtils.class.getClass(),"----\u95b2\u621d\u7af5\u6d93\u5d85\ue644---\u95c7\ufffd\u7455\u4f8a\u7d30"+cost);
			Screen screen = MyGame.getInstance().getScreen();
			if (screen instanceof GameScreen) {
				((GameScreen)screen).gameGroup.uiLayer.showBan(0);
			}else if (screen instanceof ChooseScreen) {
				((ChooseScreen)screen).chooseGroup.showBan();
			}
		}
	}
}
