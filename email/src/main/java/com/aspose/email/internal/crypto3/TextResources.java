package com.aspose.email.internal.crypto3;

/**
 * Names a string decoder (TextResources.Decoder) that this package reads its messages through; it
 * stands nowhere, so the text is returned as it is.
 */
final class TextResources
{
	private TextResources()
	{
	}

	static final class Decoder
	{
		private Decoder()
		{
		}

		static String decode(String text)
		{
			return text;
		}
	}
}
