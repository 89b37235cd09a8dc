/*
 * Lists the load formats that MessageObject accepts; Msg, value 0, is the only one, and
 * MessageObject.loadFromStream rejects any other value.
 */
package com.aspose.email;

/**
 Describes document loading format.
*/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum
{
    private MessageObjectLoadFormat()
    {
    }

    /**
     MSG format.
    */
    public static final int Msg = 0;

    static
    {
        register(new SimpleEnum(MessageObjectLoadFormat.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}),  Msg);
            }
        });
    }
}
