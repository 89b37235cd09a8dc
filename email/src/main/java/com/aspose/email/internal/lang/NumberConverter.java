package com.aspose.email.internal.lang;

/**
 * Conversions of boxed values to whole numbers (see {@link com.aspose.email.internal.util.BoolUtil}).
 */
public class NumberConverter extends com.aspose.email.internal.util.BoolUtil
{
}
