package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

/**  
 * For the internal use only. The enumeration for a set of
 * values, used in order to handle simple 
 * enumeration conversions into strings.
 */
final class SimpleStateEnum extends Enum$SimpleEnum {
    SimpleStateEnum(Class enumClass, Class valuesClass) {
        super(enumClass, valuesClass);

        addConstant(StringDecoder.decode(new byte[]{}), -1L);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }
}
