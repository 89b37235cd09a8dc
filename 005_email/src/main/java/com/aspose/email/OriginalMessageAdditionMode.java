package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Specifies how the original message is added.
*/
public final class OriginalMessageAdditionMode extends Enum
{
    /** Never add any original message. */
    public static final int None = 0;
    /** Add original message as an attachment. */
    public static final int Attachment = 1;
    /** Add original message as a set of text parts. */
    public static final int Textpart = 2;

    static
    {
            Enum.register(new Enum.SimpleEnum(OriginalMessageAdditionMode.class, Integer.class)
            {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                }
            });
    }

    private OriginalMessageAdditionMode()
    {
    }
}
