package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
///     Represents MailTips options.
/// </summary>
public final class GetMailTipsOptions {
    private MailAddress sendingAs;

    private MailAddressCollection recipients;

    private int mailTipsRequested;

    /// <summary>
    ///     Create options representing <see cref="T:Aspose.Email.OutlookClient" /> MailTips request.
    /// </summary>
    /// <param name="sendingAs">
    ///     The email address under which the user's mailbox is known to the OutlookClient in the
    ///     form user@domain.
    /// </param>
    /// <param name="recipients">The recipients, for which mail tips are requested.</param>
    /// <param name="mailTipsRequested">Gets or sets the mail tip types to request. </param>
    public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested) {
        this.recipients = new MailAddressCollection();

        this.setSendingAs(sendingAs);
        this.setRecipients(recipients);
        this.setMailTipsRequested(mailTipsRequested);
    }

    /// <summary>
    ///     Gets or sets the email address under which the user's mailbox is known to the OutlookClient in the
    ///     form user@domain.
    /// </summary>
    public final MailAddress getSendingAs() {
        return this.sendingAs;
    }

    /// <summary>
    ///     Gets or sets the email address under which the user's mailbox is known to the OutlookClient in the
    ///     form user@domain.
    /// </summary>
    public final void setSendingAs(MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.sendingAs = value;
    }

    /// <summary>
    ///     Gets or sets the recipients, for which mail tips are requested.
    /// </summary>
    public final MailAddressCollection getRecipients() {
        return this.recipients;
    }

    /// <summary>
    ///     Gets or sets the recipients, for which mail tips are requested.
    /// </summary>
    public final void setRecipients(MailAddressCollection value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.recipients = value;
    }

    /// <summary>
    ///     Gets or sets the MailTips types to request.
    /// </summary>
    public final int getMailTipsRequested() {
        return this.mailTipsRequested;
    }

    /// <summary>
    ///     Gets or sets the MailTips types to request.
    /// </summary>
    public final void setMailTipsRequested(int value) {
        this.mailTipsRequested = value;
    }
}
