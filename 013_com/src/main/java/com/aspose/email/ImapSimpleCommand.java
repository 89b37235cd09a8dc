/*
 * Wraps a completable request as an IMAP command with no added behavior.
 */
package com.aspose.email;

class ImapSimpleCommand
        extends ImapCommand
{
    public ImapSimpleCommand(CompletableRequest request)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
    }
}
