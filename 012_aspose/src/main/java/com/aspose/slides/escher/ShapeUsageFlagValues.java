/*
 * Defines twelve shape usage flags as int constants, bits 16 to 21 and 0 to 5, and registers their
 * names through ShapeUsageFlagNames.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumUtil;

public final class ShapeUsageFlagValues extends EnumUtil {
	/**
	 * Each USEF_ constant is its partner shifted left by 16, for example USEF_LINE_OK 0x80000 and
	 * LINE_OK 0x8; bit 21 is the highest, so int is wide enough.
	 */
	public static final int USEF_SHADOW_OK = 0x200000;
	public static final int USEF_3D_OK = 0x100000;
	public static final int USEF_LINE_OK = 0x80000;
	public static final int USEF_GTEXT_OK = 0x40000;
	public static final int USEF_FILL_SHADE_SHAPE_OK = 0x20000;
	public static final int USEF_FILL_OK = 0x10000;
	public static final int SHADOW_OK = 0x20;
	public static final int THREE_D_OK = 0x10;
	public static final int LINE_OK = 0x8;
	public static final int GTEXT_OK = 0x4;
	public static final int FILL_SHADE_SHAPE_OK = 0x2;
	public static final int FILL_OK = 0x1;

	static {
		EnumUtil.register(new ShapeUsageFlagNames(ShapeUsageFlagValues.class, Integer.class));
	}
	private ShapeUsageFlagValues() {
	}
}
