package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

// <summary>
// An internal class for maintaining connection to Imap.
// </summary>
class ImapConnection extends ConnectionBase {
    // selected folder lock object
    private final Object folderLock = new Object();

    // contains selected folder info
    private ImapFolderInfo folderInfo;

    // used to sync on subscribed flag
    private final Object flagsLock = new Object();

    private boolean subscribed;

    // stream state lock object
    private final Object stateLock = new Object();

    // Shared stream processing state
    private int state = 0;

    // <summary>
    // Stream is in writable state or not.
    // </summary>
    private boolean writable;

    private final Object writableLock = new Object();

    // <summary>
    // Initializes a new instance of the ImapConnection class.
    // </summary>
    // <param name="pool">Parent connection pool.</param>
    // <param name="authenticators">The array of authenticator instances.</param>
    // <param name="logger">Logger instance.</param>
    ImapConnection(ConnectionPool pool, ImapAuthenticator[] authenticators, Logger logger, int connectionId, int timeout) {
        super(new ImapProtocolStream(pool, connectionId, timeout), pool, authenticators, logger, connectionId, timeout);
        this.transport = new ImapCommandProcessor(this);
    }

    //region Properties

    // <summary>
    // The protocol name.
    // </summary>
    @Override
    protected String getProtocolName() {
        return StringDecoder.decode(new byte[]{});
    }

    // Returns the current command processor.
    final public ImapCommandProcessor getCommandProcessor() {
        return (ImapCommandProcessor)this.getTransport();
    }

    // Returns the ImapSession instance.
    public ImapSession getSession() {
        return (ImapSession)this.getSettings();
    }

    // <summary>
    // Gets a value indicating whether the stream is in the writable state.
    // </summary>
    final public boolean isWritable() {
        synchronized (this.writableLock) {
            return this.writable;
        }
    }

    final public void setWritable(boolean writable) {
        boolean shouldChangeState;

        synchronized (this.writableLock) {
            // detect if writable flag should be changed
            shouldChangeState = this.writable != writable;
        }

        if (shouldChangeState) {
            ImapFolderInfo currentFolder;
            if ((currentFolder = this.getFolderInfo()) != null && !StringUtils.isNullOrEmpty(currentFolder.getName())) {
                // re-select the same folder with the requested access mode
                new ImapSelectCommand(this, currentFolder.getName(), Boolean.valueOf(writable)).run();
            }
            else {
                // set equal, folder is not selected
                this.setWritableState(writable);
            }
        }
    }

    final public void setWritableState(boolean value) {
        synchronized (this.writableLock) {
            this.writable = value;
            this.getProtocol().setWritable(value);
        }
    }

    // <summary>
    // Gets a value of stream state.
    // </summary>
    final public int getState() {
        synchronized (this.stateLock) {
            return this.state;
        }
    }

    // <summary>
    // Sets a value of stream state.
    // </summary>
    final void setState(int value) {
        synchronized (this.stateLock) {
            this.state = value;
        }
    }

    // <summary>
    // Selected folder info.
    // </summary>
    // <returns>Selected folder info.</returns>
    final public ImapFolderInfo getFolderInfo() {
        synchronized (this.folderLock) {
            return this.folderInfo;
        }
    }

    // <summary>
    // Sets the selected folder; null, if no folder is selected.
    // </summary>
    final public void setFolderInfo(ImapFolderInfo value) {
        synchronized (this.folderLock) {
            this.folderInfo = value;
        }

        // sync stream folder
        this.getProtocol().setMailbox(value != null ? value.getName() : null);
    }

    final public ImapProtocolStream getProtocol() {
        return (ImapProtocolStream)this.handle;
    }

    public final boolean isSubscribed() {
        synchronized (this.flagsLock) {
            return this.subscribed;
        }
    }

    final void setSubscribed(boolean value) {
        synchronized (this.flagsLock) {
            this.subscribed = value;
        }
    }

    //endregion

    // Dispatches imap request.
    @Override
    public void dispatchRequest(CompletableCommand command) {
        ImapConnectOperation operation;

        if (command == null) {
            operation = new ImapConnectOperation(this);
        } else {
            operation = new ImapConnectOperation(command);
        }

        operation.run();
    }

    // Returns the ImapProtocolStream instance.
    @Override
    public ConnectionHandle getHandle() {

        return this.getProtocol();
    }
}
