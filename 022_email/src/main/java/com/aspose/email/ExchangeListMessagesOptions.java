/*
 * Defines the message listing options as int constants and registers them at class load as a
 * FlaggedEnum with Integer as the underlying type.
 */
package com.aspose.email;

/**

  <p>Folder List Options</p>
*/
public final  class ExchangeListMessagesOptions extends com.aspose.email.system.Enum
{
    /**
     * Private, so the class only serves as a holder of constants.
     */
    private ExchangeListMessagesOptions() { }

    /**
       <p>Fetch information only.</p>
    */
    public static final int None = 0;

    /**
       <p>List messages recursively.</p>
    */
    public static final int ListRecursive = 1;

    /**
       <p>Fetch Attachment Information</p>
    */
    public static final int FetchAttachmentInformation = 2;

    static
    {
        // The three registered numbers match None, ListRecursive and FetchAttachmentInformation,
        // so a new option needs an entry here too.
        register(new FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
            }
        });
    }
}
