package com.aspose.email.internal.util;

/**
 * 64-bit whole numbers as text (see {@link com.aspose.email.internal.lang.LongHelper}).
 */
public class LongFormatter extends com.aspose.email.internal.lang.LongHelper
{
}
