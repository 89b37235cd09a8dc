/*
 * Holds one of four argument shapes (a number, a string, a pair of strings or a list of strings)
 * and records which one in mode. startCore refuses to run without an open folder. For the string
 * shapes, it runs a login command with the stored arguments when extended mode is on, and
 * otherwise falls back to runBasic. runBasic hands the numeric argument to a RetryableOperation.
 */
package com.aspose.email;

class ImapSessionTask extends ImapCommandBase2 {
    // 0: numeric argument, 1: single string, 2: string pair, 3: string list
    private final int mode;

    private String argument;

    private String firstArgument;

    private String secondArgument;

    private Iterable<String> arguments;

    /**
     * Set only by the numeric constructors. The string, pair and list constructors leave it at 0,
     * which runBasic then passes on.
     */
    private int numericArgument;

    public ImapSessionTask(ImapConnection imapConnectionBase) {
        // Delegates with a numeric argument of 0.
        this(imapConnectionBase, 0);
    }

    /**
     * Each argument shape has three constructors, which differ only in whether a connection
     * interface, a client or a concrete connection is passed to the base class.
     */
    public ImapSessionTask(IConnection imapConnectionBase, int numericArgument) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 0;
        this.numericArgument = numericArgument;
    }

    public ImapSessionTask(EmailClient emailStore, int numericArgument) {
        super(StringDecoder.decode(new byte[]{}), emailStore);
        this.mode = 0;
        this.numericArgument = numericArgument;
    }

    public ImapSessionTask(ImapConnection imapConnectionBase, int numericArgument) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 0;
        this.numericArgument = numericArgument;
    }

    public ImapSessionTask(IConnection imapConnectionBase, String argument) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 1;
        this.argument = argument;
    }

    public ImapSessionTask(EmailClient emailStore, String argument) {
        super(StringDecoder.decode(new byte[]{}), emailStore);
        this.mode = 1;
        this.argument = argument;
    }

    public ImapSessionTask(ImapConnection imapConnectionBase, String argument) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 1;
        this.argument = argument;
    }

    public ImapSessionTask(IConnection imapConnectionBase, String firstArgument, String secondArgument) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 2;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    public ImapSessionTask(EmailClient emailStore, String firstArgument, String secondArgument) {
        super(StringDecoder.decode(new byte[]{}), emailStore);
        this.mode = 2;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    public ImapSessionTask(ImapConnection imapConnectionBase, String firstArgument, String secondArgument) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 2;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    public ImapSessionTask(IConnection imapConnectionBase, Iterable<String> arguments) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 3;
        this.arguments = arguments;
    }

    public ImapSessionTask(EmailClient emailStore, Iterable<String> arguments) {
        super(StringDecoder.decode(new byte[]{}), emailStore);
        this.mode = 3;
        this.arguments = arguments;
    }

    public ImapSessionTask(ImapConnection imapConnectionBase, Iterable<String> arguments) {
        super(StringDecoder.decode(new byte[]{}), imapConnectionBase);
        this.mode = 3;
        this.arguments = arguments;
    }

    @Override
    void startCore() {
        // Throws before sending any command when no folder is open.
        if (this.getImapSession().getFolderInfo() == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        switch (mode) {
            case 1:
                // A null extended-mode flag counts as off, the same as false.
                if (this.getClient().getExtendedModeEnabled() != null && this.getClient().getExtendedModeEnabled().booleanValue())
                    (new ImapLoginCommand(this, this.argument)).execute();
                else
                    runBasic();
                break;
            case 2:
                if (this.getClient().getExtendedModeEnabled() != null && this.getClient().getExtendedModeEnabled().booleanValue())
                    (new ImapLoginCommand(this, this.firstArgument, this.secondArgument)).execute();
                else
                    runBasic();
                break;
            case 3:
                if (this.getClient().getExtendedModeEnabled() != null && this.getClient().getExtendedModeEnabled().booleanValue())
                    (new ImapLoginCommand(this, this.arguments)).execute();
                else
                    runBasic();
                break;
            default:
                // The numeric shape always goes through runBasic, whether or not extended mode is
                // on.
                runBasic();
                break;
        }
    }

    /**
     * For example, new ImapSessionTask(connection, "x") with extended mode off reaches this method
     * and executes RetryableOperation(this, 0).
     */
    public final void runBasic() {
        (new RetryableOperation(this, this.numericArgument)).execute();
    }
}
