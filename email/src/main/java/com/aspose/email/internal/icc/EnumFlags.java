/*
 * Registers two flag constants, with bit values 1 and 2, whose names are decoded through
 * MessageText.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class EnumFlags extends Enum$FlaggedEnum
{
    EnumFlags(Class definition, Class elementType)
    {
        super(definition, elementType);
        addConstant(MessageText.decode(""), 1L);
        addConstant(MessageText.decode(""), 2L);
    }
}
