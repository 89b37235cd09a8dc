/*
 * Registers a value enumeration with EnumHelper when the class loads, mapping Monochrome2, Rgb and
 * YbrFull to 0, 1 and 2 with an Integer underlying type. The private constructor keeps outside
 * code from creating instances.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.photometric;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class PhotometricInterpretation extends EnumHelper {
	static {
		register(new Constants());
	}
	private PhotometricInterpretation() {
	}
	private static final class Constants extends EnumHelper.ValueEnumInfo {
		Constants() {
			super(PhotometricInterpretation.class, Integer.class);
			addConstant("Monochrome2", 0L);
			addConstant("Rgb", 1L);
			addConstant("YbrFull", 2L);
		}
	}
}
