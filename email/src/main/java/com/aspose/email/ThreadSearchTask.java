/*
 * Task that runs an IMAP THREAD search. startCore requires ThreadSearchConditions, runs a
 * ThreadSearchCommand with them and stores its parsed thread list as the task result.
 */
package com.aspose.email;

class ThreadSearchTask extends ImapCommandBase2
{
    private final BaseSearchConditions conditions;

    public ThreadSearchTask(IConnection connection, BaseSearchConditions conditions)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        this.conditions = conditions;
    }

    public ThreadSearchTask(EmailClient client, BaseSearchConditions conditions)
    {
        super(XorStringDecoder.decode(new byte[]{}), client);
        this.conditions = conditions;
    }

    @Override
    void startCore()
    {
        // Null and other condition types both become null here and are rejected before any command
        // is built.
        ThreadSearchConditions threadConditions = conditions instanceof ThreadSearchConditions ? (ThreadSearchConditions) conditions : null;
        if (threadConditions == null)
        {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        // The command constructor throws if the connection does not report thread support.
        ThreadSearchCommand command = new ThreadSearchCommand(this, threadConditions);
        command.execute();
        setResult(command.getResults());
    }
}
