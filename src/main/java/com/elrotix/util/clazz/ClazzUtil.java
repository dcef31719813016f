package com.elrotix.util.clazz;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClazzUtil {
	public static Class<?> getClass(Field field) {
		return field.getType();
	}

	/**
	 * A class is returned as it is; for a parameterized type such as List&lt;T&gt; the class of its
	 * first type argument.
	 */
	public static Class<?> getClass(Type type) {
		if (type instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
			// For List<List<String>> this gives List, the raw type, not String. The first type
			// argument must be a class or a parameterized type, or the cast fails.
			return arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : (Class<?>) arg;
		}
		return (Class<?>) type;
	}

	/** A Class object stands for itself; any other object for its class. */
	public static Class<?> getClass(Object obj) {
		// obj must not be null. Otherwise obj.getClass() throws NullPointerException.
		return obj instanceof Class ? (Class<?>) obj : obj.getClass();
	}

	public static boolean isArray(Field field) {
		return field.getType().isArray();
	}

	public static boolean isArray(Object obj) {
		return obj != null && obj.getClass().isArray();
	}

	/** The elements of an array as an Object[]; a primitive array's elements boxed. */
	public static Object[] toObjects(Object array) {
		// array must be an array. Array.get boxes each element, so int[]{3, 1} gives Integer 3 and
		// Integer 1.
		Object[] objects = new Object[Array.getLength(array)];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = Array.get(array, i);
		}
		return objects;
	}

	/** True when a value of class actual can be passed where declared is expected, boxing included. */
	public static boolean isSame(Class<?> actual, Class<?> declared) {
		// Both sides are boxed first, so (int, Integer) and (Integer, Number) are true. (int,
		// long) is false, because there is no primitive widening.
		return box(declared).isAssignableFrom(box(actual));
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive()) return c;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == boolean.class) return Boolean.class;
		if (c == float.class) return Float.class;
		if (c == double.class) return Double.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		if (c == char.class) return Character.class;
		// Only void.class is left among the primitives here.
		return Void.class;
	}
}
