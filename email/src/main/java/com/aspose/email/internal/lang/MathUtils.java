package com.aspose.email.internal.lang;

/**
 * The arithmetic helpers of {@link com.aspose.email.internal.util.MathUtil} under the name its callers import.
 */
public class MathUtils extends com.aspose.email.internal.util.MathUtil
{
}
