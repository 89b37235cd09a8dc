package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.drawing.EnumAccessor;

/**
 Defines possible Jpeg markers.
*/
final class JpegMarker extends EnumAccessor {
	/**
	 Accesses internal storage of the enumeration.
     @param keyClass Type of elements that enumeration accessor creates.
     @param valueClass Type of values that enumeration accessor creates.
	*/
	JpegMarker(Class keyClass, Class valueClass) {
		super(keyClass, valueClass);
		// Each value is the second marker byte read as a signed byte; SOF0 is 0xC0, which is -64.
		addValue("SOF0", -64L);
		addValue("SOF1", -63L);
		addValue("SOF2", -62L);
		addValue("SOF3", -61L);
		addValue("SOF4", -60L);
		addValue("SOF5", -59L);
		addValue("SOF6", -58L);
		addValue("SOF7", -57L);
		// The numbering skips 8 and 12 because those codes are not frame markers.
		addValue("SOF9", -55L);
		addValue("SOF10", -54L);
		addValue("SOF11", -53L);
		addValue("SOF13", -51L);
		addValue("SOF14", -50L);
		addValue("SOF15", -49L);
	}
}
