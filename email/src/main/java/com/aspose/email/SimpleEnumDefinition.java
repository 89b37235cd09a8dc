/*
 * Simple-enum descriptor that registers nine named constants with consecutive values 0 through 8,
 * for the two classes passed to the base constructor. The constants are added in ascending order
 * of value.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleEnumDefinition extends Enum$SimpleEnum
{
    SimpleEnumDefinition(final Class class1, final Class class2) {
        super(class1, class2);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 5L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 6L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 7L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 8L);
    }
}
