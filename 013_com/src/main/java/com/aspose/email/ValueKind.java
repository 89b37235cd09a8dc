/*
 * Registers five named integer constants, valued 0 through 4, through SimpleEnum when the class
 * loads. The private constructor means the class is never instantiated.
 */
package com.aspose.email;

final class ValueKind extends com.aspose.email.system.Enum
{
    private ValueKind()
    {
    }

    static
    {
        register(new SimpleEnum(ValueKind.class, Integer.class)
        {
            {
                addConstant(ByteStringHelper.decode(new byte[] {}), 0l);
                addConstant(ByteStringHelper.decode(new byte[] {}), 1l);
                addConstant(ByteStringHelper.decode(new byte[] {}), 2l);
                addConstant(ByteStringHelper.decode(new byte[] {}), 3l);
                addConstant(ByteStringHelper.decode(new byte[] {}), 4l);
            }
        });

    }
}
