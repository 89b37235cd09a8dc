/*
 * Registers three decoded constant names for the given enum type, with the values 0, 1 and 2 in
 * that order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class StatusEnumRegistry extends Enum$SimpleEnum
{
  StatusEnumRegistry(Class enumType, Class valueType)
  {
    super(enumType, valueType);

	this.addConstant(XorStringDecoder.decode(new byte[]{}),0L);
	this.addConstant(XorStringDecoder.decode(new byte[]{}),1L);
	this.addConstant(XorStringDecoder.decode(new byte[]{}),2L);
  }
}
