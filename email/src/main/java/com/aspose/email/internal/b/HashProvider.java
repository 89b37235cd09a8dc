package com.aspose.email.internal.b;

/**
 * The string key comparers that dictionaries and sorted lists are made with; all compare ordinally.
 */
public class HashProvider extends StringComparer
{
	private static final HashProvider ORDINAL = new HashProvider(false);

	protected HashProvider(boolean ignoreCase)
	{
		super(ignoreCase);
	}

	public static HashProvider getComparer()
	{
		return ORDINAL;
	}

	public static HashProvider getDefault()
	{
		return ORDINAL;
	}

	public static HashProvider getDefaultProvider()
	{
		return ORDINAL;
	}

	public static HashProvider defaultComparer()
	{
		return ORDINAL;
	}
}
