/*
 * Registers twenty-three constants with the inherited simple-enum table, each named by
 * StringDecoder.decrypt and given a fixed int value. Unlike a plain count, the values are not in
 * order: some are single bits such as 0x10000 or 0x200000, and others combine higher bits with a
 * small low part. The constructor is package-private and passes its two class arguments to the
 * base.
 */
package com.aspose.email.internal.crypto2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PropertyFlags extends Enum$SimpleEnum
{
    PropertyFlags(Class keyType, Class valueType)
    {
        super(keyType, valueType);
        addConstant(StringDecoder.decrypt(""), 0x40000);
        addConstant(StringDecoder.decrypt(""), 0x200000);
        // Shares the value 0 with the last entry, so two names map to the same number.
        addConstant(StringDecoder.decrypt(""), 0);
        addConstant(StringDecoder.decrypt(""), 0x100000);
        // Among the combined values from here on, the lowest byte differs from entry to entry
        // (0x07, 0x04, 0x05, 0x06, 0x01 and so on, up to 0x0E), so no two of them are equal.
        addConstant(StringDecoder.decrypt(""), 0x61007);
        addConstant(StringDecoder.decrypt(""), 0x101004);
        addConstant(StringDecoder.decrypt(""), 0x21005);
        addConstant(StringDecoder.decrypt(""), 0x21006);
        addConstant(StringDecoder.decrypt(""), 0x30101);
        addConstant(StringDecoder.decrypt(""), 0x21808);
        addConstant(StringDecoder.decrypt(""), 0x26200A);
        addConstant(StringDecoder.decrypt(""), 0xE200B);
        addConstant(StringDecoder.decrypt(""), 0x22009);
        addConstant(StringDecoder.decrypt(""), 0x10300C);
        addConstant(StringDecoder.decrypt(""), 0x30402);
        addConstant(StringDecoder.decrypt(""), 0x34400D);
        addConstant(StringDecoder.decrypt(""), 0x1C400E);
        addConstant(StringDecoder.decrypt(""), 0x30803);
        addConstant(StringDecoder.decrypt(""), 0x20000);
        addConstant(StringDecoder.decrypt(""), 0x10000);
        addConstant(StringDecoder.decrypt(""), 0xF);
        addConstant(StringDecoder.decrypt(""), 0x80000);
        addConstant(StringDecoder.decrypt(""), 0);
    }
}
