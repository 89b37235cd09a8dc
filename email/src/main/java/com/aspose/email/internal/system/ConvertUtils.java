package com.aspose.email.internal.system;

/**
 * Conversions of boxed values to whole numbers (see {@link com.aspose.email.internal.util.BoolUtil}).
 */
public class ConvertUtils extends com.aspose.email.internal.util.BoolUtil
{
}
