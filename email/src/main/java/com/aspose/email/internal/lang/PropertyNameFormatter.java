package com.aspose.email.internal.lang;

/**
 * 32-bit whole numbers of text (see {@link com.aspose.email.internal.lang.IntHolder}).
 */
public class PropertyNameFormatter extends com.aspose.email.internal.lang.IntHolder
{
}
