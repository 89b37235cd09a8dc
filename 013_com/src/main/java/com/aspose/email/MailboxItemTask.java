/*
 * Runs one IMAP operation on a named folder, with its arguments given in one of six shapes: a
 * single string, a from/to string pair, a list of strings, one index, a start index with a count,
 * or a list of indices. Each shape has three constructors, taking an IConnection, an EmailClient
 * or an ImapConnection, and each constructor records its shape in mode. When startCore runs, mode
 * picks a helper command that receives this task, the stored arguments and the folder name; that
 * helper executes, and its output becomes this task's result.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeCaster;

class MailboxItemTask extends ImapCommandBase2 {
    // Selects which constructor overload supplied the arguments used by execute()
    private final int mode;

    private final String folderName;
    /**
     * Only the field group matching mode is set; the others keep null or 0 and are ignored by
     * startCore.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    private Iterable<String> valueList;
    private int number;
    private int startIndex;
    private int count;

    private Iterable<Integer> indexList;

    /**
     * Mode 1: one string value, later handed to CodedCommandWithArgs ahead of the folder name.
     */
    public MailboxItemTask(IConnection connection, String folderName, String value) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 1;

        this.folderName = folderName;
        firstValue = value;
    }

    public MailboxItemTask(EmailClient client, String folderName, String value) {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 1;

        this.folderName = folderName;
        firstValue = value;
    }

    public MailboxItemTask(ImapConnection connection, String folderName, String value) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 1;

        this.folderName = folderName;
        firstValue = value;
    }

    /**
     * Mode 2: a from/to string pair, passed on in that order.
     */
    public MailboxItemTask(IConnection connection, String folderName, String from, String to) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 2;

        this.folderName = folderName;
        secondValue = from;
        thirdValue = to;
    }

    public MailboxItemTask(EmailClient client, String folderName, String from, String to) {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 2;

        this.folderName = folderName;
        secondValue = from;
        thirdValue = to;
    }

    public MailboxItemTask(ImapConnection connection, String folderName, String from, String to) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 2;

        this.folderName = folderName;
        secondValue = from;
        thirdValue = to;
    }

    /**
     * Mode 3. Iterable<String> and Iterable<Integer> erase to the same type, so the otherwise
     * unused boolean flag here and the int flag in mode 6 keep the two list overloads from
     * clashing; callers may pass any value.
     */
    public MailboxItemTask(IConnection connection, String folderName, Iterable<String> messageIds,
                           boolean ___dummy___) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 3;

        this.folderName = folderName;

        valueList = messageIds;
    }

    public MailboxItemTask(EmailClient client, String folderName, Iterable<String> messageIds,
                           boolean ___dummy___) {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 3;

        this.folderName = folderName;

        valueList = messageIds;
    }

    public MailboxItemTask(ImapConnection connection, String folderName, Iterable<String> messageIds,
                           boolean ___dummy___) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 3;

        this.folderName = folderName;

        valueList = messageIds;
    }

    /**
     * Mode 4: a single message index.
     */
    public MailboxItemTask(IConnection connection, String folderName, int messageIndex) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 4;

        this.folderName = folderName;

        number = messageIndex;
    }

    public MailboxItemTask(EmailClient client, String folderName, int messageIndex) {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 4;

        this.folderName = folderName;

        number = messageIndex;
    }

    public MailboxItemTask(ImapConnection connection, String folderName, int messageIndex) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 4;

        this.folderName = folderName;

        number = messageIndex;
    }

    /**
     * Mode 5: a start index and a count; a call with only one int after the folder name selects
     * mode 4 instead.
     */
    public MailboxItemTask(IConnection connection, String folderName, int startIndex, int count) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 5;

        this.folderName = folderName;

        this.startIndex = startIndex;
        this.count = count;
    }

    public MailboxItemTask(EmailClient client, String folderName, int startIndex, int count) {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 5;

        this.folderName = folderName;

        this.startIndex = startIndex;
        this.count = count;
    }

    public MailboxItemTask(ImapConnection connection, String folderName, int startIndex, int count) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 5;

        this.folderName = folderName;

        this.startIndex = startIndex;
        this.count = count;
    }

    /**
     * Mode 6: a list of indices; the trailing int serves only as an overload marker.
     */
    public MailboxItemTask(IConnection connection, String folderName, Iterable<Integer> messageIndices,
                           int ___dummy___) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 6;

        this.folderName = folderName;

        indexList = messageIndices;
    }

    public MailboxItemTask(EmailClient client, String folderName, Iterable<Integer> messageIndices,
                           int ___dummy___) {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 6;

        this.folderName = folderName;

        indexList = messageIndices;
    }

    public MailboxItemTask(ImapConnection connection, String folderName, Iterable<Integer> messageIndices,
                           int ___dummy___) {
        super(StringDecoder.decode(new byte[]{}), connection);
        mode = 6;

        this.folderName = folderName;

        indexList = messageIndices;
    }

    @Override
    void startCore() {
        // Exactly one of the two helpers is created: string-based modes use CodedCommandWithArgs,
        // index-based modes use IntegerRangeProperty.
        CodedCommandWithArgs commandModifier = null;
        IntegerRangeProperty commandModifier2 = null;
        switch (mode) {
            case 1:
                commandModifier = new CodedCommandWithArgs(this, firstValue, folderName);
                break;
            case 2:
                commandModifier = new CodedCommandWithArgs(this, secondValue, thirdValue, folderName);
                break;
            case 3:
                commandModifier = new CodedCommandWithArgs(this, valueList, folderName);
                break;
            case 4:
                commandModifier2 = new IntegerRangeProperty(this, number, folderName);
                break;
            case 5:
                commandModifier2 = new IntegerRangeProperty(this, startIndex, count, folderName);
                break;
            case 6:
                commandModifier2 = new IntegerRangeProperty(this, indexList, folderName);
                break;
            // Every constructor sets mode to a value from 1 through 6, so this guards against any
            // other value.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        mode);
        }
        CodedCommandWithArgs commandModifier3;
        // A non-null string helper means modes 1 to 3; otherwise the switch set commandModifier2,
        // because the default case throws before reaching this point.
        if (commandModifier != null) {
            commandModifier.execute();
            commandModifier3 = (CodedCommandWithArgs) TypeCaster.tryCast(commandModifier, CodedCommandWithArgs.class);

            // For string modes the result is the helper's response text, read after execute() has
            // run.
            setResult(commandModifier3.getResponseText());
        } else {
            commandModifier2.execute();

            // For index modes the result is the helper's formatted output, read only after
            // execute().
            setResult(commandModifier2.getFormatted());
        }
    }
}
