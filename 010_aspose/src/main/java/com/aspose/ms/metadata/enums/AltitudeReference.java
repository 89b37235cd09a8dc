package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class AltitudeReference extends EnumBase {
	
	/**
	 * The gps is above sea level.
	 */
	public static final byte AboveSeaLevel = 0;
	
	/**
	 * The gps is below the sea level.
	 */
	public static final byte BelowSeaLevel = 1;
	
	/**
	 * Registered with Byte.class because both constants are bytes. The only values are 0 and 1.
	 */
	static
	{
		register(new AltitudeReferenceValues(AltitudeReference.class, Byte.class));
	}
	
	private AltitudeReference() { }
}
