package com.aspose.email.internal.crypto3;

/**
 * Names a string decoder (StringTable.StringMgrB) that this package reads its messages through; it
 * stands nowhere, so the text is returned as it is.
 */
final class StringTable
{
	private StringTable()
	{
	}

	static final class StringMgrB
	{
		private StringMgrB()
		{
		}

		static String lookup(String text)
		{
			return text;
		}
	}
}
