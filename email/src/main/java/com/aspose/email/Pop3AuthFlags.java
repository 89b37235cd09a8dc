/*
 * Flag enumeration with four single-bit values, 1, 2, 4 and 8, plus 15, their combination.
 */
package com.aspose.email;

final class Pop3AuthFlags extends com.aspose.email.system.Enum.FlaggedEnum {

    Pop3AuthFlags(Class type, Class longType) {
        super(type, longType);
        addConstant(beg.a(new byte[]{}), 1L);
        addConstant(beg.a(new byte[]{}), 2L);
        addConstant(beg.a(new byte[]{}), 4L);
        addConstant(beg.a(new byte[]{}), 8L);
        addConstant(beg.a(new byte[]{}), 15L);
    }
}
