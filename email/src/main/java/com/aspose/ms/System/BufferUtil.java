package com.aspose.ms.System;

/**
 * Same helper as {@link com.aspose.email.ms.System.BufferUtil}, under the package some callers import.
 */
public class BufferUtil extends com.aspose.email.ms.System.BufferUtil
{
}
