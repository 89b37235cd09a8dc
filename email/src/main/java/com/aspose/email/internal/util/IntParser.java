package com.aspose.email.internal.util;

/**
 * 32-bit whole numbers to and from text.
 */
public class IntParser extends com.aspose.email.internal.lang.IntHolder
{
}
