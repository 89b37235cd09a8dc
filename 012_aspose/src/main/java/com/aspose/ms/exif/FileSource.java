/*
 * Holds image source codes as byte constants, registered through FileSourceMap with Byte.class
 * rather than Integer.class.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The image source.
/// </summary>
public final class FileSource extends EnumUtil {
	private FileSource() {
	}

	/**
	 * The casts make each constant byte-typed; values run 0 to 3.
	 */
	public static final byte OTHERS = (byte)0x00;
	public static final byte FILM_SCANNER = (byte)0x01;
	public static final byte REFLEXION_PRINT_SCANNER = (byte)0x02;
	public static final byte DIGITAL_STILL_CAMERA = (byte)0x03;

	static {
		EnumUtil.register(new FileSourceMap(FileSource.class, Byte.class));
	}
}
