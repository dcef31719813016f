/*
 * Stand-in for org.json.me (the J2ME JSON library, which no registry serves): hands on to Android's
 * org.json.
 */
package org.json.me;

public class JSONException extends Exception {
	/**
	 * Unlike org.json.me, this stub has no constructor that takes just a message.
	 */
	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
