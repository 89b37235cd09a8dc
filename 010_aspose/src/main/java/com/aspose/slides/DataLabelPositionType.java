/*
 * Registers the name and value of every DataLabelPosition constant, Auto = 0 through Radial = 10,
 * so the enum's names and numbers can be mapped both ways.
 */
package com.aspose.slides;

final class DataLabelPositionType extends com.aspose.slides.platform.convert.EnumInfo
{
	DataLabelPositionType(Class type, Class storage)
	{
		super(type, storage);
			addConstant("Auto", 0L);
			addConstant("BottomCenter", 1L);
			addConstant("BottomLeft", 2L);
			addConstant("BottomRight", 3L);
			addConstant("Center", 4L);
			addConstant("MiddleLeft", 5L);
			addConstant("MiddleRight", 6L);
			addConstant("TopCenter", 7L);
			addConstant("TopLeft", 8L);
			addConstant("TopRight", 9L);
			addConstant("Radial", 10L);
	}
}
