package com.aspose.email.system.collections;

/**
 * Message texts of the list classes: given back as they are.
 */
final class ArrayListMessages
{
	private ArrayListMessages()
	{
	}

	static String decode(String data)
	{
		return data;
	}
}
