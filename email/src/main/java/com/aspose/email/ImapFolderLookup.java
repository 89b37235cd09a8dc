/*
 * Issues an IMAP command whose single argument is the folder name, encoded with MailboxNameCodec
 * and then formatted into a fixed template.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapFolderLookup extends ImapCommand {

    public ImapFolderLookup(CompletableImapOperation operation, String folderName) {
        super(XorStringDecoder.decode(new byte[]{}), operation, StringHelper.format(XorStringDecoder
                .decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(folderName)}));
    }
}
