/*
 * Defines the five CipherKind constants with values 1 through 5 and names read through TextCodec;
 * CipherKind's static initializer registers this set with Integer as the value type.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.enums.Enum$SimpleEnum;

/*package*/final class CipherKindValues
        extends Enum$SimpleEnum {
    CipherKindValues(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        this.addConstant(TextCodec.StringCipher.decrypt(""), 1L);
        this.addConstant(TextCodec.StringCipher.decrypt(""), 2L);
        this.addConstant(TextCodec.StringCipher.decrypt(""), 3L);
        this.addConstant(TextCodec.StringCipher.decrypt(""), 4L);
        this.addConstant(TextCodec.StringCipher.decrypt(""), 5L);
    }
}
