package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.drawing.EnumAccessor;

/**
 Defines possible coding modes for jpeg markers.
*/
final class JpegCodingMode extends EnumAccessor {
	/**
	 Accesses internal storage of the enumeration.
     @param keyClass Type of elements that enumeration accessor creates.
     @param valueClass Type of values that enumeration accessor creates.
	*/
	JpegCodingMode(Class keyClass, Class valueClass) {
		super(keyClass, valueClass);
		// Only two modes are defined; any coding that is neither baseline nor progressive has no
		// value here.
		addValue("Baseline", 0L);
		addValue("Progressive", 1L);
	}
}
