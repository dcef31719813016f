/*
 * Converts JSON text into a tag tree, and a tag tree into Java objects. parseTag reads the text
 * into a JSONObject and walks it recursively, turning scalar members into parameters, object
 * members into named children and arrays into JsonArrayTag children. toObject instantiates a class
 * and fills each field through setField, which picks a parser, array, list, map or nested-object
 * route based on the field's type.
 */
package com.elrotix.util.json;

import com.elrotix.util.fields.FieldAnnotation;
import com.elrotix.util.fields.FieldUtil;
import com.elrotix.util.tagx.TagX;
import com.elrotix.util.tagx.TagXParser;
import com.elrotix.util.tagx.TagXUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.json.me.JSONArray;
import org.json.me.JSONObject;
import org.json.me.JSONTokener;

public class JsonSAX {
	/**
	 * Put into nested objects before recursing, so the child call can name its tag after the
	 * member key. It is removed once read, so it never becomes a parameter.
	 */
	private static final String NAME_KEY = "_name_key";

	public static JsonTag parseTag( InputStream inputStream) {
		return parseTag(KFile.getString(inputStream));
	}
	
	public static JsonTag parseTag(String json) {
		JsonTag temp = null;
		try {
			// Any parse failure is printed and null is returned, which the JsonTag constructors
			// turn into an IllegalArgumentException.
			JSONObject jObject = new JSONObject(new JSONTokener(json));
			temp = parseTag(jObject);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return temp;
	}

	private static final JsonTag parseTag(JSONObject jObject) {
		JsonTag temp = new JsonTag();
		try {
			// At the root the key is absent, so getString throws and the tag keeps the default
			// name from JsonTag().
			String name = jObject.getString(NAME_KEY);
			if (name != null) {
				temp.setName(name);
				jObject.remove(NAME_KEY);
			}
		} catch (Exception e) {
			// no name key present
		}
		Enumeration<?> enumeration = jObject.keys();

		while (enumeration.hasMoreElements()) {
			String key = enumeration.nextElement().toString();

			Object object;
			try {
				// Null members produce neither a parameter nor a child.
				if (jObject.isNull(key)) {
					continue;
				}

				object = jObject.get(key);

				if (object instanceof JSONObject) {
					((JSONObject) object).put(NAME_KEY, key);
					temp.addChild(parseTag((JSONObject) object));
				} else if (object instanceof JSONArray) {
					JsonArrayTag tag = new JsonArrayTag(key);

					JSONArray array = (JSONArray) object;
					for (int i = 0; i < array.length(); i++) {
						// Each element must be an object, and each is named after the array key:
						// "items":[{...},{...}] gives two children named "items". A non-object
						// element throws, and because the array tag is added only after the loop,
						// that whole key is dropped.
						JSONObject obj = array.getJSONObject(i);
						obj.put(NAME_KEY, key);
						tag.addChild(parseTag(obj));
					}
					temp.addChild(tag);
				} else {
					temp.addJsonParameter(key, object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return temp;
	}

	public static final <T> T toObject(JsonTag tag, Class<T> clazz,
			boolean forSetMethod) {
		T temp = null;

		try {
			// The class needs an accessible no-argument constructor. If creating it or listing its
			// fields fails, null is returned. A failure on a single field is only printed, and the
			// remaining fields are still set.
			temp = clazz.newInstance();

			List<Field> fieldList = FieldUtil.getFields(clazz);
			for (Field field : fieldList) {
				try {
					setField(clazz, field, temp, tag, forSetMethod);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			temp = null;
		}

		return temp;
	}

	private static final void setField(Class<?> clazz, Field field,
			Object object, JsonTag tag, boolean forSetMethod) throws Exception {
		field.setAccessible(true);

		Object value;
		TagXParser parser = TagXParser.get(field);
		if (parser != null) {
			String key = field.getName();
			// With forSetMethod, a FieldAnnotation nameTo value replaces the field name as the
			// parameter key.
			if (forSetMethod) {
				FieldAnnotation filedAnnotation = field.getAnnotation(FieldAnnotation.class);
				if (filedAnnotation != null && filedAnnotation.nameTo() != null) {
					key = filedAnnotation.nameTo();
				}
			}
			
			String param = tag.getParameterValue(key);
			// A missing parameter leaves the field untouched.
			if (param != null) {
				value = parser.parser(param);
				field.set(object, value);
			}
		} else {
			if (field.getType().isArray()) {
				JsonArrayTag arrayTag = new JsonArrayTag(field, tag );
				value = arrayTag.getArray();
				if (value != null) {
					field.set(object, value);
				}
			} else if (isSubClass(field, List.class)) {
				JsonArrayTag arrayTag = new JsonArrayTag(field, tag );
				value = arrayTag.getList();
				if (value != null) {
					field.set(object, value);
				}
			} else if (isSubClass(field, Map.class)) {
				JsonMapTag mapTag = new JsonMapTag(field, tag);
				value = mapTag.get();
				if (value != null) {
					field.set(object, value);
				}
			} else {
				try {
					// Any other type is read from the child tag named after the field and
					// converted by TagXUtil.
					TagX temp = tag.getChildTag(field.getName());
					if (temp != null) {
						value = TagXUtil.toObject( temp, field.getType() );
						if (value != null) {
							field.set(object, value);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
	}

	protected static final boolean isSubClass(Class<?> sourceClass,
			Class<?> targetClass) {
		return sourceClass.equals(targetClass)
				|| targetClass.isAssignableFrom(sourceClass);
	}

	/**
	 * Works only for a plain Class; any other Type fails the cast.
	 */
	protected static final boolean isSubClass(Type type, Class<?> targetClass)
			throws ClassNotFoundException {
		return isSubClass((Class<?>) type, targetClass);
	}

	protected static final boolean isSubClass(Field field, Class<?> targetClass)
			throws ClassNotFoundException {
		return isSubClass(field.getType(), targetClass);
	}

}
