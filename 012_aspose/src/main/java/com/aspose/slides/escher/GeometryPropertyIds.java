/*
 * Defines numeric ids for geometry properties as hex int constants and registers their names
 * through GeometryPropertyNames in the static block.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumUtil;

public final class GeometryPropertyIds extends EnumUtil {
	/**
	 * ADJUST_VALUE through ADJUST_VALUE_8 are eight consecutive ids, 0x147 to 0x14E; the ids 0x144
	 * to 0x146 and 0x14F to 0x152 have no constant here.
	 */
	public static final int ADJUST_VALUE = 0x147;
	public static final int ADJUST_VALUE_2 = 0x148;
	public static final int ADJUST_VALUE_3 = 0x149;
	public static final int ADJUST_VALUE_4 = 0x14A;
	public static final int ADJUST_VALUE_5 = 0x14B;
	public static final int ADJUST_VALUE_6 = 0x14C;
	public static final int ADJUST_VALUE_7 = 0x14D;
	public static final int ADJUST_VALUE_8 = 0x14E;
	public static final int X_LIMO = 0x153;
	public static final int Y_LIMO = 0x154;
	public static final int CENTER_X = 0x140;
	public static final int CENTER_Y = 0x141;
	public static final int GEOMETRY_WIDTH = 0x142;
	public static final int GEOMETRY_HEIGHT = 0x143;
	public static final int F_LINE = 0x1FC;
	/**
	 * OTHER_SG_MIN and OTHER_SG_MAX are 0x400 and 0x47F, the two ends of a span of 128 ids.
	 */
	public static final int OTHER_SG_MIN = 0x400;
	public static final int OTHER_SG_MAX = 0x47F;
	public static final int LINE_WIDTH = 0x4F7;
	public static final int SHAPE_WIDTH_PIXELS = 0x4F8;
	public static final int SHAPE_HEIGHT_PIXELS = 0x4F9;
	public static final int SHAPE_WIDTH_EMU = 0x4FC;
	public static final int SHAPE_HEIGHT_EMU = 0x4FD;
	public static final int HALF_SHAPE_WIDTH_EMU = 0x4FE;
	public static final int HALF_SHAPE_HEIGHT_EMU = 0x4FF;

	static {
		EnumUtil.register(new GeometryPropertyNames(GeometryPropertyIds.class, Integer.class));
	}
	private GeometryPropertyIds() {
	}
}
