package com.aspose.email.internal.runtime;

/**
 * Copies a range of elements from one array to another.
 */
public class ByteArrayCopy extends com.aspose.email.internal.lang.ArrayHelper
{
}
