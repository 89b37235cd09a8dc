package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Keeps MHT saving options.
 * 
 */
public class MhtSaveOptions extends HeadersFormattingOptions
{
    private TimeoutReachedHandler timeoutReachedHandler;
    private boolean saveAttachments;
    private boolean preserveOriginalDate = true;
    private int mhtFormatOptions = MhtFormatOptions.WriteHeader + MhtFormatOptions.WriteOutlineAttachments;
    private boolean preserveOriginalBoundaries;
    private boolean checkBodyContentEncoding;
    private boolean skipInlineImages;

    private int timeout = 3000;
    private final List<String> savedHeaderList;
    private boolean saveAllHeaders;
    /**
     * Initializes a new instance of the
     * {@link com.aspose.email.MhtSaveOptions} class. Creates new instance of
     * {@link com.aspose.email.MhtSaveOptions} using default settings.
     */
    public MhtSaveOptions()
    {
        super();
        this.setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
        saveAttachments = true;
        savedHeaderList = new List<String>();
    }

    /**
     * Gets or sets the timeout reached handler.
     * 
     * @return Returns the timeout handler.
     */
    public final TimeoutReachedHandler getTimeoutReachedHandler()
    { 
        return timeoutReachedHandler;
    }
    public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
    { 
        timeoutReachedHandler = value;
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
     * Gets or sets the MhtFormatOptions for saving the output
     */
    public final int getMhtFormatOptions()
    {
        return mhtFormatOptions;
    }
    public final void setMhtFormatOptions(int value)
    {
        mhtFormatOptions = value;
    }

    /**
     * Gets or sets a value indicating whether OriginalBoundaries is preserved.
     */
    public final boolean getPreserveOriginalBoundaries()
    {
        return preserveOriginalBoundaries;
    }
    public final void setPreserveOriginalBoundaries(boolean value)
    {
        preserveOriginalBoundaries = value;
    }

    /**
     * Gets or sets a value indicating whether body Content Encoding Should be
     * checked.
     */
    public final boolean getCheckBodyContentEncoding()
    {
        return checkBodyContentEncoding;
    }
    public final void setCheckBodyContentEncoding(boolean value)
    {
        checkBodyContentEncoding = value;
    }


    /**
     * Gets or sets whether the attachments are saved.
     */
    public final boolean getSaveAttachments()
    {
        return saveAttachments;
    }
    public final void setSaveAttachments(boolean value)
    {
        saveAttachments = value;
    }

    /**
     * Gets or sets a value indicating whether original date is saved.
     */
    public final boolean getPreserveOriginalDate()
    {
        return preserveOriginalDate;
    }
    public final void setPreserveOriginalDate(boolean value)
    {
        preserveOriginalDate = value;
    }

    /**
     * Gets or sets property indicating whether inline images are skipped while
     * saving.
     */
    public final boolean getSkipInlineImages()
    {
        return skipInlineImages;
    }
    public final void setSkipInlineImages(boolean value)
    {
        skipInlineImages = value;
    }

    /**
     * Gets or sets whether all selected headers from MSG should be saved to MHT
     */
    public final boolean getSaveAllHeaders()
    { 
        return saveAllHeaders;
    }
    public final void setSaveAllHeaders(boolean value)
    { 
        saveAllHeaders = value;
    }

    /**
     * Gets the headers to be saved to MHT.
     */
    public final java.util.List<String> getSavedHeaders()
    {
        return List.toJava(populateFormatTemplates());
    }

    List<String> populateFormatTemplates()
    {
        return savedHeaderList;
    }

    final void invokeTimeoutHandler(MailMessage message)
    {
        if (timeoutReachedHandler != null)
        {
            timeoutReachedHandler.invoke(message, null);
        }
    }
}
