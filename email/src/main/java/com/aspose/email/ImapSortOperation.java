/*
 * Runs one IMAP sort command with the stored conditions and keeps the command's results as the
 * operation result.
 */
package com.aspose.email;

class ImapSortOperation extends ImapCommandBase2
{
    public ImapSortOperation(IConnection connection, SortConditions sortConditions)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        // A null argument is replaced by a new SortConditions, so executeCore never hands null to
        // the command.
        this.sortConditions = sortConditions != null ? sortConditions : new SortConditions();
    }

    public ImapSortOperation(EmailClient client, SortConditions sortConditions)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.sortConditions = sortConditions != null ? sortConditions : new SortConditions();
    }

    private final SortConditions sortConditions;

    @Override
    void executeCore()
    {
        ImapSortCommand command = new ImapSortCommand(this, sortConditions);
        command.execute();
        setResult(command.getResults());
    }
}
