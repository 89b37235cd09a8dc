/*
 * Registers the fifteen StyleFamily names with values 0 through 14, in the same order as the
 * StyleFamily byte constants. StyleFamily's static initializer constructs this class.
 */
package com.aspose.slides;

final class StyleFamilyEnumType
	extends com.aspose.slides.internal.convert.EnumConstantsBase
{
	StyleFamilyEnumType(Class type, Class valueType)
	{
		super(type, valueType);
		addConstant("Paragraph", 0L);
		addConstant("Text", 1L);
		addConstant("Section", 2L);
		addConstant("Table", 3L);
		addConstant("TableColumn", 4L);
		addConstant("TableRow", 5L);
		addConstant("TableCell", 6L);
		addConstant("TablePage", 7L);
		addConstant("Chart", 8L);
		addConstant("Default", 9L);
		addConstant("DrawingPage", 10L);
		addConstant("Graphic", 11L);
		addConstant("Presentation", 12L);
		addConstant("Control", 13L);
		addConstant("Ruby", 14L);
	}
}
