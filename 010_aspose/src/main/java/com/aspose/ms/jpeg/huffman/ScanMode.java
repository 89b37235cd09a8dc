/*
 * Integer constants naming the four progressive scan kinds that the decoder and encoder both
 * switch on; the static block registers the class with EnumBase.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ScanMode extends EnumBase {
	public static final int DC_FIRST = 0;
	public static final int AC_FIRST = 1;
	public static final int DC_REFINE = 2;
	public static final int AC_REFINE = 3;

	private ScanMode() {
	}

	static {
		EnumBase.register(new EnumConverter(ScanMode.class, Integer.class));
	}
}
