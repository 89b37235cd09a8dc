/*
 * Registers two named constants, with values 0 and 1, on the enum type given to the base
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class DualConstantEnum extends Enum$SimpleEnum
{
	DualConstantEnum (Class declaringType, Class valueType)
	{
		
		super (declaringType, valueType);
		this.addConstant (StringDecoder.decode(new byte[] {}), 0L);
		this.addConstant (StringDecoder.decode(new byte[] {}), 1L);
	}
}
