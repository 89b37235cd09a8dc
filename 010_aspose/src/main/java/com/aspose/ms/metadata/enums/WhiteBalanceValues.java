/*
 * Fills the WhiteBalance name table with twenty-one names and their codes cast from int to long,
 * in ascending code order.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class WhiteBalanceValues extends EnumValuesBase {
	WhiteBalanceValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Unknown", (long) WhiteBalance.Unknown);
		addConstant("Daylight", (long) WhiteBalance.Daylight);
		addConstant("Fluorescent", (long) WhiteBalance.Fluorescent);
		addConstant("Tungsten", (long) WhiteBalance.Tungsten);
		// The name Flash here refers to WhiteBalance.Flash, code 4, and not to the separate Flash
		// class in this package.
		addConstant("Flash", (long) WhiteBalance.Flash);
		// Codes jump from 4 to 9 here and later from 15 to 17, so the table has no entries for 5
		// to 8 or for 16.
		addConstant("Fineweather", (long) WhiteBalance.Fineweather);
		addConstant("Cloudyweather", (long) WhiteBalance.Cloudyweather);
		addConstant("Shade", (long) WhiteBalance.Shade);
		addConstant("DaylightFluorescent", (long) WhiteBalance.DaylightFluorescent);
		addConstant("DayWhiteFluorescent", (long) WhiteBalance.DayWhiteFluorescent);
		addConstant("CoolWhiteFluorescent", (long) WhiteBalance.CoolWhiteFluorescent);
		addConstant("WhiteFluorescent", (long) WhiteBalance.WhiteFluorescent);
		addConstant("StandardlightA", (long) WhiteBalance.StandardlightA);
		addConstant("StandardlightB", (long) WhiteBalance.StandardlightB);
		addConstant("StandardlightC", (long) WhiteBalance.StandardlightC);
		// D55, D65, D75 and D50 take codes 20 to 23 in that order, so D50 has the highest code of
		// the four.
		addConstant("D55", (long) WhiteBalance.D55);
		addConstant("D65", (long) WhiteBalance.D65);
		addConstant("D75", (long) WhiteBalance.D75);
		addConstant("D50", (long) WhiteBalance.D50);
		addConstant("ISOstudiotungsten", (long) WhiteBalance.ISOstudiotungsten);
		// Otherlightsource is 255, which becomes 255L, well above ISOstudiotungsten at 24.
		addConstant("Otherlightsource", (long) WhiteBalance.Otherlightsource);
	}
}
