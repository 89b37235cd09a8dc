/*
 * Registers nineteen transition type names as constants numbered 0 to 18 on an EnumTypeBase. The
 * base class is set up first, and the numbering lines up with TransitionMapper's type table, where
 * the same key holds the lower-case name.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.EnumTypeBase;

final class TransitionTypeConstants extends EnumTypeBase
{
	TransitionTypeConstants(Class type, Class baseType)
	{
		super(type, baseType);

		// None takes 0, the value TransitionMapper's type table pairs with its empty name.
		this.addConstant("None", 0L);
		this.addConstant("Barn", 1L);
		this.addConstant("Blinds", 2L);
		this.addConstant("Box", 3L);
		this.addConstant("Checkerboard", 4L);
		this.addConstant("Circle", 5L);
		this.addConstant("Diamond", 6L);
		this.addConstant("Dissolve", 7L);
		this.addConstant("Fade", 8L);
		this.addConstant("Image", 9L);
		this.addConstant("Pixelate", 10L);
		this.addConstant("Plus", 11L);
		this.addConstant("RandomBar", 12L);
		this.addConstant("Slide", 13L);
		this.addConstant("Stretch", 14L);
		this.addConstant("Strips", 15L);
		this.addConstant("Wedge", 16L);
		this.addConstant("Wheel", 17L);
		this.addConstant("Wipe", 18L);
	}
}
