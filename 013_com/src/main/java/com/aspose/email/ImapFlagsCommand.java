/*
 * Queues a change of IMAP message flags for one of six kinds of message set and, when executed,
 * turns it into a store command. Each constructor records the flags, index and uid plus the fields
 * for its kind, and tags the kind in variant with a value from 1 to 6. The three overloads of each
 * kind differ only in which connection-like object they pass to the base task. execute reads
 * variant to choose ImapStoreCommand2 for the string kinds (1 to 3) or ImapStoreCommand for the
 * integer kinds (4 to 6). It marks the context as holding deleted messages when index is 0 and the
 * flags equal Deleted, then runs the chosen command.
 */
package com.aspose.email;

class ImapFlagsCommand extends ImapTask
{
    /**
     * Passed unchanged to the store command and compared with Deleted in execute.
     */
    private final ImapMessageFlags flags;
    /**
     * Passed to the store command; a value of 0 together with the Deleted flag makes execute mark
     * the context as holding deleted messages.
     */
    private final int index;
    private final long uid;
    // Tells which form of message set the constructor was given.
    private final int variant;
    /**
     * Set only by kinds 1 and 2. Fields that the chosen kind does not use keep their defaults of
     * null or 0.
     */
    private String text;
    /**
     * Set only by kind 2, which passes it to the store command ahead of text.
     */
    private String first;
    /**
     * Set only by kind 3.
     */
    private Iterable<String> values;
    /**
     * Set only by kind 4.
     */
    private int count;
    /**
     * start and end are set only by kind 5.
     */
    private int start;
    private int end;
    /**
     * Set only by kind 6.
     */
    private Iterable<Integer> numbers;
    
    /**
     * Kind 1 takes a single string as the message set. The two overloads that follow take the same
     * arguments for an EmailClient and for an ImapContext.
     */
    public ImapFlagsCommand(final IConnection connection, final ImapMessageFlags flags, final int index, final long uid, final String text) {
        super(zblm.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.text = text;
        this.variant = 1;
    }
    
    public ImapFlagsCommand(final EmailClient emailClient, final ImapMessageFlags flags, final int index, final long uid, final String text) {
        super(zblm.a(new byte[]{}), emailClient);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.text = text;
        this.variant = 1;
    }
    
    public ImapFlagsCommand(final ImapContext imapContext, final ImapMessageFlags flags, final int index, final long uid, final String text) {
        super(zblm.a(new byte[]{}), imapContext);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.text = text;
        this.variant = 1;
    }
    
    /**
     * Kind 2 takes two strings, stored as first and text, which execute passes to
     * ImapStoreCommand2 in that order.
     */
    public ImapFlagsCommand(final IConnection connection, final ImapMessageFlags flags, final int index, final long uid, final String first, final String text) {
        super(zblm.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.first = first;
        this.text = text;
        this.variant = 2;
    }
    
    public ImapFlagsCommand(final EmailClient emailClient, final ImapMessageFlags flags, final int index, final long uid, final String first, final String text) {
        super(zblm.a(new byte[]{}), emailClient);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.first = first;
        this.text = text;
        this.variant = 2;
    }
    
    public ImapFlagsCommand(final ImapContext imapContext, final ImapMessageFlags flags, final int index, final long uid, final String first, final String text) {
        super(zblm.a(new byte[]{}), imapContext);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.first = first;
        this.text = text;
        this.variant = 2;
    }
    
    /**
     * Kind 3 takes an iterable of strings, which execute hands to ImapStoreCommand2 as it is.
     */
    public ImapFlagsCommand(final IConnection connection, final ImapMessageFlags flags, final int index, final long uid, final Iterable<String> values, final boolean b) {
        super(zblm.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.values = values;
        this.variant = 3;
    }
    
    public ImapFlagsCommand(final EmailClient emailClient, final ImapMessageFlags flags, final int index, final long uid, final Iterable<String> values, final boolean b) {
        super(zblm.a(new byte[]{}), emailClient);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.values = values;
        this.variant = 3;
    }
    
    public ImapFlagsCommand(final ImapContext imapContext, final ImapMessageFlags flags, final int index, final long uid, final Iterable<String> values, final boolean b) {
        super(zblm.a(new byte[]{}), imapContext);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.values = values;
        this.variant = 3;
    }
    
    /**
     * Kind 4 takes a single int count, which execute routes to ImapStoreCommand.
     */
    public ImapFlagsCommand(final IConnection connection, final ImapMessageFlags flags, final int index, final long uid, final int count) {
        super(zblm.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.count = count;
        this.variant = 4;
    }
    
    public ImapFlagsCommand(final EmailClient emailClient, final ImapMessageFlags flags, final int index, final long uid, final int count) {
        super(zblm.a(new byte[]{}), emailClient);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.count = count;
        this.variant = 4;
    }
    
    public ImapFlagsCommand(final ImapContext imapContext, final ImapMessageFlags flags, final int index, final long uid, final int count) {
        super(zblm.a(new byte[]{}), imapContext);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.count = count;
        this.variant = 4;
    }
    
    /**
     * Kind 5 takes start and end ints, which execute passes to ImapStoreCommand in that order.
     */
    public ImapFlagsCommand(final IConnection connection, final ImapMessageFlags flags, final int index, final long uid, final int start, final int end) {
        super(zblm.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.start = start;
        this.end = end;
        this.variant = 5;
    }
    
    public ImapFlagsCommand(final EmailClient emailClient, final ImapMessageFlags flags, final int index, final long uid, final int start, final int end) {
        super(zblm.a(new byte[]{}), emailClient);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.start = start;
        this.end = end;
        this.variant = 5;
    }
    
    public ImapFlagsCommand(final ImapContext imapContext, final ImapMessageFlags flags, final int index, final long uid, final int start, final int end) {
        super(zblm.a(new byte[]{}), imapContext);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.start = start;
        this.end = end;
        this.variant = 5;
    }
    
    /**
     * Kind 6 takes an iterable of ints, which execute routes to ImapStoreCommand.
     */
    public ImapFlagsCommand(final IConnection connection, final ImapMessageFlags flags, final int index, final long uid, final Iterable<Integer> numbers, final int n) {
        super(zblm.a(new byte[]{}), connection);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.numbers = numbers;
        this.variant = 6;
    }
    
    public ImapFlagsCommand(final EmailClient emailClient, final ImapMessageFlags flags, final int index, final long uid, final Iterable<Integer> numbers, final int n) {
        super(zblm.a(new byte[]{}), emailClient);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.numbers = numbers;
        this.variant = 6;
    }
    
    public ImapFlagsCommand(final ImapContext imapContext, final ImapMessageFlags flags, final int index, final long uid, final Iterable<Integer> numbers, final int n) {
        super(zblm.a(new byte[]{}), imapContext);
        this.flags = flags;
        this.index = index;
        this.uid = uid;
        this.numbers = numbers;
        this.variant = 6;
    }
    
    @Override
    void execute() {
        ImapCommand imapCommand = null;
        // variant is final and every constructor sets it to a value from 1 to 6. The default
        // branch is therefore reached only if a new kind is added without a matching case.
        switch (this.variant) {
            case 1: {
                imapCommand = new ImapStoreCommand2(this, this.text, this.index, this.flags, this.uid);
                break;
            }
            case 2: {
                imapCommand = new ImapStoreCommand2(this, this.first, this.text, this.index, this.flags, this.uid);
                break;
            }
            case 3: {
                imapCommand = new ImapStoreCommand2(this, this.values, this.index, this.flags, this.uid);
                break;
            }
            case 4: {
                imapCommand = new ImapStoreCommand(this, this.count, this.index, this.flags, this.uid);
                break;
            }
            case 5: {
                imapCommand = new ImapStoreCommand(this, this.start, this.end, this.index, this.flags, this.uid);
                break;
            }
            case 6: {
                imapCommand = new ImapStoreCommand(this, this.numbers, this.index, this.flags, this.uid);
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.variant);
            }
        }
        // The mark is set before the store runs, so it stays set even if run throws. For example,
        // index 0 with flags equal to Deleted sets the mark. Index 0 with other flags, or any
        // nonzero index, leaves the context unchanged.
        if (this.index == 0 && ImapMessageFlags.op_Equality(this.flags, ImapMessageFlags.getDeleted())) {
            this.getContext().setHasDeletedMessages(true);
        }
        // imapCommand cannot be null here, because every case either assigns it or throws.
        imapCommand.run();
    }
}
