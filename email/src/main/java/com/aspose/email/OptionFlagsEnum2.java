/*
 * Registers three named constants in a flagged enum descriptor instead of a simple one.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class OptionFlagsEnum2 extends Enum$FlaggedEnum
{

    OptionFlagsEnum2(Class type, Class valueType)
    {
        super(type, valueType);
        // Value 0 sets no bit, while 1 and 2 each set one distinct bit.
        addConstant(beg.a(new byte[]{}), 0L);
        addConstant(beg.a(new byte[]{}), 1L);
        addConstant(beg.a(new byte[]{}), 2L);
    }
}
