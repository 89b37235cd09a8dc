/*
 * Fills the Flash name table with all fourteen codes in ascending order from 0 to 32, each cast
 * from int to long before it is handed to the base class.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class FlashValues extends EnumValuesBase
{
	FlashValues(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		addConstant("Noflash", (long) Flash.NoFlash);
		addConstant("Fired", (long) Flash.Fired);
		addConstant("FiredReturnLightNotDetected", (long) Flash.FiredReturnLightNotDetected);
		addConstant("FiredReturnLightDetected", (long) Flash.FiredReturnLightDetected);
		addConstant("YesCompulsory", (long) Flash.YesCompulsory);
		addConstant("YesCompulsoryReturnLightNotDetected", (long) Flash.YesCompulsoryReturnLightNotDetected);
		addConstant("YesCompulsoryReturnLightDetected", (long) Flash.YesCompulsoryReturnLightDetected);
		addConstant("NoCompulsory", (long) Flash.NoCompulsory);
		// NoDidNotFireReturnLightNotDetected is 20, which falls between NoCompulsory at 16 and
		// NoAuto at 24; every value here is read straight from the Flash fields.
		addConstant("NoDidNotFireReturnLightNotDetected", (long) Flash.NoDidNotFireReturnLightNotDetected);
		addConstant("NoAuto", (long) Flash.NoAuto);
		addConstant("YesAuto", (long) Flash.YesAuto);
		addConstant("YesAutoReturnLightNotDetected", (long) Flash.YesAutoReturnLightNotDetected);
		addConstant("YesAutoReturnLightDetected", (long) Flash.YesAutoReturnLightDetected);
		// NoFlashFunction is the largest code, 32, so each value in this table fits in a byte as
		// well as an int.
		addConstant("NoFlashFunction", (long) Flash.NoFlashFunction);
	}
}
