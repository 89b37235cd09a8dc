package com.aspose.email.internal.system;

/**
 * 64-bit whole numbers as text and hashed (see {@link com.aspose.email.internal.lang.LongHelper}).
 */
public class LongExtensions extends com.aspose.email.internal.lang.LongHelper
{
}
