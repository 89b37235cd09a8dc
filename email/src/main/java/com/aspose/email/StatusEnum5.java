/*
 * Registers four constants with the values -1, 0, 1 and 2 on the enum base class.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class StatusEnum5 extends SimpleEnum
{
	StatusEnum5(Class rootClass, Class valueClass)
	{
		super(rootClass, valueClass);
        addConstant(XorStringDecoder.decode(new byte[] {}), -1L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
	}
}
