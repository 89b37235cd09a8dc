package com.aspose.ms.System;

/**
 * Buffer.BlockCopy: byte-wise copies between primitive Java arrays, as {@link com.aspose.email.ms.System.BufferHelper}.
 */
public class Buffer extends com.aspose.email.ms.System.BufferHelper
{
}
