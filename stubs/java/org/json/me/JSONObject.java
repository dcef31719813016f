/*
 * Stand-in for org.json.me (the J2ME JSON library, which no registry serves): hands on to Android's
 * org.json. Nested objects and arrays are handed out wrapped in this package's types.
 */
package org.json.me;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Unlike the J2ME library, which keeps its own table of keys, this stub forwards every call to a
 * wrapped Android org.json.JSONObject, so parsing, values and error messages follow Android's
 * org.json.
 */
public class JSONObject {
	final org.json.JSONObject object;

	public JSONObject() {
		this(new org.json.JSONObject());
	}

	public JSONObject(JSONTokener tokener) throws JSONException {
		try {
			object = new org.json.JSONObject(tokener.source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	JSONObject(org.json.JSONObject object) {
		this.object = object;
	}

	static Object unwrap(Object value) {
		if (value instanceof JSONObject) return ((JSONObject) value).object;
		if (value instanceof JSONArray) return ((JSONArray) value).array;
		return value;
	}

	public Object get(String key) throws JSONException {
		try {
			Object value = object.get(key);
			if (value instanceof org.json.JSONObject) return new JSONObject((org.json.JSONObject) value);
			if (value instanceof org.json.JSONArray) return new JSONArray((org.json.JSONArray) value);
			return value;
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public String getString(String key) throws JSONException {
		try {
			return object.getString(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public boolean isNull(String key) {
		return object.isNull(key);
	}

	public Object remove(String key) {
		return object.remove(key);
	}

	public Enumeration keys() {
		final Iterator<String> keys = object.keys();
		return new Enumeration() {
			public boolean hasMoreElements() {
				return keys.hasNext();
			}

			public Object nextElement() {
				return keys.next();
			}
		};
	}

	public JSONObject put(String key, Object value) throws JSONException {
		try {
			object.put(key, unwrap(value));
			return this;
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject putOpt(String key, Object value) throws JSONException {
		try {
			object.putOpt(key, unwrap(value));
			return this;
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public String toString() {
		return object.toString();
	}
}
