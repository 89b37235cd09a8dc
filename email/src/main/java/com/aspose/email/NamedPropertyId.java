/*
 * Registers thirty Integer enum constants whose names come from zbfb.a, using the numeric values
 * listed in the static block. All of them fit in the int range even though they are written as
 * long literals. Registration happens once, when the class is initialized, and the private
 * constructor means no instance is ever made.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Integer constants registered with the enum registry.
 */
final class NamedPropertyId extends Enum {
    private NamedPropertyId() {
    }

    static {
        // The anonymous subclass's instance initializer adds every constant before the SimpleEnum
        // is handed to Enum.register.
        Enum.register(new SimpleEnum(NamedPropertyId.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 561158L);
                addConstant(zbfb.a(new byte[]{}), 430087L);
                addConstant(zbfb.a(new byte[]{}), 491528L);
                addConstant(zbfb.a(new byte[]{}), 32768L);
                addConstant(zbfb.a(new byte[]{}), 98308L);
                addConstant(zbfb.a(new byte[]{}), 229381L);
                addConstant(zbfb.a(new byte[]{}), 229382L);
                addConstant(zbfb.a(new byte[]{}), 425991L);
                addConstant(zbfb.a(new byte[]{}), 98313L);
                addConstant(zbfb.a(new byte[]{}), 163852L);
                addConstant(zbfb.a(new byte[]{}), 294925L);
                addConstant(zbfb.a(new byte[]{}), 229408L);
                addConstant(zbfb.a(new byte[]{}), 430083L);
                addConstant(zbfb.a(new byte[]{}), 430084L);
                addConstant(zbfb.a(new byte[]{}), 460288L);
                addConstant(zbfb.a(new byte[]{}), 393216L);
                addConstant(zbfb.a(new byte[]{}), 393217L);
                addConstant(zbfb.a(new byte[]{}), 393728L);
                addConstant(zbfb.a(new byte[]{}), 196614L);
                addConstant(zbfb.a(new byte[]{}), 196615L);
                addConstant(zbfb.a(new byte[]{}), 327688L);
                addConstant(zbfb.a(new byte[]{}), 262153L);
                addConstant(zbfb.a(new byte[]{}), 425999L);
                addConstant(zbfb.a(new byte[]{}), 98320L);
                addConstant(zbfb.a(new byte[]{}), 426001L);
                addConstant(zbfb.a(new byte[]{}), 229394L);
                addConstant(zbfb.a(new byte[]{}), 229395L);
                addConstant(zbfb.a(new byte[]{}), 430081L);
                addConstant(zbfb.a(new byte[]{}), 430082L);
                addConstant(zbfb.a(new byte[]{}), 430085L);
            }
        });
    }
}
