/*
 * Tracks per-material counts, their on-screen number groups, plus images and refill timers,
 * matching actors to materials by name. changeNum stores the new count in DataManager and shows
 * either the number group or the plus image; at zero or below it starts a Cooling timer through
 * addCooling. When a timer ends its callback goes through ShopUtils.onBuy, adds one to the count
 * and calls changeNum with zero, which refreshes the display and takes the timer down through
 * removeCooling, parking it in cacheCoolings for reuse.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.Cooling;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.game.LeProgressV2;
import com.le.game.ShopUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

public class MaterialsParent extends Group implements Constant {

	public enum MaterialsType {
		OTHER, HAMBURG
	}
	
	ArrayList<MaterialsActor> materialsActors = new ArrayList<MaterialsActor>();
	
	ArrayList<Group> numList = new ArrayList<Group>();
	
	ArrayList<Image> plusImages = new ArrayList<Image>();
	
	ArrayList<Group> parts = new ArrayList<Group>();
	
	ArrayList<Cooling> cacheCoolings = new ArrayList<Cooling>();
	
	ArrayList<Cooling> coolings = new ArrayList<Cooling>();
	
	ArrayList<Image> xbjList = new ArrayList<Image>();
	
	ArrayList<Image> lockImages = new ArrayList<Image>();
	
	GameScreen gameScreen;
	TextureAtlasManager textureAtlasManager;
	
	
	public MaterialsParent(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		textureAtlasManager = MyGame.getInstance().textureAtlasManager;
	}

	/**
	 * Does nothing unless both an xbj image and a part group carry this name; the timer is placed
	 * at the image's position inside that part.
	 */
	public void addCooling(final String name,final MaterialsType type){
		Image xbjImage = findXBJ(name);
		if (xbjImage != null) {
			Group p = null;
			for (Group group :parts) {
				DeBug.Log(getClass(),"遍历父级----："+group.getName());
				if (group.getName().equals(name)) {
					p = group;
					break;
				}
			}
			if(p==null){
				DeBug.Log(getClass(),"父级为空----------没有添加冷却----");
				return;
			}
			// A fresh timer uses the texture for the type, but a cached one replaces it whenever
			// the cache is non-empty.
			Cooling cooling = new Cooling(type == MaterialsType.HAMBURG?textureAtlasManager.coolingHamber:textureAtlasManager.coolingDrinks,LeProgressV2.LeProgressStyle.Vertical_Vertical);
			if (!cacheCoolings.isEmpty()) {
				cooling = cacheCoolings.remove(0);
			}
			cooling.setEndRun(new Runnable() {
				@Override
				public void run() {
					ShopUtils.onBuy(0, new Runnable() {
						@Override
						public void run() {
							int num = DataManager.getInstance().getMaterialNum(name);
							// Example: count 0 when the timer ends, so 1 is stored, then
							// changeNum(name, 0, type) keeps 1, removes this timer and shows the
							// number group.
							DataManager.getInstance().setMaterialNum(name,num + 1);
							DeBug.Log(getClass(),"购买的食材的名字："+name);
							changeNum(name, 0,type);
						}
					});
				}
			});
			cooling.setTouchable(Touchable.disabled);
			cooling.setName(name);
			cooling.setPosition(xbjImage.getX(),xbjImage.getY());
			cooling.readCooling(30);
			cooling.startCooling();
			p.addActor(cooling);
			cooling.toFront();
			// toFront then one step down leaves the timer just under the part's topmost child:
			// with five children it ends at index 3.
			cooling.setZIndex(cooling.getZIndex()-1);
			coolings.add(cooling);
		}
	}
	
	public void removeCooling(String materialsName){
		// Removing from coolings inside the for-each works only because the loop breaks at once;
		// iterating on would throw ConcurrentModificationException.
		for (Cooling c : coolings) {
			if (c.getName().equals(materialsName)) {
				c.remove();
				coolings.remove(c);
				cacheCoolings.add(c);
				break;
			}
		}
	}
	
	public void setCoolingPause(boolean bl){
		for (Cooling c : coolings) {
			c.setPause(bl);
		}
	}
	
	
	
	
	public void changeNum(final String name,final int num,final MaterialsType type){
		// Only game model 0 updates counts; any other model returns with no change.
		if (MyGame.getInstance().getGameModel() != 0)return;
		Group group = getNumGroup(name);
		if (group != null) {
			Image plusImage = getPlusImage(name);
			
			findMaterialsActor(name);
			
			int up = DataManager.getInstance().getMaterialNum(name);
			up+= num;
			// A zero or positive change drops any running timer first; a negative one leaves it.
			if (num >= 0) {
				removeCooling(name);
			}
			
			DataManager.getInstance().setMaterialNum(name,up);
			Tools.findLabelchangeText(group, "" + up,2);

			// Example: count 1 and num −1 give up 0, so "0" is stored, the number group hides, the
			// plus image shows and addCooling starts a timer.
			if (up <= 0) {
				group.setVisible(false);
				plusImage.setVisible(true);
				addCooling(name, type);
			}else {
				group.setVisible(true);
				plusImage.setVisible(false);
			}
		}
	}
	
	/**
	 * The four finders share one scan: skip null names and return the first exact name match, or
	 * null.
	 */
	public Image findXBJ(String name){
		Image p = null;
		for (Image image : xbjList) {
			String imageName = image.getName();
			if (imageName != null) {
				if (imageName.equals(name)) {
					p = image;
					break;
				}
			}
		}
		return p;
	}
	
	public Group getNumGroup(String name){
		Group p = null;
		for (Group group : numList) {
			String groupName = group.getName();
			if (groupName != null) {
				if (groupName.equals(name)) {
					p = group;
					break;
				}
			}
		}
		return p;
	}
	
	public Image getPlusImage(String name){
		Image p = null;
		for (Image image : plusImages) {
			String groupName = image.getName();
			if (groupName != null) {
				if (groupName.equals(name)) {
					p = image;
					break;
				}
			}
		}
		return p;
	}
	
	public MaterialsActor findMaterialsActor(String name){
		MaterialsActor p = null;
		for (MaterialsActor materialsActor : materialsActors) {
			String materialName = materialsActor.getName();
			if (materialName != null) {
				if (materialName.equals(name)) {
					p = materialsActor;
					break;
				}
			}
		}
		return p;
	}
	

	/**
	 * Drops only the list references, active and cached timers included; no actor is removed from
	 * its parent here.
	 */
	public void clearGame() {

		lockImages.clear();
		materialsActors.clear();
		numList.clear();
		plusImages.clear();
		
		coolings.clear();
		cacheCoolings.clear();
		
		xbjList.clear();
		
		parts.clear();
	}
}
