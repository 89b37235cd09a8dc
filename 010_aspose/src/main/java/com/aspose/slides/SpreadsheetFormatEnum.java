/*
 * Builds the name-to-code table for spreadsheet save formats, registering sixteen names with long
 * values that equal the constants in SaveFormatConstants, from 0 up to 255 with gaps.
 */
package com.aspose.slides;

import com.aspose.slides.internal.convert.EnumTypeBase;

final class SpreadsheetFormatEnum extends EnumTypeBase
{
	SpreadsheetFormatEnum(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		addConstant("CSV", 1L);
		addConstant("Xlsx", 6L);
		addConstant("Xlsm", 7L);
		addConstant("Xltx", 8L);
		addConstant("Xltm", 9L);
		addConstant("TabDelimited", 11L);
		addConstant("Html", 12L);
		addConstant("Pdf", 13L);
		addConstant("ODS", 14L);
		addConstant("Excel97To2003", 5L);
		addConstant("SpreadsheetML", 15L);
		addConstant("Xlsb", 16L);
		addConstant("Auto", 0L);
		addConstant("Unknown", 255L);
		addConstant("XPS", 20L);
		addConstant("TIFF", 21L);
	}
}
