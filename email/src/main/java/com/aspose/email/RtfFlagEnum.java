/*
 * Registers eight named flag constants: 0, plus the seven single bits 1 through 64. Because each
 * non-zero value is a distinct power of two, the constants combine with bitwise OR without
 * overlapping.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class RtfFlagEnum extends Enum$FlaggedEnum {
    RtfFlagEnum(Class enumType, Class valueType) {
        super(enumType, valueType);
        super.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 8L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 16L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 32L);
        super.addConstant(StringDecoder.decode(new byte[]{}), 64L);
    }
}
