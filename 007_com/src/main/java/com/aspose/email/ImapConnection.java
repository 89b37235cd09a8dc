/*
 * Holds per-connection IMAP state used by the connect and folder commands: a numeric state, the
 * selected folder, an enabled flag and a last-text string. Each of these sits behind its own lock,
 * so a reader of one field never waits on a writer of another. Construction installs an
 * ImapConnector as the stream, and open runs ImapConnectCommand, which resets the state to 0 and
 * sets the last text.
 */
package com.aspose.email;

class ImapConnection extends BaseConnection
{
    private final Object folderLock = new Object();

    private ImapFolderInfo selectedFolder;

    private final Object flagLock = new Object();

    private boolean enabled;

    private final Object textLock = new Object();

    private String lastText;

    private final Object stateLock = new Object();

    private int state = 0;

    ImapConnection(ConnectionPool pool, AuthMechanism[] authMechanisms, Logger logger, int sequenceId)
    {
        super(pool, authMechanisms, logger, sequenceId);
        // The stream is an ImapConnector, which getConnector casts back to that type.
        this.stream = new ImapConnector(this);
    }

    @Override
    protected String getProtocolName() { return StringDecoder.decode(new byte[] { }); }

    public final ImapConnector getConnector()
    {
        return (ImapConnector)this.getStream();
    }

    /**
     * The settings object is the pool itself, cast to ImapSession.
     */
    public ImapSession getSettings()
    {
        return (ImapSession)this.getPool();
    }

    /**
     * Each connect attempt sets this to 0, and authenticate checks it for 1.
     */
    public final int getState()
    {
        synchronized(this.stateLock)
        {
            return this.state;
        }
    }

    final void setState(int value)
    {
        synchronized(this.stateLock)
        {
            this.state = value;
        }
    }

    public String getLastText()
    {
        synchronized(this.textLock)
        {
            return this.lastText;
        }
    }

    final void setLastText(String value)
    {
        synchronized(this.textLock)
        {
            this.lastText = value;
        }
    }

    public final ImapFolderInfo getSelectedFolder()
    {
        synchronized(this.folderLock)
        {
            return this.selectedFolder;
        }
    }

    public final void setSelectedFolder(ImapFolderInfo value)
    {
        synchronized(this.folderLock)
        {
            this.selectedFolder = value;
        }
    }

    public final boolean isEnabled()
    {
        synchronized(this.flagLock)
        {
            return enabled;
        }
    }

    final void setEnabled(boolean value)
    {
        synchronized(this.flagLock)
        {
            enabled = value;
        }
    }

    @Override
    public void open()
    {
        ImapConnectCommand command = new ImapConnectCommand(this);
        // Opening runs the whole connect sequence, including security-mode fallback and
        // authentication.
        command.execute();
    }
}
