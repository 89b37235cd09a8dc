/*
 * Sets the deleted flag on IMAP messages and can then expunge them. There are eighteen
 * constructors in three groups, one group per connection kind. Within each group, six signatures
 * choose how messages are addressed and record that choice in mode: 1 is one name, 2 a from/to
 * name pair, 3 several names, 4 one index, 5 an index range and 6 several indexes. startCore reads
 * mode and runs an ImapFlagsCommand for the stored selection with the stored uid flag. If expunge
 * is set, it then runs an ImapSessionTask.
 */
package com.aspose.email;

class MarkDeletedCommand extends ImapCommandBase2 {
    /**
     * Each constructor stores only the fields its mode needs. The other selection fields keep
     * their null or zero defaults, and startCore does not read them for that mode.
     */
    public MarkDeletedCommand(com.aspose.email.EmailClient client,String name,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.name = name;
        this.mode = 1;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.EmailClient client,String fromName,String toName,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.fromName = fromName;
        this.toName = toName;
        this.mode = 2;
        this.uid = uid;
        this.expunge = expunge;
    }

    /**
     * The boolean marker is not stored. It gives this signature a different parameter type from
     * the Iterable<Integer> form; after generic erasure both would otherwise have the same
     * signature and clash.
     */
    public MarkDeletedCommand(com.aspose.email.EmailClient client,Iterable<String> names,long uid,boolean expunge,boolean marker)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.names = names;
        this.mode = 3;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.EmailClient client,int index,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.index = index;
        this.mode = 4;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.EmailClient client,int startIndex,int endIndex,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mode = 5;
        this.uid = uid;
        this.expunge = expunge;
    }

    /**
     * The int marker is not stored either; it only keeps this overload apart from the
     * Iterable<String> one.
     */
    public MarkDeletedCommand(com.aspose.email.EmailClient client,Iterable<Integer> indexes,long uid,boolean expunge,int marker)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.indexes = indexes;
        this.mode = 6;
        this.uid = uid;
        this.expunge = expunge;
    }

    /**
     * This group repeats the six addressing forms for an IConnection, with the same mode numbers.
     */
    public MarkDeletedCommand(com.aspose.email.IConnection connection,String name,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.name = name;
        this.mode = 1;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.IConnection connection,String fromName,String toName,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.fromName = fromName;
        this.toName = toName;
        this.mode = 2;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.IConnection connection,Iterable<String> names,long uid,boolean expunge,boolean marker)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.names = names;
        this.mode = 3;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.IConnection connection,int index,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.index = index;
        this.mode = 4;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.IConnection connection,int startIndex,int endIndex,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mode = 5;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.IConnection connection,Iterable<Integer> indexes,long uid,boolean expunge,int marker)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.indexes = indexes;
        this.mode = 6;
        this.uid = uid;
        this.expunge = expunge;
    }

    /**
     * This group repeats the six addressing forms for an ImapConnection, with the same mode
     * numbers.
     */
    public MarkDeletedCommand(com.aspose.email.ImapConnection connection,String name,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.name = name;
        this.mode = 1;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.ImapConnection connection,String fromName,String toName,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.fromName = fromName;
        this.toName = toName;
        this.mode = 2;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.ImapConnection connection,Iterable<String> names,long uid,boolean expunge,boolean marker)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.names = names;
        this.mode = 3;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.ImapConnection connection,int index,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.index = index;
        this.mode = 4;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.ImapConnection connection,int startIndex,int endIndex,long uid,boolean expunge)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mode = 5;
        this.uid = uid;
        this.expunge = expunge;
    }

    public MarkDeletedCommand(com.aspose.email.ImapConnection connection,Iterable<Integer> indexes,long uid,boolean expunge,int marker)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.indexes = indexes;
        this.mode = 6;
        this.uid = uid;
        this.expunge = expunge;
    }

    @Override
    void startCore()  {
        // mode tells which constructor chose the messages
        switch (this.mode) {
        case 1:
            new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.name).run();
            // For the name-based modes 1 to 3, when the server supports UIDPLUS an expunge runs
            // through an ImapSessionTask limited to the same names. The method then returns, so
            // the general expunge below does not run as well. The null check is needed because the
            // capability is a Boolean that may be unknown, and unboxing null would throw.
            if (this.expunge && getConnectionState().isUidPlusSupported() != null && getConnectionState().isUidPlusSupported()) {
                new ImapSessionTask(this, this.name).run();
                return;
            }
            break;
        case 2:
            new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.fromName, this.toName).run();
            if (this.expunge && getConnectionState().isUidPlusSupported() != null && getConnectionState().isUidPlusSupported()) {
                new ImapSessionTask(this, this.fromName, this.toName).run();
                return;
            }
            break;
        case 3:
            new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.names, true).run();
            if (this.expunge && getConnectionState().isUidPlusSupported() != null && getConnectionState().isUidPlusSupported()) {
                new ImapSessionTask(this, this.names).run();
                return;
            }
            break;
        case 4:
            // The index-based modes have no targeted expunge path. When expunge is set, they reach
            // the general ImapSessionTask below.
            new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.index).run();
            break;
        case 5:
            new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.startIndex, this.endIndex).run();
            break;
        case 6:
            new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.indexes, 1).run();
            break;
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
        }
        // Reached by modes 4 to 6, and by modes 1 to 3 when UIDPLUS support is false or unknown.
        // This task is given no message selection.
        if (this.expunge) {
            new ImapSessionTask(this).run();
        }
    }

    /**
     * Set once by the constructor. Any value outside 1 to 6 makes startCore throw before any flags
     * command runs.
     */
    private final int mode;
    private String name;
    private String fromName;
    private String toName;
    private Iterable<String> names;
    private int index;
    private int startIndex;
    private int endIndex;
    private Iterable<Integer> indexes;
    /**
     * Passed unchanged to each ImapFlagsCommand that startCore creates.
     */
    private final long uid;
    private final boolean expunge;
}
