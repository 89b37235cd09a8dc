package com.aspose.email.internal.runtime;

/**
 * New instances of classes through their constructor without parameters.
 */
public class InstanceCreator
{
	public static <T> T createInstance(Class<T> type)
	{
		try
		{
			java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
		}
	}
}
