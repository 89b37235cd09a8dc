/*
 * Registers ValueEnum as a simple Integer-backed enum with four named constants valued 0 through
 * 3. This happens in a static initializer that runs on class load, and the private constructor
 * prevents any instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ValueEnum extends Enum
{
    private ValueEnum()
    {
    }

    static
    {
        Enum.register(new Enum.SimpleEnum(ValueEnum.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
            }
        });
    }
}
