/*
 * Stage that forwards every touch down, drag and release to the most recently added LeScrollView,
 * in stage coordinates, before normal scene2d handling of the same event. The scroll view's
 * scene2d hit returns null, so this forwarding is how it gets input.
 */
package com.le.game;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class LeStage extends Stage{
	/**
	 * Set by addActor; a later LeScrollView replaces an earlier one.
	 */
	private LeScrollView mScrollView;
	/**
	 * Reused for each conversion; unproject turns screen pixels, with y down, into world
	 * coordinates through the stage camera.
	 */
	private Vector3 vector3=new Vector3();
	public LeStage(Viewport viewport) {
		super(viewport);
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (mScrollView!=null) {
			vector3.x=screenX;
			vector3.y=screenY;
			getCamera().unproject(vector3);
			mScrollView.touchDown(vector3.x, vector3.y,pointer);
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (mScrollView!=null) {
			vector3.x=screenX;
			vector3.y=screenY;
			getCamera().unproject(vector3);
			mScrollView.touchUp(vector3.x, vector3.y,pointer);
			// Read after the release because touchUp may have snapped to a new child.
			currNum=mScrollView.minNum;
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (mScrollView!=null) {
			vector3.x=screenX;
			vector3.y=screenY;
			getCamera().unproject(vector3);
			mScrollView.touchDragged(vector3.x, vector3.y,pointer);
		}
		return super.touchDragged(screenX, screenY, pointer);
	}
	@Override
	public void addActor(Actor actor) {
		if (actor instanceof LeScrollView) {
			mScrollView=(LeScrollView) actor;
			super.addActor(mScrollView);
		}else {
			super.addActor(actor);
		}
	}
	int currNum;
	public int getScrollViewIndex() {
		if (mScrollView==null) {
			return 0;
		}else {
			currNum=mScrollView.minNum;
			return currNum;
		}
	}
}
