/*
 * Names fourteen flash codes, a sparse set between 0x00 and 0x20 rather than a contiguous range.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class FlashMap extends EnumMapping {
	FlashMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Noflash", 0x0000L);
		addConstant("Fired", 0x0001L);
		addConstant("FiredReturnLightNotDetected", 0x0005L);
		addConstant("FiredReturnLightDetected", 0x0007L);
		addConstant("YesCompulsory", 0x0009L);
		addConstant("YesCompulsoryReturnLightNotDetected", 0x000DL);
		addConstant("YesCompulsoryReturnLightDetected", 0x000FL);
		addConstant("NoCompulsory", 0x0010L);
		addConstant("NoDidNotFireReturnLightNotDetected", 0x0014L);
		addConstant("NoAuto", 0x0018L);
		// Every Fired or Yes name has an odd value and every other name an even one: YesAuto 0x19
		// (25) is NoAuto 0x18 (24) plus one.
		addConstant("YesAuto", 0x0019L);
		addConstant("YesAutoReturnLightNotDetected", 0x001DL);
		addConstant("YesAutoReturnLightDetected", 0x001FL);
		addConstant("NoFlashFunction", 0x0020L);
	}
}
