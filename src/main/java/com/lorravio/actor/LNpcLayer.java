/*
 * Runs the customer queue of a level: up to three NPC slots are filled one at a time, and each
 * newcomer walks in from above, shows its orders and waits while a mood clock runs down. readyGame
 * must run before startGame, because it loads the level, the per-level slot limit and the customer
 * target that later decide spawning and closing. Serving goes from a click through pass, which
 * marks matched demands, to npcJS and addMoney for payment, and then to leave, which frees the
 * slot and queues the next arrival through addNpc. When every slot is empty and the customer count
 * has reached the target, the closing-time dialog opens.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.actorUtils.NpcInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.NpcManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.le.game.NoteF;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Probability;
import com.le.utils.Tools;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

public class LNpcLayer extends Group implements Constant {

	int currentLv;
	/**
	 * Most NPCs shown at once in game model 0, read from the showNpcNum level table.
	 */
	int maxNpcNum ;
	/**
	 * Customer target: once DataManager.customer reaches it and all slots are empty, closing time
	 * starts.
	 */
	int npcNum ;
	NpcManager npcManager;
	/**
	 * Slots indexed by position; a non-null entry marks the position as taken, and an NPC's ID is
	 * its slot index.
	 */
	NpcActor[] npcActor;
	/**
	 * Live NPCs in arrival order, used for mood updates, serving and pausing.
	 */
	ArrayList<NpcActor> npcActors = new ArrayList<NpcActor>();
	GameGroup gameGroup;
	
	public LNpcLayer(GameGroup gameGroup){

		this.gameGroup = gameGroup;		
		npcManager = new NpcManager();
		npcActor = new NpcActor[3];
		setX(gameGroup.offestX);
	}
	/**
	 * Must run before startGame, since maxNpcNum and npcNum feed getNpcPosition, getDelayAction
	 * and willShowDialog.
	 */
	public void readyGame(){
		DataManager.getInstance().init();
		currentLv = DataManager.getInstance().getCurrentLv();
		maxNpcNum = getShowNpcNum(currentLv);
		
		npcManager.addInfo(true);
		npcNum = npcManager.getNpcNum(currentLv);
	}
	/**
	 * Empties every slot and the live list, then queues the first arrival; with all slots empty,
	 * getDelayAction gives it no delay.
	 */
	public void startGame(){
		
		for (int i = 0; i < npcActor.length; i++) {
			if (npcActor[i] != null) {
				npcActor[i].remove();
			}
			npcActor[i] = null;
		}
		npcActors.clear();	
		addNpc();
	}
	/**
	 * Resets the garbage and tray counters and removes gold labels and NPC actors; the slot array
	 * itself is emptied by startGame.
	 */
	public void clearGame(){
		npcGarbageCount = 0;
		npcTrayBad=0;
		gameGroup.transitionLayer.reset();
		gameGroup.doingLayer.delete(999);
		gameGroup.tray.getTray().setScale(0);
		gameGroup.btray=false;
		//清空加钱的列表
		for (Group group : addGoldList) {
			group.remove();
		}
		addGoldList.clear();
		for (NpcActor mNpcActor : npcActor) {
			if (mNpcActor != null) mNpcActor.remove();
			
		}
		npcActors.clear();
		npcManager.clearNpcInfo();
		
	}
	/**
	 * Pausing or the closing-time panel freezes both queued actions (arrivals, exits, payouts) and
	 * mood updates.
	 */
	@Override
	public void act(float delta) {
		if (!gameGroup.gameScreen.getPause() && !gameGroup.uiLayer.showClosingTime) {
			super.act(delta);
			changeMood();
		}
	}
	public void setNpcPause(boolean bPause){
		for(NpcActor npcActor: npcActors){
			npcActor.setPause(bPause);
		}
	}
	public void setNpcPropPause(){
		for(NpcActor actor : npcActors){
			actor.setProPause(true);
		}
	}
	public boolean getNpcPropPause(){
		boolean show = false;
		for(NpcActor npcActor: npcActors){
			if(npcActor.getPropPause()){
				show = true;
				break;
			}
		}
		return show;
	}
	/**
	 * Called while an item hovers: an NPC under the item is flagged if the item's name matches one
	 * of its unfinished demands, and every NPC not under it is unflagged; an NPC under it with no
	 * match keeps its old flag.
	 */
	public void enter(Actor actor){
		for(NpcActor mNpcActor :npcActors){
			if (Tools.isIntersection(actor, mNpcActor)) {
				ArrayList<DemandInfo> demandInfos = mNpcActor.getDemand();
				for(DemandInfo demandInfo : demandInfos){
					if(demandInfo.getFlag()){
						DeBug.Log(getClass(), "已经完成");
						continue;
					}
					if(actor.getName().equals(demandInfo.getName())){
						mNpcActor.setFlag(true);
						break;
					}
				}
			}else{
				mNpcActor.setFlag(false);
			}
		}
	}
	/**
	 * Tries the item on each flagged NPC in list order and returns true at the first one that
	 * takes it. Price is the sum of the MaterialsActor children of a group, or the price of a
	 * single MaterialsActor; other actors add 0. Only the first unfinished demand with exactly the
	 * same name is marked, so two equal demands need two serves.
	 */
	public boolean pass(Actor actor){
		for(NpcActor mNpcActor :npcActors){
			if(mNpcActor.getFlag()){
				boolean pass = false;
				int price = 0;
				
				if (actor instanceof Group) {
					for(Actor actor2 : ((Group) actor).getChildren()){
						if (actor2 instanceof MaterialsActor) {
							price += ((MaterialsActor) actor2).getPrice();
							DeBug.Log(getClass(), "匹配- - -111 --  -" + actor2.getName() +"              "+((MaterialsActor) actor2).getPrice());
						}
					}
				}else if(actor instanceof MaterialsActor){
					price += ((MaterialsActor) actor).getPrice();
					DeBug.Log(getClass(), "匹配- -2222 - --  -" + actor.getName() +"              "+((MaterialsActor) actor).getPrice());
				}
				DeBug.Log(getClass(), "匹配完成" + actor.getName());
				
				ArrayList<DemandInfo> demandInfos = mNpcActor.getDemand();
				
				for(DemandInfo demandInfo : demandInfos){
					if(demandInfo.getFlag()) continue;
					if(actor.getName().equals(demandInfo.getName())){
						SoundManager.playSound(YXxuQiuPass);
						String name = actor.getName();
						// In game model 1 the time bonus is the count of comma-separated parts in
						// the name, e.g. "a,b,c" adds 3.
						String[] string = name.split(",");
						if (gameGroup.gameScreen.game.getGameModel() == 1) {
							DeBug.Log(getClass(), "卖出："+actor.getName()+"   个数："+string.length);
							gameGroup.uiLayer.addTime(string.length);
						}
						demandInfo.setFlag(true);
						DataManager.getInstance().d_sales++;
						
						pass = true;
						gameGroup.lvOne2Two(23);
						
						mNpcActor.addMoney(price);
						mNpcActor.addTime(3);
						break;
					}
				}
				
				for(DemandInfo demandInfo : demandInfos){
					DeBug.Log(getClass(), "名字："+demandInfo.getName()+ "类型："+ demandInfo.getType()+" 标记："+demandInfo.getFlag());
				}
				// When the NPC has nothing left to ask for, it is settled once, after a 0.5 second
				// delay so the serve feedback can play first.
				if (mNpcActor.check() && !mNpcActor.getJS()) {
					mNpcActor.setJS(true);
					addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
						@Override
						public void run() {
							
							DataManager.getInstance().d_customer++;
							DataManager.getInstance().combo++;
							npcJS(mNpcActor);
						}
					})));
				}
				DeBug.Log(getClass(), "结算返回   true");
				// A flagged NPC that did not match lets the loop go on to the next flagged NPC.
				if (pass) {
					return true;
				}
			}
		}
		
		DeBug.Log(getClass(), "结算返回   false");
		return false;
	}
	public boolean getHaveNpc(){
		boolean show = false;
		for (int i = 0; i < npcActor.length; i++) {
			if (npcActor[i] != null) {
				show = true;
				break;
			}
		}
		return show;
	}
	

	public void addNpcNum(){
		
		npcNum += npcManager.getNpcNum(998);
	}
	
	/**
	 * Waits for the level's spawn delay, then fills a free slot; when getNpcPosition finds none,
	 * nothing is queued, and the next attempt comes from a later arrival or exit.
	 */
	private void addNpc(){
		
		addAction(Actions.sequence(getDelayAction(), Actions.run(new Runnable() {
			@Override
			public void run() {
				
				NoteF noteF = getNpcPosition();
				if (noteF != null) {
					DeBug.Log(getClass(), "添加NPC:::::        ID: "+noteF.getIndex() +"X:"+ noteF.getX()+ "  Y"+noteF.getY());
					addNpc(npcManager.getNpcInfo(), noteF);
				}else {
					DeBug.Log(getClass(), "没有NPC的位置");
				
				}
			}
		})));
	}
	
	/**
	 * Slides the NPC to y = -300 over 0.5 s, then frees its slot and list entry; the slot is
	 * cleared before addNpc so getNpcPosition can reuse it. No new NPC is queued once closing time
	 * shows.
	 */
	private void leave(final NpcActor npcActor){
		
		final NoteF noteF = new NoteF(npcActor.getID(), npcActor.getX(), -300);
		npcActor.setZIndex(0);
		npcActor.removeDemand();
		npcActor.addAction(Actions.sequence(Actions.moveTo(noteF.x, noteF.y, 0.5f),		
				Actions.run(new Runnable() {
					@Override
					public void run() {
						
						npcActor.remove();
						
						LNpcLayer.this.npcActor[npcActor.getID()] = null;
						npcActors.remove(npcActor);
						
						if (!getNpcPropPause()) {
							gameGroup.uiLayer.countDownProps(false);
						}
						if (!gameGroup.uiLayer.showClosingTime) {
							addNpc();
							// Outside game model 0, NpcManager's stock of NPC info is topped up
							// whenever it holds fewer than 3.
							if (MyGame.getInstance().getGameModel() != 0 && npcManager.getNpcInfoNum() < 3) {
								npcManager.addInfo(true);
							}
						}
					}
				}))
			);
	}
	/**
	 * True only when every slot is empty and DataManager.customer has reached npcNum, e.g. 8 of 8
	 * served with nobody left waiting.
	 */
	private boolean willShowDialog(){
		boolean show = false;
		for (int i = 0; i < npcActor.length; i++) {
			if (npcActor[i] != null) {
				show = false;
				DeBug.Log(getClass(), "在屏幕上这个NPC不是空的：："+npcActor[i].getID());
				return show;
			}
		}
		if (DataManager.getInstance().customer >= npcNum) {
			show = true;
		}
		return show;
	}
	/**
	 * Builds an NPC in the slot chosen by noteF: it starts at y = 854, plays its init animation,
	 * walks to the slot over 0.5 s, then plays its appearance animation and shows its demands. The
	 * slot is filled at once so no other arrival can take it, and the next addNpc is queued only
	 * after the walk ends, so walk-ins never overlap.
	 */
	private void addNpc(NpcInfo npcInfo,final NoteF noteF){
		if (npcInfo == null) {
			DeBug.Log(getClass(), "添加NPC时候的信息是空的 ------");
			return;
		}
		int index = npcInfo.getIndex();
		
		DeBug.Log(getClass(), "人物名字ID："+index);
		String name = peopleName[index];
		DeBug.Log(getClass(), "人物名字："+name);
		npcActor[noteF.index] = new NpcActor(findNpc(name), 0.9f, npcInfo.getWaitTime());
		final NpcActor npcActor = LNpcLayer.this.npcActor[noteF.index];
		
		npcActor.setPosition(noteF.x, 854);
		npcActor.setIndex(index);
		npcActor.setID(noteF.index);
		int num = npcInfo.getNum();
		npcActor.setNum(num);
		npcActor.setName(name);
		final ArrayList<DemandInfo> demandInfos = npcInfo.getDemandInfos();
		// Hamburger demands are moved to the front, e.g. [drink, burger, fries] becomes [burger,
		// drink, fries]; a later hamburger goes before an earlier one.
		for (DemandInfo demandInfo : demandInfos) {
			/**类型为0的需求放到最前面*/
			if(demandInfo.getType() == Hamburger) {
				npcActor.list.add(0,demandInfo);
				continue;
			}
			npcActor.list.add(demandInfo);
		}
		npcActor.play(normal, true);
		addActor(npcActor);
		npcActor.setZIndex(0);
		DeBug.Log(getClass(), "设置深度："+npcActor.getZIndex());
		
		final Action endAction = Actions.run(new Runnable() {
			@Override
			public void run() {	
				// customer is raised before trayBad, which tests that count on level 1.
				showGarbage();//检查垃圾
				npcActor.setMove(false);
				DataManager.getInstance().customer++;
				trayBad();//检查托盘
				npcActor.setPosition(noteF.x, noteF.y);
				npcActor.play(appearance, false, new AnimationState.AnimationStateAdapter() {
					@Override
					public void complete(AnimationState.TrackEntry entry) {	
						npcActor.showDemand();
						npcActor.play(canBeHappy, true);
						
						gameGroup.lvOne2Two(21);
						gameGroup.lvOne2Two(26);
						if (DataManager.getInstance().getCurrentLv() == 10 && !DataManager.getInstance().getHaveGuide(2)) {
							gameGroup.lvOne2Two(30);
						}
						if (DataManager.getInstance().getCurrentLv() == 12 && !DataManager.getInstance().getHaveGuide(3)) {
							gameGroup.lvOne2Two(33);
						}
					}
				});
				addNpc();
			}			
		});
		
		Action startAction = Actions.run(new Runnable() {	
			@Override
			public void run() {
				npcActor.play(init, false, new AnimationState.AnimationStateAdapter() {
					@Override
					public void complete(AnimationState.TrackEntry entry) {
						npcActor.setMove(true);
						npcActor.addAction(Actions.sequence(Actions.moveTo(noteF.x, noteF.y, 0.5f),
										endAction));
						SoundManager.playSound(YXappearance);
					}
				});
			}
		});
		npcActor.addAction(startAction);
		
		// Clicking a shown NPC that has stopped moving serves everything held in the finger. The
		// NPC is flagged first so pass treats it as a target, and it is unflagged afterwards;
		// other NPCs still flagged from enter may also take items.
		npcActor.addListener(new ClickListener() {
			
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (npcActor.getIsMove()) {
					return;
				}
				ArrayList<DemandInfo> list = npcActor.getDemand();
				for (int j = 0; j < list.size();j++) {
					DemandInfo d = list.get(j);
					DeBug.Log(getClass(), "NPC需求："+d.getName()+" j:"+j+"        层面："+npcActor.getZIndex()+" \tID:"+npcActor.getID());
				}
				if (!MyGame.getInstance().click || !npcActor.getShow()) {
					return;
				}
				npcActor.setFlag(true);
				
				DeBug.Log(getClass(), "在手指上的个数：："+gameGroup.inFingerActors.size());
				// Loops over a copy, so changes to inFingerActors made while serving do not
				// disturb the loop; each item reports its pass result through addWarning.
				for (Actor actor : new ArrayList<Actor>(gameGroup.inFingerActors)) {
					boolean pass = pass(actor);
					if (pass) {
						// A served group clears the doingLayer entry keyed by this NPC's ID; a
						// single item lowers its drinksGroup count by one.
						if (actor instanceof Group) {
							gameGroup.lvOne2Two(19);
							gameGroup.doingLayer.delete(npcActor.getID());
						}else {
							DeBug.Log(getClass(), "----饮料-------物品："+actor.getName());
							String name = actor.getName();
							gameGroup.drinksGroup.changeNum(name, -1, MaterialsParent.MaterialsType.OTHER);
						}
						
					}
					DeBug.Log(getClass(), "警告错误------------------333333333333");
					gameGroup.addWarning(pass);
				}
				gameGroup.lvOne2Two(16);
				
			
				gameGroup.inFingerActors.clear();
				npcActor.setFlag(false);
			}
		});
		
		npcActors.add(npcActor);
		
		
	}
	
	/**
	 * Count arrivals so that garbage and tray breakdowns are rolled only on every second one;
	 * badTray is the fixed chance passed for the tray roll.
	 */
	int npcGarbageCount;
	int npcTrayBad;
	float badTray = 0.5f;
	/**
	 * Only in game model 0 and past level 1. On every second arrival, if some garbage spot is
	 * free, rolls chanceGarbage: a hit shows garbage and resets the chance to 10, a miss raises it
	 * by 5, e.g. 10, 15, 20 until a hit.
	 */
	private void showGarbage() {

		if (MyGame.getInstance().getGameModel() == 0 && DataManager.getInstance().getCurrentLv() != 1) {
			npcGarbageCount++;
			if (npcGarbageCount>=2) {
				npcGarbageCount = 0;
				if (!gameGroup.haveAllGarbage()) {
					DeBug.Log(getClass(), "显示垃圾的几率是----"+chanceGarbage);
					if (Probability.GisDrop(chanceGarbage)){
						chanceGarbage = 10;
						gameGroup.showGarbage();
					}else {
						chanceGarbage += 5;
						DeBug.Log(getClass(), "没有显示垃圾-------几率增加---"+chanceGarbage);
					}
				}
			}
		}
	}
	/**
	 * On level 1 the repair button appears only as a guide step on the fourth customer; in game
	 * model 0, other levels roll badTray on every second arrival.
	 */
	private void trayBad(){
		if (DataManager.getInstance().getCurrentLv() == 1) {
			if (DataManager.getInstance().customer == 4 && !DataManager.getInstance().getHaveGuide(0)) {
				gameGroup.uiLayer.showRepairBtn();
			}
			return;
		}
		if (MyGame.getInstance().getGameModel() == 0) {
			npcTrayBad++;
			if (npcTrayBad>=2) {
				npcTrayBad = 0;
				if (Probability.GisDrop(badTray)) gameGroup.uiLayer.showRepairBtn();
			}
		}
		
	}
	/**
	 * Current garbage chance, carried between arrivals and reset to 10 only by a hit in
	 * showGarbage.
	 */
	int chanceGarbage = 10;
	
	
	
	
	/**
	 * Returns the first spine widget from the game screen whose name matches, or null if none
	 * does.
	 */
	public SpineWidget findNpc(String name){
		
		SpineWidget mActor = null;
		
		for (SpineWidget npcActor : gameGroup.gameScreen.getSpineWidgets()) {
			if (npcActor.getName().equals(name)) {
				mActor = npcActor;
				break;
			}
		}
		return mActor;
	}

	/**
	 * Setting JS stops changeMood from settling the same NPC again on later frames. Moods change
	 * the money by a share of the amount read on entry: unhappy loses 10% and angry 50%, e.g. 50
	 * becomes 45 or 25, and each loss is added to d_loseMoney.
	 */
	private void npcJS(NpcActor mNpcActor) {
		
		int moodState = mNpcActor.getMoodState();
		int m = 0;	
		int money = mNpcActor.getMoney();
		
		mNpcActor.setJS(true);
		
		DeBug.Log(getClass(), "表情状态：" + mood[moodState]);
		
		switch (moodState) {
		case normal:
		case happy:
		case canBeHappy:
			break;
		case unhappy:
			m = (int) (money * -0.1f);
			DataManager.getInstance().d_loseMoney -= m;
			mNpcActor.addMoney(m);
			break;
		case angry:
			m = (int) (money * -0.5f);
			DataManager.getInstance().d_loseMoney -= m;
			mNpcActor.addMoney(m);
			break;
		case appearance:
			break;
		default:
			break;
		}
		
		// The canBeHappy mood adds 20% of the money, for example 50 becomes 60, then settles again
		// through npcJS with the raised amount before returning.
		if (moodState == canBeHappy) {
			mNpcActor.play(happy, false);
			m=(int) (money*0.2f);
			// A positive bonus lowers d_loseMoney by the same amount.
			DataManager.getInstance().d_loseMoney -= m;
			mNpcActor.addMoney(m);
			npcJS(mNpcActor);
			return;
		}
		// Garbage on screen cuts a further 20% of the amount read on entry, e.g. 50 loses 10, so
		// an unhappy customer pays 50 - 5 - 10 = 35.
		if (gameGroup.haveSomeGarbage()) {
			m = (int) (money * -0.2f);
			DataManager.getInstance().d_loseMoney -= m;
			mNpcActor.addMoney(m);
		}
		addMoney(mNpcActor);
			
	}
	
	/**
	 * Credits the final amount to the totals and the balance, then floats a "+ $" label: after 0.5
	 * s it drifts 150 units over 1 s while fading, and the NPC's exit starts at that same moment.
	 */
	private void addMoney(NpcActor mNpcActor){

		SoundManager.playSound(YXgetGold);
		
		int money = mNpcActor.getMoney();
		
		DeBug.Log(getClass(), "这个NPC应该掏："+money+" 钱");
		
		DataManager.getInstance().d_total.addValue(money);
		DataManager.getInstance().setMoney(DataManager.getInstance().getMoney() + money);
		
		Group group = new Group();
		
		Label.LabelStyle goldLabelStyle = new Label.LabelStyle(gameGroup.gameScreen.textureAtlasManager.uiFont, new Color(1, 1, 1, 1));
		Label mLabel = new Label("+ $" + String.valueOf(money), goldLabelStyle);
		mLabel.setAlignment(Align.left);
		mLabel.setSize(mLabel.getPrefWidth(), mLabel.getPrefHeight());
		mLabel.setPosition(-mLabel.getWidth(), 0);
		Tools.setOriginCenter(mLabel);
		
		group.addActor(mLabel);
		// Width and height are swapped because the group is turned 270 degrees.
		group.setSize(mLabel.getHeight(), mLabel.getWidth());
		group.setRotation(270);
		
		float x = mNpcActor.getX();		
		float y = mNpcActor.getY() + mNpcActor.getHeight() * 0.8f - group.getHeight()
				* 0.8f;
		group.setPosition(x, y);
		addActor(group);
		
		
		addGoldList.add(group);
		
		final float time = 1f;
		final float length = 150;
		group.addAction(Actions.sequence(Actions.delay(0.5f), Actions.parallel(
				Actions.moveTo(x+length, y, time),
				Actions.alpha(0, time),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// A combo of 3 plays one cheer, and a combo of 5 plays another and
						// restarts the count; a lost customer resets it in changeMood.
						int combo = DataManager.getInstance().combo;
						if (combo == 3) {
							SoundManager.playSound(YXNice);
						}else if (combo == 5) {
							DataManager.getInstance().combo = 0;
							SoundManager.playSound(YXGood);
						}
						leave(mNpcActor);
					}
				})
				),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// Runs after the 1 s float, by which time leave's 0.5 s walk has freed
						// this NPC's slot, so willShowDialog can see an empty counter.
						addGoldList.remove(group);
						group.remove();
						group.clear();
						
						if (willShowDialog()) {
							DeBug.Log(getClass(), "nnnnnnnnnnnnnnnnnnnnnnn");
							showDialog();
							if (DataManager.getInstance().getCurrentLv() == 1 && !DataManager.getInstance().getHaveGuide(0)) {
								gameGroup.lvOne2Two(20);
							}
						}
					}
				}))
			);
		
		
	}
	
	ArrayList<Group> addGoldList = new ArrayList<Group>();
	
	/**
	 * Ends the session: clears the doing layer, transition and tray, then opens the ad-backed
	 * closing panel when MainActivity.nativeAdShow is set, and the plain one otherwise.
	 */
	public void showDialog(){
		MainActivity.getClosetimeADSize();
		MainActivity.SDK(60,0,0);
		SoundManager.playSound(YXclosingTime);
		gameGroup.doingLayer.delete(999);
		gameGroup.transitionLayer.reset();
		gameGroup.removeTray();
		if (MainActivity.nativeAdShow == true) {
			gameGroup.uiLayer.adClosingTime.showDialog();
		}else {
			gameGroup.uiLayer.closingTime.showDialog();
		}
		
	}
	
	
	
	
	/**
	 * 根据进度切换NPC表情
	 * */
	private void changeMood() {
		// Maps remaining progress to a mood each frame, only for shown, unsettled NPCs: 83 and up
		// canBeHappy, 57 to 82 normal, 32 to 56 unhappy, 9 to 31 angry. Progress is an int, so 1
		// to 8 leave the mood unchanged, while 0 or below counts a lost customer, breaks the combo
		// and settles the NPC.
		for (NpcActor npcActor : npcActors) {
			if (npcActor.getShow() && !npcActor.getJS()) {
				int progress = npcActor.getProgress();
				if (progress > 82.5f) {
					npcActor.play(canBeHappy, true);
				} else if (progress > 56.5f && progress < 82.5f) {
					npcActor.play(normal, true);
				} else if (progress > 31.5f && progress < 56.5f) {
					npcActor.play(unhappy, true);
				} else if (progress > 8.5f && progress < 31.5f) {
					npcActor.play(angry, true);
				} else if (progress <= 0) {
					DataManager.getInstance().d_lostCustomer++;
					DataManager.getInstance().combo=0;//失败一次重置
					
					npcJS(npcActor);
				}
			}
		}
	}

	/**
	 * Collects free slots with their fixed positions. In game model 0 a slot is returned only
	 * while fewer than maxNpcNum NPCs are present; with a limit of 1 it takes the second free
	 * slot, which is the middle one when all three are free. Other modes pick any free slot at
	 * random, and null means there is no slot.
	 */
	private NoteF getNpcPosition() {
		
		ArrayList<NoteF> noteFs = new ArrayList<NoteF>();
		
		for (int i = 0; i < npcActor.length; i++) {
			if (npcActor[i] == null) {
				DeBug.Log(getClass(), "给NPC添加位置--------");
				NoteF noteF = new NoteF();
				noteF.setXY(Constant.Position.NpcPosition[i][0], Constant.Position.NpcPosition[i][1]);
				noteF.setIndex(i);
				noteFs.add(noteF);
			}
		}
		DeBug.Log(getClass(), "NPC位置的个数："+noteFs.size());

		if (MyGame.getInstance().getGameModel() == 0) {
			int showNpcNum = maxNpcNum;
			if (noteFs.size() > 0 && npcActors.size() < showNpcNum) {
		
				int i = noteFs.size() > 1 ? 1 : 0;
				int index = showNpcNum == 1 ? i : MathUtils.random(noteFs.size() - 1);
				return noteFs.get(index);
			}

			return null;
		}else if (noteFs.size() > 0) {
			int index = MathUtils.random(noteFs.size() - 1);
			return noteFs.get(index);
		}
		return null;
	}
	/**
	 * Returns the third column of the first showNpcNum row whose inclusive level range holds lv,
	 * or 0 if none does.
	 */
	private int getShowNpcNum(int lv){
		int num = 0;
		for (int i = 0; i < showNpcNum.length; i++) {
			if (lv >= showNpcNum[i][0] && lv <= showNpcNum[i][1]) {
				num = showNpcNum[i][2];
				break;
			}
		}
		return num;
	}
	/**
	 * Picks a random delay from the spaceTime row for the current level, defaulting to 0 to 1.5 s.
	 * The wait is zero when the counter is empty, outside game model 0, or when one more NPC would
	 * reach the limit, e.g. two present with maxNpcNum 3.
	 */
	private Action getDelayAction() {
		float maxTime = 1.5f;
		float minTime = 0f;
		for (int i = 0; i < spaceTime.length; i++) {
			if (currentLv >= spaceTime[i][0] && currentLv <= spaceTime[i][1]) {
				minTime = spaceTime[i][2];
				maxTime = spaceTime[i][3];
				break;
			}
		}
		boolean allIsNull = true;
		for (int i = 0; i < npcActor.length; i++) {
			if (npcActor[i] != null) {
				allIsNull = false;
				break;
			}
		}
		if (allIsNull || MyGame.getInstance().getGameModel() != 0){
			maxTime = minTime = 0f;
		}	
		else if (npcActors.size() == maxNpcNum-1) {
			maxTime = minTime = 0f;
		}

		float delay = MathUtils.random(minTime, maxTime);
		DeBug.Log(getClass(), "时间间隔：" + delay + "    最小：" + minTime + "     最大："
				+ maxTime);
		return Actions.delay(delay);
	}
}
