package com.aspose.email.internal.runtime;

/**
 * 64-bit whole numbers as text (see {@link com.aspose.email.internal.lang.LongHelper}).
 */
public class NumberFormatter2 extends com.aspose.email.internal.lang.LongHelper
{
}
