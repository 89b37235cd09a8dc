/*
 * Registers four named constants with the base enum, numbered consecutively from -1 through 2, so
 * -1 sits below the zero-based values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SyncStatusEnum extends Enum.SimpleEnum
{
    SyncStatusEnum(Class type, Class baseType)
    {
        super(type, baseType);

        this.addConstant(XorStringDecoder.decode(new byte[] { }), -1);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 0);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 1);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 2);
    }
}
