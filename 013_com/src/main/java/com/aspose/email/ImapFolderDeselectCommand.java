package com.aspose.email;

/**
 * An IMAP command that clears the connection's selected folder once it finishes.
 */
class ImapFolderDeselectCommand extends ImapCommand
{
    /**
     * Constructor.
     *
     * @param connection The IMAP connection.
     */
    public ImapFolderDeselectCommand(ImapConnection connection)
    {
        super(zblm.a(new byte[]{}), connection);
    }

    @Override
    public void finish()
    {
        super.finish();

        getConnection().setState(1);
        getConnection().setFolderInfo(null);
    }
}
