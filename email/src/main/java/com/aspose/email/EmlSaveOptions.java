package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Specifies options that control how the EML file is saved.
 * 
 */
public class EmlSaveOptions extends SaveOptions {
    private int fileCompatibilityMode = 0;

    private boolean preserveSignedContent;

    private boolean checkBodyContentEncoding;

    private boolean preserveEmbeddedMessageFormat;

    private String boundariesTemplate;

    /**
     * Initializes a new instance of the {@link EmlSaveOptions} class with the specified type.
     * @param saveType Type of the message to save.
     */
    public EmlSaveOptions(MailMessageSaveType saveType) {
        if (saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat()) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        setMailMessageSaveType(saveType);
    }

    /**
     * Gets or sets the format compatibility of the file.
     */
    public final int getFileCompatibilityMode() {
        return fileCompatibilityMode;
    }

    public final void setFileCompatibilityMode(int value) {
        fileCompatibilityMode = value;
    }

    /**
     * Gets or sets a value indicating whether to preserve signed MIME entities or not
     * when changing/modifying a signed message.
     * Default value is <b>false</b>.
     */
    public final boolean getPreserveSignedContent() {
        return preserveSignedContent;
    }

    public final void setPreserveSignedContent(boolean value) {
        preserveSignedContent = value;
    }

    /**
     * Gets or sets a value indicating whether to check header in attached message while saving an email message 
     * as an Electronic Mail (eml) file.
     * Default value is <b>false</b>.
     */
    public final boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value) {
        checkBodyContentEncoding = value;
    }

    /**
     * Gets or sets a value indicating whether to save attached message with same type as embedded message.
     * Default value is <b>false</b>.
     */
    public final boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /**
     * @deprecated This property is obsolete.
     */
    @Deprecated
    public final String getBoundariesTemplate() {
        return boundariesTemplate;
    }

    /**
     * @deprecated This property is obsolete.
     */
    @Deprecated
    public final void setBoundariesTemplate(String value) {
        boundariesTemplate = value;
    }
}
