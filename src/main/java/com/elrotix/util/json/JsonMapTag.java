/*
 * Stores map entries both as child tags and as a JSONArray of {"key", "value"} objects, using its
 * own array and field rather than the parent's. set fills both forms from a Java map. The Field
 * constructor followed by get rebuilds a map from parsed children, using the key and value type
 * arguments of the field's generic type.
 */
package com.elrotix.util.json;

import com.elrotix.util.fields.FieldUtil;
import com.elrotix.util.tagx.TagX;
import com.elrotix.util.tagx.TagXParser;
import com.elrotix.util.tagx.TagXUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.me.JSONArray;
import org.json.me.JSONObject;

public class JsonMapTag extends JsonArrayTag {
	private static final String KEY = "key";
	private static final String VALUE = "value";
	
	private JSONArray jsonArray = new JSONArray();
	private TagX source;
	private Field field;

	private Type keyType;

	private Type valueType;

	public JsonMapTag(String name) {
		super(name);
	}

	/**
	 * Entries become plain parameters on this tag, with both sides converted by String.valueOf, so
	 * a null value is stored as the text "null".
	 */
	public JsonMapTag(Map map) {
		super(Map.class.getSimpleName());
		
		Set set = map.keySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = map.get(key);
			addParameter( String.valueOf(key), String.valueOf(value));
		}
	}

	public JsonMapTag(Field field, JsonTag tag) {
		this(field.getName());
		source =  tag.getChildTag(field.getName());
		if (source != null) {
			FieldUtil.copy(source, this);
		}
		
		this.field = field;
		
		// The field must declare type arguments, such as Map<String, Integer>; a raw Map fails
		// this cast. A key type without a parser throws here, which lets get use keyParser without
		// a null check.
		ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
		keyType = parameterizedType.getActualTypeArguments()[0];
		valueType = parameterizedType.getActualTypeArguments()[1];
	
		TagXParser keyParser = TagXParser.get(keyType);
		
		if (keyParser == null) {
			throw new IllegalAccessError("unsupport key type like : " + keyType);
		}
	}

	public JSONArray getJsonObject() {
		return jsonArray;
	}

	public void set(Map<?, ?> map) throws Exception {
		Iterator<?> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = map.get(key);

			// Null values are dropped from both forms.
			if (value == null) {
				continue;
			}
			TagXParser parser = TagXParser.get(value.getClass());
			if (parser != null) {
				JSONObject jObject = new JSONObject();
				jObject.put( KEY, key);
				jObject.put( VALUE, parser.toString(value));
				jsonArray.put(jObject);

				JsonTag item = new JsonTag();
				item.addParameter( KEY, key);
				item.addParameter( VALUE, parser.toString(value));

				addChild(item);

			} else {
				// A value without a parser is reflected into a nested tag, and the key is added as
				// an extra parameter next to that object's own fields.
				JsonTag jsonTag = new JsonTag(value);
				jsonTag.addParameter( KEY, key);

				addChild(jsonTag);
				jsonArray.put(jsonTag.toJsonObject());
			}
		}
	}

	public Map get() throws Exception {
		Map temp = null;

		// A field declared as Map gets a HashMap; a concrete map type is created through its
		// no-argument constructor.
		if (field.getType().equals(Map.class)) {
			temp = new HashMap();
		} else {
			temp = (Map) field.getType().newInstance();
		}
		
		TagXParser keyParser = TagXParser.get(keyType);
		TagXParser valueParser = TagXParser.get(valueType);

		String name = field.getName();
		
		// Entries are read back from the children named after the field.
		for (TagX tag : tags) {
			if (!tag.getName().equals(name)) {
				continue;
			}
			
			Object k = keyParser.parser(tag.getParameterValue( KEY));
			Object v = null;
			if (valueParser != null) {
				v = valueParser.parser(tag.getParameterValue( VALUE));
			} else {
				// Without a value parser, the value type is used as a class and filled from the
				// child's parameters and children.
				v =  ((Class)valueType).newInstance();
				TagXUtil.fillObject(tag, v, null, false);
			}

			try {
				temp.put(k, v);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// An empty map becomes null, so the caller leaves the field unset.
		if (temp.size() == 0) {
			temp = null;
		}
		
		return temp;
	}
}
