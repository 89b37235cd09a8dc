package com.aspose.email.internal.runtime;

/**
 * Boxing of values (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class BoxingHelper extends com.aspose.email.internal.types.TypeUtil
{
}
