/*
 * Enum metadata helper that registers three named constants, with values 0, 1 and 2, for the given
 * enum class and underlying type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ImapEnumValues extends Enum$SimpleEnum {

    ImapEnumValues(Class enumClass, Class underlyingType) {
        super(enumClass, underlyingType);
        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }

}
