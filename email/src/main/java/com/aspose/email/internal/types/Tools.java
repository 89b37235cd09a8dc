package com.aspose.email.internal.types;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class Tools extends com.aspose.email.internal.types.TypeUtil
{
}
