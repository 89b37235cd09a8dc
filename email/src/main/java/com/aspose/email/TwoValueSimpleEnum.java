/*
 * Registers two named constants, with values 0 and 1, on a simple enum description for the given
 * enum and value types.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class TwoValueSimpleEnum extends Enum.SimpleEnum
{
    TwoValueSimpleEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
    }
}
