/*
 * An IMAP command bound to an ImapContext, whose command text is a fixed string and which adds no
 * behaviour of its own.
 */
package com.aspose.email;

class ImapSimpleCommand2 extends ImapCommand
{
    public ImapSimpleCommand2(final ImapContext imapContext) {
        super(zblm.a(new byte[]{}), imapContext);
    }
}
