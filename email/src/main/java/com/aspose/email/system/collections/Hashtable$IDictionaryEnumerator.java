package com.aspose.email.system.collections;

/**
 * Message texts of the sorted list: given back as they are.
 */
public final class Hashtable$IDictionaryEnumerator
{
	private Hashtable$IDictionaryEnumerator()
	{
	}

	public static String decode(String data)
	{
		return data;
	}
}
