/*
 * Retryable step that runs a DeleteFolderTask, not the FolderRemoveTask used by the other delete
 * steps, on the first folder in a shared array.
 */
package com.aspose.email;

class DeleteStaleFolderStep extends ImapStep
{
    final CancelableCommand context;
    final ImapFolderInfo infos[];
    final ImapRestoreTask owner;

    DeleteStaleFolderStep(ImapRestoreTask imaprestoretask, CancelableCommand cancelablecommand, ImapFolderInfo folders[])
    {
        super();
        owner = imaprestoretask;
        context = cancelablecommand;
        infos = folders;
    }

    @Override
    public void execute()
    {
        (new DeleteFolderTask(context, infos[0].getName())).run();
    }
}
