/*
 * Describes a flags-style enumeration by registering eleven named constants with the base class.
 * Each constant is a distinct single bit from 0x1 to 0x400, so any set of them fits in one value
 * without overlap.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class MailFlagEnum extends Enum$FlaggedEnum
{
    MailFlagEnum(Class enumType, Class underlying)
    {
        super(enumType, underlying);

        // Values double at each step; for example, 0x1 | 0x8 = 0x9 sets exactly the first and
        // fourth constants.
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x1);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x2);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x4);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x8);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x10);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x20);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x40);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x80);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x100);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x200);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0x400);
    }
}
