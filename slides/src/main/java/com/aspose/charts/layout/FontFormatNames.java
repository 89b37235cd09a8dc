/*
 * Gathers the string names of font file formats, such as "truetype" and "opentype", as public
 * static fields in one place.
 */
package com.aspose.charts.layout;

public class FontFormatNames
{
	public static String PFR_FORMAT = "truedoc-pfr";
	public static String EMBEDDED_OPENTYPE_FORMAT = "embedded-opentype";
	public static String TYPE1_FORMAT = "type-1";
	public static String TRUETYPE_FORMAT = "truetype";
	public static String OPENTYPE_FORMAT = "opentype";
	public static String TRUETYPE_GX_FORMAT = "truetype-gx";
	public static String SPEEDO_FORMAT = "speedo";
	public static String INTELLIFONT_FORMAT = "intellifont";
}
