/*
 * Marks IMAP messages with the Deleted flag and, when alsoExpunge is set, runs a follow-up
 * ListFoldersCommand. Each constructor fixes mode to one of six selectors: a unique id, a pair of
 * unique-id strings, a collection of unique ids, a sequence number, a pair of ints, or a
 * collection of sequence numbers. Each selector comes in three forms, taking an IConnection, an
 * EmailClient or a parent CompletableImapOperation. startCore issues both commands with this
 * operation as their parent.
 */
package com.aspose.email;

class DeleteMessageOperation extends ImapCommandBase2 {
    /**
     * Passed unchanged to every AddMessageFlagsAsyncOperation; its meaning is decided there.
     */
    private final long uid;
    private final boolean alsoExpunge;
    /**
     * The constructor sets this to a value from 1 to 6 and it never changes. Only the fields of
     * that selector are filled; the others stay null or 0.
     */
    private final int mode;
    private String uniqueId;
    private String rangeStart;
    private String rangeEnd;
    private Iterable<String> uniqueIds;
    private int sequenceNumber;
    private int firstIndex;
    private int lastIndex;
    private Iterable<Integer> sequenceNumbers;

    /**
     * Mode 1 forms. Overload resolution separates them from the mode 4 forms by the String versus
     * int second parameter.
     */
    public DeleteMessageOperation(IConnection connection, String uniqueId, long uid, boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), connection);
        this.uniqueId = uniqueId;
        this.mode = 1;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(EmailClient client, String uniqueId, long uid, boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), client);
        this.uniqueId = uniqueId;
        this.mode = 1;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(CompletableImapOperation completion, String uniqueId, long uid,
                                  boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), completion);
        this.uniqueId = uniqueId;
        this.mode = 1;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;

    }

    /**
     * Mode 2 forms: rangeStart and rangeEnd are handed on together as a pair.
     */
    public DeleteMessageOperation(IConnection connection, String rangeStart, String rangeEnd, long uid,
                                  boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), connection);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.mode = 2;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;

    }

    public DeleteMessageOperation(EmailClient client, String rangeStart, String rangeEnd, long uid,
                                  boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), client);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.mode = 2;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(
            CompletableImapOperation completion,
            String rangeStart,
            String rangeEnd,
            long uid,
            boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), completion);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.mode = 2;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;

    }

    /**
     * The trailing boolean is not stored. Without it, this mode 3 form and the mode 6 form would
     * share one erased signature, because Iterable<String> and Iterable<Integer> both erase to
     * Iterable.
     */
    public DeleteMessageOperation(IConnection connection, Iterable<String> uniqueIds, long uid, boolean alsoExpunge,
                                  boolean dummy) {
        super(zblm.a(new byte[]{}), connection);
        this.uniqueIds = uniqueIds;
        this.mode = 3;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(EmailClient client, Iterable<String> uniqueIds, long uid, boolean alsoExpunge,
                                  boolean dummy) {
        super(zblm.a(new byte[]{}), client);
        this.uniqueIds = uniqueIds;
        this.mode = 3;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(
            CompletableImapOperation completion,
            Iterable<String> uniqueIds,
            long uid, boolean alsoExpunge,
            boolean dummy) {
        super(zblm.a(new byte[]{}), completion);
        this.uniqueIds = uniqueIds;
        this.mode = 3;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;

    }

    /**
     * Mode 4 forms: a single int sequence number.
     */
    public DeleteMessageOperation(IConnection connection, int sequenceNumber, long uid, boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), connection);
        this.sequenceNumber = sequenceNumber;
        this.mode = 4;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(EmailClient client, int sequenceNumber, long uid, boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), client);
        this.sequenceNumber = sequenceNumber;
        this.mode = 4;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(CompletableImapOperation completion, int sequenceNumber, long uid,
                                  boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), completion);
        this.sequenceNumber = sequenceNumber;
        this.mode = 4;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    /**
     * Mode 5 forms: firstIndex and lastIndex are passed as a pair. Their int types keep these
     * forms apart from the mode 2 string forms.
     */
    public DeleteMessageOperation(IConnection connection, int firstIndex, int lastIndex, long uid,
                                  boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), connection);
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.mode = 5;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(EmailClient client, int firstIndex, int lastIndex, long uid, boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), client);
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.mode = 5;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(CompletableImapOperation completion, int firstIndex, int lastIndex, long uid,
                                  boolean alsoExpunge) {
        super(zblm.a(new byte[]{}), completion);
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.mode = 5;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;

    }

    /**
     * Mode 6 forms: the int dummy is not stored and only gives this form a signature distinct from
     * the mode 3 forms.
     */
    public DeleteMessageOperation(IConnection connection, Iterable<Integer> sequenceNumbers, long uid,
                                  boolean alsoExpunge, int dummy) {
        super(zblm.a(new byte[]{}), connection);
        this.sequenceNumbers = sequenceNumbers;
        this.mode = 6;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(EmailClient client, Iterable<Integer> sequenceNumbers, long uid,
                                  boolean alsoExpunge, int dummy) {
        super(zblm.a(new byte[]{}), client);
        this.sequenceNumbers = sequenceNumbers;
        this.mode = 6;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    public DeleteMessageOperation(
            CompletableImapOperation completion,
            Iterable<Integer> sequenceNumbers,
            long uid,
            boolean alsoExpunge,
            int dummy) {
        super(zblm.a(new byte[]{}), completion);
        this.sequenceNumbers = sequenceNumbers;
        this.mode = 6;
        this.uid = uid;
        this.alsoExpunge = alsoExpunge;
    }

    @Override
    void startCore() {
        // In every mode the flag change is executed before any follow-up. In the three unique-id
        // modes, if alsoExpunge is set and getUidPlusSupport is true, a ListFoldersCommand
        // receives the same ids and the method returns early, so it skips the generic follow-up
        // below. A null support value counts as false.
        switch (mode) {
            case 1:
                new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, uid, uniqueId).execute();
                if (alsoExpunge && getClient().getUidPlusSupport() != null
                        && getClient().getUidPlusSupport() == true) {
                    new ListFoldersCommand(this, uniqueId).execute();
                    return;
                }

                break;
            case 2:
                new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, uid, rangeStart, rangeEnd)
                        .execute();
                if (alsoExpunge && getClient().getUidPlusSupport() != null
                        && getClient().getUidPlusSupport() == true) {
                    new ListFoldersCommand(this, rangeStart, rangeEnd).execute();
                    return;
                }
                break;
            case 3:
                new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, uid, uniqueIds, true)
                        .execute();
                if (alsoExpunge && getClient().getUidPlusSupport() != null
                        && getClient().getUidPlusSupport() == true) {
                    new ListFoldersCommand(this, uniqueIds).execute();
                    return;
                }
                break;
            // The sequence-number modes have no id-specific follow-up. When alsoExpunge is set,
            // they always reach the generic one.
            case 4:
                new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, uid, sequenceNumber)
                        .execute();
                break;
            case 5:
                new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, uid, firstIndex, lastIndex)
                        .execute();
                break;
            case 6:
                new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, uid, sequenceNumbers, 1)
                        .execute();
                break;
            default:
                // This is reached only if mode lies outside 1 to 6, which no constructor sets.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
        }
        // Reached by modes 4 to 6, and by modes 1 to 3 when the client does not report support.
        // This follow-up receives no message selector.
        if (this.alsoExpunge) {
            new ListFoldersCommand(this).execute();
        }
    }
}
