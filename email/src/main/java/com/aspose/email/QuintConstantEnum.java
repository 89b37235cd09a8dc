/*
 * Registers five named constants with the values 0 through 4, in that order, on the enum type
 * given to the base constructor; each name comes from its own decoded string.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class QuintConstantEnum extends Enum$SimpleEnum
{
	QuintConstantEnum (Class declaringType, Class valueType)
	{
		
		super (declaringType, valueType);
		this.addConstant (StringDecoder.decode(new byte[] {}), 0L);
		this.addConstant (StringDecoder.decode(new byte[] {}), 1L);
		this.addConstant (StringDecoder.decode(new byte[] {}), 2L);
		this.addConstant (StringDecoder.decode(new byte[] {}), 3L);
		this.addConstant (StringDecoder.decode(new byte[] {}), 4L);
	}
}
