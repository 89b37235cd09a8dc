/*
 * Registers two named constants with the values 0 and 1, paired with Integer, when the class
 * loads; the private constructor blocks outside instances.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.j;

final class NumericFlag
    extends j
{
    static {
        j.register(new j.e(NumericFlag.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
            }
        });
    }

    private NumericFlag() {
    }

}
