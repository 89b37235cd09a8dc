package com.aspose.ms.System;

/**
 * Same helper as {@link com.aspose.email.ms.System.BufferHelper}, under the package some callers import.
 */
public class BufferHelper extends com.aspose.email.ms.System.BufferHelper
{
}
