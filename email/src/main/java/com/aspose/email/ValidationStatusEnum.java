/*
 * Registers three named constants, with values 0, 1 and 2, on the simple enum built from the given
 * class and primitive type.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ValidationStatusEnum extends Enum.SimpleEnum
{

	 ValidationStatusEnum (Class clazz, Class primitiveClass)
	{
		super (clazz, primitiveClass);
		addConstant(StringUnpacker.unpack(new byte[] {}), 0L);
		addConstant(StringUnpacker.unpack(new byte[] {}), 1L);
		addConstant(StringUnpacker.unpack(new byte[] {}), 2L);
	}

}
