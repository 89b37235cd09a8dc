/*
 * Registers an enum-like type with two constants, valued 0 and 1, whose names are decoded at class
 * load; ContactMessageConverter switches on these values.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.EnumBase;

/**
 * Represents the state of the message class convertor
 */

final class ConverterState extends EnumBase {
    private ConverterState() {
    }

    static {
        register(new EnumBase.EnumEntry(ConverterState.class, Integer.class) {
            {
                addConstant((StringDecoder.decode(new byte[] {})), 0L);

                addConstant((StringDecoder.decode(new byte[] {})), 1L);
            }
        });
    }
}
