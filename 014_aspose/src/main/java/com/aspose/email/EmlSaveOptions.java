package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>Represents save options for EML/EMLX format.</p>
 */
public class EmlSaveOptions extends SaveOptions
{
    private int fileCompatibilityMode = 0;

    public EmlSaveOptions(MailMessageSaveType saveType)
    {
        if (saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat())
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
        setMailMessageSaveType(saveType);
    }

    public final int getFileCompatibilityMode()
    {
        return this.fileCompatibilityMode;
    }

    public final void setFileCompatibilityMode(int value)
    {
        this.fileCompatibilityMode = value;
    }
    /**
     * <p>Gets or sets a value indicating whether the signed content is preserved. Defaults to false.</p>
     */
    private boolean preserveSignedContent;

    /**
     * preserve signed content intact
     */
    public final boolean getPreserveSignedContent()
    {
        return this.preserveSignedContent;
    }

    /**
     * preserve signed content intact
     */
    public final void setPreserveSignedContent(boolean value)
    {
        this.preserveSignedContent = value;
    }

    /**
     * <p>Gets or sets a value indicating whether to check body content encoding. Defaults to false.</p>
     */
    private boolean checkBodyContentEncoding;

    /**
     * check content encoding
     */
    public final boolean getCheckBodyContentEncoding()
    {
        return this.checkBodyContentEncoding;
    }

    /**
     * check content encoding
     */
    public final void setCheckBodyContentEncoding(boolean value)
    {
        this.checkBodyContentEncoding = value;
    }

    /**
     * <p>Gets or sets a boolean value determining whether original format should be preserved for embedded message attachments. The default is false.</p>
     */
    private boolean preserveEmbeddedMessageFormat;

    /**
     * preserve message format
     */
    public final boolean getPreserveEmbeddedMessageFormat()
    {
        return this.preserveEmbeddedMessageFormat;
    }

    /**
     * preserve message format
     */
    public final void setPreserveEmbeddedMessageFormat(boolean value)
    {
        this.preserveEmbeddedMessageFormat = value;
    }

    /**
     * <p>Gets or sets a value of the template boundaries.</p>
     */
    private String boundariesTemplate;

    public final String getBoundariesTemplate()
    {
        return boundariesTemplate;
    }

    public final void setBoundariesTemplate(String value)
    {
        boundariesTemplate = value;
    }

}
