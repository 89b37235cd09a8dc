package com.aspose.email.internal.lang;

/**
 * Tells the runtime that a disposed object needs no finalization any more (nothing to do on the JVM).
 */
public class GcUtils extends com.aspose.email.internal.util.ObjectRegistry
{
}
