/*
 * Builds a fixed table of named numeric constants for an enum type, registering every name and
 * value pair through the inherited addConstant while the object is constructed. Nothing else
 * happens in the class, so the set of constants is complete once the constructor returns.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ValueCodeEnum extends Enum$SimpleEnum {
    /**
     * Both types go to the base constructor first, so the base is set up before any constant is
     * added to it.
     */
    ValueCodeEnum(Class enumType, Class valueType) {
        super(enumType, valueType);

        // Each name is produced at run time by StringDecoder.decode instead of being written as a
        // string literal.
        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 5L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 6L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 7L);
        // The values have gaps, for example 8 and 9 are absent, so a value is not the constant's
        // position in the table.
        this.addConstant(StringDecoder.decode(new byte[]{}), 10L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 11L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 20L);
        // Registration order is not numeric order: 31 is added before 30, and 4127 before 4126.
        this.addConstant(StringDecoder.decode(new byte[]{}), 31L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 30L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 64L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 72L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 251L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 253L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 254L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 258L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4098L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4099L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4100L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4101L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4102L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4103L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4107L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4116L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4127L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4126L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4160L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4168L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4354L);
        // 13 is added last, after 4354, so it ends up at the end of the registration order.
        this.addConstant(StringDecoder.decode(new byte[]{}), 13L);
    }
}
