/*
 * Defines integer save-format codes and, when the class loads, registers a SpreadsheetFormatEnum
 * under SaveFormat.class with Integer values; that enum's name and value table repeats these
 * constants.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class SaveFormatConstants extends EnumBase
{
	
	
	public static final int CSV = 1;
	
	
	public static final int Xlsx = 6;
	
	
	public static final int Xlsm = 7;
	
	
	public static final int Xltx = 8;
	
	
	public static final int Xltm = 9;
	
	
	public static final int TabDelimited = 11;
	
	
	public static final int Html = 12;
	
	
	public static final int Pdf = 13;
	
	
	public static final int ODS = 14;
	
	
	/**
	 * Declared out of numeric order: Excel97To2003 is 5, which falls between CSV and Xlsx.
	 */
	public static final int Excel97To2003 = 5;
	
	
	public static final int SpreadsheetML = 15;
	
	
	public static final int Xlsb = 16;
	
	
	public static final int Auto = 0;
	
	
	public static final int Unknown = 255;
	
	
	public static final int XPS = 20;
	
	
	public static final int TIFF = 21;
	
	static
	{
		EnumBase.register(new SpreadsheetFormatEnum(SaveFormat.class, Integer.class));
	}
	
	private SaveFormatConstants()
	{
	}
}
