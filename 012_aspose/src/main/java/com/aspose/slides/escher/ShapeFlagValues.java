/*
 * Defines 32 shape flag bits as long constants and registers their names through ShapeFlagNames2.
 * Each upper constant is its lower partner shifted left by 16, for example USEF_HIDDEN 0x20000 is
 * HIDDEN 0x2 moved to bit 17, so the word splits into sixteen upper bits and sixteen lower bits in
 * the same order.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumUtil;

public final class ShapeFlagValues extends EnumUtil {
	/**
	 * The L literal holds 0x80000000 as the positive 2147483648; the other literals are int values
	 * that fit and widen to long unchanged.
	 */
	public static final long USEF_LAYOUT_IN_CELL = 0x80000000L;
	public static final long USEF_IS_BULLET = 0x40000000;
	public static final long USEF_STANDARD_HR = 0x20000000;
	public static final long USEF_NOSHADE_HR = 0x10000000;
	public static final long USEF_HORIZ_RULE = 0x8000000;
	public static final long USEF_USER_DRAWN = 0x4000000;
	public static final long USEF_ALLOW_OVERLAP = 0x2000000;
	public static final long USEF_REALLY_HIDDEN = 0x1000000;
	public static final long USEF_SCRIPT_ANCHOR = 0x800000;
	public static final long USEF_EDITED_WRAP = 0x400000;
	public static final long USEF_BEHIND_DOCUMENT = 0x200000;
	public static final long USEF_ON_DBL_CLICK_NOTIFY = 0x100000;
	public static final long USEF_IS_BUTTON = 0x80000;
	public static final long USEF_ONE_D = 0x40000;
	public static final long USEF_HIDDEN = 0x20000;
	public static final long USEF_PRINT = 0x10000;
	/**
	 * LAYOUT_IN_CELL, bit 15, starts the lower half and pairs with USEF_LAYOUT_IN_CELL, bit 31.
	 */
	public static final long LAYOUT_IN_CELL = 0x8000;
	public static final long IS_BULLET = 0x4000;
	public static final long STANDARD_HR = 0x2000;
	public static final long NOSHADE_HR = 0x1000;
	public static final long HORIZ_RULE = 0x800;
	public static final long USER_DRAWN = 0x400;
	public static final long ALLOW_OVERLAP = 0x200;
	public static final long REALLY_HIDDEN = 0x100;
	public static final long SCRIPT_ANCHOR = 0x80;
	public static final long EDITED_WRAP = 0x40;
	public static final long BEHIND_DOCUMENT = 0x20;
	public static final long ON_DBL_CLICK_NOTIFY = 0x10;
	public static final long IS_BUTTON = 0x8;
	public static final long ONE_D = 0x4;
	public static final long HIDDEN = 0x2;
	public static final long PRINT = 0x1;

	static {
		EnumUtil.register(new ShapeFlagNames2(ShapeFlagValues.class, Long.class));
	}
	private ShapeFlagValues() {
	}
}
