package com.aspose.email.system.collections;

/**
 * Message texts of the list classes: given back as they are.
 */
final class StringPoolD
{
	private StringPoolD()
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
