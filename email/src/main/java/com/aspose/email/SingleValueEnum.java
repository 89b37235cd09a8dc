package com.aspose.email;

import com.aspose.email.system.Enum;

final class SingleValueEnum extends Enum.SimpleEnum {
    SingleValueEnum(Class eType, Class eUnderlyingType) {
        super(eType, eUnderlyingType);

        this.addConstant(StringDecoder.decode(new byte[] {}), 0L);
    }
}
