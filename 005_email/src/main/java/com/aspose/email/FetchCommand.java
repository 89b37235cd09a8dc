package com.aspose.email;

class FetchCommand extends CompletableImapOperation {

    private final int mode;
    private String folderName;
    private String userName;
    private String password;
    private Iterable<String> names;
    private int limit;

    public FetchCommand(AsyncCommand session) {
        this(session, 0);
    }

    public FetchCommand(IConnection connection, int limit) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        mode = 0;
        this.limit = limit;
    }

    public FetchCommand(EmailClient client, int limit) {
        super(EncodedStrings.decode(new byte[]{}), client);
        mode = 0;
        this.limit = limit;
    }

    public FetchCommand(AsyncCommand session, int limit) {
        super(EncodedStrings.decode(new byte[]{}), session);
        mode = 0;
        this.limit = limit;
    }

    public FetchCommand(IConnection connection, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        mode = 1;
        this.folderName = folderName;
    }

    public FetchCommand(EmailClient client, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), client);
        mode = 1;
        this.folderName = folderName;
    }

    public FetchCommand(AsyncCommand session, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), session);
        mode = 1;
        this.folderName = folderName;
    }

    public FetchCommand(IConnection connection, String userName, String password) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        mode = 2;
        this.userName = userName;
        this.password = password;
    }

    public FetchCommand(EmailClient client, String userName, String password) {
        super(EncodedStrings.decode(new byte[]{}), client);
        mode = 2;
        this.userName = userName;
        this.password = password;
    }

    public FetchCommand(AsyncCommand session, String userName, String password) {
        super(EncodedStrings.decode(new byte[]{}), session);
        mode = 2;
        this.userName = userName;
        this.password = password;
    }

    public FetchCommand(IConnection connection, Iterable<String> names) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        mode = 3;
        this.names = names;
    }

    public FetchCommand(EmailClient client, Iterable<String> names) {
        super(EncodedStrings.decode(new byte[]{}), client);
        mode = 3;
        this.names = names;
    }

    public FetchCommand(AsyncCommand session, Iterable<String> names) {
        super(EncodedStrings.decode(new byte[]{}), session);
        mode = 3;
        this.names = names;
    }

    @Override
    void startCore() {
        if (getClient().getTransport() == null) {
            throw new AsposeInvalidOperationException(
                    EncodedStrings.decode(new byte[]{})
            );
        }

        switch (mode) {
            case 1:
                if (getServerInfo().isExtensionSupported() != null && getServerInfo().isExtensionSupported()) {
                    new ImapSimpleCommand(this, folderName).execute();
                    break;
                }
                executeDefault();
                break;

            case 2:
                if (getServerInfo().isExtensionSupported() != null && getServerInfo().isExtensionSupported()) {
                    new ImapSimpleCommand(this, userName, password).execute();
                    break;
                }
                executeDefault();
                break;

            case 3:
                if (getServerInfo().isExtensionSupported() != null && getServerInfo().isExtensionSupported()) {
                    new ImapSimpleCommand(this, names).execute();
                    break;
                }
                executeDefault();
                break;

            default:
                executeDefault();
                break;
        }
    }

    public final void executeDefault() {
        new DelayedAsyncOperation(this, limit).execute();
    }

}
