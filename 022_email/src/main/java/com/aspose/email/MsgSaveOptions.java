package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// This class determines MSG File format save options.
/// </summary>
public class MsgSaveOptions extends SaveOptions {
    private boolean preserveOriginalDates = true;

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.MsgSaveOptions" /> class.
    /// </summary>
    /// <param name="saveType">Type of the save.</param>
    /// <exception cref="Com.Aspose.Email.ArgumentException">saveType is not an Outlook message or template format</exception>
    public MsgSaveOptions(MailMessageSaveType saveType) {
        super();
        if (saveType == MailMessageSaveType.getOutlookMessageFormat() || saveType == MailMessageSaveType.getOutlookMessageFormatUnicode() || saveType == MailMessageSaveType.getOutlookTemplateFormat()) {
            this.setMailMessageSaveType(saveType);

        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Gets or sets a value indicating whether MSG writer preserve original dates while saving mail message.
    /// Default value is true.
    /// </summary>
    /// <value>
    /// 	<c>true</c> if preserve dates; otherwise, <c>false</c>.
    /// </value>
    public final boolean getPreserveOriginalDates() {
        return this.preserveOriginalDates;
    }

    public final void setPreserveOriginalDates(boolean value) {
        this.preserveOriginalDates = value;
    }
}
