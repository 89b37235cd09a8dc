/*
 * Runs an ImapSortCommand with the stored sort conditions and passes its results to setResult.
 * Both constructors substitute a new SortConditions when given null, so startCore never passes
 * null. The command executes before its results are read.
 */
package com.aspose.email;

class ThreadSearchOperation extends ImapCommandBase2 {
    private final SortConditions conditions;

    public ThreadSearchOperation(IConnection connection, SortConditions conditions) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        this.conditions = conditions != null ? conditions : new SortConditions();
    }

    public ThreadSearchOperation(EmailClient emailClient, SortConditions conditions) {
        super(ResourceStringDecoder.decode(new byte[]{}), emailClient);

        this.conditions = conditions != null ? conditions : new SortConditions();
    }

    @Override
    void startCore() {
        ImapSortCommand imapSortCommand = new ImapSortCommand(this, conditions);
        imapSortCommand.execute();

        setResult(imapSortCommand.getResults());
    }
}
