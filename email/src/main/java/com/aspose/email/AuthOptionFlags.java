/*
 * A flagged enum with two named constants on separate bits, 1 and 2, so both can be set together
 * as 3.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class AuthOptionFlags extends Enum$FlaggedEnum
{                        
    AuthOptionFlags(Class declaredClass, Class valueClass)
    {
        super(declaredClass, valueClass);
        addConstant(StringDecoder.decode(new byte []{}), 0x000000001);
        addConstant(StringDecoder.decode(new byte []{}), 0x000000002);
    }
}
