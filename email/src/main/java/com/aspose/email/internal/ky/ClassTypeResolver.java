package com.aspose.email.internal.ky;

/**
 * The class that stands for a type.
 */
public class ClassTypeResolver extends com.aspose.email.internal.util.TypeResolver
{
}
