/*
 * Registers the long-valued constants of a theme colour index enumeration under their names when
 * an instance is constructed.
 */
package com.aspose.slides;

import com.aspose.slides.internal.convert.LongEnumBase;

final class ThemeColorIndex extends LongEnumBase
{
	ThemeColorIndex(Class openType, Class declarationType)
	{
		super(openType, declarationType);
		// NotDefined sits at -1, so the seventeen named slots fill the contiguous range 0 to 16.
		addConstant("NotDefined", -1L);
		addConstant("Background1", 0L);
		addConstant("Text1", 1L);
		addConstant("Background2", 2L);
		addConstant("Text2", 3L);
		addConstant("Accent1", 4L);
		addConstant("Accent2", 5L);
		addConstant("Accent3", 6L);
		addConstant("Accent4", 7L);
		addConstant("Accent5", 8L);
		addConstant("Accent6", 9L);
		addConstant("Hyperlink", 10L);
		addConstant("FollowedHyperlink", 11L);
		addConstant("StyleColor", 12L);
		addConstant("Dark1", 13L);
		addConstant("Light1", 14L);
		addConstant("Dark2", 15L);
		addConstant("Light2", 16L);
	}
}
