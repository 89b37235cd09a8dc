/*
 * Registers every ShapeFlagConstants mask under a name, from 0x00400000 down to 0x00000001. It
 * extends LongEnumInfo because the masks are longs registered with Long.class.
 */
package com.aspose.slides.escher;

import com.aspose.slides.runtime.system.LongEnumInfo;

final class ShapeFlagConstantsType extends LongEnumInfo
{
	/**
	 * The fourteen names are used exactly as written here, each paired with one mask, so every bit
	 * in ShapeFlagConstants has one entry.
	 */
	ShapeFlagConstantsType(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		addConstant("AfUsefRecolorFillAsPicture", ShapeFlagConstants.usefRecolorFillAsPicture);
		addConstant("BfUsefUseShapeAnchor", ShapeFlagConstants.usefUseShapeAnchor);
		addConstant("CfUsefFilled", ShapeFlagConstants.usefFilled);
		addConstant("DfUsefHitTestFill", ShapeFlagConstants.usefHitTestFill);
		addConstant("EfUsefillShape", ShapeFlagConstants.usefFillShape);
		addConstant("FfUsefillUseRect", ShapeFlagConstants.usefFillUseRect);
		addConstant("GfUsefNoFillHitTest", ShapeFlagConstants.usefNoFillHitTest);
		addConstant("HfRecolorFillAsPicture", ShapeFlagConstants.recolorFillAsPicture);
		addConstant("IfUseShapeAnchor", ShapeFlagConstants.useShapeAnchor);
		addConstant("JfFilled", ShapeFlagConstants.filled);
		addConstant("KfHitTestFill", ShapeFlagConstants.hitTestFill);
		addConstant("LfillShape", ShapeFlagConstants.fillShape);
		addConstant("MfillUseRect", ShapeFlagConstants.fillUseRect);
		addConstant("NfNoFillHitTest", ShapeFlagConstants.noFillHitTest);
	}
}
