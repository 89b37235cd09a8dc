/*
 * Simple enumeration that registers thirteen named constants whose values cover 0 through 12, each
 * exactly once.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ObjectTypeEnum extends Enum$SimpleEnum {
    ObjectTypeEnum(Class enumType, Class valueType) {
        super(enumType, valueType);
        // Registration order differs from value order: 12 is added sixth and 0 last.
        this.addConstant(beg.a(new byte[]{}), 4L);
        this.addConstant(beg.a(new byte[]{}), 2L);
        this.addConstant(beg.a(new byte[]{}), 7L);
        this.addConstant(beg.a(new byte[]{}), 8L);
        this.addConstant(beg.a(new byte[]{}), 3L);
        this.addConstant(beg.a(new byte[]{}), 12L);
        this.addConstant(beg.a(new byte[]{}), 6L);
        this.addConstant(beg.a(new byte[]{}), 5L);
        this.addConstant(beg.a(new byte[]{}), 9L);
        this.addConstant(beg.a(new byte[]{}), 11L);
        this.addConstant(beg.a(new byte[]{}), 10L);
        this.addConstant(beg.a(new byte[]{}), 1L);
        this.addConstant(beg.a(new byte[]{}), 0L);
    }
}
