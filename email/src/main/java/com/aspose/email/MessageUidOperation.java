/*
 * Transfers a set of messages to folderPath. The constructor decides how the set is given: a set
 * string (1), a lower/upper pair (2), a list of strings (3), one int (4), an int range (5) or a
 * list of ints (6). Without move support, startCore first runs a CommandDispatchTask for
 * folderPath and then a DeleteMessageOperation on the same set, and the result is the dispatch
 * result. With move support, it runs a single command, and the result is that command's parsed
 * result or resolved name.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeHelper;

class MessageUidOperation extends ImapCommandBase2 {
    /**
     * This is the mode code 1 to 6 set by each constructor; it decides which of the fields below
     * are filled and read.
     */
    private final int operation;
    private String uidSet;
    private String lowerBound;
    private String upperBound;
    private Iterable<String> uidStrings;
    private int sequenceNumber;
    private int startIndex;
    private int endIndex;
    private Iterable<Integer> sequenceNumbers;
    private final String folderPath;
    private final boolean fetchFull;

    /**
     * Mode 1. In each mode, the IConnection, EmailClient and executor overloads differ only in
     * what they pass to the base class.
     */
    public MessageUidOperation(IConnection connection, String folderPath, String uidset, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.operation = 1;
        this.folderPath = folderPath;
        this.uidSet = uidset;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(EmailClient client, String folderPath, String uidset, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.operation = 1;
        this.folderPath = folderPath;
        this.uidSet = uidset;
        this.fetchFull = fetchFull;
    }

    /**
     * Mode 2 keeps the bounds as strings, unlike mode 5, which keeps ints.
     */
    public MessageUidOperation(IConnection connection, String folderPath, String lowerBound, String upperBound, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.operation = 2;
        this.folderPath = folderPath;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(EmailClient client, String folderPath, String lowerBound, String upperBound, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.operation = 2;
        this.folderPath = folderPath;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.fetchFull = fetchFull;
    }

    /**
     * Mode 3 is the form FolderSyncOperation uses, with its list of unique ids.
     */
    public MessageUidOperation(IConnection connection, String folderPath, Iterable<String> uids, boolean fetchFull, boolean optional) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.operation = 3;
        this.folderPath = folderPath;
        this.uidStrings = uids;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(EmailClient client, String folderPath, Iterable<String> uids, boolean fetchFull, boolean optional) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.operation = 3;
        this.folderPath = folderPath;
        this.uidStrings = uids;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(CompletableImapOperation commandExecutor, String folderPath, Iterable<String> uids, boolean fetchFull, boolean optional) {
        super(StringDecoder.decode(new byte[] {}), commandExecutor);
        this.operation = 3;
        this.folderPath = folderPath;
        this.uidStrings = uids;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(IConnection connection, String folderPath, int sequenceNumber, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.operation = 4;
        this.folderPath = folderPath;
        this.sequenceNumber = sequenceNumber;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(EmailClient client, String folderPath, int sequenceNumber, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.operation = 4;
        this.folderPath = folderPath;
        this.sequenceNumber = sequenceNumber;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(IConnection connection, String folderPath, int startIndex, int endIndex, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.operation = 5;
        this.folderPath = folderPath;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(EmailClient client, String folderPath, int startIndex, int endIndex, boolean fetchFull) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.operation = 5;
        this.folderPath = folderPath;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.fetchFull = fetchFull;
    }

    /**
     * Mode 6. Iterable<String> and Iterable<Integer> erase to the same type, so notUsed gives this
     * overload a parameter list distinct from mode 3.
     */
    public MessageUidOperation(IConnection connection, String folderPath, Iterable<Integer> sequenceNumbers, boolean fetchFull, int notUsed) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.operation = 6;
        this.folderPath = folderPath;
        this.sequenceNumbers = sequenceNumbers;
        this.fetchFull = fetchFull;
    }

    public MessageUidOperation(EmailClient client, String folderPath, Iterable<Integer> sequenceNumbers, boolean fetchFull, int notUsed) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.operation = 6;
        this.folderPath = folderPath;
        this.sequenceNumbers = sequenceNumbers;
        this.fetchFull = fetchFull;
    }

    @Override
    void startCore() {
        // A null move support counts as unsupported, so an unknown capability takes the two-step
        // path.
        if (getClient().getMoveSupport() == null || !getClient().getMoveSupport()) {
            CompletableImapOperation commandDispatchTask = null;
            CompletableImapOperation deleteMessageOperation = null;

            switch (this.operation) {
                case 1:
                    commandDispatchTask = new CommandDispatchTask(this, this.folderPath, this.uidSet);
                    deleteMessageOperation = new DeleteMessageOperation(this, this.uidSet, 0L, this.fetchFull);
                    break;
                case 2:
                    commandDispatchTask = new CommandDispatchTask(this, this.folderPath, this.lowerBound, this.upperBound);
                    deleteMessageOperation = new DeleteMessageOperation(this, this.lowerBound, this.upperBound, 0L, this.fetchFull);
                    break;
                case 3:
                    commandDispatchTask = new CommandDispatchTask(this, this.folderPath, this.uidStrings, true);
                    deleteMessageOperation = new DeleteMessageOperation(this, this.uidStrings, 0L, this.fetchFull, true);
                    break;
                case 4:
                    commandDispatchTask = new CommandDispatchTask(this, this.folderPath, this.sequenceNumber);
                    deleteMessageOperation = new DeleteMessageOperation(this, this.sequenceNumber, 0L, this.fetchFull);
                    break;
                case 5:
                    commandDispatchTask = new CommandDispatchTask(this, this.folderPath, this.startIndex, this.endIndex);
                    deleteMessageOperation = new DeleteMessageOperation(this, this.startIndex, this.endIndex, 0L, this.fetchFull);
                    break;
                case 6:
                    commandDispatchTask = new CommandDispatchTask(this, this.folderPath, this.sequenceNumbers, 1);
                    deleteMessageOperation = new DeleteMessageOperation(this, this.sequenceNumbers, 0L, this.fetchFull, 1);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.operation);
            }
            // The result is taken from the dispatch task, and the delete runs only after dispatch
            // has returned.
            commandDispatchTask.execute();
            setResult(commandDispatchTask.getResult());
            deleteMessageOperation.execute();
        } else {
            ImapCommand imapCommand = null;
            switch (this.operation) {
                case 1:
                    // Modes 1 to 3 use ResponseParsingCommand, and modes 4 to 6 use UidSetCommand.
                    imapCommand = new ResponseParsingCommand(this, this.uidSet, this.folderPath);
                    break;
                case 2:
                    imapCommand = new ResponseParsingCommand(this, this.lowerBound, this.upperBound, this.folderPath);
                    break;
                case 3:
                    imapCommand = new ResponseParsingCommand(this, this.uidStrings, this.folderPath);
                    break;
                case 4:
                    imapCommand = new UidSetCommand(this, this.sequenceNumber, this.folderPath);
                    break;
                case 5:
                    imapCommand = new UidSetCommand(this, this.startIndex, this.endIndex, this.folderPath);
                    break;
                case 6:
                    imapCommand = new UidSetCommand(this, this.sequenceNumbers, this.folderPath);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.operation);
            }
            imapCommand.execute();
            // The cast yields null for a ResponseParsingCommand, and that null selects which
            // result getter is used below.
            UidSetCommand uidSetCommand = TypeHelper.cast(imapCommand, UidSetCommand.class);

            this.setResult((uidSetCommand != null) ? uidSetCommand.getResolvedName() : ((ResponseParsingCommand) imapCommand).getParsedResult());
        }
    }
}
