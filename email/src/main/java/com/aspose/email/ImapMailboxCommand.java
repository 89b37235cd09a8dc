package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class ImapMailboxCommand extends ImapCommand
{
    /// <param name="session">The session which command belongs to</param>
    /// <param name="catalog">The name of the mailbox</param>
    public ImapMailboxCommand(CompletableImapOperation session, String catalog)
    {
        super(ByteStringDecoder.decode(new byte[]{}), session, StringExtensions.format(ByteStringDecoder.decode(new byte[]{}),
                new Object[]{ImapUtf7Codec.encodeModifiedUtf7(catalog)}));

    }

}
