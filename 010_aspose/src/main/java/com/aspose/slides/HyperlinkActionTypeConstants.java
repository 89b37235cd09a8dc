/*
 * Registers each hyperlink action type name with its long value on the enum base, all inside the
 * constructor. Unknown is the only negative value; the others run from 0 to 14 without gaps.
 */
package com.aspose.slides;

final class HyperlinkActionTypeConstants extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	HyperlinkActionTypeConstants(Class primitiveClass, Class intClass)
	{
		super(primitiveClass, intClass);
		addConstant("Unknown", -1L);
		addConstant("NoAction", 0L);
		addConstant("Hyperlink", 1L);
		addConstant("JumpFirstSlide", 2L);
		addConstant("JumpPreviousSlide", 3L);
		addConstant("JumpNextSlide", 4L);
		addConstant("JumpLastSlide", 5L);
		addConstant("JumpEndShow", 6L);
		addConstant("JumpLastViewedSlide", 7L);
		addConstant("JumpSpecificSlide", 8L);
		addConstant("StartCustomSlideShow", 9L);
		addConstant("OpenFile", 10L);
		addConstant("OpenPresentation", 11L);
		addConstant("StartStopMedia", 12L);
		addConstant("StartMacro", 13L);
		addConstant("StartProgram", 14L);
	}
}
