/*
 * Builds a SUBSCRIBE command for the IMAP client, encoding its argument with modified UTF-7.
 */
package com.aspose.email;

class SubscribeCommand extends Command
{
    /**
     * Constructor
     */
    public SubscribeCommand(ImapClient2 client, String param)
    {
        super("SUBSCRIBE", client, ImapUtf7Codec.encodeModifiedUtf7(param));
    }
}
