/*
 * Stand-in for org.json.me (the J2ME JSON library, which no registry serves): hands on to Android's
 * org.json.
 */
package org.json.me;

public class JSONArray {
	final org.json.JSONArray array;

	public JSONArray() {
		this(new org.json.JSONArray());
	}

	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public JSONArray put(Object value) {
		array.put(JSONObject.unwrap(value));
		return this;
	}

	public int length() {
		return array.length();
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		try {
			return new JSONObject(array.getJSONObject(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public String toString() {
		return array.toString();
	}
}
