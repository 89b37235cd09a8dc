package com.aspose.email.internal.hu;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class ZStruct extends com.aspose.email.internal.types.TypeUtil
{
}
