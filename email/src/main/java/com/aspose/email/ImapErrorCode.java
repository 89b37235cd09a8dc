/*
 * Registers the named numeric codes of a simple, non-flag enumeration with the base enum helper,
 * one addConstant call per constant, in the order written; names are built at runtime rather than
 * written as literals.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ImapErrorCode extends Enum$SimpleEnum {
    ImapErrorCode(Class type, Class baseType) {
        super(type, baseType);
        // Twenty constants are added here. The values are passed as long, which the last three
        // need because they exceed the int range. They are not in ascending order, and
        // registration follows the written order.
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 12289L);
        addConstant(StringDecoder.decode(new byte[]{}), 14854L);
        addConstant(StringDecoder.decode(new byte[]{}), 14865L);
        addConstant(StringDecoder.decode(new byte[]{}), 14870L);
        addConstant(StringDecoder.decode(new byte[]{}), 32823L);
        addConstant(StringDecoder.decode(new byte[]{}), 32791L);
        addConstant(StringDecoder.decode(new byte[]{}), 32816L);
        addConstant(StringDecoder.decode(new byte[]{}), 32817L);
        addConstant(StringDecoder.decode(new byte[]{}), 32792L);
        addConstant(StringDecoder.decode(new byte[]{}), 32818L);
        addConstant(StringDecoder.decode(new byte[]{}), 32819L);
        addConstant(StringDecoder.decode(new byte[]{}), 32793L);
        addConstant(StringDecoder.decode(new byte[]{}), 32820L);
        addConstant(StringDecoder.decode(new byte[]{}), 32821L);
        addConstant(StringDecoder.decode(new byte[]{}), 32822L);
        addConstant(StringDecoder.decode(new byte[]{}), 32824L);
        addConstant(StringDecoder.decode(new byte[]{}), 4294967293L);
        addConstant(StringDecoder.decode(new byte[]{}), 4294967294L);
        addConstant(StringDecoder.decode(new byte[]{}), 4294967295L);
    }
}
