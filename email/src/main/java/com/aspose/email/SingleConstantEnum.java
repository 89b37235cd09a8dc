/*
 * Registers one named constant with value 0 on the enum type given to the base constructor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SingleConstantEnum extends Enum$SimpleEnum
{
	SingleConstantEnum (Class declaringType, Class valueType)
	{
		
		super (declaringType, valueType);
		this.addConstant (StringDecoder.decode(new byte[] {}), 0L);
	}
}
