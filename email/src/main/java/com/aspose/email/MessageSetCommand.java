/*
 * Runs one message operation in a folder on messages named in one of six ways: a single UID, a UID
 * range, a UID list, a sequence number, a sequence range or a sequence list. Each constructor
 * records the mode and only the fields that mode uses. startCore then either runs one IMAP command
 * and takes its result, or runs a CommandDispatchTask followed by an ImapMessageListCommand and
 * keeps the first one's result. The client's getMoveSupport value decides which way is taken.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeCaster;

class MessageSetCommand extends ImapCommandBase2 {

    /**
     * Names a single message by UID; onlyHeaders is stored in useUid, which only the two-step path
     * passes on.
     */
    public MessageSetCommand(EmailClient client,
                             String folder,
                             String uid,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mode = MessageSetCommand.FetchBySingleUid;
        this.folderName = folder;
        this.messageId = uid;
        this.useUid = onlyHeaders;
    }

    /**
     * Same as the client form above, but runs over the given connection.
     */
    public MessageSetCommand(IConnection connection,
                             String folder,
                             String uid,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = MessageSetCommand.FetchBySingleUid;
        this.folderName = folder;
        this.messageId = uid;
        this.useUid = onlyHeaders;
    }

    /**
     * Names the messages from startUid to endUid, both given as strings.
     */
    public MessageSetCommand(EmailClient client,
                             String folder,
                             String startUid,
                             String endUid,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mode = MessageSetCommand.FetchByRange;
        this.folderName = folder;
        this.startId = startUid;
        this.endId = endUid;
        this.useUid = onlyHeaders;
    }

    /**
     * Same range form, run over a connection.
     */
    public MessageSetCommand(IConnection connection,
                             String folder,
                             String startUid,
                             String endUid,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = MessageSetCommand.FetchByRange;
        this.folderName = folder;
        this.startId = startUid;
        this.endId = endUid;
        this.useUid = onlyHeaders;
    }

    /**
     * The list argument is never read; Iterable<String> and Iterable<Integer> erase to the same
     * type, so this boolean and the int in the sequence-list constructors are what tell these
     * overloads apart.
     */
    public MessageSetCommand(EmailClient client,
                             String folder,
                             Iterable<String> uids,
                             boolean onlyHeaders,
                             boolean list) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mode = MessageSetCommand.FetchByUidList;
        this.folderName = folder;
        this.uids = uids;
        this.useUid = onlyHeaders;
    }

    /**
     * Same UID-list form, run over a connection.
     */
    public MessageSetCommand(IConnection connection,
                             String folder,
                             Iterable<String> uids,
                             boolean onlyHeaders,
                             boolean list) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = MessageSetCommand.FetchByUidList;
        this.folderName = folder;
        this.uids = uids;
        this.useUid = onlyHeaders;
    }

    /**
     * Takes a parent operation, as FolderSyncTask does, so this command runs nested inside it.
     */
    public MessageSetCommand(CompletableImapOperation operation,
                             String folder,
                             Iterable<String> uids,
                             boolean onlyHeaders,
                             boolean list) {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.mode = MessageSetCommand.FetchByUidList;
        this.folderName = folder;
        this.uids = uids;
        this.useUid = onlyHeaders;
    }

    /**
     * Names one message by sequence number.
     */
    public MessageSetCommand(IConnection connection,
                             String folder,
                             int id,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = MessageSetCommand.FetchBySeqId;
        this.sequenceNumber = id;
        this.folderName = folder;
        this.useUid = onlyHeaders;
    }

    public MessageSetCommand(EmailClient client,
                             String folder,
                             int id,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mode = MessageSetCommand.FetchBySeqId;
        this.sequenceNumber = id;
        this.folderName = folder;
        this.useUid = onlyHeaders;
    }

    /**
     * Names the sequence numbers from startSequence to endSequence.
     */
    public MessageSetCommand(IConnection connection,
                             String folder,
                             int startSequence,
                             int endSequence,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = MessageSetCommand.FetchBySeqListRange;
        this.folderName = folder;
        this.fromSequence = startSequence;
        this.toSequence = endSequence;
        this.useUid = onlyHeaders;
    }

    public MessageSetCommand(EmailClient client,
                             String folder,
                             int startSequence,
                             int endSequence,
                             boolean onlyHeaders) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mode = MessageSetCommand.FetchBySeqListRange;
        this.folderName = folder;
        this.fromSequence = startSequence;
        this.toSequence = endSequence;
        this.useUid = onlyHeaders;
    }

    /**
     * The uids argument is stored in sequenceNumbers and used as sequence numbers; the int list
     * argument only separates this overload.
     */
    public MessageSetCommand(IConnection connection,
                             String folder,
                             Iterable<Integer> uids,
                             boolean onlyHeaders,
                             int list) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = MessageSetCommand.FetchBySeqList;
        this.folderName = folder;
        this.sequenceNumbers = uids;
        this.useUid = onlyHeaders;
    }

    public MessageSetCommand(EmailClient client,
                             String folder,
                             Iterable<Integer> uids,
                             boolean onlyHeaders,
                             int list) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mode = MessageSetCommand.FetchBySeqList;
        this.folderName = folder;
        this.sequenceNumbers = uids;
        this.useUid = onlyHeaders;
    }

    /**
     * Starts execution
     */
    @Override
    void startCore() {
        // Declared before the switch so each case can assign it and the code after can run
        // whichever command was built.
        ImapCommand command;
        // the commander's UID support decides between a single IMAP command and a search-and-fetch pair
        if ((this.getClient().getMoveSupport() != null) && ((boolean) this.getClient().getMoveSupport())) {
            // UID modes map to ResponseParsingCommand and sequence modes to UidSetCommand, each
            // given the same identifiers plus the folder name.
            switch (this.mode) {
                case MessageSetCommand.FetchBySingleUid:
                    command = new ResponseParsingCommand(this, this.messageId, this.folderName);
                    break;

                case MessageSetCommand.FetchByRange:
                    command = new ResponseParsingCommand(this, this.startId, this.endId, this.folderName);
                    break;

                case MessageSetCommand.FetchByUidList:
                    command = new ResponseParsingCommand(this, this.uids, this.folderName);
                    break;

                case MessageSetCommand.FetchBySeqId:
                    command = new UidSetCommand(this, this.sequenceNumber, this.folderName);
                    break;

                case MessageSetCommand.FetchBySeqListRange:
                    command = new UidSetCommand(this, this.fromSequence, this.toSequence, this.folderName);
                    break;

                case MessageSetCommand.FetchBySeqList:
                    command = new UidSetCommand(this, this.sequenceNumbers, this.folderName);
                    break;

                default:
                    // Unreachable through the constructors, since mode is final and is set only to
                    // one of the six constants.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
            command.execute();
            // A UidSetCommand yields its resolved name; any other command here is a
            // ResponseParsingCommand, built for the three UID modes, and yields its parsed result.
            UidSetCommand seqCmd = TypeCaster.as(command, UidSetCommand.class);
            this.setResult((seqCmd != null) ? seqCmd.getResolvedName() : ((ResponseParsingCommand) command).getParsedResult());
        }
        else {
            // Reached when getMoveSupport is null or false.
            CompletableImapOperation searchTask;
            CompletableImapOperation getterTask;
            switch (this.mode) {
                case MessageSetCommand.FetchBySingleUid:
                    // Each case pairs a search over the folder with a list command for the same
                    // identifiers; the list command also gets 0L and useUid.
                    searchTask = new CommandDispatchTask(this, this.folderName, this.messageId);
                    getterTask = new ImapMessageListCommand(this, this.messageId, 0L, this.useUid);
                    break;

                case MessageSetCommand.FetchByRange:
                    searchTask = new CommandDispatchTask(this, this.folderName, this.startId, this.endId);
                    getterTask = new ImapMessageListCommand(this, this.startId, this.endId, 0L, this.useUid);
                    break;

                case MessageSetCommand.FetchByUidList:
                    searchTask = new CommandDispatchTask(this, this.folderName, this.uids, true);
                    getterTask = new ImapMessageListCommand(this, this.uids, 0L, this.useUid, true);
                    break;

                case MessageSetCommand.FetchBySeqId:
                    searchTask = new CommandDispatchTask(this, this.folderName, this.sequenceNumber);
                    getterTask = new ImapMessageListCommand(this, this.sequenceNumber, 0L, this.useUid);
                    break;

                case MessageSetCommand.FetchBySeqListRange:
                    searchTask = new CommandDispatchTask(this, this.folderName, this.fromSequence, this.toSequence);
                    getterTask = new ImapMessageListCommand(this, this.fromSequence, this.toSequence, 0L, this.useUid);
                    break;

                case MessageSetCommand.FetchBySeqList:
                    searchTask = new CommandDispatchTask(this, this.folderName, this.sequenceNumbers, 1);
                    getterTask = new ImapMessageListCommand(this, this.sequenceNumbers, 0L, this.useUid, 1);
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
            // The search runs first and its result becomes this command's result before the list
            // command runs, so nothing the list command returns is stored here.
            searchTask.execute();
            this.setResult(searchTask.getResult());
            getterTask.execute();
        }
    }

    /**
     * Mode codes assigned by the constructors and switched on in startCore.
     */
    private static final int FetchBySingleUid = 0x01;
    private static final int FetchByRange = 0x02;
    private static final int FetchByUidList = 0x03;
    private static final int FetchBySeqId = 0x04;
    private static final int FetchBySeqListRange = 0x05;
    private static final int FetchBySeqList = 0x06;
    private final int mode;
    private final String folderName;
    /**
     * Set from the onlyHeaders argument and read only when building ImapMessageListCommand.
     */
    private final boolean useUid;
    /**
     * Identifier fields; each mode fills only its own, and the rest keep their default null or
     * zero.
     */
    private String messageId;
    private String startId;
    private String endId;
    private Iterable<String> uids;
    private int sequenceNumber;
    private int fromSequence;
    private int toSequence;
    private Iterable<Integer> sequenceNumbers;

}
