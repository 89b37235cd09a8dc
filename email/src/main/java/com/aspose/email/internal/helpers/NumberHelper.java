package com.aspose.email.internal.helpers;

/**
 * Boxing of values (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class NumberHelper extends com.aspose.email.internal.types.TypeUtil
{
}
