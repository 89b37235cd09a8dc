/*
 * Registers two integer constants, 0 and 1, with the SimpleEnum base for the given class and base
 * type.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ToggleEnum extends Enum.SimpleEnum {

    ToggleEnum(Class clazz,Class baseClazz) {
        super(clazz, baseClazz);
        addConstant(StringDecoder.decode(new byte[]{}), 0);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
    }
}
