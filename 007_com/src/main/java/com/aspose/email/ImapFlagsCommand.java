/*
 * Cancelable command that stores flags, a message index and a UID plus one of six argument shapes;
 * when executed, it builds the matching IMAP store command and runs it. Each shape has two
 * constructors, one bound to a BaseConnection and one to a parent CancelableCommand, and each
 * records its shape number in variant. doExecute switches on variant, picking
 * ImapStoreFlagsCommand for shapes 1 to 3 or ImapStoreCommand for shapes 4 to 6 and passing itself
 * as the parent. It may then enable the connection before executing.
 */
package com.aspose.email;

class ImapFlagsCommand extends CancelableCommand {

    private final ImapMessageFlags flags;
    private final int index;
    private final long uid;

    //region $VARIANT

    private String value;
    /**
     * Only the fields of the chosen shape are set; the rest keep their defaults of null or zero,
     * and doExecute never reads them.
     */
    private int count;
    private String firstValue;
    private String secondValue;
    private Iterable values;
    private int start;
    private int end;
    private Iterable items;
    /**
     * Shape number from 1 to 6, fixed by the constructor; it alone decides which fields doExecute
     * reads.
     */
    private final int variant;

    /**
     * Shape 1: a single string value, later handed to ImapStoreFlagsCommand.
     */
    public ImapFlagsCommand(BaseConnection connection, ImapMessageFlags flags, int index, long uid, String value) {
        super(beg.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.value = value;
        variant = 1;
    }

    public ImapFlagsCommand(CancelableCommand token, ImapMessageFlags flags, int index, long uid, String value) {
        super(beg.a(new byte[]{}), token);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.value = value;
        variant = 1;
    }

    /**
     * Shape 2: two strings, passed on in order as the first and second value.
     */
    public ImapFlagsCommand(BaseConnection connection, ImapMessageFlags flags, int index, long uid, String firstValue, String secondValue) {
        super(beg.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        variant = 2;
    }

    public ImapFlagsCommand(CancelableCommand token, ImapMessageFlags flags, int index, long uid, String firstValue, String secondValue) {
        super(beg.a(new byte[]{}), token);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        variant = 2;
    }

    /**
     * Shape 3: an Iterable of values for ImapStoreFlagsCommand.
     */
    public ImapFlagsCommand(BaseConnection connection, ImapMessageFlags flags, int index, long uid, Iterable values, boolean isCustomFlags) {
        super(beg.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.values = values;
        variant = 3;
    }

    public ImapFlagsCommand(CancelableCommand token, ImapMessageFlags flags, int index, long uid, Iterable values, boolean isCustomFlags) {
        super(beg.a(new byte[]{}), token);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.values = values;
        variant = 3;
    }

    /**
     * Shape 4: an int count for ImapStoreCommand.
     */
    public ImapFlagsCommand(BaseConnection connection, ImapMessageFlags flags, int index, long uid, int count) {
        super(beg.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.count = count;
        variant = 4;
    }

    public ImapFlagsCommand(CancelableCommand token, ImapMessageFlags flags, int index, long uid, int count) {
        super(beg.a(new byte[]{}), token);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.count = count;
        variant = 4;
    }

    /**
     * Shape 5: a start and an end index, forwarded to ImapStoreCommand in that order.
     */
    public ImapFlagsCommand(BaseConnection connection, ImapMessageFlags flags, int index, long uid, int startIndex, int endIndex) {
        super(beg.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        start = startIndex;
        end = endIndex;
        variant = 5;
    }

    public ImapFlagsCommand(CancelableCommand token, ImapMessageFlags flags, int index, long uid, int startIndex, int endIndex) {
        super(beg.a(new byte[]{}), token);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        start = startIndex;
        end = endIndex;
        variant = 5;
    }

    /**
     * Shape 6: an Iterable of items for ImapStoreCommand.
     */
    public ImapFlagsCommand(BaseConnection connection, ImapMessageFlags flags, int index, long uid, Iterable items, int option) {
        super(beg.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.items = items;
        variant = 6;
    }

    public ImapFlagsCommand(CancelableCommand token, ImapMessageFlags flags, int index, long uid, Iterable items, int option) {
        super(beg.a(new byte[]{}), token);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.items = items;
        variant = 6;
    }

    //endregion $VARIANT

    @Override
    void doExecute() {
        ImapCommand command;
        switch (variant) {
            case 1:
                command = new ImapStoreFlagsCommand(this, value, index, flags, uid);
                break;
            case 2:
                command = new ImapStoreFlagsCommand(this, firstValue, secondValue, index, flags, uid);
                break;

            case 3:
                command = new ImapStoreFlagsCommand(this, values, index, flags, uid);
                break;

            case 4:
                command = new ImapStoreCommand(this, count, index, flags, uid);
                break;

            case 5:
                command = new ImapStoreCommand(this, start, end, index, flags, uid);
                break;

            case 6:
                command = new ImapStoreCommand(this, items, index, flags, uid);
                break;
            default:
                // Reached only if variant holds a value that no constructor sets.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", variant);
        }

        // The connection must be an ImapConnection; any other type fails this cast with
        // ClassCastException.
        ImapConnection connection = (ImapConnection) getConnection();

        // Runs before execute, so the connection is already enabled when the store command
        // executes. For example, index 0 with the Deleted flag enables it, while index 7 with
        // Deleted, or index 0 with another flag, leaves the connection as it is.
        if (index == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted())) {
            connection.setEnabled(true);
        }
        command.execute();
    }
}
