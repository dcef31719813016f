/*
 * Holds a list-like value in two parallel forms: a JSONArray used when the tag is written as JSON,
 * and child tags used when it is read back into Java objects. Writing goes through set or the
 * collection constructors, which pass each element to addElement. Reading goes through getArray or
 * getList, which rebuild the elements from the children using the element class taken from the
 * field, so only the Field-taking constructors prepare a tag for reading.
 */
package com.elrotix.util.json;

import com.elrotix.util.clazz.ClazzUtil;
import com.elrotix.util.fields.FieldUtil;
import com.elrotix.util.tagx.TagX;
import com.elrotix.util.tagx.TagXParser;
import com.elrotix.util.tagx.TagXUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class JsonArrayTag extends JsonTag {
	/**
	 * Filled only by addElement, so children added any other way do not appear in the array that
	 * getJsonObject returns.
	 */
	private JSONArray jsonArray = new JSONArray();
	protected Field field;

	public JsonArrayTag(String name) {
		setName(name);
	}

	public JsonArrayTag(Field field) {
		this.field = field;
		setName(field.getName());
	}

	public JsonArrayTag(List list) {
		setName(List.class.getSimpleName());
		for(Object o : list) {
			addElement(o);
		}
	}

	public JsonArrayTag(Object[] array) {
		setName(List.class.getSimpleName());
		for(Object object : array) {
			addElement(object);
		}
	}

	/**
	 * Copies the child named after the field, if any, into this tag so that its children become
	 * the elements to read back.
	 */
	public JsonArrayTag(Field field, TagX tag) {
		this(field);
		
		TagX temp = tag.getChildTag(field.getName());
		if (temp != null) {
			FieldUtil.copy(temp, this);
		}
	}

	
	public JSONArray getJsonObject() {
		return  jsonArray;
	}

	public final void set(Object[] objects) throws Exception {
		for (Object object : objects) {
			addElement(object);
		}
	}
	
	/**
	 * Null elements are skipped. A type with a parser becomes {"value": text} in the array plus a
	 * child named after its simple class name carrying the same text; any other object goes
	 * through JsonTagUtil and is stored both as a child and as that child's JSON object.
	 */
	private final void addElement(Object element) {
		if (element != null) {
			TagXParser parser = TagXParser.get(element.getClass());
			if (parser != null) {
				JSONObject jObject = new JSONObject();
				try {
					jObject.put( "value", parser.toString(element));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jObject);
				
				JsonTag item = new JsonTag();
				item.setName(element.getClass().getSimpleName() );
				item.addParameter( "value", parser.toString(element));
				addChild(item);
			} else {
				JsonTag temp  =  JsonTagUtil.toJsonTag( element);
				addChild(temp);
				jsonArray.put( temp.toJsonObject() );
			}
		}
	}
	
	public final void set( List<?> objects) throws Exception {
		set(objects.toArray());
	}

	public Object getArray() throws Exception {
		Object[] temp = null;
		
		Class<?> clazz = ClazzUtil.getClass(field);
		// Array fields get a typed array of the component class, so primitive arrays work through
		// Array.set; other fields get a plain Object[].
		if (ClazzUtil.isArray(field)) {
			clazz = clazz.getComponentType();
			Object object  = Array.newInstance( clazz, size()) ;
			
			TagXParser parser = TagXParser.get(clazz);
			for (int i = 0; i < size(); i++) {
				JsonTag tag = (JsonTag) tags.get(i);
				// Unnamed children are skipped, leaving that slot at null or the component's zero
				// value.
				if (tag.getName() == null) {
					continue;
				}
				if (parser != null) {
					Array.set(object, i, parser.parser(tag.getParameterValue( "value")));
				} else {
					try {
						Object obj = clazz.newInstance();
						TagXUtil.fillObject(tag, obj, null, false);
						
						Array.set(object, i, obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return object;
		} else {
			temp = new Object[size()];
			
			TagXParser parser = TagXParser.get(clazz);
			
			for (int i = 0; i < size(); i++) {
				JsonTag tag = (JsonTag) tags.get(i);
				if (tag.getName() == null) {
					continue;
				}
				
				if (parser != null) {
					temp[i] = parser.parser(tag.getParameterValue( "value"));
				} else {
					try {
						Object obj = clazz.newInstance();
						TagXUtil.fillObject(tag, obj, null, false);
						
						temp[i] = obj;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return temp;
	}

	public List<Object> getList() throws Exception {
		List<Object> temp = new ArrayList<Object>();
		
		Class<?> clazz = ClazzUtil.getClass(field);
		// For a List field, the element class comes from the field's generic type instead.
		if (clazz.equals(List.class)) {
			clazz = ClazzUtil.getClass(field.getGenericType());
		}

		
		TagXParser parser = TagXParser.get(clazz);
		for (TagX tag : tags) {
			if (parser != null) { 
				temp.add(parser.parser(tag.getParameterValue( "value")));
			} else {
				try {
					Object obj = clazz.newInstance();
					TagXUtil.fillObject(tag, obj, null, false);
					
					temp.add(obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// An empty result becomes null, and JsonSAX.setField only sets non-null values, so the
		// field keeps its current value.
		if (temp.size() == 0) {
			temp = null;
		}
		
		return temp;
	}
}
