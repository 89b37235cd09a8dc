/*
 * Names the four FileSource byte codes using long values, e.g. 3L for DIGITAL_STILL_CAMERA.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class FileSourceMap extends EnumMapping {
	FileSourceMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Others", 0L);
		addConstant("FilmScanner", 1L);
		addConstant("ReflexionPrintScanner", 2L);
		addConstant("DigitalStillCamera", 3L);
	}
}
