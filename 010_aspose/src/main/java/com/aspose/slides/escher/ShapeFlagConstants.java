/*
 * Long bit masks for shape fill, hit-test and anchor flags, marked with FlagsAttribute so values
 * can be combined. The seven low bits hold flag values, and each "usef" mask is its partner value
 * bit shifted left by 16: 0x10 pairs with 0x00100000. ShapeFlags reads each pair together, and the
 * static block registers the names with Long values.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class ShapeFlagConstants extends EnumBase
{
	public static final long usefRecolorFillAsPicture = 0x00400000L;

	public static final long usefUseShapeAnchor = 0x00200000L;

	public static final long usefFilled = 0x00100000L;

	public static final long usefHitTestFill = 0x00080000L;

	public static final long usefFillShape = 0x00040000L;

	public static final long usefFillUseRect = 0x00020000L;

	public static final long usefNoFillHitTest = 0x00010000L;

	public static final long recolorFillAsPicture = 0x00000040L;

	public static final long useShapeAnchor = 0x00000020L;

	public static final long filled = 0x00000010L;

	public static final long hitTestFill = 0x00000008L;

	public static final long fillShape = 0x00000004L;

	public static final long fillUseRect = 0x00000002L;

	public static final long noFillHitTest = 0x00000001L;

	private ShapeFlagConstants()
	{

	};

	static
	{
		EnumBase.register(new ShapeFlagConstantsType(ShapeFlagConstants.class, Long.class));
	}
}
