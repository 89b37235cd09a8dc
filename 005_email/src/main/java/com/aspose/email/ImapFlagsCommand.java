/*
 * Records an IMAP flag-store request and starts it later. Each constructor saves the flags, index,
 * position and one form of message selection, tagged with a kind from 1 to 6. Each kind has three
 * constructors, which differ only in the parent passed to ClientCommand. execute turns
 * string-based selections (kinds 1 to 3) into ImapStoreCommand2 and integer-based ones (kinds 4 to
 * 6) into ImapStoreCommand, then begins that command.
 */
package com.aspose.email;

class ImapFlagsCommand extends ClientCommand{
    private final ImapMessageFlags flags;
    private final long position;
    private final int index;
    /**
     * Says which selection field is meaningful; the other selection fields keep their defaults of
     * null or 0.
     */
    private final int kind;
    /**
     * Used only by kind 1.
     */
    private String sequence;
    /**
     * first and second are used only by kind 2.
     */
    private String first;
    private String second;
    /**
     * low and high are used only by kind 5.
     */
    private int low;
    private int high;
    /**
     * Used only by kind 4.
     */
    private int number;
    /**
     * Used only by kind 6.
     */
    private Iterable<Integer> numbers;
    /**
     * Used only by kind 3.
     */
    private Iterable<String> names;

    /**
     * Kind 1: the selection is one sequence string.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int index, long position, String sequence){
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.sequence = sequence;
        this.kind = 1;
    }

    public ImapFlagsCommand(EmailClient owner, ImapMessageFlags flags, int index, long position, String sequence){
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.sequence = sequence;
        this.kind = 1;
    }

    public ImapFlagsCommand(AsyncCommand owner, ImapMessageFlags flags, int index, long position, String sequence)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.sequence = sequence;
        this.kind = 1;
    }

    /**
     * Kind 2: the selection is a pair of strings.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int index, long position, String first, String second)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.first = first;
        this.second = second;
        this.kind = 2;
    }

    public ImapFlagsCommand(EmailClient owner, ImapMessageFlags flags, int index, long position, String first, String second)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.first = first;
        this.second = second;
        this.kind = 2;
    }

    public ImapFlagsCommand(AsyncCommand owner, ImapMessageFlags flags, int index, long position, String first, String second)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.first = first;
        this.second = second;
        this.kind = 2;
    }

    /**
     * Kind 3. Iterable<String> and Iterable<Integer> both erase to Iterable, so the unused dummy
     * parameter (boolean here, int for kind 6) keeps this constructor's signature distinct.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int index, long position, Iterable<String> names, boolean dummy)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.names = names;
        this.kind = 3;
    }

    public ImapFlagsCommand(EmailClient owner, ImapMessageFlags flags, int index, long position, Iterable<String> names, boolean dummy)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.names = names;
        this.kind = 3;
    }

    public ImapFlagsCommand(AsyncCommand owner, ImapMessageFlags flags, int index, long position, Iterable<String> names, boolean dummy)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.names = names;
        this.kind = 3;
    }

    /**
     * Kind 4: the selection is a single number.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int index, long position, int number)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.number = number;
        this.kind = 4;
    }

    public ImapFlagsCommand(EmailClient owner, ImapMessageFlags flags, int index, long position, int number)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.number = number;
        this.kind = 4;
    }

    public ImapFlagsCommand(AsyncCommand owner, ImapMessageFlags flags, int index, long position, int number)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.number = number;
        this.kind = 4;
    }

    /**
     * Kind 5: the selection is a low and a high number.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int index, long position, int low, int high)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.low = low;
        this.high = high;
        this.kind = 5;
    }

    public ImapFlagsCommand(EmailClient owner, ImapMessageFlags flags, int index, long position, int low, int high)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.low = low;
        this.high = high;
        this.kind = 5;
    }

    public ImapFlagsCommand(AsyncCommand owner, ImapMessageFlags flags, int index, long position, int low, int high)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.low = low;
        this.high = high;
        this.kind = 5;
    }

    /**
     * Kind 6: the selection is a collection of numbers, and the int dummy only separates this
     * overload from kind 3.
     */
    public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int index, long position, Iterable<Integer> numbers, int dummy)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.numbers = numbers;
        this.kind = 6;
    }

    public ImapFlagsCommand(EmailClient owner, ImapMessageFlags flags, int index, long position, Iterable<Integer> numbers, int dummy)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.numbers = numbers;
        this.kind = 6;
    }

    public ImapFlagsCommand(AsyncCommand owner, ImapMessageFlags flags, int index, long position, Iterable<Integer> numbers, int dummy)
    {
        super(EncodedStrings.decode(new byte[]{}), owner);
        this.flags = flags;
        this.index = index;
        this.position = position;
        this.numbers = numbers;
        kind = 6;
    }

    @Override
    void execute()
    {
        ImapCommand command = null;
        
        // Each kind passes only its own selection fields, together with index, flags and position.
        switch (kind)
        {
            case 1:
            	command = new ImapStoreCommand2(this,sequence,index,flags, position);
            	break;
            case 2:
            	command = new ImapStoreCommand2(this, first, second, index, flags, position);
            	break;
            case 3:
            	command = new ImapStoreCommand2(this, names, index, flags, position);
            	break;
            case 4:
            	command = new ImapStoreCommand(this, number, index, flags, position);
            	break;
            case 5:
            	command = new ImapStoreCommand(this, low, high, index, flags, position);
            	break;
            case 6:
            	command = new ImapStoreCommand(this, numbers, index, flags, position);
            	break;
            // Only reached for a kind outside 1 to 6, which none of these constructors set.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
        // Marks deletion pending only when index is 0 and flags equal the Deleted flag. For
        // example, index 1, or any other flag value, leaves the context unchanged. This happens
        // before begin.
        if (index == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
        	getContext().setDeletionPending(true);
        // Starts the store command; this method does not wait for its result.
        command.begin();
    }
}
