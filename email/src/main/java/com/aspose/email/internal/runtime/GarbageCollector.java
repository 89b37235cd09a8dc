package com.aspose.email.internal.runtime;

/**
 * Tells the runtime that a disposed object needs no finalization any more (nothing to do on the JVM).
 */
public class GarbageCollector extends com.aspose.email.internal.util.ObjectRegistry
{
}
