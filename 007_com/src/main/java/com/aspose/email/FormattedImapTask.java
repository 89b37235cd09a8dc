/*
 * IMAP command that keeps a folder name and a parent name and builds its description by formatting
 * both after passing each through FolderNameCodec.encodeFolderName.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FormattedImapTask extends ImapCommand
{
    private final String folderName;
    private final String parentName;

    public FormattedImapTask(CancelableCommand cancelableCommand, String s, String s1)
    {
        super(StringDecoder.decode(new byte[] {}), cancelableCommand);
        folderName = s;
        parentName = s1;
    }

    @Override
    public String getDescription()
    {
        // The encoded folder name is format argument 0 and the encoded parent name is argument 1,
        // and both are encoded again on every call.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
            FolderNameCodec.encodeFolderName(folderName), FolderNameCodec.encodeFolderName(parentName)
        });
    }
}
