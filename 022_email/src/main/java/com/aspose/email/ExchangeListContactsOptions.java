/*
 * Defines the contact listing options as int constants and registers them at class load as a
 * FlaggedEnum with Integer as the underlying type.
 */
package com.aspose.email;

/**

  <p>Folder List Options</p>
*/
public final  class ExchangeListContactsOptions extends com.aspose.email.system.Enum
{
    private ExchangeListContactsOptions() { }

    /**
       <p>Fetch information only</p>
    */
    public static final int None = 0;

    /**
       <p>Fetch Photo</p>
    */
    public static final int FetchPhoto = 1;

    /**
       <p>Fetch Photo and Attachments</p>
    */
    public static final int FetchPhotoAndAttachments = 2;

    static
    {
        // Registration lists the same three numbers as the public fields, 0, 1 and 2, so the two
        // must be kept in step.
        register(new FlaggedEnum(ExchangeListContactsOptions.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
            }
        });
    }
}
