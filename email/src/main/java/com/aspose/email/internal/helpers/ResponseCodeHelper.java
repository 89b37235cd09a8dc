package com.aspose.email.internal.helpers;

/**
 * Type tests and casts, and a value as text (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class ResponseCodeHelper extends com.aspose.email.internal.types.TypeUtil
{
	public static String toText(Object value)
	{
		return objectToString(value);
	}
}
