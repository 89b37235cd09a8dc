package com.aspose.email.internal.aq;

/**
 * Reads and writes slots of a Java array of any element type.
 */
public class ArrayAccessor
{
	private static final ArrayAccessor INSTANCE = new ArrayAccessor();

	protected ArrayAccessor()
	{
	}

	public static ArrayAccessor instance()
	{
		return INSTANCE;
	}

	/**
	 * The accessor for arrays of the given element class.
	 */
	public static ArrayAccessor forType(Class<?> elementClass)
	{
		return INSTANCE;
	}

	public Object getAt(Object array, int index)
	{
		return java.lang.reflect.Array.get(array, index);
	}

	/**
	 * Stores value at index; a value the array cannot hold gives ArrayStoreException.
	 */
	public void setAt(Object array, int index, Object value)
	{
		try
		{
			java.lang.reflect.Array.set(array, index, value);
		}
		catch (IllegalArgumentException e)
		{
			throw new ArrayStoreException(e.getMessage());
		}
	}

	public int lengthOf(Object array)
	{
		return java.lang.reflect.Array.getLength(array);
	}
}
