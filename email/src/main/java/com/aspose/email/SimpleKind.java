/*
 * Registers a plain, non-flag enumeration with three consecutive values, 0, 1 and 2, each used on
 * its own.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SimpleKind extends Enum.SimpleEnum {

    SimpleKind(Class a0, Class a1) {
        super(a0, a1);

        addConstant(StringDecoder.decode(new byte[]{}), 0);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
    }
}
