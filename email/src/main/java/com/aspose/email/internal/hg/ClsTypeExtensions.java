package com.aspose.email.internal.hg;

/**
 * The class that stands for a type.
 */
public class ClsTypeExtensions
{
	public static <T> Class<T> getClass(Class<T> type)
	{
		return type;
	}
}
