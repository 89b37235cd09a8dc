/*
 * Records one of six forms of a flags store request and defers building the IMAP command until
 * execute() runs. Each form has three constructors, taking a connection, a client or a parent
 * command for the base operation. Each constructor stores a variant number with only the fields
 * its form needs, and the other fields keep their defaults. execute() maps variants 1 to 3 to
 * ImapFlagsCommand2 and variants 4 to 6 to ImapSequenceCommand. It marks the shared state when the
 * Deleted flag is set at position 0, then runs the command.
 */
package com.aspose.email;

/**
 Store operation class.
*/
class ImapStoreOperation extends ClientOperation
{

    /**
     * Passed, together with position and uid, to whichever command execute() builds.
     */
    private final ImapMessageFlags flags;
    private final int position;
    private final long uid;
    /**
     * Picks the command form in execute(): 1 flag text, 2 key and value, 3 item iterable, 4 count,
     * 5 start and end, 6 id iterable.
     */
    private final int variant;
    /**
     * Set only by the variant 1 constructors.
     */
    private String texta;
    /**
     * Name half of the variant 2 pair; value holds the other half.
     */
    private String key;
    private String value;
    /**
     * Set only by the variant 3 constructors.
     */
    private Iterable items;
    /**
     * Variant 4 number, taken from the constructors' id parameter.
     */
    private int count;
    /**
     * Variant 5 bounds, passed to ImapSequenceCommand in start, end order.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Set only by the variant 6 constructors.
     */
    private Iterable ids;

    /**
     Constructor.
    
     @param connection Connection to use.
     @param flags Flags to set.
     @param position Basic position criteria.
     @param uid Extended position criteria.
    */
    public ImapStoreOperation(IConnection connection, ImapMessageFlags flags, int position, long uid, String flagsText)
    {
        // Variant 1, with flags given as text; the connection backs the base operation.
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        texta = flagsText;
        this.variant = 1;
    }

    public ImapStoreOperation(EmailClient client, ImapMessageFlags flags, int position, long uid, String flagsText)
    {
        // Variant 1 bound to an EmailClient instead of a connection.
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        texta = flagsText;
        this.variant = 1;
    }

    public ImapStoreOperation(CompletableCommand command, ImapMessageFlags flags, int position, long uid, String flagsText)
    {
        // Variant 1 run as part of an existing CompletableCommand.
        super(StringDecoder.decode(new byte[] {}), command);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        texta = flagsText;
        this.variant = 1;
    }

    public ImapStoreOperation(IConnection connection, ImapMessageFlags flags, int position, long uid, String propertyName, String propertyValue)
    {
        // Variant 2, with a single property name and value.
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        key = propertyName;
        this.value = propertyValue;
        this.variant = 2;
    }

    public ImapStoreOperation(EmailClient client, ImapMessageFlags flags, int position, long uid, String propertyName, String propertyValue)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        key = propertyName;
        this.value = propertyValue;
        this.variant = 2;
    }

    public ImapStoreOperation(CompletableCommand command, ImapMessageFlags flags, int position, long uid, String propertyName, String propertyValue)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        key = propertyName;
        this.value = propertyValue;
        this.variant = 2;
    }

    public ImapStoreOperation(IConnection connection, ImapMessageFlags flags, int position, long uid, Iterable properties, boolean marker)
    {
        // Variant 3. The marker is not stored; its boolean type only tells this overload apart
        // from the variant 6 one, whose extra parameter is an int.
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.items = properties;
        this.variant = 3;
    }

    public ImapStoreOperation(EmailClient client, ImapMessageFlags flags, int position, long uid, Iterable properties, boolean marker)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.items = properties;
        this.variant = 3;
    }

    public ImapStoreOperation(CompletableCommand command, ImapMessageFlags flags, int position, long uid, Iterable properties, boolean marker)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.items = properties;
        this.variant = 3;
    }

    public ImapStoreOperation(IConnection connection, ImapMessageFlags flags, int position, long uid, int id)
    {
        // Variant 4, which stores id as count.
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.count = id;
        this.variant = 4;
    }

    public ImapStoreOperation(EmailClient client, ImapMessageFlags flags, int position, long uid, int id)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.count = id;
        this.variant = 4;
    }

    public ImapStoreOperation(CompletableCommand command, ImapMessageFlags flags, int position, long uid, int id)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.count = id;
        this.variant = 4;
    }

    public ImapStoreOperation(IConnection connection, ImapMessageFlags flags, int position, long uid, int first, int last)
    {
        // Variant 5, with the first value stored as startIndex and the last as endIndex.
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.startIndex = first;
        this.endIndex = last;
        this.variant = 5;
    }

    public ImapStoreOperation(EmailClient client, ImapMessageFlags flags, int position, long uid, int first, int last)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.startIndex = first;
        this.endIndex = last;
        this.variant = 5;
    }

    public ImapStoreOperation(CompletableCommand command, ImapMessageFlags flags, int position, long uid, int first, int last)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.startIndex = first;
        this.endIndex = last;
        this.variant = 5;
    }

    public ImapStoreOperation(IConnection connection, ImapMessageFlags flags, int position, long uid, Iterable collection, int iteratoor)
    {
        // Variant 6. The iteratoor value is not stored; the int parameter only separates this
        // overload from the boolean variant 3 one.
        super(StringDecoder.decode(new byte[] {}), connection);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.ids = collection;
        this.variant = 6;
    }

    public ImapStoreOperation(EmailClient client, ImapMessageFlags flags, int position, long uid, Iterable collection, int iteratoor)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.ids = collection;
        this.variant = 6;
    }

    public ImapStoreOperation(CompletableCommand command, ImapMessageFlags flags, int position, long uid, Iterable collection, int iteratoor)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.flags = flags;
        this.position = position;
        this.uid = uid;
        this.ids = collection;
        this.variant = 6;
    }

    @Override
    void execute()
    {
        ImapCommand3 command;
        // Example: a variant 5 operation built with first 3 and last 7 produces an
        // ImapSequenceCommand given this operation, 3, 7, position, flags and uid.
        switch (variant)
        {
            case 1:
                command = new ImapFlagsCommand2(this, texta, position, flags, uid);
                break;
            case 2:
                command = new ImapFlagsCommand2(this, key, value, position, flags, uid);
                break;
            case 3:
                command = new ImapFlagsCommand2(this, items, position, flags, uid);
                break;
            case 4:
                command = new ImapSequenceCommand(this, count, position, flags, uid);
                break;
            case 5:
                command = new ImapSequenceCommand(this, startIndex, endIndex, position, flags, uid);
                break;
            case 6:
                command = new ImapSequenceCommand(this, ids, position, flags, uid);
                break;
            default:
                // Every constructor sets variant to a value from 1 to 6. A value outside that
                // range would be reported here, with the value in the message.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(variant));
        }
        // The state is marked before run(), so the deleted flag is already set while the command
        // executes. This happens only for position 0 combined with flags equal to the Deleted
        // value.
        if (position == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
        {
            getState().setDeletedFlag(true);
        }
        command.run();
    }
}
