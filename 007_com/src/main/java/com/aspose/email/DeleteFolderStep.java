/*
 * Retryable step that runs a FolderRemoveTask on the name of the first folder in a shared array,
 * within the given command's context.
 */
package com.aspose.email;

class DeleteFolderStep extends ImapStep
{
    final CancelableCommand context;
    final ImapFolderInfo infos[];
    final ImapRestoreTask owner;

    DeleteFolderStep(ImapRestoreTask imaprestoretask, CancelableCommand cancelablecommand, ImapFolderInfo folders[])
    {
        super();
        owner = imaprestoretask;
        context = cancelablecommand;
        infos = folders;
    }

    /**
     * Only index 0 is used, and a null entry fails before the task is built.
     */
    @Override
    public void execute()
    {
        (new FolderRemoveTask(context, infos[0].getName())).run();
    }
}
