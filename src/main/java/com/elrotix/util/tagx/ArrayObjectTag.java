/*
 * A TagX that represents a collection as a list of child tags. When it is built from a List or
 * array, each non-null element becomes a child named after its class with a "value" attribute from
 * its TagXParser, or the object itself is added through addChild. When it is built from a Field,
 * the constructor can first copy the field's matching child from a parent tag. getArray and
 * getList then rebuild one element per named child, either by parsing or by instantiating the
 * element class and filling it through TagXUtil.fillObject.
 */
package com.elrotix.util.tagx;

import com.elrotix.util.clazz.ClazzUtil;
import com.elrotix.util.fields.FieldUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 代表一个数组的类
 */
public class ArrayObjectTag extends TagX{
	
	/**
	 * Owning object, handed to the listener when getList meets an unexpected child.
	 */
	protected Object object ;
	protected Field field ;
	protected TagX source ;
	protected TagXUtil.OnParserListener parserListener ;

	public ArrayObjectTag(List list){
		// Both value constructors name the tag "List", including the one taking an array.
		setName(List.class.getSimpleName()) ;
		for(Object o : list){
			addElement(o) ;
		}
	}
	
	public ArrayObjectTag(Object[] list){
		setName(List.class.getSimpleName()) ;
		for(Object o : list){
			addElement(o) ;
		}
	}
	
	public ArrayObjectTag(Field field , TagXUtil.OnParserListener listener){
		this.field = field ;
		this.parserListener = listener ;
		setName(field.getName()) ;
	}
	
	/**
	 * Copies the parent's child named after the field into this tag; if there is none, the tag
	 * stays empty.
	 */
	public ArrayObjectTag(Object source , Field field , TagX tagX , TagXUtil.OnParserListener listener){
		this(field , listener) ;
		this.object = source ;
		this.source = tagX.getChildTag(field.getName()) ;
		if(this.source != null)
			FieldUtil.copy(this.source, this) ;
	}


	public TagX getSource() {
		return source;
	}

	public Object getArray() throws Exception{
		Class<?> clazz = ClazzUtil.getClass(field) ;
		// For array fields the result is a typed array of the component type, sized to the child
		// count.
		if(ClazzUtil.isArray(field)){
			clazz = clazz.getComponentType() ;
			Object arrayObject = Array.newInstance(clazz, this.size()) ;
			TagXParser parser = TagXParser.get(clazz) ;
			for(int i = 0 ; i < this.size() ; i ++){
				TagX element = tags.get(i) ;
				// A nameless child is skipped and leaves its slot at the default, null or zero for
				// primitives.
				if(element.getName() == null) continue ;
				if(parser != null){
					Array.set(arrayObject, i, parser.parser(element.getParameterValue("value"))) ;
				}else{
					try {
						// Requires a no-arg constructor; a failure is printed and the slot stays
						// empty.
						Object obj  = clazz.newInstance() ;
						TagXUtil.fillObject(element, obj, parserListener , false) ;
						Array.set(arrayObject, i, obj) ;
					} catch (Exception e) {
						e.printStackTrace() ;
					}
				}
			}
			return arrayObject ;
		}else{
			// A non-array field yields an Object[] and uses the field's own class as the element
			// class.
			Object[] arrs = new Object[size()] ;
			TagXParser parser = TagXParser.get(clazz) ;
			for(int i = 0 ; i < this.size() ; i ++){
				TagX element = tags.get(i) ;
				if(element.getName() == null) continue ;
				if(parser != null){
					arrs[i] = parser.parser(element.getParameterValue("value")) ;
				}else{
					try {
						Object obj  = clazz.newInstance() ;
						TagXUtil.fillObject(element, obj, parserListener , false) ;
						arrs[i] = obj ;
					} catch (Exception e) {
						e.printStackTrace() ;
					}
				}
			}
			return arrs ;
		}
	}
	
	public List<Object> getList() throws Exception{
		List<Object> objects = new ArrayList<Object>() ;
		Class<?> clazz = ClazzUtil.getClass(this.field) ;
		// For List fields the element class comes from the generic type.
		if(clazz.equals(List.class)) clazz = ClazzUtil.getClass(this.field.getGenericType()) ;
		TagXParser parser = TagXParser.get(clazz) ; 
		for(TagX element : this.tags){
			if(element.getName() == null) continue ;
			if(parser != null){
				objects.add(parser.parser(element.getParameterValue("value"))) ;
			}else{
				try {
					// A child whose name differs from the element class's simple name is passed to
					// the listener and skipped. Without a listener it is still instantiated.
					if(!element.getName().equals(clazz.getSimpleName()) && parserListener != null){
						parserListener.onUnknowTag(parserListener , object , element);
						continue ;
					}
					Object obj  = clazz.newInstance() ;
					TagXUtil.fillObject(element, obj, parserListener , false) ;
					objects.add(obj) ;
				} catch (Exception e) {
					e.printStackTrace() ;
				}
			}
		}
		// An empty result becomes null, so an empty list and a missing one look the same to
		// callers.
		if(objects.size() == 0) objects = null ;
		return objects ;
	}
	
	public void set(Object[] objects) throws Exception{
		Class<?> clazz = ClazzUtil.getClass(this.field) ;
		if(clazz.isArray())
			clazz = clazz.getComponentType() ;
		// Appends one child per element. Unlike addElement, null elements are not skipped.
		for(Object o : objects){
			TagXParser parser = TagXParser.get(o.getClass()) ;
			if(parser != null){
				TagX et = new TagX() ;
				et.setName(o.getClass().getSimpleName()) ;
				et.addParameter("value", parser.toString(o)) ;
				addChild(et) ;
			}else{
				TagX et = TagXUtil.toTag(o) ;
				addChild(et) ;
			}
		}
	}
	
	private final void addElement(Object o){
		// Skipping nulls shifts later elements to lower child positions.
		if(o == null) return ;
		TagXParser parser = TagXParser.get(o.getClass()) ;
		if(parser != null){
			TagX et = new TagX() ;
			et.setName(o.getClass().getSimpleName()) ;
			et.addParameter("value", parser.toString(o)) ;
			addChild(et) ;
		}else{
			addChild(o) ;
		}
	}
	
	public void set(List<?> list) throws Exception{
		set(list.toArray()) ;
	}
	
}
