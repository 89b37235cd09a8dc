package com.aspose.email.internal.lang;

/**
 * 64-bit whole numbers to and from text (see {@link com.aspose.email.internal.lang.LongHelper}).
 */
public class Int64 extends com.aspose.email.internal.lang.LongHelper
{
}
