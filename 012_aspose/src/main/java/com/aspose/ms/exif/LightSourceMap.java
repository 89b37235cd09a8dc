/*
 * Names twenty-one light source codes; values skip 5 through 8 and 16, and the last entry jumps to
 * 0xFF.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class LightSourceMap extends EnumMapping {
	LightSourceMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Unknown", 0L);
		addConstant("Daylight", 1L);
		addConstant("Fluorescent", 2L);
		addConstant("Tungsten", 3L);
		addConstant("Flash", 4L);
		addConstant("Fineweather", 9L);
		addConstant("Cloudyweather", 10L);
		addConstant("Shade", 11L);
		addConstant("DaylightFluorescent", 12L);
		addConstant("DayWhiteFluorescent", 13L);
		addConstant("CoolWhiteFluorescent", 14L);
		addConstant("WhiteFluorescent", 15L);
		addConstant("StandardlightA", 17L);
		addConstant("StandardlightB", 18L);
		addConstant("StandardlightC", 19L);
		// From 20 to 24 the entries are contiguous: D55, D65, D75, D50, ISOstudiotungsten.
		addConstant("D55", 20L);
		addConstant("D65", 21L);
		addConstant("D75", 22L);
		addConstant("D50", 23L);
		addConstant("ISOstudiotungsten", 24L);
		// 0xFF is 255, the highest value here, named Otherlightsource.
		addConstant("Otherlightsource", 0xFFL);
	}
}
