package com.aspose.email.system.collections;

/**
 * Message texts of the table classes: given back as they are.
 */
final class StringPoolE
{
	private StringPoolE()
	{
	}

	static String message(String data)
	{
		return data;
	}
}
