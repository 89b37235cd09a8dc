/*
 * A flagged enum of six constants: 0 for an empty set, plus the single bits 1, 2, 4, 8 and 128,
 * which can be combined with bitwise OR.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class SmtpExtensionFlagsEnum extends Enum$FlaggedEnum
{                        
    SmtpExtensionFlagsEnum(Class declaredClass, Class valueClass)
    {
        super(declaredClass, valueClass);
        addConstant(StringDecoder.decode(new byte []{}), 0);
        addConstant(StringDecoder.decode(new byte []{}), 1);
        addConstant(StringDecoder.decode(new byte []{}), 2);
        addConstant(StringDecoder.decode(new byte []{}), 4);
        addConstant(StringDecoder.decode(new byte []{}), 8);
        // 128 is bit 7, so bits 4 through 6 carry no constant.
        addConstant(StringDecoder.decode(new byte []{}), 128);
    }
}
