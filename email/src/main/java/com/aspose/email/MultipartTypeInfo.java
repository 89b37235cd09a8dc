/*
 * Declares MultipartType's named constants with values 1, 0, 2, 3, 4 and -1;
 * MultipartEntity.setMultipartType accepts only 0 to 4 and throws for -1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MultipartTypeInfo extends Enum.SimpleEnum {
    MultipartTypeInfo(Class enumType, Class valueType) {
        super(enumType, valueType);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        this.addConstant(StringDecoder.decode(new byte[]{}), -1L);
    }
}
