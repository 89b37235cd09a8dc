/*
 * Registers an integer-backed enum with four named constants valued 0 to 3, once, when the class
 * loads; the private constructor keeps other classes from creating instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ConstantEnum extends Enum
{
    private ConstantEnum()
    {
    }

    static
    {
        register(new SimpleEnum(ConstantEnum.class, Integer.class)
        	{
				{
				    addConstant(ByteStringHelper.decode(new byte[] {}),(long) 0);
				    addConstant(ByteStringHelper.decode(new byte[] {}),(long) 1);
				    addConstant(ByteStringHelper.decode(new byte[] {}),(long) 2);
				    addConstant(ByteStringHelper.decode(new byte[] {}),(long) 3);
				}
			});
    }

}
