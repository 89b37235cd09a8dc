/*
 * Registers three recovery constants on a SimpleEnum: None 0, ConsistentRecover 1 and
 * MaximalRecover 2.
 */
package com.aspose.ms.palette;

import com.aspose.slides.ms.convert.SimpleEnum;

// Recovery modes.
 final class RecoveryMode extends SimpleEnum
{
	RecoveryMode(Class baseType, Class enumBaseType)
	{
		super(baseType, enumBaseType);

		this.addConstant("None", 0);
		this.addConstant("ConsistentRecover", 1);
		this.addConstant("MaximalRecover", 2);
	}
}
