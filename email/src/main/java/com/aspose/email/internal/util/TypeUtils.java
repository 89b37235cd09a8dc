package com.aspose.email.internal.util;

import com.aspose.email.system.ValueType;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Provides casting, type information and default value helpers for the type system.
 */
public class TypeUtils extends com.aspose.email.internal.types.TypeHelper {

	private static final HashSet<Class<?>> initialized = new HashSet<Class<?>>();
	
	/**
	 * Maps a value type to the factory that creates its default instance.
	 */
	private static final HashMap<Class, Factory> converters = new HashMap<Class, Factory>();
	/**
	 * Tries to cast the object to the given type. If the object is not
	 * an instance of that type the method returns null without raising
	 * any exceptions.
	 * @param obj The object to cast.
	 * @param c The class of the requested type.
	 * @return The cast object or {@code null}.
	 */
	@SuppressWarnings({ "unchecked" })
	public static <T> T tryCast(Object obj, Class<T> c) {
		return (c.isInstance(obj)) ? (T) obj : null;
	}

	/**
	 * Gets the type information for the specific type.
	 * @param type The type of object expected to get the type info.
	 * @return The type information instance.
	 */
	public static <T> Class<T> getTypeInfo(Class<T> type) {
		return type;
	}

	/**
	 * Gets the default value for the type. For value types that corresponds
	 * to the simple structure. For reference types returns null.
	 * @param type The type of item to get the default value of.
	 * @return The instance of the structure for the default values.
	 */
	public static Object defaultValue(Class<?> type) {
		// Primitive and boxed classes both give a zero of that type. Reference types that are not
		// value types give null.
		if (type.equals(byte.class) || type.equals(Byte.class)) {
			return (byte) 0;
		}
		if (type.equals(short.class) || type.equals(Short.class)) {
			return (short) 0;
		}
		if (type.equals(int.class) || type.equals(Integer.class)) {
			return 0;
		}
		if (type.equals(long.class) || type.equals(Long.class)) {
			return (long) 0;
		}
		if (type.equals(char.class) || type.equals(Character.class)) {
			return (char) 0;
		}
		if (type.equals(boolean.class) || type.equals(Boolean.class)) {
			return false;
		}
		if (type.equals(float.class) || type.equals(Float.class)) {
			return (float) 0;
		}
		if (type.equals(double.class) || type.equals(Double.class)) {
			return (double) 0;
		}
		if (ValueType.class.isAssignableFrom(type))
		{
			boolean initialize = false;
			// The check and the add use separate locks, so two threads may both load a type. The
			// JVM still initializes a class only once.
			synchronized (initialized)
			{
				initialize = !initialized.contains(type);
			}
			if (initialize)
			{
				try
				{
					// Loading with initialization runs the type's static initializers before the
					// converter lookup below. Exceptions are ignored, and the type is still
					// marked.
					Class.forName(type.getName());
				}
				catch (Exception e)
				{
				}

				synchronized(initialized) {
					initialized.add(type);
				}
			}
			try
			{
				// Without a registered converter, the no-argument constructor is used. Any failure
				// is rethrown wrapped in a RuntimeException.
				Factory<?> factory = findConverter(type);
				if(factory != null) 
					return factory.create();
				else
					return type.newInstance();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		return null;
	}
	
	public static <T> T coalesce(T a, T b)
	{
		return (a != null) ? a : b;
	}
	
	/**
	 * Locates converter for the requested (simple value) type. 
	 * @param type The type of the object to locate converter for.
	 * @return The converter for the type or {@code null}.
	 */
	private static Factory findConverter(Class<?> type) {
		synchronized(converters) {
			return converters.get(type);
		}
	}
	
	public static <T> void registerConverter(Class type, Factory<T> converter) {
		synchronized(converters) {
			// Registering the same type again replaces the earlier converter.
			converters.put(type, converter);
		}
	}
}
