package com.aspose.email;

class ImapDeleteMessagesCommand extends CompletableImapOperation {


    //Remote folder name.
    private String folderName;
    //First remote folder name.
    private String firstFolder;
    //Second remote folder name.
    private String secondFolder;
    //Selected folders.
    private Iterable<String> folderNames;
    //Message index.
    private int index;
    //Starting message index.
    private int startIndex;
    //Count of deleting messages.
    private int count;
    //Messages indexes.
    private Iterable<Integer> indices;
    //Command mode.
    private final int mode;
    //Unique identifier of message to delete.
    private final long uid;
    //Expunges
    private final boolean expunge;

    /**
     * Creates the delete command a specified message id.
     *
     * @param connection         Connection to client.
     * @param folder     Remote folder name.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(IConnection connection, String folder, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.folderName = folder;
        mode = 1;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message id.
     *
     * @param client         Client which executes command.
     * @param folder     Remote folder name.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(EmailClient client, String folder, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.folderName = folder;
        mode = 1;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message id.
     *
     * @param responseHandler         Response to handler.
     * @param folder     Remote folder name.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(AsyncCommand responseHandler, String folder, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.folderName = folder;
        mode = 1;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message id and two folders.
     *
     * @param connection         Connection to client.
     * @param firstFolder  Remote folder name.
     * @param secondFolder Secondary remote folder name.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(IConnection connection, String firstFolder, String secondFolder, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.firstFolder = firstFolder;
        this.secondFolder = secondFolder;
        mode = 2;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message id and two folders.
     *
     * @param client         Client which executes command.
     * @param firstFolder  Remote folder name.
     * @param secondFolder Secondary remote folder name.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(EmailClient client, String firstFolder, String secondFolder, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.firstFolder = firstFolder;
        this.secondFolder = secondFolder;
        mode = 2;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message id and two folders.
     *
     * @param responseHandler         Response to handler.
     * @param firstFolder  Remote folder name.
     * @param secondFolder Secondary remote folder name.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(AsyncCommand responseHandler, String firstFolder, String secondFolder, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.firstFolder = firstFolder;
        this.secondFolder = secondFolder;
        mode = 2;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified selected folders
     *
     * @param connection         Connection to client.
     * @param folderNames Selected folders names.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(IConnection connection, Iterable<String> folderNames, long messageId, boolean expunge, boolean allFolders) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.folderNames = folderNames;
        mode = 3;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified selected folders
     *
     * @param client         Client which executes command.
     * @param folderNames Selected folders names.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(EmailClient client, Iterable<String> folderNames, long messageId, boolean expunge, boolean allFolders) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.folderNames = folderNames;
        mode = 3;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified selected folders
     *
     * @param responseHandler         Response to handler.
     * @param folderNames Selected folders names.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(AsyncCommand responseHandler, Iterable<String> folderNames, long messageId, boolean expunge, boolean allFolders) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.folderNames = folderNames;
        mode = 3;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message index.
     *
     * @param connection         Connection to client.
     * @param index               Index of message to delete.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(IConnection connection, int index, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.index = index;
        mode = 4;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message index.
     *
     * @param client         Client which executes command.
     * @param index               Index of message to delete.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(EmailClient client, int index, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.index = index;
        mode = 4;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified message index.
     *
     * @param responseHandler         Response to handler.
     * @param index               Index of message to delete.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(AsyncCommand responseHandler, int index, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.index = index;
        mode = 4;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified starting message and messages count.
     *
     * @param connection         Connection to client.
     * @param startIndex          Index of message to delete.
     * @param count               Count of deleting messages.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(IConnection connection, int startIndex, int count, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.count = count;
        mode = 5;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified starting message and messages count.
     *
     * @param client         Client which executes command.
     * @param startIndex          Index of message to delete.
     * @param count               Count of deleting messages.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(EmailClient client, int startIndex, int count, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.startIndex = startIndex;
        this.count = count;
        mode = 5;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified starting message and messages count.
     *
     * @param responseHandler         Response to handler.
     * @param startIndex          Index of message to delete.
     * @param count               Count of deleting messages.
     * @param messageId           Message id to remove.
     */
    public ImapDeleteMessagesCommand(AsyncCommand responseHandler, int startIndex, int count, long messageId, boolean expunge) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.startIndex = startIndex;
        this.count = count;
        mode = 5;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified messages indexes.
     *
     * @param connection      Connection to client.
     * @param indices         Messages indexes.
     * @param messageId        Message id to remove.
     */
    public ImapDeleteMessagesCommand(IConnection connection, Iterable<Integer> indices, long messageId, boolean expunge, int index) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.indices = indices;
        mode = 6;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified messages indexes.
     *
     * @param client      Client which executes command.
     * @param indices         Messages indexes.
     * @param messageId        Message id to remove.
     */
    public ImapDeleteMessagesCommand(EmailClient client, Iterable<Integer> indices, long messageId, boolean expunge, int index) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.indices = indices;
        mode = 6;
        uid = messageId;
        this.expunge = expunge;
    }

    /**
     * Creates the delete command a specified messages indexes.
     *
     * @param responseHandler      Response to handler.
     * @param indices         Messages indexes.
     * @param messageId        Message id to remove.
     */
    public ImapDeleteMessagesCommand(AsyncCommand responseHandler, Iterable<Integer> indices, long messageId, boolean expunge, int index) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.indices = indices;
        mode = 6;
        uid = messageId;
        this.expunge = expunge;
    }


    /**
     * Executes command. */
    @Override
    void startCore() {
        ImapFlagsCommand response;
        switch (mode) {
            case 1:
                response = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, folderName);
                response.invoke();

                if (this.expunge) {
                    if (this.getClient().getUidExpungeSupported() != null) {
                        if (this.getClient().getUidExpungeSupported()) {
                            FetchCommand fetchCommand = new FetchCommand(this, folderName);
                            fetchCommand.invoke();
                            return;
                        }
                    }
                }
                break;
            case 2:
                response = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, firstFolder, secondFolder);
                response.invoke();

                if (this.expunge) {
                    if (this.getClient().getUidExpungeSupported() != null) {
                        if (this.getClient().getUidExpungeSupported()) {
                            FetchCommand fetchCommand = new FetchCommand(this, firstFolder, secondFolder);
                            fetchCommand.invoke();
                            return;
                        }
                    }
                }
                break;
            case 3:
                response = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, folderNames, true);
                response.invoke();

                if (this.expunge) {
                    if (this.getClient().getUidExpungeSupported() != null) {
                        if (this.getClient().getUidExpungeSupported()) {
                            FetchCommand fetchCommand = new FetchCommand(this, folderNames);
                            fetchCommand.invoke();
                            return;
                        }
                    }
                }
                break;
            case 4:
                response = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, index);
                response.invoke();
                break;
            case 5:
                response = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, startIndex, count);
                response.invoke();
                break;
            case 6:
                response = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, indices, 1);
                response.invoke();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
        }

        if (this.expunge) {
            FetchCommand fetchCommand = new FetchCommand(this);
            fetchCommand.invoke();
        }
    }
}
