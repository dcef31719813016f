/*
 * Converts between Java objects and TagX trees by reflection, and parses XML into TagX trees with
 * SAX. toTag walks an object's fields: values that have a registered TagXParser become attributes,
 * arrays, Lists and Maps become ArrayObjectTag or MapObjectTag children, and other objects become
 * nested child tags named after the field. toObject goes the other way: it instantiates the class,
 * and setField fills each field from the matching attribute or child tag. When a listener is
 * given, the child tags that array, List, Map and nested-object fields consume are removed, and
 * toObject reports the remaining ones to the listener.
 */
package com.elrotix.util.tagx;

import com.elrotix.util.clazz.ClazzUtil;
import com.elrotix.util.fields.FieldAnnotation;
import com.elrotix.util.fields.FieldUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TagXUtil {
	/**
	 * Fills the fields of an existing object from the tag, with no listener and no renaming. A
	 * field that fails is printed and the remaining fields are still filled.
	 */
	public final static void fillObject(TagX tag, Object obj) throws Exception {
		Class<?> claszz = obj.getClass();
		List<Field> fields = FieldUtil.getFields(claszz);
		for (Field field : fields) {
			try {
				setField(claszz, field, obj, tag, false, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Unlike toObject, this does not report leftover child tags to the listener afterwards,
	 * although setField still removes consumed children when a listener is given.
	 */
	public final static void fillObject(TagX tag, Object obj, OnParserListener listener, boolean rename) throws Exception{
		Class<?> claszz = obj.getClass();
		List<Field> fields = FieldUtil.getFields(claszz);
		for (Field field : fields) {
			try {
				setField(claszz, field, obj, tag, rename, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Null fields are skipped. Parser-backed fields become attributes unless the parser calls the
	 * value default. Any other field is converted by toTag and passed to FieldUtil.copy with tagX,
	 * the same call the TagX constructors use to take over a built tree; conversion errors are
	 * ignored.
	 */
	public static void fillTag(TagX tagX, Object obj) throws Exception{
		Class<?> claszz = obj.getClass();
		List<Field> fields = FieldUtil.getFields(claszz);
		for(Field field : fields){
			field.setAccessible(true);
			Object childObj = field.get(obj);
			if(childObj != null){
				TagXParser parser = TagXParser.get(field);
				if(parser != null){
					if(!parser.isDefault(childObj)){
						tagX.addParameter(field.getName(), parser.toString(childObj));
					}
				}else{
					try {
						TagX childTagX = toTag(childObj);
						if(childTagX != null){
							FieldUtil.copy(childTagX, tagX);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}
	public final static Object toObject(InputStream ins, Class<?> claszz) throws Exception {
		TagX tagX = parseTag(ins);
		return toObject(tagX, claszz, null, false);
	}
	public final static Object toObject(InputStream ins, Class<?> claszz, OnParserListener listener) throws Exception {
		TagX tagX = parseTag(ins);
		return toObject(tagX, claszz, listener, false);
	}
	/**
	 * Resolves the class to build with ClazzUtil.getClass on the field.
	 */
	public final static Object toObject(TagX tagX, Field field) throws Exception {
		Class<?> claszz = ClazzUtil.getClass(field);
		return toObject(tagX, claszz);
	}
	public final static Object toObject(TagX tagX, Type claszz) throws Exception{
		Class<?> clazz = ClazzUtil.getClass(claszz);
		return toObject(tagX, clazz);
	}
	public final static <T>T toObject(TagX tagX, Class<T> claszz) throws Exception {
		return toObject(tagX, claszz, null, false);
	}
	public final static <T> T toObject(TagX tagX, Class<T> claszz, OnParserListener listener) throws Exception{
		return toObject(tagX, claszz, listener, false);
	}
	@SuppressWarnings("unchecked")
	public final static <T> T toObject(TagX tagX, Class<T> claszz, OnParserListener listener, boolean rename)
			throws Exception {
		Object obj;
		// A class with a registered parser is built in one step from the "value" attribute. Any
		// other class needs a no-argument constructor that newInstance can call.
		TagXParser parser = TagXParser.get(claszz);
		if (parser == null) {
			obj = claszz.newInstance();
			List<Field> fields = FieldUtil.getFields(claszz);
			for (Field field : fields) {
				try {
					setField(claszz, field, obj, tagX, rename, listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener runs after every field is set, so it only sees the children that
			// setField did not remove.
			if(listener != null) {
				callListener(tagX, obj, listener);
			}
		} else {
			obj = parser.parser(tagX.getParameterValue(TagX.VALUE));
		}
		return (T) obj;
	}
	private final static void callListener(TagX tag, Object parent, OnParserListener listener){
		// The listener is passed to itself as the first argument, with the newly built object as
		// the parent.
		for(TagX t : tag.tags){
			listener.onUnknowTag(listener, parent, t);
		}
	}
	public final static TagX toTag(Object object) throws Exception{
		// The cases are tried in this order: arrays, Class objects, Lists, Maps, then ordinary
		// objects. A List is therefore never written field by field.
		Class<?> claszz = ClazzUtil.getClass(object);
		TagX tagX = null;
		boolean isArray = ClazzUtil.isArray(object);
		if (isArray) {
			Object[] objs = ClazzUtil.toObjects(object);
			tagX = new ArrayObjectTag(objs);
		} else if (Class.class.isInstance(object)){
			// Stores the fully qualified name in "name" and "class" in "type", the pair that
			// setField reads back for Class fields.
			tagX = new TagX();
			tagX.setName(claszz.getSimpleName());
			tagX.addParameter("name", claszz.getName());
			tagX.addParameter("type", "class");
		}else if(List.class.isInstance(object)){
			List<?> list = (List<?>) object;
			tagX = new ArrayObjectTag(list);
		}else if(Map.class.isInstance(object)){
			Map<?,?> map = (Map<?,?>) object;
			tagX = new MapObjectTag(map);
		}else{
			tagX = new TagX();
			tagX.setName(claszz.getSimpleName());
			TagXParser objParser = TagXParser.get(claszz);
			if(objParser != null){
				tagX.addParameter(TagX.VALUE, objParser.toString(object));
			}else{
				// An annotation on the class turns on default skipping for every parser-backed
				// field; each field can also turn it on for itself below.
				boolean classSkipDefault = false;
				FieldAnnotation fieldAnnot = claszz.getAnnotation(FieldAnnotation.class);
				if(fieldAnnot != null && fieldAnnot.check()){
					classSkipDefault = true;
				}else{
					TagXAnnotation tagxAnnot = claszz.getAnnotation(TagXAnnotation.class);
					if(tagxAnnot != null && tagxAnnot.skipDefault()){
						classSkipDefault = true;
					}
				}
				List<Field> fields = FieldUtil.getFields(claszz);
				for (Field field : fields) {
					field.setAccessible(true);
					FieldAnnotation fieldAnnotation = field.getAnnotation(FieldAnnotation.class);
					TagXAnnotation tagXAnnotation = field.getAnnotation(TagXAnnotation.class);
					// Either annotation with ignore() set keeps the field out of the tag; null
					// field values are also left out.
					if (fieldAnnotation != null && fieldAnnotation.ignore() || tagXAnnotation != null && tagXAnnotation.ignore()) {
						continue;
					}
					Object childObject = field.get(object);
					if (childObject != null) {
						// The parser is chosen here by the value's runtime class, whereas setField
						// chooses it from the field.
						TagXParser fielaParser = TagXParser.get(childObject.getClass());
						if (fielaParser != null) {
							boolean skipDefault = false;
							if (fieldAnnotation != null && fieldAnnotation.check()) {
								skipDefault = true;
							} else if (tagXAnnotation != null && tagXAnnotation.skipDefault()) {
								skipDefault = true;
							}
							if (classSkipDefault || skipDefault) {
								if (!fielaParser.isDefault(childObject)) {
									tagX.addParameter(field.getName(), fielaParser.toString(childObject));
								}
							} else {
								tagX.addParameter(field.getName(), fielaParser.toString(childObject));
							}
							continue;
						}
						// An array field always gets a child tag, even when it is empty, while the
						// Lists and Maps below are written only when they have entries.
						if (ClazzUtil.isArray(field)) {
							ArrayObjectTag childTag = new ArrayObjectTag(field, null);
							Object[] objs = ClazzUtil.toObjects(childObject);
							childTag.set(objs);
							tagX.addChild(childTag);
							continue;
						}
						if(List.class.isInstance(childObject)){
							List<?> list = (List<?>)childObject;
							if(list.size() > 0){
								ArrayObjectTag childTag = new ArrayObjectTag(field, null);
								childTag.set(list);
								tagX.addChild(childTag);
							}
							continue;
						}
						if(Map.class.isInstance(childObject)){
							Map<?,?> map = (Map<?,?>) childObject;
							if(map.size() > 0){
								MapObjectTag childTag = new MapObjectTag(field, null);
								childTag.set(map);
								tagX.addChild(childTag);
							}
							continue;
						}
						try {
							// A nested object is written under the field's name instead of its
							// class name, and setField looks it up by that same name.
							TagX childTag = new TagX(childObject);
							childTag.setName(field.getName());
							tagX.addChild(childTag);
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return tagX;
	}
	public final static TagX parseTag(InputStream ins) throws Exception {
		final TagX root = new TagX();
		// tags is the stack of open elements. currentTag follows its top, so text and new children
		// go to the innermost open element.
		final Vector<TagX> tags = new Vector<TagX>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		parser.parse(ins, new DefaultHandler() {
			private TagX currentTag;
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				// The first element fills the pre-made root, so the returned object is the
				// document element itself.
				if (currentTag == null) {
					currentTag = root;
				} else {
					TagX child = new TagX();
					currentTag.addChild(child);
					currentTag = child;
				}
				tags.add(currentTag);
				currentTag.setName(qName);
				for (int i = 0; i < attributes.getLength(); i++) {
					String name = attributes.getQName(i);
					String value = attributes.getValue(i);
					currentTag.addParameter(name, value);
				}
			}
			public void endElement(String uri, String localName, String qName)
					throws SAXException {
				tags.removeElementAt(tags.size() - 1);
				// After the document element closes, the stack is empty and currentTag stays on
				// root.
				if(tags.size() > 0){
					currentTag = tags.lastElement();
				}
			}
			public void characters(char[] ch, int start, int length)
					throws SAXException {
				// SAX may split content over several calls, so each chunk is appended.
				String text = currentTag.getText();
				// Whitespace around child elements also arrives here, so a parent's text in
				// indented input holds line breaks and spaces.
				currentTag.setText(text == null ? new String(ch, start, length) : text + new String(ch, start, length));
			}
		});
		return root;
	}
	public final static TagX parseTag(String text) throws Exception {
		// The string is encoded with the platform default charset before SAX decodes the bytes.
		ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes());
		return parseTag(bais);
	}

	protected static final boolean isSubClass(Class<?> claszz, Class<?> superClazz){
		// True when claszz is superClazz or a subtype of it; for example, ArrayList checked
		// against List gives true.
		return claszz.equals(superClazz) || superClazz.isAssignableFrom(claszz);
	}
	protected static final boolean isSubClass(Type type, Class<?> superClazz) throws ClassNotFoundException{
		// Only Class instances are accepted; any other Type fails the cast with
		// ClassCastException.
		Class<?> claszz = (Class<?>) type;
		return isSubClass(claszz, superClazz);
	}
	protected static final boolean isSubClass(Field field, Class<?> superClazz) throws ClassNotFoundException {
		return isSubClass(field.getType(), superClazz);
	}
	/**
	 * Dispatch order: a registered parser reads an attribute, a Class field reads "type" and
	 * "name" from its child tag, then arrays, Lists, Maps, and finally a nested child tag named
	 * after the field.
	 */
	private final static void setField(Class<?> claszz, Field field,
			Object obj, TagX tagX, boolean rename, OnParserListener listener) throws Exception {
		field.setAccessible(true);
		TagXParser parser = TagXParser.get(field);
		if (parser != null) {
			String fieldName;
			// With rename on, a FieldAnnotation that is present always supplies the attribute name
			// through nameTo(), since annotation methods never return null. The field name is used
			// only when the annotation is absent.
			if (rename) {
				String renameTo = null;
				FieldAnnotation fieldAnnotation = field
						.getAnnotation(FieldAnnotation.class);
				if (fieldAnnotation != null) {
					renameTo = fieldAnnotation.nameTo();
				}
				if (renameTo != null) {
					fieldName = renameTo;
				} else {
					fieldName = field.getName();
				}
			} else {
				fieldName = field.getName();
			}
			String childText = tagX.getParameterValue(fieldName);
			// A missing attribute leaves the field at the value the object already had.
			if (childText != null) {
				field.set(obj, parser.parser(childText));
			}
		} else if (field.getType().equals(Class.class)) {
			// Reads the layout toTag writes for a Class value: the child named after the field
			// needs some "type" value and a "name". A Class.forName failure propagates to the
			// caller, which prints it and moves on to the next field.
			TagX child = tagX.getChildTag(field.getName());
			String type = child != null ? child.getParameterValue("type") : null;
			 if(type != null){
				 String name = child.getParameterValue("name");
				 if(null != name) {
					 Class<?> c = Class.forName(name);
					 field.set(obj, c);
				 }
			 }
		} else if (field.getType().isArray()) {
			// With a listener, the source child that ArrayObjectTag used is removed so it is not
			// reported as unknown; without a listener, the tree is left intact.
			ArrayObjectTag objTag = new ArrayObjectTag(obj, field, tagX, listener);
			Object objs = objTag.getArray();
			if (objs != null) {
				field.set(obj, objs);
				if(listener != null){
					tagX.remove(objTag.getSource());
				}
			}
		} else if (isSubClass(field, List.class)) {
			ArrayObjectTag objTag = new ArrayObjectTag(obj, field, tagX, listener);
			List<Object> values = objTag.getList();
			if(values != null){
				field.set(obj, values);
				if(listener != null){
					tagX.remove(objTag.getSource());
				}
			}
		}else if(isSubClass(field, Map.class)){
			// Map fields follow the same pattern as arrays and Lists, through MapObjectTag.
			MapObjectTag objTag = new MapObjectTag(field, tagX, listener);
			Map<?, ?> values = objTag.get();
			if(values != null){
				field.set(obj, values);
				if(listener != null){
					tagX.remove(objTag.getSource());
				}
			}
		}else {
			try {
				// The child is found by field name, matching how toTag names nested objects. The
				// recursive toObject uses the same listener, so leftovers of the nested tag are
				// reported with the nested object as their parent.
				TagX child = tagX.getChildTag(field.getName());
				if (child != null) {
					Class<?> dclazz = ClazzUtil.getClass(field);
					Object objChild = toObject(child, dclazz, listener);
					if (objChild != null) {
						field.set(obj, objChild);
					}
					if(listener != null){
						tagX.remove(child);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Receives each child tag that no field consumed, together with the object being built.
	 * toObject calls it once for each leftover child.
	 */
	public interface OnParserListener{
		public void onUnknowTag(OnParserListener listener, Object parent, TagX tag);
	}
}
