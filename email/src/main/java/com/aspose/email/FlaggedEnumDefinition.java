/*
 * Flag-enum descriptor that registers three constants, with values 1, 2 and 3, for the two classes
 * passed to the base constructor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedEnumDefinition extends Enum$FlaggedEnum
{
    FlaggedEnumDefinition(final Class class1, final Class class2) {
        super(class1, class2);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
    }
}
