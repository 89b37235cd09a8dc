/*
 * A flag-style enum with three constants, valued 0, 1 and 2, which the constructor registers by
 * name in that order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 <p>Represents possible validation severities.</p>
*/
final class ValidationSeverity extends Enum$FlaggedEnum
{
    ValidationSeverity(Class enumType, Class exposableType) {
        super(enumType, exposableType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }
}
