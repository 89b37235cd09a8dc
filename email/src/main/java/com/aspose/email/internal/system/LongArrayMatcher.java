package com.aspose.email.internal.system;

/**
 * 64-bit whole numbers as text (see {@link com.aspose.email.internal.lang.LongHelper}).
 */
public class LongArrayMatcher extends com.aspose.email.internal.lang.LongHelper
{
}
