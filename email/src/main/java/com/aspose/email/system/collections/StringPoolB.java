package com.aspose.email.system.collections;

/**
 * Message texts of the list classes: given back as they are.
 */
final class StringPoolB
{
	private StringPoolB()
	{
	}

	static String decode(String data)
	{
		return data;
	}

	static String message(String data)
	{
		return data;
	}
}
