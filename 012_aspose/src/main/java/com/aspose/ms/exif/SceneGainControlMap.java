/*
 * Names gain control values 0 to 4: None 0, Up entries 1 and 2, Down entries 3 and 4.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class SceneGainControlMap extends EnumMapping {
	SceneGainControlMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("None", 0L);
		addConstant("LowGainUp", 1L);
		addConstant("HighGainUp", 2L);
		addConstant("LowGainDown", 3L);
		addConstant("HighGainDown", 4L);
	}
}
