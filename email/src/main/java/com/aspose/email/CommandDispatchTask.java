/*
 * Runs one of six IMAP sub-commands against a target, chosen by the constructor used. Each
 * argument shape comes in three variants, taking a connection, an email client or a parent
 * operation, and passes it to the base class with a decoded command name. The constructor records
 * a mode and its arguments. startCore later builds the matching command, executes it and stores
 * that command's text as this task's result.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeHelper;

class CommandDispatchTask extends ImapCommandBase2 {
    /**
     * Fixed per instance. Mode 1 uses login, 2 account and token, 3 names, 4 a single index, 5
     * start and count, and 6 ids. Only the fields for that mode are assigned; the rest keep their
     * Java defaults (null or 0).
     */
    private final int mode;
    private final String target;
    private String login;
    private String account;
    private String token;
    private Iterable<String> names;
    private int index;
    private int start;
    private int count;
    private Iterable<Integer> ids;

    public CommandDispatchTask(IConnection connection, String target, String login) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.mode = 1;
        this.target = target;
        this.login = login;
    }

    public CommandDispatchTask(EmailClient client, String target, String login) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.mode = 1;
        this.target = target;
        this.login = login;
    }

    public CommandDispatchTask(CompletableImapOperation operation, String target, String login) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.mode = 1;
        this.target = target;
        this.login = login;
    }

    public CommandDispatchTask(IConnection connection, String target, String account, String token) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.mode = 2;
        this.target = target;
        this.account = account;
        this.token = token;
    }

    public CommandDispatchTask(EmailClient client, String target, String account, String token) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.mode = 2;
        this.target = target;
        this.account = account;
        this.token = token;
    }

    public CommandDispatchTask(CompletableImapOperation operation, String target, String account, String token) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.mode = 2;
        this.target = target;
        this.account = account;
        this.token = token;
    }

    /**
     * The boolean flag is never stored or read. It keeps this overload distinct from the ids
     * overload: once generics are erased, both would otherwise take a connection, a String and an
     * Iterable.
     */
    public CommandDispatchTask(IConnection connection, String target, Iterable<String> names, boolean flag) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.mode = 3;
        this.target = target;
        this.names = names;
    }

    public CommandDispatchTask(EmailClient client, String target, Iterable<String> names, boolean flag) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.mode = 3;
        this.target = target;
        this.names = names;
    }

    public CommandDispatchTask(CompletableImapOperation operation, String target, Iterable<String> names, boolean flag) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.mode = 3;
        this.target = target;
        this.names = names;
    }

    /**
     * Overloads with one int (index, mode 4) and two ints (start and count, mode 5) are told apart
     * by argument count alone.
     */
    public CommandDispatchTask(IConnection connection, String target, int index) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.mode = 4;
        this.target = target;
        this.index = index;
    }

    public CommandDispatchTask(EmailClient client, String target, int index) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.mode = 4;
        this.target = target;
        this.index = index;
    }

    public CommandDispatchTask(CompletableImapOperation operation, String target, int index) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.mode = 4;
        this.target = target;
        this.index = index;
    }

    public CommandDispatchTask(IConnection connection, String target, int start, int count) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.mode = 5;
        this.target = target;
        this.start = start;
        this.count = count;
    }

    public CommandDispatchTask(EmailClient client, String target, int start, int count) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.mode = 5;
        this.target = target;
        this.start = start;
        this.count = count;
    }

    public CommandDispatchTask(CompletableImapOperation operation, String target, int start, int count) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.mode = 5;
        this.target = target;
        this.start = start;
        this.count = count;
    }

    /**
     * The int flag is also unused; its type differs from the names overload's boolean, which keeps
     * the two signatures distinct after erasure.
     */
    public CommandDispatchTask(IConnection connection, String target, Iterable<Integer> ids, int flag) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.mode = 6;
        this.target = target;
        this.ids = ids;
    }

    public CommandDispatchTask(EmailClient client, String target, Iterable<Integer> ids, int flag) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.mode = 6;
        this.target = target;
        this.ids = ids;
    }

    public CommandDispatchTask(CompletableImapOperation operation, String target, Iterable<Integer> ids, int flag) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.mode = 6;
        this.target = target;
        this.ids = ids;
    }

    /**
     * Modes 1 to 3 build a CodedCommandWithArgs and modes 4 to 6 an IntegerRangeProperty. Each
     * command gets this task as its parent and the target as its last argument, and runs only when
     * startCore is called.
     */
    @Override
    void startCore() {
        ImapCommand command = null;
        switch (mode) {
        case 1:
            command = new CodedCommandWithArgs(this, login, target);
            break;
        case 2:
            command = new CodedCommandWithArgs(this, account, token, target);
            break;
        case 3:
            command = new CodedCommandWithArgs(this, names, target);
            break;
        case 4:
            command = new IntegerRangeProperty(this, index, target);
            break;
        case 5:
            command = new IntegerRangeProperty(this, start, count, target);
            break;
        case 6:
            command = new IntegerRangeProperty(this, ids, target);
            break;
        default:
            // Unreachable through the shown constructors, since each one sets mode to a value from
            // 1 to 6.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
        }
        command.execute();
        // the result is taken from whichever command type was built above
        CodedCommandWithArgs coded = TypeHelper.castOrNull(command, CodedCommandWithArgs.class);
        if (coded != null) {
            setResult(coded.getResponseText());
        } else {
            // This cast cannot fail: every switch branch that does not build a
            // CodedCommandWithArgs builds an IntegerRangeProperty, and the default branch throws
            // first.
            IntegerRangeProperty property = (IntegerRangeProperty)command;
            setResult(property.getFormatted());
        }
    }
}
