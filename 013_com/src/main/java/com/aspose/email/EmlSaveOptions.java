package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides options for saving MailMessage object in eml format.
 */
public class EmlSaveOptions extends SaveOptions {
    /**
     * Initializes a new instance of the EmlSaveOptions class.
     *
     * @param saveType The format which is either Eml or Emlx.
     * @exception ArgumentException A mismatched format is passed; Either Eml or Emlx format is supported by this class.
     */
    public EmlSaveOptions(MailMessageSaveType saveType) {
        if ((saveType == MailMessageSaveType.getEmlFormat()) || (saveType == MailMessageSaveType.getEmlxFormat())) {
            setMailMessageSaveType(saveType);
        } else {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private int fileCompatibilityMode = 0;

    /**
     * Gets and sets value indication how to save eml file.
     */

    public final int getFileCompatibilityMode() {
        return fileCompatibilityMode;
    }

    public final void setFileCompatibilityMode(int value) {
        fileCompatibilityMode = value;

    }


    private boolean preserveSignedContent;

    /**
     * Gets and sets flag, indicating whether signed content should be preserved.
     */

    public final boolean getPreserveSignedContent() {
        return preserveSignedContent;
    }

    public final void setPreserveSignedContent(boolean value) {
        preserveSignedContent = value;
    }

    private boolean checkBodyContentEncoding;

    public final boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value) {
        checkBodyContentEncoding = value;
    }

    private boolean preserveEmbeddedMessageFormat;

    /**
     * Gets and sets flag, indicating whether embedded MailMessages should be saved in the original format.
     */

    public final boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    private String boundariesTemplate;

    public final String getBoundariesTemplate() {
        return boundariesTemplate;
    }

    public final void setBoundariesTemplate(String value) {
        boundariesTemplate = value;
    }
}
