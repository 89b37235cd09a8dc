/*
 * Registers two named constants, 0 and 1, on a flag enum bound to the given type and base classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedTwoValueEnum extends Enum$FlaggedEnum {
    FlaggedTwoValueEnum(Class typeInfo, Class baseInfo) {
        super(typeInfo, baseInfo);

        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);

    }
}
