package com.aspose.email.internal.runtime;

/**
 * Tells the runtime that a disposed object needs no finalization any more (nothing to do on the JVM).
 */
public class ResourceHelper extends com.aspose.email.internal.util.ObjectRegistry
{
}
