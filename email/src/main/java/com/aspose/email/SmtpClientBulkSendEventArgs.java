package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
    Arguments for sending a message from the pool.
*/
public class SmtpClientBulkSendEventArgs extends EventArgs {
    /**
    Initializes a new instance of the SmtpClientBulkSendEventArgs class.
    @param message Mail message instance the event refers to.
    */
    public SmtpClientBulkSendEventArgs(MailMessage message) {
        // The message is stored exactly as passed, so a null reference stays null.
        this.message = message;
    }

    /**
    Message from the pool that the event refers to.
    */
    private final MailMessage message;

    public MailMessage getMessage() {
        return message;
    }
}
