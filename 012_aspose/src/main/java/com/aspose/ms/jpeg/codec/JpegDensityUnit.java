package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.drawing.EnumAccessor;

/**
 Defines possible Jpeg marker densities.
*/
final class JpegDensityUnit extends EnumAccessor {
	/**
	 Accesses internal storage of the enumeration.
     @param keyClass Type of elements that enumeration accessor creates.
     @param valueClass Type of values that enumeration accessor creates.
	*/
	JpegDensityUnit(Class keyClass, Class valueClass) {
		super(keyClass, valueClass);
		// These values follow the JFIF density unit byte; NoUnits means the density gives only an
		// aspect ratio.
		addValue("NoUnits", 0L);
		addValue("PixelsPerInch", 1L);
		addValue("PixelsPerCm", 2L);
	}
}
