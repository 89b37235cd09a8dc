package com.aspose.email;

/**
 *Html format options used to convert mail to html format.
 * 
 */

public final class HtmlFormatOptions extends com.aspose.email.system.Enum 
{
    /**
     * No option.
     */
    public final static int None = 0;

    /**
     * Write the header.
     */
    public final static int WriteHeader = 1;

    /**
     * Write complete e-mail addresses.
     */
    public final static int WriteCompleteEmailAddress = 2;

    /**
     * Write the complete To address.
     */
    public final static int WriteCompleteToEmailAddress = 4;

    /**
     * Write the complete From address.
     */
    public final static int WriteCompleteFromEmailAddress = 8;

    /**
     * Write the complete CC address.
     */
    public final static int WriteCompleteCcEmailAddress = 16;

    /**
     * Write the complete BCC address.
     */
    public final static int WriteCompleteBccEmailAddress = 32;

    /**
     * Display as Outlook.
     */
    public final static int DisplayAsOutlook = 64;

    private HtmlFormatOptions()
    {

    }

    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(HtmlFormatOptions.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 8L);
                addConstant(StringDecoder.decode(new byte[] {}), 16L);
                addConstant(StringDecoder.decode(new byte[] {}), 32L);
                addConstant(StringDecoder.decode(new byte[] {}), 64L);
            }
        });
    }
}
