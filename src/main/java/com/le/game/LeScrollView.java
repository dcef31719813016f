/*
 * Lays out its children in one horizontal row and scrolls them sideways by drag. On release it
 * snaps a child's left edge into place or springs back at either end. It takes no scene2d input
 * itself: an owner such as LeStage calls touchDown, touchDragged and touchUp with stage
 * coordinates, and a short tap is reported through Le_IScrollView. The scroll offset is kept in
 * nowScrollXY.x, and childrenChanged recomputes the bounds and the snap positions in minX. While
 * an animated move runs, new drags and next or last are refused until act has counted its time
 * down.
 */
package com.le.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

/**左右滑屏容器 */
public class LeScrollView extends Group{
	/**
	 * Scroll offset: a drag subtracts the finger's x delta here while adding it to every child, so
	 * each child sits at its laid-out x minus (nowScrollXY.x minus padLeft).
	 */
	public Vector3 nowScrollXY=new Vector3();//左上角
	/** 初始化 */
	public LeScrollView(float sizeW,float sizeH) {
		setWidth(sizeW);
		setHeight(sizeH);
	}
	/**
	 * Previous drag point, so each touchDragged applies only the movement since the last event.
	 */
	private Vector3 lastMoveXY=new Vector3();
	/**
	 * Where the tracked pointer went down; touchUp treats less than 3 units of total movement from
	 * here as a tap.
	 */
	private Vector3 downXY=new Vector3();
	/**
	 * Only x is used: the left bound, equal to padLeft.
	 */
	private Vector3 minMoveXY=new Vector3();
	/**
	 * Only x is used: the right bound, where the row's end plus padRight meets the view's right
	 * edge.
	 */
	private Vector3 maxMoveXY =new Vector3();
	/**
	 * Laid-out x of each child; scrolling nowScrollXY.x to minX[i] puts child i at padLeft. It is
	 * null while auto snapping is off.
	 */
	private float[] minX;
	/**
	 * Tracked pointer, -1 when none; only that pointer's drags and release are handled.
	 */
	private int pointer=-1;
	private boolean isTouch=true;//滑屏结束后永远都是true
	private boolean isAutoMin=true;
	private boolean disableSiling;
	private float padCol,padLeft,padRight;
	public int minNum;//当前显示第几个
	/**
	 * Seconds left of the current animated move; act lowers it each frame, and new moves start
	 * only when it is not positive.
	 */
	private float moveTimeLen;
	@Override
	protected void childrenChanged() {
		super.childrenChanged();
		// The left bound is padLeft, and the offset is reset to it, so every change places all
		// children again from the start and discards the current scroll.
		minMoveXY.x=padLeft;
		//最左边  起点
		nowScrollXY.x=padLeft;
		// The children are laid out from the first one again, so that is the one shown.
		minNum=0;
		SnapshotArray<Actor> actos = getChildren();
		if (isAutoMin) {
			// minX is re-created with the child count on each layout, so its indexes always match
			// the children while snapping is on.
			minX=new float[actos.size];
		}
		for (int i = 0; i < actos.size; i++) {
			if (i!=0) {
				// Each later child starts padCol after the previous child's right edge.
				actos.get(i).setX(actos.get(i-1).getX()+actos.get(i-1).getWidth()+padCol);
				actos.get(i).setY(nowScrollXY.y);
			}else {
				actos.get(i).setPosition(nowScrollXY.x,nowScrollXY.y);
			}
			
			if (i+1==actos.size) {
				// Example: padLeft 0, padCol 10, two children 100 wide and a view 100 wide give x
				// 0 and 110, so the right bound is 0+110+100+0-100 = 110, the same as the last
				// snap position.
				maxMoveXY.x = minMoveXY.x+actos.get(i).getX()+actos.get(i).getWidth()+padRight-getWidth();//超出移动距离
			}
			if (isAutoMin)minX[i]=actos.get(i).getX();
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Clips drawing to the view bounds so that children scrolled outside them are hidden.
		// Nothing is drawn, and no clip is popped, when the bounds lie outside the current clip.
		if (clipBegin(getX(), getY(), getWidth(), getHeight())) {
			super.draw(batch, parentAlpha);
			clipEnd();
		}
	}
	public void disableSliding(boolean yesOrNo){
		disableSiling=yesOrNo;
	}
	/**按下屏幕 */
	public boolean touchDown(float x, float y,int pointer) {
		// A touch is taken only when no pointer is tracked and isTouch is true; moveXY clears
		// isTouch until its animation delay has passed. The method always returns false.
		if (!disableSiling&&this.pointer==-1) {
			if (isTouch) {
				this.pointer=pointer;
				lastMoveXY.x=x;
				lastMoveXY.y=y;
				downXY.x=x;
				downXY.y=y;
			}
		}
		return false;
	}
	/**抬起屏幕 */
	public boolean touchUp(float x, float y,int pointer) {
		if (disableSiling)return false;
		if (this.pointer!=pointer)return false;
		// Releasing past either bound animates the row back to it; otherwise, with snapping on,
		// the nearest minX entry becomes minNum and the row moves there.
		this.pointer=-1;
		if (nowScrollXY.x<minMoveXY.x) {
			// moveXY shifts children by its x, so the offset minus the bound undoes the overshoot;
			// an offset of -30 with bound 0 moves the children 30 units left.
			moveXY(nowScrollXY.x-minMoveXY.x, 0);
			nowScrollXY.x=minMoveXY.x;
			isTouch=false;
		}else if (nowScrollXY.x>maxMoveXY.x) {
			moveXY(nowScrollXY.x-maxMoveXY.x, 0);
			nowScrollXY.x=maxMoveXY.x;
			isTouch=false;
		}else if (isAutoMin&&minX.length>0) {
			// Example: minX 0 and 110 with the offset at 70 gives distances 70 and 40, so minNum
			// becomes 1 and moveXY(-40) moves the row 40 units left.
			float minl=99999;
			for(int i=0;i<minX.length;i++){
				if (Math.abs(minX[i]-nowScrollXY.x)<minl){
					minl=Math.abs(minX[i]-nowScrollXY.x);
					minNum=i;
				}
			}
			moveXY(nowScrollXY.x-minX[minNum], 0);
			nowScrollXY.x=minX[minNum];
			isTouch=false;
		}
		// Tap test: |dx|+|dy| from the down point must stay under 3, and hit(x, y) then expects
		// the same stage coordinates it was given.
		if (3>Math.abs(downXY.x-x)+Math.abs(downXY.y-y)) {
			if (listener!=null) {
				Actor actor = hit(x, y);
				if(actor!=null)listener.onHitForScroll(actor);
			}
		}
		return false;
	}
	/**移动屏幕 */
	public boolean touchDragged(float x, float y,int pointer) {
		if (disableSiling)return false;
		if (this.pointer!=pointer)return false;
		// Past a bound the drag is damped by 10 divided by the overshoot, at most 1; with 20 units
		// of overshoot a 4-unit move becomes 2, and under 10 units of overshoot it is not damped.
		if (nowScrollXY.x<minMoveXY.x) {
			setChildXY((x-lastMoveXY.x)*Math.min(1,10/Math.abs(nowScrollXY.x-minMoveXY.x)), y-lastMoveXY.y);
		}else if (nowScrollXY.x>maxMoveXY.x) {
			setChildXY((x-lastMoveXY.x)*Math.min(1,10/Math.abs(maxMoveXY.x-nowScrollXY.x)), y-lastMoveXY.y);
		}else {
			setChildXY(x-lastMoveXY.x, y-lastMoveXY.y);
		}
		lastMoveXY.x=x;
		lastMoveXY.y=y;
		return false;
	}
	/**显示下一个 */
	public boolean next(){
		// next and last do nothing while a move is animating. They return true only when there is
		// no further child in that direction and index minX, which exists only while snapping is
		// on.
		if (moveTimeLen>0) {
			return false;
		}
		if (minNum+1<minX.length) {
			isTouch=false;
			moveXY(nowScrollXY.x-minX[++minNum], 0);
			nowScrollXY.x=minX[minNum];
		}else {
			return true;
		}
		return false;
	}
	/**显示上一个 */
	public boolean last(){
		if (moveTimeLen>0) {
			return false;
		}
		if (minNum-1>=0) {
			isTouch=false;
			moveXY(nowScrollXY.x-minX[--minNum], 0);
			nowScrollXY.x=minX[minNum];
		}else {
			return true;
		}
		return false;
	}
	/**
	 * Applies a drag delta at once, without animation; the y argument is unused, so scrolling is
	 * horizontal only.
	 */
	private void setChildXY(float x,float y){
		nowScrollXY.x-=x;
		for (Actor actor:getChildren()) {
			actor.setX(actor.getX()+x);
		}
	}
	/**
	 * Animates every child by x at 1800 units per second, so 900 units take 0.5 s, and a delay of
	 * the same length sets isTouch back to true. A call made while a previous move still runs does
	 * nothing.
	 */
	private void moveXY(float x,float y){
		if (moveTimeLen>0)return;
		for (Actor actor:getChildren()) {
			actor.addAction(Actions.moveTo(actor.getX()+x, actor.getY(), Math.abs(x+y)/1800f));
		}
		moveTimeLen=Math.abs(x+y)/1800f;
		addAction(Actions.sequence(Actions.delay(Math.abs(x+y)/1800f),Actions.run(new Runnable() {
			@Override
			public void run() {
				isTouch=true;
			}
		})));
	}
	/**
	 * Each padding setter re-runs the layout, which also resets the scroll to the first child.
	 */
	public void setPadCol(float padCol) {
		this.padCol = padCol;
		childrenChanged();
	}
	public void setPadLeft(float padLeft) {
		this.padLeft = padLeft;
		childrenChanged();
	}
	public void setPadRight(float padRight) {
		this.padRight = padRight;
		childrenChanged();
	}
	/**
	 * Turning snapping on rebuilds minX through the layout; turning it off drops minX, so touchUp
	 * then only springs back at the bounds.
	 */
	public void setAutoMin(boolean isAutoMin) {
		this.isAutoMin = isAutoMin;
		if(isAutoMin){
			childrenChanged();
		}else{
			minX=null;
		}
	}
	/**
	 * A width change re-runs the layout because the right bound subtracts the view width.
	 */
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		childrenChanged();
	}
	/**
	 * Returning null keeps the stage from delivering its own input events to this view or its
	 * children; taps go through hit(x, y) and the listener instead.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
	/**获取被点击视图 */
	public Actor hit (float x, float y) {
		// Takes stage coordinates, rejects points outside the view and converts the rest to local
		// space before searching the children.
		if (x < getX() || x > getX() + getWidth() || y < getY() || y > getY() + getHeight()) return null;
		return hit(x-getX(), y-getY(), getChildren());
	}
	/**
	 * moveTimeLen may go below zero; only whether it is positive matters.
	 */
	public void act (float delta) {
		super.act(delta);
		moveTimeLen-=delta;
	}
	/**
	 * Searches from the last child down, so the one drawn on top wins, and points on an edge do
	 * not count. A hit Group is searched in its own space and its result returned even if null, so
	 * empty space inside a group is no hit.
	 */
	private Actor hit (float x, float y, SnapshotArray<Actor> actos) {
		for (int i = actos.size - 1; i >= 0; i--) {
			Actor actor = actos.get(i);
			if (!actor.isVisible()) continue;
			if (x > actor.getX() && x < actor.getX() + actor.getWidth() && y > actor.getY() && y < actor.getY()
					+ actor.getHeight()) {
				if (actor instanceof Group) return hit(x - actor.getX(), y- actor. getY(), ((Group)actor).getChildren());
				return actor;
			}
		}
		return null;
	}
	/**
	 * Adds each actor in turn, so the layout runs once per actor.
	 */
	public void addActor(Actor... actors){
		for(Actor actor:actors){
			addActor(actor);
		}
	}

	private Le_IScrollView listener;
	/**
	 * Only one listener is kept; it receives each tapped actor found by hit(x, y).
	 */
	public void setListener(Le_IScrollView listener){
		this.listener=listener;
	}
	/**控件需要实现的方法（监听所有点击效果） */
	public interface Le_IScrollView{
		/**
		 * 被点击了
		 * @param actor 被点击的对象，当前显示的控件
		 */
		public void onHitForScroll(Actor actor);
	}
}
