package com.aspose.email.internal.runtime;

/**
 * Tells the runtime that a disposed object needs no finalization any more (nothing to do on the JVM).
 */
public class ObjectDisposer extends com.aspose.email.internal.util.ObjectRegistry
{
	public static void dispose(Object obj)
	{
		suppressFinalize(obj);
	}
}
