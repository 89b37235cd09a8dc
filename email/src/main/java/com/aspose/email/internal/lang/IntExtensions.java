package com.aspose.email.internal.lang;

/**
 * 32-bit whole numbers to and from text (see {@link com.aspose.email.internal.lang.IntHolder}).
 */
public class IntExtensions extends com.aspose.email.internal.lang.IntHolder
{
}
