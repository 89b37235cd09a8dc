/*
 * Registers two named constants, valued 0 and 1, in a simple enum descriptor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class BinaryModeEnum extends Enum$SimpleEnum
{

    BinaryModeEnum(Class type, Class valueType)
    {
        super(type, valueType);
        addConstant(beg.a(new byte[]{}), 0L);
        addConstant(beg.a(new byte[]{}), 1L);
    }
}
