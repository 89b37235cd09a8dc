/*
 * Retryable step that runs a QueuedOperation in the given command's context; the restore task runs
 * it after a folder's messages are handled.
 */
package com.aspose.email;

class CommitStep extends ImapStep
{
    final CancelableCommand context;
    final ImapRestoreTask owner;

    CommitStep(ImapRestoreTask imaprestoretask, CancelableCommand cancelablecommand)
    {
        super();
        owner = imaprestoretask;
        context = cancelablecommand;
    }

    @Override
    public void execute()
    {
        (new QueuedOperation(context)).run();
    }
}
