package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

/**  
 * For the internal use only.
 * The enumeration for a set of values, used to handle four states
 * enumeration conversions into strings.
 */
final class FourStateEnum extends Enum$SimpleEnum {
    FourStateEnum(Class enumClass, Class valuesClass) {
        super(enumClass, valuesClass);

        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
    }
}
