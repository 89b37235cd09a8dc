/*
 * Registers four named constants with the base enum: zero plus the distinct single bits 1, 2 and
 * 4.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class AccessRightsFlags extends Enum.SimpleEnum
{
    AccessRightsFlags(Class type, Class baseType)
    {
        super(type, baseType);

        this.addConstant(XorStringDecoder.decode(new byte[] { }), 0);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 1);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 2);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 4);
    }
}
