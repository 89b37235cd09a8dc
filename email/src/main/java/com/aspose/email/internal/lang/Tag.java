package com.aspose.email.internal.lang;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class Tag extends com.aspose.email.internal.types.TypeUtil
{
}
