package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents an options for saving an email message in .msg format.
 *
 **/
public class MsgSaveOptions extends SaveOptions {
    private boolean preserveOriginalDates;
    private boolean preserveSignature;
    private boolean saveAsTemplate;

    /**
     * Initializes a new instance of the MsgSaveOptions class.
     *
     * @param saveType an Outlook message save type
     */
    public MsgSaveOptions(MailMessageSaveType saveType) {
        if (saveType != MailMessageSaveType.getOutlookMessageFormat() &&
                saveType != MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        super.setMailMessageSaveType(saveType);
    }

    /**
     * Gets the value indicating whether to use the original date, i.e., send date, receive date, etc.
     *
     * @return The value indicating whether to use the original date, i.e., send date, receive date, etc.
     */
    public final boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

    public final void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    /**
     * Whether the email includes signature.
     *
     * @return The value that determine whether we should include signature for the saved email.
     */
    public final boolean getPreserveSignature() {
        return preserveSignature;
    }

    public final void setPreserveSignature(boolean value) {
        preserveSignature = value;
    }

    /**
     * Gets the value indicating whether to save mail as template.
     *
     * @return The value that indicate whether we should save the mail as template.
     */
    public final boolean getSaveAsTemplate() {
        return saveAsTemplate;
    }

    public final void setSaveAsTemplate(boolean value) {
        saveAsTemplate = value;
    }
}
