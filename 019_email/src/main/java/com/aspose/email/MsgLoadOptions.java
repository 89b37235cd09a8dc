package com.aspose.email;

/**
 * Holds load options for MSG files.
 * 
 */
public class MsgLoadOptions extends LoadOptions
{
    private boolean preserveTnefAttachments;
    private boolean ignoreMissingProperties;
    private int timeout = 3000;
    private boolean leaveOpen = false;

    
    TimeoutReachedHandler timeoutReachedHandler;

    // Keeps the option to avoid modifying signed message
    // If false then signed MSG is returned as is, if true then MSG is returned decoded.
    private boolean decodeSignedContent;

    // Keeps the option to keep original email addresses in MTS-ID format
    private boolean keepOriginalEmailAddresses;

    // Keeps the option to preserve encoded email body
    private boolean preserveRtfContent;


    // This constructor initializes LoadOptions with MessageFormat == MessageFormat.Msg by default

    /**
     * Initializes a new instance of the {@link com.aspose.email.MsgLoadOptions}
     * class.
     */
    public MsgLoadOptions()
    {
        messageFormat = MessageFormat.getMsg();
        ignoreMissingProperties = false;
    }

    /**
     * Gets or sets property to preserve TNEF attachments (false by default).
     * false: load TNEF attachment as usual (binary) true: TNEF attachment as
     * recursively embedded MSG file.
     */
    public final boolean getPreserveTnefAttachments()
    {
        return preserveTnefAttachments;
    }
    public final void setPreserveTnefAttachments(boolean value)
    {
        preserveTnefAttachments = value;
    }

    /**
     * Gets or sets property to preserve signed MSG content to keep original
     * content of MSG file (false by default). false: load MSG as usual (decode
     * S/MIME content in subject and body) true: load signed MSG as is without
     * decoding in order to keep original content.
     * 
     * @deprecated
     */
    @Deprecated
    public final boolean getDecodeSignedContent()
    {
        return decodeSignedContent;
    }
    
    @Deprecated
    public final void setDecodeSignedContent(boolean value)
    {
        decodeSignedContent = value;
    }

    /**
     * Gets or sets the option to keep email addresses (sender or recipient)
     * kept in Outlook MTS-ID format as is (by setting property to true).
     */
    public final boolean getKeepOriginalEmailAddresses()
    {
        return keepOriginalEmailAddresses;
    }
    public final void setKeepOriginalEmailAddresses(boolean value)
    {
        keepOriginalEmailAddresses = value;
    }

    /**
     * Gets or sets the option to preserve rtf content of email message body.
     * This option (false by default) allows keeping the content as is.
     */
    public final boolean getPreserveRtfContent()
    {
        return preserveRtfContent;
    }
    public final void setPreserveRtfContent(boolean value)
    {
        preserveRtfContent = value;
    }

    /**
     * Gets or sets the timeout.
     * 
     * @return Returns the timeout.
     */
    public final int getTimeout()
    {
        return timeout;
    }
    public final void setTimeout(int value)
    {
        timeout = value;
    }

    /**
     * Gets or sets whether the stream is left open.
     */
    public final boolean getLeaveOpen()
    {
        return leaveOpen;
    }
    public final void setLeaveOpen(boolean value)
    {
        leaveOpen = value;
    }

    final void invokeTimeoutHandler(MailMessage message)
    {
        if (timeoutReachedHandler != null)
        {
            timeoutReachedHandler.invoke(message, null);
        }
    }
}
