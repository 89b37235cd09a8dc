/*
 * Registers twelve named values with the base enum. Several are multi-bit combinations, while
 * others are single bits.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MessageFlagsEnum extends Enum.SimpleEnum
{
    MessageFlagsEnum(Class type, Class baseType)
    {
        super(type, baseType);

        // Examples: 3 is 1|2 and 15 is the four low bits, while 1024, 2048 and 1073741824 are the
        // single bits 2^10, 2^11 and 2^30.
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 0);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 983);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 215);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 87);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 175);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 47);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 15);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 3);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 5);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 1024);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 2048);
        this.addConstant(XorStringDecoder.decode(new byte[] { }), 1073741824);
    }
}
