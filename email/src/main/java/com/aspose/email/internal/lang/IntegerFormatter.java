package com.aspose.email.internal.lang;

/**
 * 32-bit whole numbers to and from text (see {@link IntHolder}).
 */
public class IntegerFormatter extends IntHolder
{
}
