package com.elrotix.util.fields;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FieldUtil {
	/**
	 * The instance fields of the class and of its superclasses, superclass fields first; static and
	 * synthetic fields are left out.
	 */
	public static List<Field> getFields(Class<?> claszz) {
		List<Field> fields = new ArrayList<Field>();
		// Stops at Object, and at null, which is the superclass of interfaces and primitives.
		// Either way the result is an empty list.
		if (claszz == null || claszz == Object.class) return fields;
		// Recursing before adding puts superclass fields first. A field hidden by a subclass field
		// appears twice, the parent's copy first.
		fields.addAll(getFields(claszz.getSuperclass()));
		for (Field field : claszz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * Copies the value of every field of src that dst also has onto dst. Null values are not
	 * copied, so what dst already holds there stays.
	 */
	public static void copy(Object src, Object dst) {
		for (Field field : getFields(src.getClass())) {
			// Skips fields of a class that dst is not an instance of. So src and dst may be
			// different classes that share a superclass.
			if (!field.getDeclaringClass().isInstance(dst)) continue;
			try {
				field.setAccessible(true);
				Object value = field.get(src);
				if (value != null) field.set(dst, value);
			} catch (Exception e) {
				// A failing field is printed and skipped, and the remaining fields are still
				// copied.
				e.printStackTrace();
			}
		}
	}
}
