package com.aspose.email.internal.types;

/**
 * The class that stands for a type.
 */
public class Types extends com.aspose.email.internal.types.TypeUtil
{
	public static <T> Class<T> fromClass(Class<T> type)
	{
		return type;
	}
}
