/*
 * Integer codes for kinds of chart data value, from 0 for unknown to 8 for error. The static block
 * registers the class with a ConstantTypeBinder over Integer, and the private constructor prevents
 * instances.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ChartDataKind extends EnumBase {
	static {
		register(new ConstantTypeBinder(ChartDataKind.class, Integer.class));
	}
	public static final int unknown = 0;
	public static final int numeric = 1;
	public static final int text = 2;
	public static final int date = 3;
	public static final int booleanValue = 4;
	public static final int currency = 5;
	public static final int hyperlink = 6;
	public static final int formula = 7;
	public static final int error = 8;

	private ChartDataKind() {
	}
}
