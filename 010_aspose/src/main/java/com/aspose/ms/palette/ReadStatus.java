/*
 * Enumerates read outcomes on a SimpleEnum: Success 0, NoMoreData 1 and Failed 2.
 */
package com.aspose.ms.palette;

import com.aspose.slides.ms.convert.SimpleEnum;

/**
 Read status.
*/
 final class ReadStatus extends SimpleEnum
{
	ReadStatus(Class baseType, Class enumBaseType)
	{
		super(baseType, enumBaseType);

		this.addConstant("Success", 0);
		this.addConstant("NoMoreData", 1);
		this.addConstant("Failed", 2);
	}
}
