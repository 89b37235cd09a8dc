package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.drawing.EnumAccessor;

/**
 Defines possible color spaces used in Jpeg file.
*/
final class JpegColorSpace extends EnumAccessor {
	/**
	 Accesses internal storage of the enumeration.
     @param keyClass Type of elements that enumeration accessor creates.
     @param valueClass Type of values that enumeration accessor creates.
	*/
	JpegColorSpace(Class keyClass, Class valueClass) {
		super(keyClass, valueClass);
		// Grayscale has one component, YCbCr and Rgb have three, and CMYK and Ycck have four.
		addValue("Grayscale", 0L);
		addValue("YCbCr", 1L);
		addValue("CMYK", 2L);
		addValue("Ycck", 3L);
		addValue("Rgb", 4L);
	}
}
