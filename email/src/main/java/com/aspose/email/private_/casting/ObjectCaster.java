package com.aspose.email.private_.casting;

/**
 * A checked cast that gives null for a value of another type (its caller tests the result for null).
 */
public class ObjectCaster
{
	public static <T> T cast(Object value, Class<T> type)
	{
		return com.aspose.email.private_.lang.ObjectCaster.tryCast(value, type);
	}
}
