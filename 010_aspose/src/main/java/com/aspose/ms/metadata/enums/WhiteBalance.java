package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Values are sparse: 5 to 8 and 16 have no constant, and Otherlightsource jumps to 255. An int
 * such as 7 matches no constant here.
 */
public final class WhiteBalance extends EnumBase {
	
	/**
	 * Unknown white balance.
	 */
	public static final int Unknown = 0;
	
	/**
	 * Daylight white balance.
	 */
	public static final int Daylight = 1;
	
	/**
	 * Fluorescent white balance.
	 */
	public static final int Fluorescent = 2;
	
	/**
	 * Tungsten white balance.
	 */
	public static final int Tungsten = 3;
	
	/**
	 * Flash white balance.
	 */
	public static final int Flash = 4;
	
	/**
	 * Fineweather white balance.
	 */
	public static final int Fineweather = 9;
	
	/**
	 * Cloudyweather white balance.
	 */
	public static final int Cloudyweather = 10;
	
	/**
	 * Shade white balance.
	 */
	public static final int Shade = 11;
	
	/**
	 * Daylightfluorescent white balance.
	 */
	public static final int DaylightFluorescent = 12;
	
	/**
	 * Daywhitefluorescent white balance.
	 */
	public static final int DayWhiteFluorescent = 13;
	
	/**
	 * Coolwhitefluorescent white balance.
	 */
	public static final int CoolWhiteFluorescent = 14;
	
	/**
	 * Whitefluorescent white balance.
	 */
	public static final int WhiteFluorescent = 15;
	
	/**
	 * Standard light a white balance.
	 */
	public static final int StandardlightA = 17;
	
	/**
	 * Standard light b white balance.
	 */
	public static final int StandardlightB = 18;
	
	/**
	 * Standard light c white balance.
	 */
	public static final int StandardlightC = 19;
	
	/**
	 * D55 white balance.
	 */
	public static final int D55 = 20;
	
	/**
	 * D65 white balance.
	 */
	public static final int D65 = 21;
	
	/**
	 * D75 white balance.
	 */
	public static final int D75 = 22;
	
	/**
	 * D50 white balance.
	 */
	public static final int D50 = 23;
	
	/**
	 * Iso studio tungsten white balance.
	 */
	public static final int ISOstudiotungsten = 24;
	
	/**
	 * Other light source white balance.
	 */
	public static final int Otherlightsource = 255;
	
	/**
	 * Registers every constant above, including the gap-separated ones and 255, with Integer
	 * values.
	 */
	static
	{
		register(new WhiteBalanceValues(WhiteBalance.class, Integer.class));
	}
	
	private WhiteBalance() { }
}
