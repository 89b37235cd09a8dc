/*
 * Chooses an ArrayCreator for an element type. The type is first passed through TypeResolver. A
 * non-primitive result gets an ObjectArrayCreator bound to that class, and each of the eight value
 * primitives gets its own creator. That creator's createArray allocates an array of the requested
 * capacity and fills it with the given default value.
 */
package com.belvovio.parser.internal.arrays2;

import com.belvovio.parser.internal.core.common.platform.system.types.TypeResolver;

public final class ArrayCreatorFactory
{
	public static interface ArrayCreator
	{
		Object createArray(final int capacity, Object defaultValue);
	}

	public static ArrayCreator forType(Class<?> elementType)
	{
		elementType = new TypeResolver().resolve(elementType);

		if (!elementType.isPrimitive())
		{
			return new ObjectArrayCreator(elementType);
		}
		else if (elementType == byte.class)
		{
			return new ByteArrayCreator();
		}
		else if (elementType == short.class)
		{
			return new ShortArrayCreator();
		}
		else if (elementType == int.class)
		{
			return new IntArrayCreator();
		}
		else if (elementType == long.class)
		{
			return new LongArrayCreator();
		}
		else if (elementType == char.class)
		{
			return new CharArrayCreator();
		}
		else if (elementType == float.class)
		{
			return new FloatArrayCreator();
		}
		else if (elementType == double.class)
		{
			return new DoubleArrayCreator();
		}
		else if (elementType == boolean.class)
		{
			return new BooleanArrayCreator();
		}
		else
		{
			// Of the primitive classes, only void.class can reach this branch.
			throw new UnsupportedOperationException("Type " + elementType.getName() + " is unsupported!");
		}
	}
}
