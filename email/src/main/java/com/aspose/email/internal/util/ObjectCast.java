package com.aspose.email.internal.util;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class ObjectCast extends com.aspose.email.internal.types.TypeUtil
{
}
