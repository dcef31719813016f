/*
 * Holds one XML element as a tree node: a name, string attributes in a Hashtable, optional text
 * and an ordered list of child nodes. The parsing and object constructors let TagXUtil build a
 * tree and then pass it to FieldUtil.copy together with this instance. Typed getters parse
 * attributes and fall back to a default when a value is missing or unparsable. Child lookups match
 * on the tag name and can detach the match. Properties and maps are stored as a child named
 * "Properties" or "Map" whose attributes hold the entries, and toString writes the tree back as
 * XML after a statically cached declaration.
 */
package com.elrotix.util.tagx;

import com.elrotix.util.fields.FieldUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TagX {
	/**
	 * Encoding name put in the XML declaration; when null, the file.encoding system property is
	 * used. Assigning it directly after the declaration has been built changes nothing until
	 * setCharSet clears the cached header.
	 */
	public static String CHAR_SET = null;
	/**
	 * Attribute name under which a value handled by a registered TagXParser is stored as a whole:
	 * TagXUtil.toTag writes it and TagXUtil.toObject reads it back.
	 */
	public static final String VALUE = "value";
	protected TagX parent;
	/**
	 * Children in insertion order; getChildTagArray() and getChildTagArray(null) return this list
	 * itself, so changes made through them change the tag.
	 */
	protected List<TagX> tags = new ArrayList<TagX>();
	protected Hashtable<String, String> parameters = new Hashtable<String, String>();
	protected String name;
	protected String text;

	public TagX(){
		this.name = "Tag";
	}
	/**
	 * TagXUtil.parseTag turns the string into bytes with the platform default charset before SAX
	 * reads it; parse errors propagate to the caller.
	 */
	public TagX(String xml) throws Exception{
		TagX newTag = TagXUtil.parseTag(xml);
		FieldUtil.copy(newTag, this);
	}
	/**
	 * A conversion failure is only printed. This constructor sets no name itself, so the tag is
	 * then left with empty children and attributes and a null name.
	 */
	public TagX(Object obj){
		try {
			TagX newTag = TagXUtil.toTag(obj);
			FieldUtil.copy(newTag, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public TagX(InputStream ins) throws Exception{
		TagX newTag = TagXUtil.parseTag(ins);
		FieldUtil.copy(newTag, this);
	}
	public final void setName(String name){
		this.name = name;
	}
	public final boolean isName(String name){
		// Requires a non-null name on this tag; a null argument simply gives false.
		return this.name.equals(name);
	}
	public final void setText(String text, boolean isParserText){
		// With the flag false the call does nothing and the existing text stays.
		if(isParserText){
			this.text = text;
		}
	}
	public final void setText(String text){
		this.text = text;
	}
	public final String getName(){
		return this.name;
	}
	public final TagX getParent(){
		return parent;
	}
	public final String getText(){
		return text;
	}
	public <T> T toObject(Class<T> claszz){
		T obj = null;
		// Any conversion exception is swallowed, so a null result can mean a failed conversion as
		// well as a null value.
		try {
			obj = TagXUtil.toObject(this, claszz);
		} catch (Exception e) {
		}
		return obj;
	}
	/**
	 * 只在支持的类型中才能自动转换，请先判断
	 * @param claszz 将要转换的类 
	 * @return 将要转换的类型 对象
	 */
	public Object toObject(Type claszz){
		Object obj = null;
		try {
			obj = TagXUtil.toObject(this,claszz);
		} catch (Exception e) {
		}
		return obj;
	}
	public final void fillObject(Object obj){
		try {
			TagXUtil.fillObject(this, obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final Object getChildObject(Class<?> claszz){
		// Looks for the first child named by the class's simple name, for example a child "Point"
		// for a class named Point, without removing it.
		return getChildObject(claszz.getSimpleName(), claszz, false);
	}
	public final Object getChildObject(String childName, Class<?> claszz, boolean removeTag){
		if(childName != null){
			for(int i = 0; i < tags.size(); i++){
				TagX childTagX = tags.get(i);
				if(childTagX.isName(childName)){
							// Only the first matching child is used. When removeTag is set it is
							// removed by index before conversion, even if the conversion then
							// yields null. The method returns at once, so the shifted indexes are
							// never used.
							if(removeTag)
								tags.remove(i);
                              return childTagX.toObject(claszz);
				}
			}
		}
		return null;
	}
	public final TagX getChildTag(String childName){
		return getChildTag(childName, false);
	}
	public final TagX getChildTag(String childName, boolean removeTag){
		if(childName != null){
			for(int i = 0; i < tags.size(); i++){
				TagX childTagX = tags.get(i);
				if(childTagX.isName(childName)){
					if(removeTag)
						tags.remove(i);
					return childTagX;
				}
			}
		}
		return null;
	}
	public final void remove(TagX tagX){
		tags.remove(tagX);
	}
	public final int size(){
		return tags.size();
	}
	public List<TagX> getChildTagArray(){
		return tags;
	}
	/**
	 * A null name returns the live child list. Any other name returns a new list of the matching
	 * children, so changes to that list do not affect this tag.
	 */
	public List<TagX> getChildTagArray(String name){
		List<TagX> list;
		if (name == null) {
			list = tags;
		} else {
			list = new ArrayList<TagX>();
			for (int i = 0; i < tags.size(); i++) {
				TagX t = tags.get(i);
				if (name.equals(t.getName()))
					list.add(t);
			}
		}
		return list;
	}
	/**
	 * Only children named by the class's simple name are converted. toObject already swallows
	 * conversion errors, so a child that fails appears as a null entry.
	 */
	public List<Object> getChildObjectArray(Class<?> claszz){
		ArrayList<Object> children = new ArrayList<Object>(tags.size());
		try {
			String thatName = claszz.getSimpleName();
			for (int i = 0; i < tags.size(); i++) {
				TagX tagX = tags.get(i);
				if (tagX.getName().equals(thatName)) {
					try {
						Object obj = tagX.toObject(claszz);
						children.add(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return children;
	}
	/**
	 * Uses the same matching as above, but appends to the caller's list instead of creating one.
	 */
	public void getChildObjectArray(Class<?> claszz, List<Object> list){
		try {
			String thatName = claszz.getSimpleName();
			for (int i = 0; i < tags.size(); i++) {
				TagX tagX = tags.get(i);
				if (tagX.getName().equals(thatName)) {
					try {
						Object obj = tagX.toObject(claszz);
						list.add(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final String getParameterValue(String paramName){
		return parameters.get(paramName);
	}
	public final int getParameterIntValue(String paramName){
		return getParameterIntValue(paramName, 0);
	}
	public final int getParameterIntValue(String paramName, int def){
		// A missing attribute gives null, which Integer.parseInt rejects, so both absence and bad
		// text such as "12a" return def. The one-argument form uses 0.
		int value =def;
		try {
			value = Integer.parseInt(parameters.get(paramName));
		} catch (Exception e) {
		}
		return value;
	}
	public final long getParameterLongValue(String paramName) {
		// As with the int form, a missing or unparsable value yields 0, which cannot be told apart
		// from a stored zero.
		long value = 0;
		try {
			value = Long.parseLong(parameters.get(paramName));
		} catch (Exception e) {
		}
		return value;
	}
	public final float getParameterFloatValue(String paramName) {
		float value = 0;
		try {
			value = Float.parseFloat(parameters.get(paramName));
		} catch (Exception e) {
		}
		return value;
	} 
	public final double getParameterDoubleValue(String paramName) {
		double value = 0;
		try {
			value = Double.parseDouble(parameters.get(paramName));
		} catch (Exception e) {
		}
		return value;
	} 
	public final boolean getParameterBooleanValue(String paramName) {
		// Boolean.parseBoolean does not throw. It gives true only for "true" in any letter case,
		// and false for anything else, including a missing attribute.
		boolean value = false;
		try {
			value = Boolean.parseBoolean(parameters.get(paramName));
		} catch (Exception e) {
		}
		return value;
	} 
	public void addChild(TagX child) {
		// TagX does not override equals, so this check only stops a tag from being added to itself
		// directly.
		if (child == null || child.equals(this))
			return;
		tags.add(child);
	}
	public void addChild(Object obj){
		try {
			// Conversion failures are printed and nothing is added.
			TagX child = TagXUtil.toTag(obj);
			addChild(child);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void addChild(Collection<?> objs){
		// Elements have the static type Object, so each one goes to addChild(Object) and through
		// TagXUtil.toTag, even an element that is already a TagX.
		Iterator<?> it = objs.iterator();
		while(it.hasNext()){
			Object obj = it.next();
			addChild(obj);
		}
	}
	public void addChild(Hashtable<Integer, ?> objsTable){
		// Only the values are added. The Integer keys are dropped, and the order follows the
		// Hashtable's enumeration.
		Enumeration<?> objs = objsTable.elements();
		addChild(objs);		
	}
	public void addChild(Enumeration<?> objs){
		if(objs != null){
			while(objs.hasMoreElements()){
				Object obj = objs.nextElement();
				addChild(obj);
			}
		}
	}
	public final void addParameter(String paramName, Object value) {
		// A null value is stored as the text "null"; a null name makes Hashtable.put throw
		// NullPointerException.
		parameters.put(paramName, String.valueOf(value));
	}
	public final void addParameter(String paramName, String value) {
		// The cast selects the Object overload; without it the call would resolve back to this
		// method.
		addParameter(paramName, (Object)value);
	}
	public final void addProperties(Properties properties){
		// Null or empty properties add no child. Keys and values are read from two enumerations in
		// step, which relies on both walking the table in the same order.
		if(properties != null && properties.size() > 0){
			TagX propertiesTagX = new TagX();
			propertiesTagX.setName(Properties.class.getSimpleName());
			Enumeration<Object> keys = properties.keys();
			Enumeration<Object> values = properties.elements();
			while(values.hasMoreElements()){
				Object key = keys.nextElement();
				Object value = values.nextElement();
				propertiesTagX.addParameter(String.valueOf(key), String.valueOf(value));
			}
			this.addChild(propertiesTagX);
		}
	}
	/**
	 * 如果存在这个对象的子标签，生成 Properties 对象 将list中的所有键值添加返回一个新Properties
	 */
	public final Properties getProperties(){	
		// Reads the first child named "Properties", the layout that addProperties writes, and
		// copies its attributes. Returns null when there is no such child.
		TagX childProperties = getChildTag(Properties.class.getSimpleName());
		if(childProperties != null){
			Properties properties = new Properties();
			Enumeration<String> keys = childProperties.parameters.keys();
			Enumeration<String> values = childProperties.parameters.elements();
			while(values.hasMoreElements()){
				Object key = keys.nextElement();
				Object value = values.nextElement();
				properties.put(key, value);
			}
			return properties;
		}
		return null;
	}	
	public final void addMap(Map<String, String> map){
		// Null or empty maps add no child; null values are stored as the text "null".
		if(map != null && map.size() > 0){
			TagX propertiesTagX = new TagX();
			propertiesTagX.setName(Map.class.getSimpleName());
			Iterator<String> keys = map.keySet().iterator();
			while(keys.hasNext()){
				String key = keys.next();
				String value = map.get(key);
				propertiesTagX.addParameter(String.valueOf(key), String.valueOf(value));
			}
			this.addChild(propertiesTagX);
		}
	}
	public final Map<String, String> getMap(){
		String className = Map.class.getSimpleName();
		TagX childProperties = getChildTag(className);
		// Returns the child's own attribute table, not a copy, so edits to the returned map change
		// the tag.
		return childProperties != null ? childProperties.getParameters() : null;
	}
	public final void setParameters(Hashtable<String, String> parameters){
		this.parameters = parameters;
	}
	public final Hashtable<String, String> getParameters(){
		return parameters;
	}
	public final void addParameter(String paramName, Object value, boolean addParameter) {
		if(addParameter)
			addParameter(paramName, value);
	}
	public final void removeParameter(String paramName, boolean removeParameter){
		if(removeParameter)
			parameters.remove(paramName);
	}
	public final void removeParameter(String paramName){
		parameters.remove(paramName);
	}
	public final void removeAllChild(){
		tags.clear();
	}
	public String toFormateString(){
		// Puts the declaration on its own line, then the indented tree starting from depth zero.
		StringBuffer sb = new StringBuffer();
		sb.append(getHead()).append("\r\n");
		sb.append(toString(0,true));
		return sb.toString();
	}
	/**
	 * Each nesting level adds four spaces. Text and attribute values are escaped.
	 */
	protected String toString(int indent, boolean formate){
		StringBuffer sb = new StringBuffer();
		if(formate) sb.append(getIndent(indent));
		sb.append("<"+name);	
		if(parameters.size() > 0){
			Enumeration<String> keys = parameters.keys();
			Enumeration<String> values = parameters.elements();
			while(values.hasMoreElements()){
				Object key = keys.nextElement();
				Object value = values.nextElement();
				sb.append(' ');
				sb.append(key+"="+"\""+escape(String.valueOf(value))+"\"");
			}
		}
		// A tag with no children and null text closes itself. Empty text still gets an opening and
		// closing tag: a tag named a with text "" formats as the opening tag, a line break, then
		// the closing tag.
		if(tags.size() == 0 && text == null){
			sb.append("/>");
			if(formate) sb.append("\r\n");
		}else{
			sb.append('>');
			if(formate) sb.append("\r\n");
			if(text != null && text.length() > 0){
				if(formate) sb.append(getIndent(indent+4));
				sb.append(escape(text));
				if(formate) sb.append("\r\n");
			}
			for(int i = 0; i < tags.size(); i++){
				if(formate){
					TagX child = tags.get(i);
					String childString = child.toString(indent+4, formate);
					sb.append(childString);
				}else{
					TagX child = tags.get(i);
					// Unformatted output passes depth 0 and adds no line breaks, so the whole tree
					// comes out on one line.
					String childString = child.toString(0, formate);
					sb.append(childString);
				}
			}
			if(formate) sb.append(getIndent(indent));
			sb.append("</"+name+">");
			if(formate) sb.append("\r\n");
		}
		return sb.toString();
	}
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	/**
	 * Caches the last indent this instance built. It is rebuilt whenever the requested width
	 * differs, which happens each time a tag switches between its own indent and the deeper indent
	 * of its text.
	 */
	private String strIndent;
	protected String getIndent(int indent) {
		if (strIndent == null || strIndent.length() != indent) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < indent; i++) {
				sb.append(' ');
			}
			strIndent = sb.toString();
			return strIndent;
		}
		return strIndent;
	}
	public String toString() {
		// Includes the XML declaration, followed by the single-line form.
		return toString(true);
	}
	public final String toString(boolean headString){
		return headString ? getHead()+toString(0, false) : toString(0, false);
	}	
	private static String head;
	/**
	 * The header is built once and cached in a static field until setCharSet changes it.
	 */
	private static final String getHead(){
		if(head == null){
			String charSetName;
			if(CHAR_SET != null){
				charSetName = CHAR_SET;
			}else{
				charSetName = System.getProperty("file.encoding");
			}
			head = "<?xml version=\"1.0\" encoding=\""+charSetName+"\"?>";
		}
		return head;
	}
	public static void setCharSet(String charSet){
		// Clearing head makes the next getHead call rebuild the declaration with the new encoding;
		// because both fields are static, this affects every TagX.
		CHAR_SET = charSet;
		head = null;
	}
}
