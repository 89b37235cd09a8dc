/*
 * Holds per-connection IMAP state: the selected folder info, the connected and selected flags, a
 * protocol state number, and the completed and deleted flags. Each of the first four has its own
 * lock object, so guarding one never waits on another; the last two are volatile fields instead.
 * The constructor wraps a new ImapSessionConnection and installs an ImapCommandPipeline as the
 * sink. handle starts an ImapConnectTask, and onClose disposes the dispatcher and starts an error
 * check command. Several getters return the same owner, session or folder under different names.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapSession extends ConnectionBase {
    private ImapFolderInfo folderInfo;
    private final Object folderLock = new Object();
    private boolean connected;
    private final Object connectedLock = new Object();
    private int state = 0;
    private final Object stateLock = new Object();
    private boolean selected;
    private final Object selectedLock = new Object();

    ImapSession(ConnectionPool connectionPool, AuthMethod[] authMethods, int poolIndex, int cellIndex) {
        super(new ImapSessionConnection(connectionPool, poolIndex, cellIndex), connectionPool, authMethods, poolIndex, cellIndex);

        // Installs the pipeline bound to this session; getSessionCommand casts the sink back to
        // this type.
        sink = new ImapCommandPipeline(this);
    }

    @Override
    public boolean isReady() {
        // states 1 and 2 are the authenticated and selected states
        return super.isReady() && (this.getState() == 1 || this.getState() == 2);
    }

    @Override
    protected String getProtocolName() {
        return XorStringDecoder.decode(new byte[] { });
    }

    public final ImapCommandPipeline getSessionCommand() {
        return (ImapCommandPipeline) this.getSink();
    }

    public ImapSessionCommand getSessionInfo() {
        return (ImapSessionCommand) this.getSession();
    }

    public final boolean isSelected() {
        synchronized (selectedLock) {
            return selected;
        }
    }

    /**
     * Acts only when the value would change. With a named folder, it starts an ImapFolderOpenTask
     * with the requested value instead of setting the flag here. Without a named folder, it sets
     * the flag directly. The comparison is made under the lock but the action runs outside it, so
     * two concurrent callers can both see a change.
     */
    public final void setSelectedFolder(boolean value) {
        boolean changed = false;
        synchronized (selectedLock) {
            changed = (selected != value);
        }

        if (changed) {
            ImapFolderInfo info = this.getFolderInfo();
            if (info != null && !StringHelper.isNullOrEmpty(info.getName())) {
                ImapFolderOpenTask task = new ImapFolderOpenTask(this, info.getName(), (value));
                task.start();
            } else {

                this.setSelected(value);
            }
        }
    }

    /**
     * The session connection's idle flag is set to the same value under the same lock, so the two
     * always change together.
     */
    public final void setSelected(boolean value) {
        synchronized (selectedLock) {
            selected = value;
            this.getSessionBase().setIdle(value);
        }
    }

    public final int getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    final void setState(int value) {
        synchronized (stateLock) {
            state = value;
        }
    }

    public final ImapFolderInfo getFolderInfo() {
        synchronized (folderLock) {
            return folderInfo;
        }
    }

    public final void setFolderInfo(ImapFolderInfo value) {
        synchronized (folderLock) {
            folderInfo = value;
        }
        // The mailbox name on the session connection is updated outside the folder lock, and it
        // becomes null when the folder is cleared.
        this.getSessionBase().setMailboxName(value != null ? value.getName() : null);
    }

    /** The session (pool) this connection belongs to. */
    public final ConnectionPool getContext() {
        return this.getOwner();
    }

    /** The folder selected on this connection. */
    public final ImapFolderInfo getCurrentFolder() {
        return this.getFolderInfo();
    }

    /** The folder selected on this connection (the name the fetch commands use). */
    public final ImapFolderInfo getSelectedFolder() {
        return this.getFolderInfo();
    }

    /** The id of this connection in its pool. */
    public final int getId() {
        return this.getConnectionId();
    }

    /** The IMAP session core (server capabilities) this connection belongs to. */
    public final ImapSessionCommand getServerInfo() {
        return (ImapSessionCommand) this.getOwner();
    }

    /** The IMAP session core (server capabilities) this connection belongs to. */
    public final ImapSessionCommand getServerCapabilities() {
        return getServerInfo();
    }

    /** Writes a line to the client's log. */
    public final void logMessage(String text) {
        this.writeLog(text);
    }

    /** The network channel of this connection. */
    public final NetworkChannel getChannel() {
        return this.getSession();
    }

    public final ImapSessionConnection getSessionBase() {
        return (ImapSessionConnection) this.connection;
    }

    public final boolean isConnected() {
        synchronized (connectedLock) {
            return connected;
        }
    }

    final void setConnected(boolean value) {
        synchronized (connectedLock) {
            connected = value;
        }
    }

    /** Set when messages of the session's folder were flagged as deleted (they wait for an expunge). */
    private volatile boolean messagesDeleted;

    final void setMessagesDeleted(boolean value) {
        messagesDeleted = value;
    }

    /** Set when every command queued on this connection has been answered. */
    private volatile boolean completed;

    public final boolean isCompleted() {
        return completed;
    }

    final void setCompleted(boolean value) {
        completed = value;
    }

    @Override
    public void handle(CompletableImapOperation completion) {
        try {
            ImapConnectTask task = null;
            // A null completion starts a connect task bound to this session; otherwise the task is
            // bound to the given operation. OperationCanceledException from the task becomes an
            // ImapException.
            if (completion == null) {
                task = new ImapConnectTask(this);
            } else {

                task = new ImapConnectTask(completion);
            }

            task.start();
        } catch (OperationCanceledException ex) {
            throw new ImapException("Unable connect to the server.");
        }
    }

    @Override
    public void onClose() {
        try {
            // The dispatcher is disposed before the error check command starts. Any
            // RuntimeException from either step is caught here and not passed up.
            this.getDispatcher().dispose();
            ErrorCheckCommand command = new ErrorCheckCommand(new ErrorCheckCommandRunner(this));
            command.start();
        } catch (RuntimeException ex) {

        }
    }

    @Override
    public ChannelConnection getConnection() {
        return this.getSessionBase();
    }
}
