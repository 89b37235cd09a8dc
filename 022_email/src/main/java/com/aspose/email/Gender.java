/*
 * Defines three int gender codes, with 0 meaning Unspecified, and registers them with the Enum
 * registry in a static initializer so each value has a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the gender.
 */
public final class Gender extends Enum {
    private Gender() {
    }

    public final static int Unspecified = 0;

    public final static int Female = 1;

    public final static int Male = 2;

    static {
        // Registration runs once, when the class is initialized.
        Enum.register(new SimpleEnum(Gender.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Gender.Unspecified);
                addConstant(StringDecoder.decode(new byte[]{}), Gender.Female);
                addConstant(StringDecoder.decode(new byte[]{}), Gender.Male);
            }
        });
    }
}
