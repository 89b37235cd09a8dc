package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class EncodedFolderCommand extends ImapCommand {
    /// <summary>
    /// Initializes a new instance of the <see cref="EncodedFolderCommand" /> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="folderName">Name of the folder.</param>
    public EncodedFolderCommand(CompletableImapOperation request, String folderName) {
        super(ByteStringHelper.decode(new byte[] {}), request,
                StringHelper.format(ByteStringHelper.decode(new byte[] {}),
                        new Object[] { MailboxNameCodec.encode(folderName) }));
    }
}
