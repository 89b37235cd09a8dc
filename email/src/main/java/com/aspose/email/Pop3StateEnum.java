/*
 * Simple, non-flag enumeration with three consecutive values: 0, 1 and 2.
 */
package com.aspose.email;

final class Pop3StateEnum extends com.aspose.email.system.Enum.SimpleEnum {

    Pop3StateEnum(Class type, Class longType) {
        super(type, longType);
        addConstant(beg.a(new byte[]{}), 0L);
        addConstant(beg.a(new byte[]{}), 1L);
        addConstant(beg.a(new byte[]{}), 2L);
    }
}
