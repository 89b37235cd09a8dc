package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * This class can be used to set whether to apply the original timestamp on saving to MSG/OFT.
 */
public class MsgSaveOptions extends SaveOptions {
    private boolean preserveOriginalDates = true;

    /**
     * Initializes a new instance of the MsgSaveOptions.
     */
    public MsgSaveOptions(MailMessageSaveType saveType) {
        super();

        if ((saveType != MailMessageSaveType.getOutlookMessageFormat()) && (saveType != MailMessageSaveType.getOutlookMessageFormatUnicode())
                && (saveType != MailMessageSaveType.getOutlookTemplateFormat())) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        this.setMailMessageSaveType(saveType);
    }

    /**
     * Specifies to apply the original timestamp on saving to MSG/OFT.
     * Default value is true.
     */
    public final boolean getPreserveOriginalDates() {
        return this.preserveOriginalDates;
    }

    public final void setPreserveOriginalDates(boolean value) {
        this.preserveOriginalDates = value;
    }
}
