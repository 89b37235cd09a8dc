package com.aspose.email;

import com.aspose.email.system.Enum;

final class FiveValueSimpleEnum2 extends Enum.SimpleEnum
{
    FiveValueSimpleEnum2(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
    }
}
