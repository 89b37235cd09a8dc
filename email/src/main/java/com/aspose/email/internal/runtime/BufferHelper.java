package com.aspose.email.internal.runtime;

/**
 * Copies ranges of bytes between primitive arrays (see {@link com.aspose.email.internal.util.ArrayUtil#blockCopy}).
 */
public class BufferHelper extends com.aspose.email.internal.util.ArrayUtil
{
}
