package com.le.game;

/** A customer slot: its index and the position a customer stands at. */
public class NoteF {
	public int index;
	public float x, y;

	/**
	 * Leaves index and position at 0 until they are set.
	 */
	public NoteF() {
	}

	public NoteF(int index, float x, float y) {
		this.index = index;
		setXY(x, y);
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
