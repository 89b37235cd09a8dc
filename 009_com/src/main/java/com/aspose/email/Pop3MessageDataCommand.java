/*
 * Looks up the unique id of one message number from the worker's table and loads that table with
 * Pop3UidlCommand if it is missing.
 */
package com.aspose.email;

class Pop3MessageDataCommand extends Pop3TaskBase
{
    private final int messageNumber;

    public Pop3MessageDataCommand(IConnection parent, int messageNumber) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
    }

    public Pop3MessageDataCommand(EmailClient client, int messageNumber) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
    }

    @Override
    void doExecute() {
        final ConnectionWorker worker = getWorker();
        if (worker.getMessageInfos() == null) {
            new Pop3UidlCommand(this).execute();
        }

        // The null check covers the case where loading left the table null; the result is then
        // null.
        setResult(worker.getMessageInfos() == null ? null : worker.getMessageInfos().getUniqueId(this.messageNumber));
    }
}
