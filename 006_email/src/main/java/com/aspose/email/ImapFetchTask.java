/*
 * Marks a selection of messages with the Deleted flag through an ImapStoreOperation. When
 * afterFetch is set, it follows that with a FetchRequest that runs under this task. Each group of
 * three constructors (connection, client or parent command) records one form of selection and a
 * mode number: 1 is a folder name, 2 a UID range, 3 a UID list, 4 a single index, 5 an index range
 * and 6 a sequence list. execute switches on mode. For modes 1 to 3, a true UseUidExpunge setting
 * makes the follow-up request carry the same selection and return early. Otherwise the follow-up
 * is a plain FetchRequest after the switch.
 */
package com.aspose.email;

class ImapFetchTask extends AsyncOperation {
    /**
     * Passed unchanged as the size argument to whichever ImapStoreOperation execute builds.
     */
    private final long sizeLimit;
    /**
     * When true, execute runs a FetchRequest after the store step. That request is scoped to the
     * selection only in modes 1 to 3 with UseUidExpunge on.
     */
    private final boolean afterFetch;
    /**
     * Decides which selection fields execute reads. The constructors set it to a value from 1 to
     * 6.
     */
    private final int mode;
    /**
     * Read only in mode 1.
     */
    private String folderName;

    /**
     * Mode 2 bounds, kept as strings and handed both to the store operation and to the scoped
     * FetchRequest.
     */
    private String startValue;
    private String endValue;
    /**
     * Mode 3 selection, handed to the store operation with a true flag and, when scoped, to the
     * FetchRequest.
     */
    private Iterable uidList;
    /**
     * Mode 4 message index.
     */
    private int startIndex;
    /**
     * Mode 5 index bounds, passed in the order they were given.
     */
    private int fromIndex;
    private int toIndex;
    /**
     * Mode 6 selection, handed to the store operation with the int argument 1 instead of the
     * boolean used in mode 3.
     */
    private Iterable sequenceList;

    /**
     * Mode 1: the folder named here is the selection, and the other selection fields keep their
     * defaults.
     */
    public ImapFetchTask(IConnection connection, String folderName, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        mode = 1;
        this.sizeLimit = size;
        this.afterFetch = operation;

    }

    public ImapFetchTask(EmailClient client, String folderName, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderName = folderName;
        mode = 1;
        this.sizeLimit = size;
        this.afterFetch = operation;

    }

    public ImapFetchTask(CompletableCommand parent, String folderName, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), parent);

        this.folderName = folderName;
        mode = 1;
        this.sizeLimit = size;
        this.afterFetch = operation;

    }

    /**
     * Mode 2: a UID range given as strings.
     */
    public ImapFetchTask(IConnection connection, String fromUid, String toUid, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), connection);

        startValue = fromUid;
        endValue = toUid;
        mode = 2;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(EmailClient client, String fromUid, String toUid, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), client);

        startValue = fromUid;
        endValue = toUid;
        mode = 2;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(CompletableCommand parent, String fromUid, String toUid, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), parent);

        startValue = fromUid;
        endValue = toUid;
        mode = 2;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    /**
     * Mode 3: an explicit collection of UIDs.
     */
    public ImapFetchTask(IConnection connection, Iterable uidList, long size, boolean operation, boolean isUid) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.uidList = uidList;
        mode = 3;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(EmailClient client, Iterable uidList, long size, boolean operation, boolean isUid) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.uidList = uidList;
        mode = 3;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(CompletableCommand parent, Iterable uidList, long size, boolean operation, boolean isUid) {
        super(StringDecoder.decode(new byte[]{}), parent);

        this.uidList = uidList;
        mode = 3;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    /**
     * Mode 4: a single message chosen by index.
     */
    public ImapFetchTask(IConnection connection, int index, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), connection);

        startIndex = index;
        mode = 4;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(EmailClient client, int index, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), client);

        startIndex = index;
        mode = 4;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(CompletableCommand parent, int index, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), parent);

        startIndex = index;
        mode = 4;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    /**
     * Mode 5: a range of messages chosen by two indexes.
     */
    public ImapFetchTask(IConnection connection, int MsgNum1, int MsgNum2, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), connection);

        fromIndex = MsgNum1;
        toIndex = MsgNum2;
        mode = 5;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(EmailClient client, int MsgNum1, int MsgNum2, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), client);

        fromIndex = MsgNum1;
        toIndex = MsgNum2;
        mode = 5;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(CompletableCommand parent, int MsgNum1, int MsgNum2, long size, boolean operation) {
        super(StringDecoder.decode(new byte[]{}), parent);

        fromIndex = MsgNum1;
        toIndex = MsgNum2;
        mode = 5;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    /**
     * Mode 6: a sequence collection.
     */
    public ImapFetchTask(IConnection connection, Iterable sequence, long size, boolean operation, int dummy) {
        super(StringDecoder.decode(new byte[]{}), connection);

        sequenceList = sequence;
        mode = 6;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(EmailClient client, Iterable sequence, long size, boolean operation, int dummy) {
        super(StringDecoder.decode(new byte[]{}), client);

        sequenceList = sequence;
        mode = 6;
        this.sizeLimit = size;
        afterFetch = operation;

    }

    public ImapFetchTask(CompletableCommand parent, Iterable sequence, long size, boolean operation, int dummy) {
        super(StringDecoder.decode(new byte[]{}), parent);

        sequenceList = sequence;
        mode = 6;
        this.sizeLimit = size;
        afterFetch = operation;

    }


    @Override
    void execute() {

        // Every case starts by running a store operation that sets the flag from
        // ImapMessageFlags.getDeleted() on its own selection, so the store step always happens,
        // whatever afterFetch is.
        switch (mode) {
            case 1: {
                new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 0, sizeLimit, folderName).run();
                if (afterFetch) {
                    // getUseUidExpunge yields a Boolean object. The null check stops an unset
                    // value from being unboxed, so unset behaves like false.
                    if (this.getSettings().getUseUidExpunge() != null && this.getSettings().getUseUidExpunge()) {
                        // The scoped follow-up reuses the folder name. The return skips the
                        // generic FetchRequest after the switch, so only one follow-up runs.
                        new FetchRequest(this, folderName).run();
                        return;
                    }
                }
                // Reached when afterFetch is false or the setting is off or unset. It goes on to
                // the unscoped follow-up after the switch.
                break;

            }
            case 2: {
                new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 0, sizeLimit, startValue, endValue).run();
                if (afterFetch) {
                    if (this.getSettings().getUseUidExpunge() != null && this.getSettings().getUseUidExpunge()) {
                        new FetchRequest(this, startValue, endValue).run();
                        return;
                    }
                }
                break;

            }
            case 3: {
                new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 0, sizeLimit, uidList, true).run();

                if (afterFetch) {
                    if (this.getSettings().getUseUidExpunge() != null && this.getSettings().getUseUidExpunge()) {
                        new FetchRequest(this, uidList).run();
                        return;
                    }
                }
                break;
            }
            // Modes 4 to 6 have no scoped variant. If afterFetch is true, their only follow-up is
            // the plain FetchRequest below.
            case 4: {
                new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 0, sizeLimit, startIndex).run();
                break;
            }
            case 5: {
                new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 0, sizeLimit, fromIndex, toIndex).run();

                break;
            }
            case 6: {
                new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 0, sizeLimit, sequenceList, 1).run();

                break;

            }
            default:
                // Any mode value outside 1 to 6 ends here with an out-of-range exception that
                // carries the value.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));


        }


        // Example: mode 2 with afterFetch true and UseUidExpunge false stores the flag on the UID
        // range, breaks out of the switch, and then runs FetchRequest(this) here with no
        // selection.
        if (afterFetch) {
            new FetchRequest(this).run();

        }

    }
}
