/*
 * A TagX that represents a Map. Built from a plain map, each entry becomes an attribute named
 * String.valueOf(key). Built from a Field declared as Map<K,V>, it takes the key and value types
 * from the type arguments. set writes one child per non-null entry with a "key" attribute, and get
 * reads children named after the value class back into a map of the field's type.
 */
package com.elrotix.util.tagx;

import com.elrotix.util.fields.FieldUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 代表一个HashMap的TagX
 */
public class MapObjectTag extends TagX{

	private static final String KEY = "key";
	private static final String VALUE = "value";

	private Field field ;
	private TagX source ;
	private TagXUtil.OnParserListener parserListener ;
	private Type keyType ;
	private Type valueType ;
	
	public MapObjectTag(Map map){
		setName(Map.class.getSimpleName()) ;
		// A plain map has no declared types, so both default to Object.
		keyType = Object.class ;
		valueType = Object.class ;
		Set<Object> keySet = map.keySet() ;
		Iterator<Object> iterator = keySet.iterator() ;
		while(iterator.hasNext()){
			Object key = iterator.next() ;
			Object value = map.get(key) ;
			this.addParameter(String.valueOf(key), String.valueOf(value)) ;
		}
	}
	
	public MapObjectTag(Field field , TagXUtil.OnParserListener listener){
		this.field = field ;
		parserListener = listener ;
		setName(field.getName()) ;
		// The cast needs the field declared with type arguments; a raw Map field fails here.
		ParameterizedType ptType = (ParameterizedType)field.getGenericType() ; 
		keyType = ptType.getActualTypeArguments()[0] ;
		valueType = ptType.getActualTypeArguments()[1] ;
		// Keys are stored as a string attribute, so their type must have a TagXParser.
		if(TagXParser.get(keyType) == null) throw new IllegalAccessError("unsupport key type like : "+keyType); 
	}
	
	public MapObjectTag(Field field , TagX tagX , TagXUtil.OnParserListener listener){
		this(field , listener) ;
		this.source = tagX.getChildTag(field.getName()) ;
		if(this.source != null)
			FieldUtil.copy(this.source, this) ;
	}
	
	@SuppressWarnings("unchecked")
	public Map get() throws Exception{
		Map map = null ;
		// A field declared as Map gets a HashMap; a concrete map type is instantiated and needs a
		// no-arg constructor.
		if(field.getType().equals(Map.class)){
			map = new HashMap() ;
		}else{
			map = (Map) field.getType().newInstance() ;
		}
		TagXParser keyParser = TagXParser.get(keyType) ;
		TagXParser valueParser = TagXParser.get(valueType) ;
		// Example: for value type Integer, only children named "Integer" are read.
		String elementName = ((Class<?>)valueType).getSimpleName() ;
		for(TagX tag : tags){
			if(!tag.getName().equals(elementName)) continue ;
			Object key = keyParser.parser(tag.getParameterValue(KEY)) ;
			Object value ; 
			if(valueParser != null){
				value = valueParser.parser(tag.getParameterValue(VALUE)) ;
			}else{
				// A value type without a parser needs a no-arg constructor and is filled from the
				// child tag.
				value = ((Class<?>)valueType).newInstance() ;
				TagXUtil.fillObject(tag , value , parserListener , false) ;
			}
			try {
				map.put(key, value) ;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An empty map is returned as null.
		if(map.size() == 0) map = null ;
		return map ;
	}
	
	public void set(Map<?,?> map) throws Exception{
		Iterator<?> iterator = map.keySet().iterator() ;
		TagXParser keyParser = TagXParser.get(keyType) ;
		String elementName = ((Class<?>)valueType).getSimpleName() ;
		while(iterator.hasNext()){
			Object key = iterator.next() ;
			Object o = map.get(key) ;
			// Entries with null values are dropped and produce no child.
			if(o == null) continue ;
			TagXParser parser = TagXParser.get(o.getClass()) ;
			if(parser != null){
				TagX et = new TagX() ;
				et.setName(elementName) ;
				et.addParameter(KEY, keyParser.toString(key)) ;
				et.addParameter(VALUE, parser.toString(o)) ;
				addChild(et) ;
			}else{
				// A value without a parser is converted through TagX(Object), and only the key
				// attribute is added to it.
				TagX et = new TagX(o) ;
				et.addParameter(KEY, keyParser.toString(key)) ;
				addChild(et) ;
			}
		}
	}

	public TagX getSource() {
		return source ;
	}

}
