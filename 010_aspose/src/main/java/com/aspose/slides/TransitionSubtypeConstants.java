/*
 * Registers the transition subtype names as 27 constants numbered 0 to 26 on an EnumTypeBase. The
 * constructor passes type and baseType to the base class before adding them. The numbering matches
 * the subtype table in TransitionMapper key for key.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.EnumTypeBase;

final class TransitionSubtypeConstants extends EnumTypeBase
{
	TransitionSubtypeConstants(Class type, Class baseType)
	{
		super(type, baseType);

		this.addConstant("None", 0L);
		this.addConstant("Across", 1L);
		this.addConstant("Down", 2L);
		this.addConstant("DownLeft", 3L);
		this.addConstant("DownRight", 4L);
		this.addConstant("FromBottom", 5L);
		this.addConstant("FromLeft", 6L);
		this.addConstant("FromRight", 7L);
		this.addConstant("FromTop", 8L);
		this.addConstant("Horizontal", 9L);
		this.addConstant("In", 10L);
		this.addConstant("InHorizontal", 11L);
		this.addConstant("InVertical", 12L);
		this.addConstant("Left", 13L);
		this.addConstant("Out", 14L);
		this.addConstant("OutHorizontal", 15L);
		this.addConstant("OutVertical", 16L);
		this.addConstant("Right", 17L);
		// The Spokes constants 18 to 22 pair with the numeric names "1", "2", "3", "4" and "8"
		// under the same keys in TransitionMapper.
		this.addConstant("Spokes1", 18L);
		this.addConstant("Spokes2", 19L);
		this.addConstant("Spokes3", 20L);
		this.addConstant("Spokes4", 21L);
		this.addConstant("Spokes8", 22L);
		this.addConstant("Up", 23L);
		this.addConstant("UpLeft", 24L);
		this.addConstant("UpRight", 25L);
		this.addConstant("Vertical", 26L);
	}
}
