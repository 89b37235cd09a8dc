package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapFolderCommand2 extends ImapCommand
{

    /**
     * Constructor.
     *
     * @param connection IMAP connection.
     * @param name The folder name.
     */
    public ImapFolderCommand2(ImapConnection connection, String name)
    {
        super(zblm.a(new byte[]{}), connection,
                StringHelper.format(zblm.a(new byte[]{}), new Object[]{ImapUtf7Codec.encode(name)}));
    }
}
