/*
 * Changes IMAP message flags for one of six kinds of message target and hands the store itself to
 * a child task. Each kind has three constructors that differ only in the owner passed to the base
 * class: an IConnection, an EmailClient or a TaskContainer. Each constructor records the kind and
 * fills only that kind's target fields. executeCore builds an ImapStoreCommand for the three
 * string-based kinds or a StoreFlagsCommand for the three numeric ones, passing itself as
 * container along with flags, flagMode and uid, and runs it. Before running, it marks the shared
 * state as having deleted messages when mode 0 is used with exactly the Deleted flag.
 */
package com.aspose.email;

class ImapFlagsCommand extends ContainerTask {
    private final ImapMessageFlags flags;
    private final int flagMode;
    private final long uid;
    /**
     * Set once in the constructor to a value from 1 to 6 and read by the switch in executeCore.
     */
    private final int kind;
    /**
     * Target fields: one string (kind 1), two strings (kind 2), a string sequence (kind 3), one
     * number (kind 4), two numbers (kind 5) or a number sequence (kind 6). Fields that belong to
     * other kinds stay null or 0.
     */
    private String singleString;
    private String firstString;
    private String secondString;
    private Iterable<String> strings;
    private int number;
    private int firstNumber;
    private int secondNumber;
    private Iterable<Integer> numbers;

    /**
     * Kind 1 takes one string target. Every constructor passes the same encoded task name to the
     * base class and stores flags, mode and uid unchanged.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int type, long uid, String decoderName) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.singleString = decoderName;
        this.kind = 1;
    }

    public ImapFlagsCommand(EmailClient client, ImapMessageFlags flags, int type, long uid, String decoderName) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.singleString = decoderName;
        this.kind = 1;
    }

    public ImapFlagsCommand(TaskContainer container, ImapMessageFlags flags, int type, long uid, String decoderName) {
        super(StringDecoder.decode(new byte[] {}), container);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.singleString = decoderName;
        this.kind = 1;
    }

    /**
     * Kind 2 takes two string targets, kept in the given order and handed to ImapStoreCommand as
     * its first and second strings.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int type, long uid, String decoderName, String codePage) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.firstString = decoderName;
        this.secondString = codePage;
        this.kind = 2;
    }

    public ImapFlagsCommand(EmailClient client, ImapMessageFlags flags, int type, long uid, String decoderName, String codePage) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.firstString = decoderName;
        this.secondString = codePage;
        this.kind = 2;
    }

    public ImapFlagsCommand(TaskContainer container, ImapMessageFlags flags, int type, long uid, String decoderName, String codePage) {
        super(StringDecoder.decode(new byte[] {}), container);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.firstString = decoderName;
        this.secondString = codePage;
        this.kind = 2;
    }

    /**
     * Kind 3 takes a sequence of string targets, stored by reference; this class never iterates
     * it.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int type, long uid, Iterable<String> decoderName, boolean skippedEveryMailboxPath) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.strings = decoderName;
        this.kind = 3;
    }

    public ImapFlagsCommand(EmailClient client, ImapMessageFlags flags, int type, long uid, Iterable<String> decoderName, boolean skippedEveryMailboxPath) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.strings = decoderName;
        this.kind = 3;
    }

    public ImapFlagsCommand(TaskContainer container, ImapMessageFlags flags, int type, long uid, Iterable<String> decoderName, boolean skippedEveryMailboxPath) {
        super(StringDecoder.decode(new byte[] {}), container);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.strings = decoderName;
        this.kind = 3;
    }

    /**
     * Kind 4 takes one numeric target, later passed to StoreFlagsCommand.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int type, long uid, int number) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.number = number;
        this.kind = 4;
    }

    public ImapFlagsCommand(EmailClient client, ImapMessageFlags flags, int type, long uid, int number) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.number = number;
        this.kind = 4;
    }

    public ImapFlagsCommand(TaskContainer container, ImapMessageFlags flags, int type, long uid, int number) {
        super(StringDecoder.decode(new byte[] {}), container);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.number = number;
        this.kind = 4;
    }

    /**
     * Kind 5 takes two numbers, kept in the given order and passed to StoreFlagsCommand as its
     * first and second numbers.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int type, long uid, int firstId, int secondId) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.firstNumber = firstId;
        this.secondNumber = secondId;
        this.kind = 5;
    }

    public ImapFlagsCommand(EmailClient client, ImapMessageFlags flags, int type, long uid, int firstId, int secondId) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.firstNumber = firstId;
        this.secondNumber = secondId;
        this.kind = 5;
    }

    public ImapFlagsCommand(TaskContainer container, ImapMessageFlags flags, int type, long uid, int firstId, int secondId) {
        super(StringDecoder.decode(new byte[] {}), container);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.firstNumber = firstId;
        this.secondNumber = secondId;
        this.kind = 5;
    }

    /**
     * Kind 6 takes a sequence of numbers, stored by reference; this class never iterates it.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int type, long uid, Iterable<Integer> ids, int flag) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.numbers = ids;
        this.kind = 6;
    }

    public ImapFlagsCommand(EmailClient client, ImapMessageFlags flags, int type, long uid, Iterable<Integer> ids, int flag) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.numbers = ids;
        this.kind = 6;
    }

    public ImapFlagsCommand(TaskContainer container, ImapMessageFlags flags, int type, long uid, Iterable<Integer> ids, int flag) {
        super(StringDecoder.decode(new byte[] {}), container);
        this.flags = flags;
        this.flagMode = type;
        this.uid = uid;
        this.numbers = ids;
        this.kind = 6;
    }

    @Override
    void executeCore() {
        ValueTask task;
        switch (this.kind) {
        case 1:
            task = new ImapStoreCommand(this, this.singleString, this.flagMode, this.flags, this.uid);
            break;
        case 2:
            task = new ImapStoreCommand(this, this.firstString, this.secondString, this.flagMode, this.flags, this.uid);
            break;
        case 3:
            task = new ImapStoreCommand(this, this.strings, this.flagMode, this.flags, this.uid);
            break;
        case 4:
            task = new StoreFlagsCommand(this, this.number, this.flagMode, this.flags, this.uid);
            break;
        case 5:
            task = new StoreFlagsCommand(this, this.firstNumber, this.secondNumber, this.flagMode, this.flags, this.uid);
            break;
        case 6:
            task = new StoreFlagsCommand(this, this.numbers, this.flagMode, this.flags, this.uid);
            break;
        // Every constructor sets kind to 1 through 6, so this branch only guards against any other
        // value.
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.kind));
        }
        // The test uses equality, so flags that combine Deleted with other flags, or any mode
        // other than 0, leave the state unchanged. The state is marked before the child runs, so
        // the mark is recorded even if the store then fails.
        if (this.flagMode == 0 && ImapMessageFlags.op_Equality(this.flags, ImapMessageFlags.getDeleted()))
            getState().setHasDeleted(true);
        // All of the work is done by the child task built above.
        task.execute();
    }
}
