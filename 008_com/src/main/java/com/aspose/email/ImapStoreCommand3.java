/*
 * Marks IMAP messages as deleted and, when requested, follows the update with a ListCommand. Each
 * constructor records one of six target shapes in mode, along with that shape's value fields.
 * run() then passes those values to an ImapFlagsCommand carrying the deleted flag. For string
 * targets (modes 1 to 3), the follow-up is limited to the same targets when the session reports
 * UIDPLUS support. Otherwise, and always for number targets (modes 4 to 6), the follow-up is a
 * ListCommand with no targets. The value fields are assigned only in constructors, so the mode and
 * its values stay fixed for the life of the task.
 */
package com.aspose.email;

class ImapStoreCommand3 extends CompositeTask {
    /**
     * Passed unchanged to the ImapFlagsCommand that run() builds.
     */
    private final long uniqueId;
    /**
     * When true, run() adds a ListCommand after the flag update; when false, only the flag update
     * is sent.
     */
    private final boolean expunge;
    /**
     * Holds 1 to 6, set by the chosen constructor, and tells run() which value fields to read.
     */
    private final int mode;

    /**
     * Only the fields of the active mode are assigned; the others keep null or 0 and run() never
     * reads them for that mode.
     */
    private String singleValue;
    private String firstValue;
    private String secondValue;
    private Iterable<String> stringValues;
    private int number;
    private int startNumber;
    private int endNumber;
    private Iterable<Integer> numbers;


    /**
     * Mode 1 takes a single string target. Every mode has three constructors that differ only in
     * what the task is bound to: a connection, an EmailClient or a parent
     * CompletableImapOperation. That binding is handed to the superclass.
     */
    public ImapStoreCommand3(IConnection connection, String singleValue, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), connection);

        this.singleValue = singleValue;
        this.mode = 1;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(EmailClient client, String singleValue, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), client);

        this.singleValue = singleValue;
        this.mode = 1;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(CompletableImapOperation container, String singleValue, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), container);

        this.singleValue = singleValue;
        this.mode = 1;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    /**
     * Mode 2 takes a pair of strings, which run() passes on in the order given.
     */
    public ImapStoreCommand3(IConnection connection, String firstValue, String secondValue, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), connection);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.mode = 2;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(EmailClient client, String firstValue, String secondValue, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), client);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.mode = 2;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(CompletableImapOperation container, String firstValue, String secondValue, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), container);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.mode = 2;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    /**
     * Mode 3 takes a collection of string targets. The trailing boolean is not stored. It keeps
     * this signature distinct from mode 6, because Iterable<String> and Iterable<Integer> erase to
     * the same type and the two overloads would otherwise clash.
     */
    public ImapStoreCommand3(IConnection connection, Iterable<String> stringValues, long uniqueId, boolean expunge,
                             boolean ignored) {
        super(StringDecoder.a(new byte[]{}), connection);

        this.stringValues = stringValues;
        this.mode = 3;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(EmailClient client, Iterable<String> stringValues, long uniqueId, boolean expunge,
                             boolean ignored) {
        super(StringDecoder.a(new byte[]{}), client);

        this.stringValues = stringValues;
        this.mode = 3;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(CompletableImapOperation container, Iterable<String> stringValues, long uniqueId, boolean expunge,
                             boolean ignored) {
        super(StringDecoder.a(new byte[]{}), container);

        this.stringValues = stringValues;
        this.mode = 3;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    /**
     * Mode 4 takes a single int target.
     */
    public ImapStoreCommand3(IConnection connection, int number, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), connection);

        this.number = number;
        this.mode = 4;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(EmailClient client, int number, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), client);

        this.number = number;
        this.mode = 4;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(CompletableImapOperation container, int number, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), container);

        this.number = number;
        this.mode = 4;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    /**
     * Mode 5 takes a start and an end number, which are passed on as given.
     */
    public ImapStoreCommand3(IConnection connection, int startNumber, int endNumber, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), connection);

        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.mode = 5;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(EmailClient client, int startNumber, int endNumber, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), client);

        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.mode = 5;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(CompletableImapOperation container, int startNumber, int endNumber, long uniqueId, boolean expunge) {
        super(StringDecoder.a(new byte[]{}), container);

        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.mode = 5;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    /**
     * Mode 6 takes a collection of int targets. The trailing int is not stored; it separates this
     * overload from mode 3 in the same way the boolean does there.
     */
    public ImapStoreCommand3(IConnection connection, Iterable<Integer> numbers, long uniqueId, boolean expunge,
                             int ignored) {
        super(StringDecoder.a(new byte[]{}), connection);

        this.numbers = numbers;
        this.mode = 6;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(EmailClient client, Iterable<Integer> numbers, long uniqueId, boolean expunge,
                             int ignored) {
        super(StringDecoder.a(new byte[]{}), client);

        this.numbers = numbers;
        this.mode = 6;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    public ImapStoreCommand3(CompletableImapOperation container, Iterable<Integer> numbers, long uniqueId, boolean expunge,
                             int ignored) {
        super(StringDecoder.a(new byte[]{}), container);

        this.numbers = numbers;
        this.mode = 6;
        this.uniqueId = uniqueId;
        this.expunge = expunge;
    }

    @Override
    void run() {
        // Every branch first sends the deleted flag through ImapFlagsCommand; the branches differ
        // only in the follow-up.
        switch (mode) {
            case 1:
                (new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uniqueId, singleValue)).execute();
                // With expunge set, a session that reports UIDPLUS gets a ListCommand limited to
                // the same targets. The return then skips the untargeted ListCommand at the end of
                // run().
                if (expunge) {
                    // A null support value counts as unsupported. For example, mode 1 with expunge
                    // true and getUidPlusSupported() null falls through to the break and then runs
                    // ListCommand(this) with no targets.
                    if (getSession().getUidPlusSupported() != null && getSession().getUidPlusSupported() == true) {
                        (new ListCommand(this, singleValue)).execute();
                        return;
                    }
                }
                break;
            case 2:
                (new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uniqueId, firstValue, secondValue)).execute();
                if (expunge) {
                    if (getSession().getUidPlusSupported() != null && getSession().getUidPlusSupported() == true) {
                        (new ListCommand(this, firstValue, secondValue)).execute();
                        return;
                    }
                }
                break;
            case 3:
                (new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uniqueId, stringValues, true)).execute();
                if (expunge) {
                    if (getSession().getUidPlusSupported() != null && getSession().getUidPlusSupported() == true) {
                        (new ListCommand(this, stringValues)).execute();
                        return;
                    }
                }
                break;
            // Number-based modes never take the targeted path; with expunge set, they always reach
            // the untargeted ListCommand below.
            case 4:
                (new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uniqueId, number)).execute();
                break;
            case 5:
                (new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uniqueId, startNumber, endNumber)).execute();
                break;
            case 6:
                (new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uniqueId, numbers, 1)).execute();
                break;
            default:
                // Reached only if mode holds a value outside 1 to 6, which none of the
                // constructors here assign.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
        }

        // Reached by modes 4 to 6, and by modes 1 to 3 when UIDPLUS is not reported as true.
        if (expunge) {
            (new ListCommand(this)).execute();
        }
    }
}
