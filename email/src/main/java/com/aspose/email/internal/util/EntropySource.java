package com.aspose.email.internal.util;

/**
 * Random non-negative numbers.
 */
public class EntropySource extends com.aspose.email.internal.lang.EntropySource
{
}
