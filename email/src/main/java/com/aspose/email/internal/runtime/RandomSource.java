package com.aspose.email.internal.runtime;

/**
 * Random non-negative numbers.
 */
public class RandomSource extends com.aspose.email.internal.lang.EntropySource
{
}
