/*
 * Holds a single entry, DirectlyPhotographed with value 1; zero is unnamed.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class ImageOriginMap extends EnumMapping {
	ImageOriginMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("DirectlyPhotographed", 1L);
	}
}
