/*
 * Registers five named constants with values 0 to 4 for a simple enum type, in that order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ImapStatusCodeEnum extends Enum$SimpleEnum {
    ImapStatusCodeEnum(Class staticClass, Class typeClass) {
        super(staticClass, typeClass);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
        addConstant(StringDecoder.decode(new byte[]{}), 3L);
        addConstant(StringDecoder.decode(new byte[]{}), 4L);
    }
}
