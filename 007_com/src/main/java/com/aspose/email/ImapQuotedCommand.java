/*
 * Command whose argument is the given folder name, encoded as IMAP modified UTF-7 and placed into
 * a fixed format string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapQuotedCommand extends ImapCommand  {

    public ImapQuotedCommand(
            CancelableCommand parent,
            String quotedFolder)
    {
        super(StringDecoder.decode(new byte[] {}), parent, StringHelper.format(StringDecoder.decode(new byte[] {}),  new Object[] {ImapModifiedUtf7.encodeFolderName(quotedFolder) }));
    }
}
