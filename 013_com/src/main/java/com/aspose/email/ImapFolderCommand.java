package com.aspose.email;

/// <summary>
/// Represents an IMAP folder related asynchronous command.
/// </summary>
class ImapFolderCommand extends ImapCommandBase {
    /// <summary>
    /// Type of a folder specified operation.
    /// </summary>
    final private int mode;

    /// <summary>
    /// A mailbox name.
    /// </summary>
    private String folderName;
    /// <summary>
    /// A mailbox user name.
    /// </summary>
    private String userName;
    /// <summary>
    /// A mailbox password.
    /// </summary>
    private String password;
    /// <summary>
    /// A mailbox folder collection.
    /// </summary>
    private Iterable<String> folderNames;
    /// <summary>
    /// Limits a number of folders to provide.
    /// </summary>
    private int limit;

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="request"> The async operation context. </param>
    public ImapFolderCommand(CompletableRequest request) {
        this(request, 0);
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="connection"> The connection. </param>
    /// <param name="limit"> Limits a number of folders to provide. </param>
    public ImapFolderCommand(IConnection connection, int limit) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.mode = 0;
        this.limit = limit;
    }

    public ImapFolderCommand(EmailClient client, int limit) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.mode = 0;
        this.limit = limit;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="context"> The async operation context. </param>
    /// <param name="limit"> Limits a number of folders to provide. </param>
    public ImapFolderCommand(CompletableRequest context, int limit) {
        super(StringDecoder.decode(new byte[]{}),
                context);

        this.mode = 0;
        this.limit = limit;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="connection"> The connection. </param>
    /// <param name="value"> The folder name to process. </param>
    public ImapFolderCommand(IConnection connection,
                             String value) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.mode = 1;
        this.folderName = value;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="client"> The client. </param>
    /// <param name="value"> The folder name to process. </param>
    public ImapFolderCommand(EmailClient client, String value) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.mode = 1;
        this.folderName = value;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="context"> The async operation context. </param>
    /// <param name="value"> The folder name to process. </param>
    public ImapFolderCommand(CompletableRequest context,
                             String value) {
        super(StringDecoder.decode(new byte[]{}), context);

        this.mode = 1;
        this.folderName = value;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="connection"> The connection. </param>
    /// <param name="userName"> The user name. </param>
    /// <param name="password"> The password. </param>
    public ImapFolderCommand(IConnection connection, String userName,
                             String password) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.mode = 2;
        this.userName = userName;
        this.password = password;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="client"> The client. </param>
    /// <param name="userName"> The user name. </param>
    /// <param name="password"> The password. </param>
    public ImapFolderCommand(EmailClient client, String userName,
                             String password) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.mode = 2;
        this.userName = userName;
        this.password = password;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="context"> The async operation context. </param>
    /// <param name="userName"> The user name. </param>
    /// <param name="password"> The password. </param>
    public ImapFolderCommand(CompletableRequest context, String userName,
                             String password) {
        super(StringDecoder.decode(new byte[]{}), context);

        this.mode = 2;
        this.userName = userName;
        this.password = password;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="connection"> The connection. </param>
    /// <param name="folderCollection"> The collection of IMAP folder names. </param>
    public ImapFolderCommand(IConnection connection,
                             Iterable<String> folderCollection) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.mode = 3;
        this.folderNames = folderCollection;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="client"> The client. </param>
    /// <param name="folderCollection"> The collection of IMAP folder names. </param>
    public ImapFolderCommand(EmailClient client, Iterable<String> folderCollection) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.mode = 3;
        this.folderNames = folderCollection;
    }

    /// <summary>
    /// Initializes a new instance of the ImapFolderCommand class.
    /// </summary>
    /// <param name="context"> The async operation context. </param>
    /// <param name="folderCollection"> The collection of IMAP folder names. </param>
    public ImapFolderCommand(CompletableRequest context,
                             Iterable<String> folderCollection) {
        super(StringDecoder.decode(new byte[]{}), context);

        this.mode = 3;
        this.folderNames = folderCollection;
    }

    /// <summary>
    /// Executes an imap request.
    /// </summary>
    @Override
    void start() {
        if (this.getSession().getActiveFolder() == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        switch (this.mode) {
            case 1:
                if (this.getFolderSession().getBatchEnabled() != null
                        && this.getFolderSession().getBatchEnabled()) {
                    (new StringArgumentRequest(this, this.folderName)).run();
                    break;
                } else {
                    this.executeSingle();
                }

                break;

            case 2:
                if (this.getFolderSession().getBatchEnabled() != null
                        && this.getFolderSession().getBatchEnabled()) {
                    (new StringArgumentRequest(this, this.userName,
                            this.password)).run();
                    break;
                } else {
                    this.executeSingle();
                }

                break;

            case 3:
                if (this.getFolderSession().getBatchEnabled() != null
                        && this.getFolderSession().getBatchEnabled()) {
                    (new StringArgumentRequest(this, this.folderNames)).run();
                    break;
                } else {
                    this.executeSingle();
                }

                break;

            default:
                this.executeSingle();
                break;
        }
    }

    /// <summary>
    /// Start processing of the object.
    /// </summary>
    public final void executeSingle() {
        new ThrottledOperation(this, this.limit).run();
    }

}
