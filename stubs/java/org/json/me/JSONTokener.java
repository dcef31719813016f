/*
 * Stand-in for org.json.me (the J2ME JSON library, which no registry serves): hands on to Android's
 * org.json.
 */
package org.json.me;

public class JSONTokener {
	final String source;

	public JSONTokener(String source) {
		this.source = source;
	}
}
