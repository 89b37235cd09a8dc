/*
 * Builds arrays of a requested component type, sized and pre-filled, through one factory per type.
 * forType resolves the class through TypeResolver, sends each non-primitive type to the object
 * factory and each primitive type to its own factory; callers then call create on that factory as
 * often as needed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.reflection.TypeResolver;

public final class ArrayFactories
{
	public interface ArrayFactory
	{
		/**
		 * Returns Object because a primitive array such as int[] has no array supertype shared
		 * with Object[].
		 */
		Object create(int size, Object initialValue);
	}

	public static ArrayFactory forType(Class<?> componentType)
	{
		Class<?> resolvedType = TypeResolver.resolve(componentType);

		if (!resolvedType.isPrimitive())
			return new ObjectArrayFactory(resolvedType);

		if(resolvedType == byte.class)
			return new ByteArrayFactory();

		if (resolvedType == short.class)
			return new ShortArrayFactory();

		if (resolvedType == int.class)
			return new IntArrayFactory();

		if (resolvedType == long.class)
			return new LongArrayFactory();

		if (resolvedType == char.class)
			return new CharArrayFactory();

		if (resolvedType == float.class)
			return new FloatArrayFactory();

		if (resolvedType == double.class)
			return new DoubleArrayFactory();

		if (resolvedType == boolean.class)
			return new BooleanArrayFactory();

		// void.class counts as primitive but matches no branch, so it ends up here.
		throw new UnsupportedOperationException("Type " + resolvedType.getName() + " is unsupported!");
	}
}
