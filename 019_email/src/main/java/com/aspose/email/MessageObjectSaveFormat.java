package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the MessageObject&apos;s allowed save formats.
 *
 */
public final class MessageObjectSaveFormat extends Enum
{
    /**
     * Stored in Outlook Message format.
     *
     */
    public static final int Msg = 0;

    static
    {
        Enum.register(new SimpleEnum(MessageObjectSaveFormat.class, Integer.class)
        {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageObjectSaveFormat.Msg);
            }
        });
    }

    private MessageObjectSaveFormat()
    {
    }
}
