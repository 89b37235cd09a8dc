package com.aspose.email.internal.util;

/**
 * Tells the runtime that a disposed object needs no finalization any more (nothing to do on the JVM).
 */
public class Finalization extends com.aspose.email.internal.util.ObjectRegistry
{
	public static void suppress(Object obj)
	{
		suppressFinalize(obj);
	}
}
