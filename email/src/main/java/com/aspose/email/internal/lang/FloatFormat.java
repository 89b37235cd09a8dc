package com.aspose.email.internal.lang;

/**
 * Real numbers to and from invariant text (see {@link com.aspose.email.internal.lang.FloatHelper}).
 */
public class FloatFormat extends FloatHelper
{
}
