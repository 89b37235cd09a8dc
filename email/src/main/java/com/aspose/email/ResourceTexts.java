/*
 * Static helpers that decode resource strings anew on each call, with nothing cached; the four
 * format methods decode a template and fill it through StringHelper.format with their numeric
 * arguments boxed into an object array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ResourceTexts
{
	public static String getFirstText()
	{
		return ResourceStringDecoder.decode(new byte [] {});
	}

	public static String getSecondText()
	{
		return ResourceStringDecoder.decode(new byte [] {});
	}

	public static String getThirdText()
	{
		return ResourceStringDecoder.decode(new byte [] {});
	}

	public static String getFourthText()
	{
		return ResourceStringDecoder.decode(new byte [] {});
	}

	public static String formatLong(long value)
	{
	      return StringHelper.format(ResourceStringDecoder.decode(new byte [] {}),
				      new Object [] { Long.valueOf(value) });
	}

	/**
	 * The long becomes argument 0 and the int argument 1 of the decoded template.
	 */
	public static String formatLongWithInt(long value, int number)
	{
	      return StringHelper.format(ResourceStringDecoder.decode(new byte [] {}),
				      new Object [] { Long.valueOf(value), Integer.valueOf(number) });
	}

	public static String formatInt(int value)
	{
	      return StringHelper.format(ResourceStringDecoder.decode(new byte [] {}),
				      new Object [] { Integer.valueOf(value) });
	}

	/**
	 * Same shape as formatInt but with its own template, so the two are not interchangeable.
	 */
	public static String formatOtherInt(int value)
	{
	      return StringHelper.format(ResourceStringDecoder.decode(new byte [] {}),
				      new Object [] { Integer.valueOf(value) });
	}

	public static String getFifthText()
	{
		return ResourceStringDecoder.decode(new byte [] {});
	}

	public static String getSixthText()
	{
		return ResourceStringDecoder.decode(new byte [] {});
	}
}
