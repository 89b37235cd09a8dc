package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Specifies reporting options for the Mail tips.
 */
public final class GetMailTipsOptions {
    /**
     * Initializes a new instance of the GetMailTipsOptions class.
     *
     * @param sendingAs          The value of the SMTP address to be used in the From field when sending the message.
     * @param recipients         The e-mail address(es) for which Mail tips are obtained.
     * @param mailTipsRequested  The value that specifies the Mail tips to summarize the recipient information into
     *                           different categories.
     */
    public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested) {
        this.setSendingAs(sendingAs);
        this.setRecipients(recipients);
        this.setMailTipsRequested(mailTipsRequested);
    }

    private MailAddress sendingAs;

    /**
     * Gets value of the sendingAs property.
     */
    public final MailAddress getSendingAs() {
        return this.sendingAs;
    }

    /**
     * Sets value for the sendingAs property.
     */
    public final void setSendingAs(MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.sendingAs = value;
    }

    private MailAddressCollection recipients = new MailAddressCollection();

    /**
     * Gets the e-mail address(es) for which Mail tips are obtained.
     */
    public final MailAddressCollection getRecipients() {
        return this.recipients;
    }

    /**
     * Sets the e-mail address(es) for which Mail tips are obtained.
     */
    public final void setRecipients(MailAddressCollection value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.recipients = value;
    }

    private int mailTipsRequested;

    /**
     * Gets the value that specifies the Mail tips to summarize the recipient information into different categories.
     */
    public final int getMailTipsRequested() {
        return this.mailTipsRequested;
    }

    /**
     * Sets the value that specifies the Mail tips to summarize the recipient information into different categories.
     */
    public final void setMailTipsRequested(int value) {
        this.mailTipsRequested = value;
    }
}
