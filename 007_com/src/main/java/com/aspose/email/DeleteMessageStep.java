/*
 * Retryable step that runs a DeleteMessagesTask for one message within the given command's
 * context.
 */
package com.aspose.email;

class DeleteMessageStep extends ImapStep
{
    final CancelableCommand context;
    final ImapMessageInfo message;
    final ImapRestoreTask owner;

    DeleteMessageStep(ImapRestoreTask imaprestoretask, CancelableCommand cancelablecommand, ImapMessageInfo imapmessageinfo)
    {
        super();
        owner = imaprestoretask;
        context = cancelablecommand;
        message = imapmessageinfo;
    }

    /**
     * The message is identified only by its unique id; the 0L and false arguments are the same for
     * every step.
     */
    @Override
    public void execute()
    {
        (new DeleteMessagesTask(context, message.getUniqueId(), 0L, false)).run();
    }
}
