/*
 * Two int codes, Auto 0 and Manual 1; the private constructor keeps the class from being
 * instantiated and the static block registers the table.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ExposureControl extends EnumBase {
	
	/**
	 * Auto exposure control.
	 */
	public static final int Auto = 0;
	
	/**
	 * Manual exposure control.
	 */
	public static final int Manual = 1;
	
	static
	{
		register(new ExposureControlValues(ExposureControl.class, Integer.class));
	}
	
	private ExposureControl() { }
}
