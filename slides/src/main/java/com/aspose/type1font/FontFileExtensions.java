/*
 * Returns fixed lowercase font file extensions, without a leading dot, one per static method.
 */
package com.aspose.type1font;

class FontFileExtensions
{
	public static String getTtfExtension()
	{
		return "ttf";
	}

	public static String getOtfExtension()
	{
		return "otf";
	}

	public static String getTtcExtension()
	{
		return "ttc";
	}

	public static String getEotExtension()
	{
		return "eot";
	}

	public static String getFntdataExtension()
	{
		return "fntdata";
	}
}
