/*
 * Registers eight named flag values on the flagged-enum base: zero, the single bits 1 to 16 and
 * 256, and 255, which sets all of the low eight bits at once.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class PropertyFlags extends Enum$FlaggedEnum {
    PropertyFlags(java.lang.Class enumType, java.lang.Class elementType) {
        super(enumType, elementType);
     addConstant(Messages.get(""), 0L);
     addConstant(Messages.get(""), 1L);
     addConstant(Messages.get(""), 2L);
     addConstant(Messages.get(""), 4L);
     addConstant(Messages.get(""), 8L);
     addConstant(Messages.get(""), 16L);
     addConstant(Messages.get(""), 255L);
     addConstant(Messages.get(""), 256L);
    }
}
