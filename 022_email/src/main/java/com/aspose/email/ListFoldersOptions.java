package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Determines the options that will be used with "LIST" command.
*/
public final class ListFoldersOptions extends Enum
{
    /**
     Default.
    */
    public static final int None = 0;
    /**
     Lists all subscribed mailboxes.
    */
    public static final int Subscribed = 1;
    /**
     List all mailboxes on the server.
    */
    public static final int Remote = 2;
	/**
	Lists all mailboxes for the pattern.
	*/
	public static final int RecursiveMatch = 4;
	static {
		Enum.register(new FlaggedEnum(ListFoldersOptions.class, Integer.class) {
			{
				addConstant (StringDecoder.decode(new byte[]{}), 0L);
				addConstant (StringDecoder.decode(new byte[]{}), 1L);
				addConstant (StringDecoder.decode(new byte[]{}), 2L);
				addConstant (StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}
    /**
     Initializes a new instance of the {@link ListFoldersOptions} class.
    */
    private ListFoldersOptions()
    {
    }
}
