/*
 * Registers two flag constants, valued 0 and 1, with the flagged-enum base for the given type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedEnumTwo extends Enum$FlaggedEnum {
    FlaggedEnumTwo(Class type, Class baseType) {
        super(type, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
    }
}
