package com.aspose.email;

import com.aspose.email.system.Enum;

final class SeverityEnum extends Enum.SimpleEnum {
    SeverityEnum(Class eType, Class eUnderlyingType) {
        super(eType, eUnderlyingType);

        this.addConstant(StringDecoder.decode(new byte[] {}), 0L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 3L);
    }
}
