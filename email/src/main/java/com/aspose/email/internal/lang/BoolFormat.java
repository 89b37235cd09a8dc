package com.aspose.email.internal.lang;

/**
 * Booleans to and from text (see {@link BooleanHelper}).
 */
public class BoolFormat extends BooleanHelper
{
}
