/*
 * Registers three named constants with the values 0, 1 and 16 for the enum and value classes given
 * by the caller.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ConnectionFlagsEnum extends Enum$SimpleEnum
{
ConnectionFlagsEnum(Class clazz, Class valueClazz)
{
super(clazz, valueClazz);
addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
addConstant(XorStringDecoder.decode(new byte[]{}), 16L);
}

}
