/*
 * Registers three constants with values 0, 1 and 2 in a flag-style enumeration; names are built at
 * runtime.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class MessageFlags extends Enum$FlaggedEnum {
    MessageFlags(Class type, Class baseType) {
        super(type, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }
}
