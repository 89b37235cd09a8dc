package com.belvovio.parser.internal.runtime.lang;

import com.belvovio.parser.exceptions.System.InvalidCastException;
import com.belvovio.parser.exceptions.System.NullReferenceException;
import com.belvovio.parser.internal.runtime.port.ms.System.CloneableObject;
import com.belvovio.parser.internal.runtime.port.ms.System.ClassType;
import com.belvovio.parser.internal.runtime.port.ms.System.Decimal;
import com.belvovio.parser.internal.runtime.port.ms.System.DoubleHelper;
import com.belvovio.parser.internal.runtime.port.ms.System.Single;
import com.belvovio.parser.internal.runtime.port.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.port.ms.System.UInt64;
import com.belvovio.parser.internal.runtime.port.ms.System.Reflection.TypeInfoCache;
import com.belvovio.parser.internal.runtime.core.ReflectionTypes;

import java.util.HashMap;
import java.util.HashSet;

public final class TypeCast {
	/**
	 * Classes that defaultValue has already passed to Class.forName, so later calls skip the load.
	 */
	private static final java.util.HashSet<Class<?>> loadedTypes = new HashSet<Class<?>>();
	/**
	 * Per-class factories read by findFactory; when one is present, defaultValue calls it instead
	 * of newInstance.
	 */
	private static final java.util.HashMap<Class, InstanceFactory> typeFactories = new HashMap<Class, InstanceFactory>();


	/**
	 * Returns the value as the given reference type, or null if it is not of that type.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T asType(Object value, Class<T> type) {
		if (value == null)
			return null;

		if (type == null)
			throw new IllegalStateException("type can't be null");

		// A SystemArray target accepts an existing SystemArray or any Java array, which is
		// wrapped; anything else gives null.
		if (type == SystemArray.class)
			return (T) toByteStream(value);

		// Array targets unwrap a SystemArray first and return the array only if it is an instance
		// of the requested array class, e.g. an int[] asked for as long[] gives null.
		if (type.isArray())
			return (T) asArray(value, type);

		// Primitive types, and types for which ReflectionTypes.toPrimitiveClass finds a primitive,
		// throw instead of returning null.
		if ((type.isPrimitive() || ReflectionTypes.toPrimitiveClass(type) != null))
			throw new IllegalStateException(
					"reference type or nullable type required");

		return type.isInstance(value) ? (T) value
				: null;
	}

	private static SystemArray toByteStream(Object value) {
		if (SystemArray.class
				.isInstance(value))
			return (SystemArray) value;

		if (value.getClass().isArray())
			return SystemArray.wrap(value);

		return null;
	}

	private static boolean isByteStreamOrArray(Object value) {
		return SystemArray.class
				.isInstance(value)
				|| value.getClass().isArray();
	}

	private static Object asArray(Object value, Class type) {
		// Unwraps a SystemArray so the instance check below sees the underlying Java array.
		if (SystemArray.class.isInstance(value))
			value = SystemArray.getUnderlyingObject((SystemArray) value);

		if (value.getClass().isArray()
				&& type.isInstance(value)) {
			return value;
		}

		return null;
	}

	private static boolean isArrayOf(Object value, Class type) {
		if (SystemArray.class.isInstance(value))
			value = SystemArray.getUnderlyingObject((SystemArray) value);

		return value.getClass().isArray()
				&& type.isInstance(value);
	}

	public static <T> boolean isOfType(Object value, Class<T> type) {
		if (value == null)
			return false;

		if (type == null)
			throw new IllegalStateException("type can't be null");

		if (type == SystemArray.class)
			return isByteStreamOrArray(value);

		if (type.isArray())
			return isArrayOf(value, type);

		// Primitive targets are checked through their wrapper class because value is always boxed,
		// e.g. isOfType(5, int.class) tests Integer and returns true.
		return (type.isPrimitive() ? ReflectionTypes.toWrapperClass(type) : type).isInstance(value);
	}


	/**
	 * Unchecked cast that wraps or unwraps arrays as needed. The caller may
	 * get a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cast(Object obj, Class<T> aClass) {
		// A null obj comes back as null unless TypeInfoCache reports aClass as a value type, in
		// which case the call throws.
		if (obj == null) {
			if (getTypeInfo(aClass).isValueType())
				throw new IllegalStateException(
						"Value type object can't be null");

			return null;
		}

		if (aClass == null)
			throw new IllegalStateException("type can't be null");

		// Asking for SystemArray with a raw Java array wraps it, and asking for an array class
		// with a SystemArray unwraps it.
		if (aClass.equals(SystemArray.class) && obj.getClass().isArray())
			return (T) SystemArray.wrap(obj);


		if (aClass.isArray() && obj instanceof SystemArray) {
			return (T) SystemArray.getUnderlyingObject((SystemArray) obj);
		}

		// Every other case returns obj itself; with erasure no type check happens inside this
		// method.
		return (T) obj;
	}

	/**
	 * typeCode picks how value is unboxed; integral sources keep only their low 8 bits, e.g. an
	 * int 300 gives 44.
	 */
	public static byte toByte(Object value, int typeCode) {
		switch (typeCode) {
			case 6:
				return (Byte) value;
			case 14:
			{
				double dbl = (Double) value;
				// NaN, infinities and doubles at or above 2^63 give 0; other doubles truncate
				// toward zero through long and keep the low 8 bits, e.g. 257.9 gives 1.
				if (!DoubleHelper.isNaN(dbl) && !DoubleHelper.isInfinity(dbl)) {
					if (dbl >= 0x7fffffffffffffffL) {
						return 0;
					}
					return (byte) ((Double) dbl).longValue();
				}
				return 0;
			}
			case 13:
			{
				float dbl = (Float) value;
				// The float branch uses 0x7fffffff as its upper limit instead; e.g. 300.5f becomes
				// long 300 and then byte 44.
				if (!Single.isInfinity(dbl) && !Single.isNaN(dbl)) {
					if (dbl > 0x7fffffff) {
						return 0;
					}
					return (byte) (long) dbl;
				}
				return 0;
			}
			case 5:
				return (byte) ((byte) value);
			case 8:
				return (byte) ((int) value);
			case 9:
				return (byte) ((int) value);
			case 10:
				return (byte) ((long) value);
			case 11:
				return (byte) ((long) value);
			case 4:
				return (byte) ((char) value);
			case 12:
				return (byte) ((long) value);
			case 7:
				return (byte) ((short) value);
			case 15:
				return Decimal.toByte(((Decimal) value).copy());
		}
		throw new InvalidCastException();
	}

	/**
	 * Same scheme as toByte at 16 bits; case 6 masks with 0xff so a byte -1 gives 255, while case
	 * 5 sign-extends so -1 stays -1.
	 */
	public static short toShort(Object value, int typeCode) {
		switch (typeCode) {
			case 7:
				return (Short) value;
			case 14:
			{
				double dbl = (Double) value;
				if (!DoubleHelper.isNaN(dbl) && !DoubleHelper.isInfinity(dbl)) {
					// Doubles above 2147483647 give 0; smaller finite doubles use Java's
					// double-to-short narrowing through int, e.g. 70000.0 gives 4464.
					if (dbl > 2147483647) {
						return 0;
					}
					return (short) dbl;
				}
				return 0;
			}
			case 13:
			{
				float flt = (Float) value;
				if (!Single.isInfinity(flt) && !Single.isNaN(flt)) {
					if (flt > 0x7fffffff) {
						return 0;
					}
					return (short) (long) flt;
				}
				return 0;
			}
			case 5:
				return (short) ((byte) value);
			case 8:
				return (short) ((int) value);
			case 6:
				return (short) (0xff & (byte) value);
			case 9:
				return (short) ((int) value);
			case 10:
				return (short) ((long) value);
			case 11:
				return (short) ((long) value);
			case 4:
				return (short) ((char) value);
			case 12:
				return (short) ((long) value);
			case 15:
				return Decimal.toInt16(((Decimal) value).copy());
		}
		throw new InvalidCastException();
	}

	/**
	 * Returns the 16-bit char value as an int; case 7 masks the short, so a short -1 gives 65535.
	 */
	public static int toChar(Object value, int typeCode) {
		switch (typeCode) {
			case 4:
				return (char) value;
			case 14:
			{
				double dbl = (Double) value;
				if (!DoubleHelper.isNaN(dbl) && !DoubleHelper.isInfinity(dbl)) {
					if (dbl >= 9223372036854775807L) {
						return 0;
					}
					return (char) (long) dbl;
				}
				return 0;
			}
			case 13:
			{
				float flt = (Float) value;
				if (!Single.isInfinity(flt) && !Single.isNaN(flt)) {
					if (flt > 0x7fffffff) {
						return 0;
					}
					return (char) (long) flt;
				}
				return 0;
			}
			case 5:
				return (char) ((byte) value);
			case 8:
				return (char) ((int) value);
			case 6:
				return (char) (0xff & (int) (byte) value);
			case 9:
				return (char) ((int) value);
			case 7:
				return (char) (0xffff & (int) (short) value);
			case 10:
				return (char) ((long) value);
			case 11:
				return (char) ((long) value);
			case 12:
				return (char) ((long) value);
			case 15:
				return Decimal.toChar(((Decimal) value).copy());
		}
		throw new InvalidCastException();
	}

	public static int toInt32(Object value, int typeCode) {
		switch (typeCode) {
			case 9:
				return (int) value;
			case 14:
			{
				double d = (Double) value;

				// NaN and infinities map to Integer.MIN_VALUE, as does any result outside the int
				// range after truncation toward zero.
				if (DoubleHelper.isInfinity(d) || DoubleHelper.isNaN(d))
					return Integer.MIN_VALUE;

				if (d > 0)
					d = Math.floor(d);
				else
					d = Math.ceil(d);

				// The lower bound is MIN_VALUE + 1, so -2147483648.0 also lands on
				// Integer.MIN_VALUE; e.g. 3e9 gives Integer.MIN_VALUE and -7.9 gives -7.
				if (d < Integer.MIN_VALUE + 1 || d > Integer.MAX_VALUE)
					return Integer.MIN_VALUE;

				return (int) d;
			}
			case 13:
			{
				float f = (Float) value;

				if (Single.isInfinity(f) || Single.isNaN(f))
					return Integer.MIN_VALUE;

				double d;
				if (f > 0)
					d = Math.floor(f);
				else
					d = Math.ceil(f);

				if (d < Integer.MIN_VALUE + 1 || d > Integer.MAX_VALUE)
					return Integer.MIN_VALUE;

				return (int) d;
			}
			case 5:
				return (int) ((byte) value);
			case 8:
				// Case 8 keeps only the low 16 bits of the int, e.g. 70000 gives 4464; case 10
				// narrows its long to the low 32 bits.
				return (int) (0xffff & (int) value);
			case 6:
				return (int) (0xff & (int) (byte) value);
			case 7:
				return (int) ((short) value);
			case 11:
				return (int) ((long) value);
			case 4:
				return (int) ((char) value);
			case 12:
				return (int) ((long) value);
			case 10:
				return (int) (0xffffffff & (long) value);
			case 15:
				return Decimal.toInt32(((Decimal) value).copy());
		}
		throw new InvalidCastException();
	}

	/**
	 * Returns the unsigned 32-bit result in a long, so most sources are masked with 0xffffffffL,
	 * e.g. a byte -1 gives 4294967295 while case 6 gives 255.
	 */
	public static long toUInt32(Object value, int typeCode) {
		switch (typeCode) {
			case 10:
				return (long) value & 0xffffffffL;
			case 14:
				{
				double d = (Double) value;

				if (DoubleHelper.isNaN(d) || DoubleHelper.isInfinity(d))
					return 0;

				// Finite doubles below 2^63 truncate to long and keep the low 32 bits, e.g. -1.5
				// gives 4294967295.
				if (d >= 9223372036854775807L)
					return 0;

				return (long) d & 0xffffffffL;
			}

			case 13:
			{
				float f = (Float) value;

				if (Single.isInfinity(f) || Single.isNaN(f))
					return 0;

				double d;
				if (f > 0)
					d = Math.floor(f);
				else
					d = Math.ceil(f);

				// Floats are truncated toward zero and must lie within plus or minus 4294967295,
				// otherwise 0 is returned; e.g. 5.9f gives 5.
				if (d < -4294967295L || d > 4294967295L)
					return 0;

				return (long) d & 0xffffffffL;
			}

			case 5:
				return (long) ((byte) value) & 0xffffffffL;
			case 8:
				return (long) (0xffffffffL & (long) (int) value);
			case 6:
				return (long) (0xff & (int) (byte) value);
			case 9:
				return (long) (0xffffffffL & (long) (int) value);
			case 7:
				return (long) (0xffffffffL & (long) (short) value);
			case 11:
				return (long) value & 0xffffffffL;
			case 4:
				return (long) ((char) value);
			case 12:
				return (long) value & 0xffffffffL;
			case 15:
			{
				return Decimal.toUInt32(((Decimal) value).copy()) & 0xffffffffL;
			}
		}
		throw new InvalidCastException();
	}

	public static long toInt64(Object value, int typeCode) {
		switch (typeCode) {
			case 11:
				return (long) value;
			case 14:
				{
				double d = (Double) value;

				if (DoubleHelper.isInfinity(d) || DoubleHelper.isNaN(d))
					return Long.MIN_VALUE;

				if (d > 0)
					d = Math.floor(d);
				else
					d = Math.ceil(d);

				// NaN, infinities and truncated doubles at or beyond plus or minus 2^63 all return
				// Long.MIN_VALUE, e.g. 1e19 gives Long.MIN_VALUE.
				if (d <= Long.MIN_VALUE || d >= Long.MAX_VALUE)
					return Long.MIN_VALUE;

				return (long) d;
			}
			case 13:
			{
				float f = (Float) value;

				if (Single.isInfinity(f) || Single.isNaN(f))
					return Long.MIN_VALUE;

				// The float branch truncates in float precision; its lower test is strict, so
				// exactly -2^63 passes and casts to Long.MIN_VALUE.
				if (f > 0)
					f = (float) Math.floor(f);
				else
					f = (float) Math.ceil(f);

				if (f < Long.MIN_VALUE || f >= Long.MAX_VALUE)
					return Long.MIN_VALUE;

				return (long) f;
			}
			case 15:
			{
				return Decimal.toInt64(((Decimal) value).copy());
			}
			case 5:
				return (long) ((byte) value);
			case 8:
				return (long) (0xffff & (int) value);
			case 6:
				return (long) (0xff & (int) (byte) value);
			case 9:
				return (long) ((int) value);
			case 7:
				return (long) ((short) value);
			case 4:
				return (long) ((char) value);
			case 12:
				return (long) value;
			case 10:
				// Case 10 masks its long to the low 32 bits, whereas case 12 returns the long
				// unchanged.
				return 0xffffffffL & (long)value;
		}
		throw new InvalidCastException();
	}

	/**
	 * Cases 8 and 10 mask to 16 and 32 bits before converting, and case 12 goes through
	 * UInt64.floatValue instead of a direct cast.
	 */
	public static float toFloat(Object value, int typeCode) {
		switch (typeCode) {
			case 13:
				return (Float) value;
			case 14:
				return (float) ((Double) value).doubleValue();
			case 5:
				return (float) ((Byte) value).floatValue();
			case 8:
				return (float) (0xFFFF & ((Integer) value).intValue());
			case 6:
				return (float) (0xFF & ((Byte) value).intValue());
			case 9:
				return (float) ((Integer) value).floatValue();
			case 11:
				return (float) ((Long) value).floatValue();
			case 4:
				return (float) ((char) value);
			case 12:
				return (float) (new UInt64((Long) value)
						.floatValue());
			case 7:
				return (float) ((short) value);
			case 10:
				return (float) (0xFFFFFFFFL & ((Long) value).longValue());
			case 15:
				return Decimal.toSingle(((Decimal) value).copy());
		}
		throw new InvalidCastException();
	}

	/**
	 * Mirrors toFloat with double results, e.g. case 10 with a long -1 gives 4294967295.0 after
	 * the 32-bit mask.
	 */
	public static double toDouble(Object value, int typeCode) {
		switch (typeCode) {
			case 14:
				return (Double) value;
			case 13:
				return (double) ((float) value);
			case 5:
				return (double) ((byte) value);
			case 8:
				return (double) (0xffff & (int) value);
			case 6:
				return (double) (0xff & (int) (byte) value);
			case 9:
				return (double) ((int) value);
			case 11:
				return (double) ((long) value);
			case 4:
				return (double) ((char) value);
			case 10:
				return (double) (0xffffffffL & (long) value);
			case 7:
				return (double) ((short) value);
			case 12:
				return new UInt64((Long) value).doubleValue();
			case 15:
				return Decimal.toDouble(((Decimal) value).copy());
		}
		throw new InvalidCastException();
	}

	/**
	 * Returns value.Clone() for a CloneableObject and the same reference for anything else, null
	 * included.
	 */
	public static Object cloneIfCloneable(Object value) {
		if (value instanceof CloneableObject) {
			return ((CloneableObject) value).Clone();
		} else {
			return value;
		}
	}

	/**
	 * Only null is rejected; the cast to T is unchecked, so type is not verified here.
	 */
	public static <T> T nonNull(Object value, Class<T> type) {
		if (value == null)
			throw new NullReferenceException();

		return (T)value;
	}

	public static ClassType getTypeInfo(Class<?> type) {
		return TypeInfoCache.forType(type);
	}

	/**
	 * Primitive types and their wrappers get the same zero, so int.class and Integer.class both
	 * give 0. Decimal gets a copy of Decimal.ZERO, CloneableObject subclasses a new instance, and
	 * every other type gets null.
	 */
	public static Object defaultValue(Class<?> type) {
		if (type.equals(byte.class) || type.equals(java.lang.Byte.class))
			return (byte) 0;
		else if (type.equals(short.class) || type.equals(java.lang.Short.class))
			return (short) 0;
		else if (type.equals(int.class) || type.equals(Integer.class))
			return 0;
		else if (type.equals(long.class) || type.equals(java.lang.Long.class))
			return (long) 0;
		else if (type.equals(char.class) || type.equals(java.lang.Character.class))
			return '\0';
		else if (type.equals(boolean.class) || type.equals(java.lang.Boolean.class))
			return false;
		else if (type.equals(float.class) || type.equals(java.lang.Float.class))
			return 0f;
		else if (type.equals(double.class) || type.equals(java.lang.Double.class))
			return 0d;
		else if (type.equals(Decimal.class))
			return Decimal.ZERO.copy();
		else {
			// A CloneableObject subclass is loaded and initialized by Class.forName unless
			// loadedTypes already holds it, so its static initializers run before the factory
			// lookup; load failures are ignored.
			if (CloneableObject.class.isAssignableFrom(type)) {
				boolean isContains = false;
				synchronized (loadedTypes) {
					isContains = loadedTypes.contains(type);
				}
				if (isContains == false) {
					// Loads and initializes the class once
					try {
						Class.forName(type.getName());
					} catch (java.lang.Exception e) {
					}
					synchronized (loadedTypes) {
						loadedTypes.add(type);
					}
				}

				try {
					// A registered factory is used before reflection; newInstance needs an
					// accessible no-argument constructor, and any exception is rethrown wrapped in
					// RuntimeException.
					InstanceFactory instanceFactory = findFactory(type);
					if (instanceFactory != null) {
						return instanceFactory.createInstance();
					} else {
						return type.newInstance();
					}
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}

			return null;
		}
	}
	/**
	 * Reads typeFactories under its own lock and returns null when no factory is registered for
	 * the exact class.
	 */
	private static InstanceFactory findFactory(Class<?> type) {
		InstanceFactory instanceFactory;
		synchronized (typeFactories) {
			instanceFactory = typeFactories.get(type);
		}
		return instanceFactory;
	}
}
