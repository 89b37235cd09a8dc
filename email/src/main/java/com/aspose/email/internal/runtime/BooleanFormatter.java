package com.aspose.email.internal.runtime;

/**
 * Booleans to and from text (see {@link com.aspose.email.internal.lang.BooleanHelper}).
 */
public class BooleanFormatter extends com.aspose.email.internal.lang.BooleanHelper
{
}
