package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Determines the return options that will be used with "LIST" command.
*/
public final class ListFoldersReturnOptions extends Enum
{
    /**
     Default.
    */
    public static final int None = 0;
    /**
     Returns folder information for all subscribed only if listOption specifies Subscribe.
    */
    public static final int Subscribed = 1;
    /**
     {@link MailBox} will checked for sub-folders.
    */
    public static final int Children = 2;
    static {
        Enum.register(new FlaggedEnum(ListFoldersReturnOptions.class, Integer.class) {
            {
                addConstant (StringDecoder.decode(new byte[]{}), 0L);
                addConstant (StringDecoder.decode(new byte[]{}), 1L);
                addConstant (StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
    /**
     Initializes a new instance of the {@link ListFoldersReturnOptions} class.
    */
    private ListFoldersReturnOptions()
    {
    }
}
