/*
 * Mutable conversion settings: independent flags, an attachment content-ID template, a timeout
 * defaulting to 3000, and an optional handler that raiseTimeoutReached invokes with the message.
 */
package com.aspose.email;

public class MailConversionOptions
{
    /**
     Specifies whether message should be converted as TNEF format.
     */
    private boolean convertAsTnef;

    public final boolean getConvertAsTnef()
    {
        return convertAsTnef;
    }

    public final void setConvertAsTnef(boolean value)
    {
        convertAsTnef = value;
    }

    /**
     * Specifies whether the embedded MapiMessage must be converted to the format of the parent message.
     */

    private boolean preserveEmbeddedMessageFormat;
    public final boolean getPreserveEmbeddedMessageFormat()
    {
        return preserveEmbeddedMessageFormat;
    }

    public final void setPreserveEmbeddedMessageFormat(boolean value)
    {
        preserveEmbeddedMessageFormat = value;
    }

    private boolean keepOriginalEmailAddresses;
    public final boolean getKeepOriginalEmailAddresses()
    {
        return keepOriginalEmailAddresses;
    }

    public final void setKeepOriginalEmailAddresses(boolean value)
    {
        keepOriginalEmailAddresses = value;
    }

    /**
     * Null until set; no default template is supplied.
     */
    private String attachmentCidTemplate;
    public final String getAttachmentCidTemplate()
    {
        return attachmentCidTemplate;
    }

    public final void setAttachmentCidTemplate(String value)
    {
        attachmentCidTemplate = value;
    }

    private boolean preserveRtfContent;
    public final boolean getPreserveRtfContent()
    {
        return preserveRtfContent;
    }

    public final void setPreserveRtfContent(boolean value)
    {
        preserveRtfContent = value;
    }

    /**
     * Starts at 3000; setTimeout stores any value, including zero or negative, without checking.
     */
    private int timeout = 3000;
    /**
     * Package-private; while null, raiseTimeoutReached does nothing.
     */
    TimeoutReachedHandler timeoutReachedHandler;
    public final int getTimeout()
    {
        return this.timeout;
    }

    public final void setTimeout(int value)
    {
        this.timeout = value;
    }
    public final TimeoutReachedHandler getTimeoutReachedHandler()
    {
        return timeoutReachedHandler;
    }

    public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
    {
        timeoutReachedHandler = value;
    }

    final void raiseTimeoutReached(MailMessage message)
    {
        if (timeoutReachedHandler != null)
        {
            // Passes the message as the first argument and null as the second.
            timeoutReachedHandler.invoke(message, null);
        }
    }
}
