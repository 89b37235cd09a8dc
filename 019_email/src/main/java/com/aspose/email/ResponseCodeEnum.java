/*
 * Enumeration type with no instances. Its named integer constants are registered with the Enum
 * framework when the class is first initialized.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ResponseCodeEnum extends Enum
{
    static
    {
        // Seven constants are registered, with values 16, 17, 20, 41, 43, 48 and 51.
        Enum.register(new SimpleEnum(ResponseCodeEnum.class, Integer.class)
        {
            {
                addConstant(zblm.a(new byte[]{}), 0x0010L);
                addConstant(zblm.a(new byte[]{}), 0x0011L);
                addConstant(zblm.a(new byte[]{}), 0x0014L);
                addConstant(zblm.a(new byte[]{}), 0x0029L);
                addConstant(zblm.a(new byte[]{}), 0x002BL);
                addConstant(zblm.a(new byte[]{}), 0x0030L);
                addConstant(zblm.a(new byte[]{}), 51L);
            }
        });
    }

    /**
     * The private constructor keeps the type from being instantiated.
     */
    private ResponseCodeEnum()
    {
    }
}
