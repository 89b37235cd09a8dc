/*
 * Builds the table of presentation format names and numeric codes as the type is constructed. Ppt
 * and Pps share code 0, the codes run up to 14, and no name has code 8.
 */
package com.aspose.slides;

import com.aspose.slides.internal.convert.EnumTypeBase;

final class PresentationFormatEnum extends EnumTypeBase
{
	PresentationFormatEnum(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		addConstant("Ppt", 0L);
		addConstant("Pps", 0L);
		addConstant("Pdf", 1L);
		addConstant("Xps", 2L);
		addConstant("Pptx", 3L);
		addConstant("Ppsx", 4L);
		addConstant("Tiff", 5L);
		addConstant("Odp", 6L);
		addConstant("Pptm", 7L);
		addConstant("Ppsm", 9L);
		addConstant("Potx", 10L);
		addConstant("Potm", 11L);
		addConstant("PdfNotes", 12L);
		addConstant("Html", 13L);
		addConstant("TiffNotes", 14L);
	}
}
