/*
 * Registers five named constants on a flag enum: zero, the single bits 1, 2 and 4, and 134217728
 * (1 << 27), bound to the given type and base classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedFiveValueEnum extends Enum$FlaggedEnum {
    FlaggedFiveValueEnum(Class typeInfo, Class baseInfo) {
        super(typeInfo, baseInfo);

        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 134217728L);
    }
}
