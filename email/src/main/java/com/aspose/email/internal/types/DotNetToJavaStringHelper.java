package com.aspose.email.internal.types;

/**
 * The class that stands for a type.
 */
public class DotNetToJavaStringHelper
{
	public static <T> Class<T> getClassInstance(Class<T> type)
	{
		return type;
	}
}
