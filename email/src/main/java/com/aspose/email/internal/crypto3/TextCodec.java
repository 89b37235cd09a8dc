package com.aspose.email.internal.crypto3;

/**
 * Some callers in this package name the package's decoder as TextCodec.StringCipher; the nested
 * class is that decoder (StringCipher) under this name and adds nothing.
 */
public final class TextCodec
{
	private TextCodec()
	{
	}

	public static class StringCipher extends com.aspose.email.internal.crypto3.StringCipher
	{
	}
}
