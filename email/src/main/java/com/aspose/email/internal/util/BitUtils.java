package com.aspose.email.internal.util;

/**
 * The arithmetic helpers of {@link MathUtil} (minimum, maximum, power, absolute value) under the name its callers import.
 */
public class BitUtils extends MathUtil
{
}
