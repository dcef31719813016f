package com.elrotix.util.tagx;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts values of one type to and from text. Parsers exist for String, the primitives and their
 * wrappers; any other type has none and is handled as a nested object.
 */
public abstract class TagXParser {
	/**
	 * One shared parser per type. A primitive class and its wrapper map to the same instance.
	 */
	private static final Map<Class<?>, TagXParser> PARSERS = new HashMap<Class<?>, TagXParser>();

	static {
		// The default is null, so only a null string counts as default, not "".
		put(new TagXParser(null) { protected Object parse(String text) { return text; } }, String.class);
		// Boolean.valueOf gives false for any text other than "true" (any case). The number
		// parsers throw NumberFormatException instead.
		put(new TagXParser(false) { protected Object parse(String text) { return Boolean.valueOf(text); } }, boolean.class, Boolean.class);
		put(new TagXParser((byte) 0) { protected Object parse(String text) { return Byte.valueOf(text); } }, byte.class, Byte.class);
		put(new TagXParser((short) 0) { protected Object parse(String text) { return Short.valueOf(text); } }, short.class, Short.class);
		put(new TagXParser(0) { protected Object parse(String text) { return Integer.valueOf(text); } }, int.class, Integer.class);
		put(new TagXParser(0L) { protected Object parse(String text) { return Long.valueOf(text); } }, long.class, Long.class);
		put(new TagXParser(0f) { protected Object parse(String text) { return Float.valueOf(text); } }, float.class, Float.class);
		put(new TagXParser(0d) { protected Object parse(String text) { return Double.valueOf(text); } }, double.class, Double.class);
		// Only the first character is kept. An empty text throws StringIndexOutOfBoundsException.
		put(new TagXParser('\0') { protected Object parse(String text) { return text.charAt(0); } }, char.class, Character.class);
	}

	private static void put(TagXParser parser, Class<?>... classes) {
		for (Class<?> c : classes) PARSERS.put(c, parser);
	}

	public static TagXParser get(Class<?> claszz) {
		return PARSERS.get(claszz);
	}

	public static TagXParser get(Field field) {
		return get(field.getType());
	}

	public static TagXParser get(Type type) {
		// A parameterized or other non-class Type gets no parser, so it is treated as a nested
		// object.
		return type instanceof Class ? get((Class<?>) type) : null;
	}

	/** The value a field of this type holds before anything is set. */
	private final Object defaultValue;

	protected TagXParser(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** The value of a text; null stays null. */
	public Object parser(String text) {
		return text == null ? null : parse(text);
	}

	protected abstract Object parse(String text);

	public String toString(Object value) {
		return String.valueOf(value);
	}

	public boolean isDefault(Object value) {
		// null always counts as default. For the wrappers, a boxed 0 or false also counts.
		return value == null || value.equals(defaultValue);
	}
}
