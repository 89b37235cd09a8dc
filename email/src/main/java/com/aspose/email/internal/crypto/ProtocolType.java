/*
 * Fills the inherited simple-enum table with fifteen constants valued 0 through 14, in call order.
 * Each name comes from StringCipher.decrypt. The constructor is package-private, so only this
 * package's code builds the table; it passes the enum class and its value type to the base.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ProtocolType extends Enum$SimpleEnum
{
    ProtocolType(Class enumType, Class valueType) {
        super(enumType, valueType);
        // The first call registers 0 and each later call adds one, up to 14 at the end.
        this.addConstant(StringCipher.decrypt(""), 0L);
        this.addConstant(StringCipher.decrypt(""), 1L);
        this.addConstant(StringCipher.decrypt(""), 2L);
        this.addConstant(StringCipher.decrypt(""), 3L);
        this.addConstant(StringCipher.decrypt(""), 4L);
        this.addConstant(StringCipher.decrypt(""), 5L);
        this.addConstant(StringCipher.decrypt(""), 6L);
        this.addConstant(StringCipher.decrypt(""), 7L);
        this.addConstant(StringCipher.decrypt(""), 8L);
        this.addConstant(StringCipher.decrypt(""), 9L);
        this.addConstant(StringCipher.decrypt(""), 10L);
        this.addConstant(StringCipher.decrypt(""), 11L);
        this.addConstant(StringCipher.decrypt(""), 12L);
        this.addConstant(StringCipher.decrypt(""), 13L);
        this.addConstant(StringCipher.decrypt(""), 14L);
    }
}
