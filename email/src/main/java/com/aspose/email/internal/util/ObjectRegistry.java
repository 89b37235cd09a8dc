package com.aspose.email.internal.util;

/**
 * Tells the runtime that a disposed object needs no finalization any more. The JVM keeps no
 * finalization queue that an object can be taken off, so these calls have nothing to do.
 */
public class ObjectRegistry
{
	public static void suppressFinalize(Object obj)
	{
	}

	public static void release(Object obj)
	{
	}

	public static void unregister(Object obj)
	{
	}
}
