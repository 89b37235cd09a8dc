package com.aspose.email.ms.System;

/**
 * Marks an enumeration whose constants are bit flags that combine.
 */
@java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface FlagsAttribute
{
}
