/*
 * Runs one IMAP command whose type is chosen by the shape of its arguments. Six constructor groups
 * each record a kind from 1 to 6 with the matching argument fields, and each group binds to a
 * connection, a client or a parent operation. startCore builds ImapListCommand2 for kinds 1 to 3
 * (one string, two strings, or names) or IdRangeRequest for kinds 4 to 6 (one number, a range, or
 * a number list). It executes that command and stores its parsed value or result id as the
 * operation result.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;

class CommandDispatchRequest extends CompletableImapOperation {
    private final String commandName;
    /**
     * Selects the meaningful fields: 1 value, 2 first and second, 3 names, 4 number, 5 rangeStart
     * and rangeEnd, 6 numbers. Fields belonging to other kinds keep their defaults of null or 0.
     */
    private final int kind;
    private String value;
    private String first;
    private String second;
    private Iterable<String> names;
    private int number;
    private int rangeStart;
    private int rangeEnd;
    private Iterable<Integer> numbers;

    /**
     * Kind 1 uses a single string argument, handed with the command name to ImapListCommand2.
     */
    public CommandDispatchRequest(IConnection connection, String commandName, String value) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), connection);
        this.kind = 1;
        this.commandName = commandName;
        this.value = value;
    }

    public CommandDispatchRequest(EmailClient client, String commandName, String value) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), client);
        this.kind = 1;
        this.commandName = commandName;
        this.value = value;
    }

    public CommandDispatchRequest(CompletableImapOperation parent, String commandName, String value) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.kind = 1;
        this.commandName = commandName;
        this.value = value;
    }

    /**
     * Kind 2 passes two strings, in order, to ImapListCommand2.
     */
    public CommandDispatchRequest(IConnection connection, String commandName, String first, String second) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), connection);
        this.kind = 2;
        this.commandName = commandName;
        this.first = first;
        this.second = second;
    }

    public CommandDispatchRequest(EmailClient client, String commandName, String first, String second) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), client);
        this.kind = 2;
        this.commandName = commandName;
        this.first = first;
        this.second = second;
    }

    public CommandDispatchRequest(CompletableImapOperation parent, String commandName, String first, String second) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.kind = 2;
        this.commandName = commandName;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 3 passes a sequence of names to ImapListCommand2; only names and commandName are stored
     * from these arguments.
     */
    public CommandDispatchRequest(IConnection connection, String commandName, Iterable<String> names, boolean initializing) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), connection);
        this.kind = 3;
        this.commandName = commandName;
        this.names = names;
    }

    public CommandDispatchRequest(EmailClient client, String commandName, Iterable<String> names, boolean initializing) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), client);
        this.kind = 3;
        this.commandName = commandName;
        this.names = names;
    }


    public CommandDispatchRequest(CompletableImapOperation parent, String commandName, Iterable<String> names, boolean initializing) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.kind = 3;
        this.commandName = commandName;
        this.names = names;
    }

    /**
     * Kind 4 becomes IdRangeRequest's start while its count stays 0. A positive number such as 42
     * is therefore written alone as "42", and 0 or a negative number goes to the formatted
     * start/count branch.
     */
    public CommandDispatchRequest(IConnection connection, String commandName, int number) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), connection);
        this.kind = 4;
        this.commandName = commandName;
        this.number = number;
    }

    public CommandDispatchRequest(EmailClient client, String commandName, int number) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), client);
        this.kind = 4;
        this.commandName = commandName;
        this.number = number;
    }

    public CommandDispatchRequest(CompletableImapOperation parent, String commandName, int number) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.kind = 4;
        this.commandName = commandName;
        this.number = number;
    }

    /**
     * Kind 5 maps rangeStart and rangeEnd to IdRangeRequest's start and count. Both are written
     * through the formatted pair branch unless start is positive and the second value is 0 or
     * less.
     */
    public CommandDispatchRequest(IConnection connection, String commandName, int first, int second) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), connection);
        this.kind = 5;
        this.commandName = commandName;
        this.rangeStart = first;
        this.rangeEnd = second;
    }

    public CommandDispatchRequest(EmailClient client, String commandName, int first, int second) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), client);
        this.kind = 5;
        this.commandName = commandName;
        this.rangeStart = first;
        this.rangeEnd = second;
    }

    public CommandDispatchRequest(CompletableImapOperation parent, String commandName, int first, int second) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.kind = 5;
        this.commandName = commandName;
        this.rangeStart = first;
        this.rangeEnd = second;
    }

    /**
     * Kind 6 hands numbers to IdRangeRequest as ids, which are joined with commas, so 3, 7 and 9
     * give "3,7,9".
     */
    public CommandDispatchRequest(IConnection connection, String commandName, Iterable<Integer> numbers, int option) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), connection);
        this.kind = 6;
        this.commandName = commandName;
        this.numbers = numbers;
    }

    public CommandDispatchRequest(EmailClient client, String commandName, Iterable<Integer> numbers, int option) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), client);
        this.kind = 6;
        this.commandName = commandName;
        this.numbers = numbers;
    }

    public CommandDispatchRequest(CompletableImapOperation parent, String commandName, Iterable<Integer> numbers, int option) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.kind = 6;
        this.commandName = commandName;
        this.numbers = numbers;
    }

    @Override
    void startCore() {
        ImapCommand command = null;
        // Kind 1 to 3 use the list command and kinds 4 to 6 the id request. The result extraction
        // below relies on exactly these two command types.
        switch (this.kind) {
            case 1:
                command = new ImapListCommand2(this, this.value, this.commandName);
                break;
            case 2:
                command = new ImapListCommand2(this, this.first, this.second, this.commandName);
                break;
            case 3:
                command = new ImapListCommand2(this, this.names, this.commandName);
                break;
            case 4:
                command = new IdRangeRequest(this, this.number, this.commandName);
                break;
            case 5:
                command = new IdRangeRequest(this, this.rangeStart, this.rangeEnd, this.commandName);
                break;
            case 6:
                command = new IdRangeRequest(this, this.numbers, this.commandName);
                break;
            default:
                // Every constructor sets kind to a value from 1 to 6 and kind is final, so this
                // branch is reached only if a new kind is added without a case.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.kind);
        }

        command.execute();
        // tryCast yields null for an IdRangeRequest, so the cast below only runs for that type.
        // Its resultId is null when the response pattern did not match.
        ImapListCommand2 listCommand = TypeCast.tryCast(command, ImapListCommand2.class);
        this.setResult(listCommand != null ? listCommand.getParsedValue() : ((IdRangeRequest) command).getResultId());
    }
}
