package com.aspose.email.internal.system;

/**
 * Copies ranges of bytes between primitive arrays (see {@link com.aspose.email.internal.util.ArrayUtil#blockCopy}).
 */
public class Buffers extends com.aspose.email.internal.util.ArrayUtil
{
}
