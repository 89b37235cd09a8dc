package com.aspose.email.internal.system;

/**
 * Booleans to and from text (see {@link com.aspose.email.internal.lang.BooleanHelper}).
 */
public class BooleanExtensions extends com.aspose.email.internal.lang.BooleanHelper
{
}
