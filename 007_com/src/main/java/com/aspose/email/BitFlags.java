/*
 * Registers a flag enumeration with a zero value and nine single-bit values, 0x1 through 0x100.
 * Each constant has its own bit, so any set of them can be OR-combined into one value.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class BitFlags extends Enum.FlaggedEnum {

    BitFlags(Class a0, Class a1) {
        super(a0, a1);

        addConstant(StringDecoder.decode(new byte[]{}), 0);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
        addConstant(StringDecoder.decode(new byte[]{}), 4);
        addConstant(StringDecoder.decode(new byte[]{}), 8);
        addConstant(StringDecoder.decode(new byte[]{}), 0x10);
        addConstant(StringDecoder.decode(new byte[]{}), 0x20);
        addConstant(StringDecoder.decode(new byte[]{}), 0x40);
        addConstant(StringDecoder.decode(new byte[]{}), 0x80);
        addConstant(StringDecoder.decode(new byte[]{}), 0x100);
    }
}
