// Stand-in for the b100 utility library's ReflectUtils: collects the values of an object's fields of one type.
package com.b100.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {
	/**
	 * The non-null values of the instance fields declared in clazz whose type is type or a
	 * subtype of it, in declaration order.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] getAllObjects(Class<?> clazz, Class<T> type, Object instance) {
		List<T> values = new ArrayList<>();
		for (Field field : clazz.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || !type.isAssignableFrom(field.getType())) continue;
			try {
				field.setAccessible(true);
				Object value = field.get(instance);
				if (value != null) values.add(type.cast(value));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return values.toArray((T[]) Array.newInstance(type, values.size()));
	}
}
