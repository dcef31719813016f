/*
 * Adds JSON support to the generic tag tree: a tag can be built from JSON text, from a stream, or
 * from a Java object by reflection, and turned back into a JSONObject, a string or an object.
 * Scalar values are kept as parameters, and paramParser remembers each one's parser so that
 * toJsonObject can restore the typed value. Arrays, lists and maps become JsonArrayTag or
 * JsonMapTag children, and other objects become nested JsonTag children. Reading objects back is
 * delegated to JsonSAX.toObject.
 */
package com.elrotix.util.json;

import com.elrotix.util.clazz.ClazzUtil;
import com.elrotix.util.fields.FieldUtil;
import com.elrotix.util.tagx.TagX;
import com.elrotix.util.tagx.TagXAnnotation;
import com.elrotix.util.tagx.TagXParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.me.JSONObject;

public class JsonTag extends TagX{
	/**
	 * Maps each parameter name to the parser used when it was added; parameters with no entry are
	 * written as plain strings.
	 */
	protected Hashtable<String, TagXParser> paramParser;
	
	/**
	 * Static, so setEncoding changes it for every tag.
	 */
	protected static String encoding = System.getProperty("file.encoding");
	protected static final String NULL = "_nUlL";
	
	public JsonTag() {
		paramParser = new Hashtable<String, TagXParser>();
		// Default name, which parsed tags keep when the JSON carries no name key, as at the root.
		name = "json";
	}
	
	public JsonTag(String string) {
		this();
		TagX temp = JsonSAX.parseTag(string);
		if (temp == null) {
			throw new IllegalArgumentException();
		}
		
		// Parses into a separate tag, then copies its state into this one.
		FieldUtil.copy(temp, this);
	}
	
	public JsonTag(InputStream inputStream) {
		this();
		TagX temp =  JsonSAX.parseTag( inputStream);
		if (temp == null) {
			throw new IllegalArgumentException();
		}
		
		FieldUtil.copy(temp, this);
	}

	public JsonTag(Object object) {
		// Passes a null name, so the tag stays unnamed unless a name is set later.
		this( null, object);
	}
	
	public JsonTag( String name , Object object) {
		this();
		setName(name);
		try {
			if (object != null) {
				TagXAnnotation classAnnotation = object.getClass().getAnnotation(TagXAnnotation.class);
				boolean classSkipDefault = false;
				// When skipDefault is set on the class, defaults are skipped for every field;
				// otherwise only for fields whose own annotation sets it.
				if (classAnnotation != null && classAnnotation.skipDefault()) {
					classSkipDefault = true;
				}

				List<Field> fieldList = FieldUtil.getFields(object.getClass());
				
				for (int i = 0; i < fieldList.size(); i++) {
					Field filed = fieldList.get(i);
					filed.setAccessible(true);

					TagXAnnotation meta = filed.getAnnotation(TagXAnnotation.class);
					TagXParser parser = TagXParser.get(filed);
					
					if (parser != null) {
						addJsonParameter(filed.getName(), filed.get(object), 
								classSkipDefault || (meta != null && meta.skipDefault()));
					} else {
						addJsonChild(filed, filed.get(object));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JsonTag(TagX tag) {
		this();
		if (tag != null) {
			FieldUtil.copy(tag, this);
		}
	}

	final public void addJsonParameter( String name, Object value) {
		addJsonParameter(name, value, false);
	}
	
	final public void addJsonParameter( String name, Object value, boolean skipDefault) {
		if (value != null) {
			TagXParser parser = TagXParser.get(value.getClass());
			// A value is kept only if its type has a parser and, when skipDefault is set, the
			// value is not that parser's default.
			if (parser != null && ( !skipDefault || !parser.isDefault(value))) {
				addParameter(name, value);
				paramParser.put(name, parser);
			}
		}
	}

	final public void addJsonChild(Field field, Object value) {
		if (value != null) {
			try {
				if (field.getType().isArray()) {
					JsonArrayTag arrayTag = new JsonArrayTag( field.getName());
					// Arrays are added even when empty, while empty lists and maps below are left
					// out.
					arrayTag.set(ClazzUtil.toObjects(value));
					addChild(arrayTag);
				} else if (List.class.isInstance(value)) {
					if (((List)value).size() > 0) {
						JsonArrayTag arrayTag = new JsonArrayTag( field.getName() );
						arrayTag.set((List)value);
						addChild(arrayTag);
					}
				} else if (Map.class.isInstance(value)) {
					if (((Map)value).size() > 0) {
						JsonMapTag mapTag = new JsonMapTag( field.getName() );
						mapTag.set((Map)value);
						addChild(mapTag);
					}
				} else {
					// Nested objects go straight into tags, bypassing addChild, so no copy is made
					// and no parent is set.
					tags.add(new JsonTag( field.getName(), value));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addChild(TagX child) {
		// The child is copied into a new JsonTag with this tag as parent; null and this tag itself
		// are ignored. A call whose argument has static type JsonTag, including JsonArrayTag and
		// JsonMapTag, resolves to the overload below instead, which keeps the subclass so that
		// toJsonObject can write it as an array.
		if (child != null && !child.equals(this) ) {
			JsonTag temp = new JsonTag(child);
			temp.parent = this;
			tags.add( temp );
		}
	}

	public final void addChild(JsonTag child) {
		tags.add( child );
	}
	
	final public List<JsonTag> getJsonTagArray() {
		List<JsonTag> temp = new ArrayList<JsonTag>( tags.size());
		for (int i = 0; i < tags.size(); i++) {
			TagX tag = tags.get(i);
			if (tag instanceof JsonTag) {
				temp.add( (JsonTag) tag);
			}
		}
		
		return temp;
	}
	
	public final JsonTag getJsonClildTag( String name) {
		// The cast passes null through, but throws ClassCastException if the child is a plain
		// TagX.
		return (JsonTag) getChildTag(name);
	}
	
	public final JSONObject toJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (parameters.size() > 0) {
				Enumeration<String> keys = parameters.keys();
				Enumeration<String> ens = parameters.elements();
				// The Hashtable's keys and values are walked in step, which relies on both
				// enumerations following the same order.
				while (ens.hasMoreElements()) {
					String key = keys.nextElement();
					String item = ens.nextElement();
					
					TagXParser parser = paramParser.get(key);
					
					if (parser != null) {
						jsonObject.put( key, parser.parser(item) );
					} else {
						jsonObject.put(key, item);
					}
				}
			}
			
			for (int i = 0; i < tags.size(); i++) {
				TagX tag = tags.get(i);
				
				// Each child is put under its own name, so children sharing a name overwrite
				// earlier ones.
				if (tag instanceof JsonArrayTag) {
					jsonObject.putOpt(tag.getName(), ((JsonArrayTag) tag).getJsonObject());
				} else if (tag instanceof JsonTag){
					 jsonObject.putOpt(tag.getName(), ((JsonTag)tag).toJsonObject());
				} else {
					// Plain TagX children are copied into a JsonTag first so they can be converted
					// recursively.
					JsonTag temp = new JsonTag();
					FieldUtil.copy(tag, temp);
					jsonObject.putOpt(tag.getName(),  temp.toJsonObject());
				}
			}

			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
	@Override
	public <T> T toObject( Class<T> clazz) {
		return JsonSAX.toObject(this,  clazz, false);
	}
	
	public  Object toObject( Class<?> clazz, boolean forSetMethod ) {
		return JsonSAX.toObject(this,  clazz, forSetMethod);
	}
	
	@Override
	public String toString() {
		// Returns compact JSON text; toFormateString returns the same.
		return toJsonObject().toString() ;
	}

	@Override
	public String toFormateString() {
		return toString();
	}
	
	public static final void setEncoding(String encoding) {
		JsonTag.encoding = encoding;
	}

}
