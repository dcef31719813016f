package com.elrotix.util.json;

public class JsonTagUtil {
	/** An object as a JsonTag named after its class. */
	public static JsonTag toJsonTag(Object obj) {
		// Uses the simple name, without the package, so two classes with the same name give the
		// same tag name.
		return new JsonTag(obj.getClass().getSimpleName(), obj);
	}
}
