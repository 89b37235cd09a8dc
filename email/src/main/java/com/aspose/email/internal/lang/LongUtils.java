package com.aspose.email.internal.lang;

/**
 * 64-bit whole numbers to and from text (see {@link LongConverter}).
 */
public class LongUtils extends LongConverter
{
}
