package com.aspose.email;

/// <summary>
/// IMAP command container used when establishing a connection.
/// </summary>
class ImapConnectCommand extends ImapTaskContainer {
    /// <summary>
    /// Initializes a new instance of the <see cref="ImapConnectCommand"/> class using ImapFolder.
    /// </summary>
    /// <param name="folder">ImapFolder to communicate through.</param>
    public ImapConnectCommand(ImapFolder folder) {
        super(zbfb.a(new byte[]{}), folder);
        attachFolder(folder);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapConnectCommand"/> class using IConnection.
    /// </summary>
    /// <param name="connection">IConnection instance to communicate through.</param>
    public ImapConnectCommand(IConnection connection) {
        super(zbfb.a(new byte[]{}), connection);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapConnectCommand"/> class.
    /// </summary>
    /// <param name="client">Client to communicate through.</param>
    public ImapConnectCommand(EmailClient client) {
        super(zbfb.a(new byte[]{}), client);
    }

    /// <summary>
    /// Runs the fixed command task.
    /// </summary>
    @Override
    void sendCommands() {
        final FixedCommandTask commandTask = new FixedCommandTask(this);
        commandTask.execute();
    }
}
