package com.aspose.email.system.collections;

/**
 * Message texts of the sorted list: given back as they are.
 */
public final class IEnumerable$IHashCodeProvider
{
	private IEnumerable$IHashCodeProvider()
	{
	}

	public static String decode(String data)
	{
		return data;
	}
}
