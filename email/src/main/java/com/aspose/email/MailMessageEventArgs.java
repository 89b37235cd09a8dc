package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Data of an event about one message (queued, sent).
 */
public class MailMessageEventArgs extends EventArgs
{
    private final MailMessage message;

    /**
     * Creates the data of an event about the message.
     *
     * @param message the message the event is about
     */
    public MailMessageEventArgs(MailMessage message)
    {
        this.message = message;
    }

    /**
     * Gets the message the event is about.
     *
     * @return the message
     */
    public final MailMessage getMessage()
    {
        return this.message;
    }
}
