/*
 * Retryable step that runs a ResourceOperation on the first name in a shared array, with the given
 * command as its context.
 */
package com.aspose.email;

class CreateFolderStep extends ImapStep
{
    final CancelableCommand context;
    final String names[];
    final ImapRestoreTask owner;

    CreateFolderStep(ImapRestoreTask imaprestoretask, CancelableCommand cancelablecommand, String folderNames[])
    {
        super();
        owner = imaprestoretask;
        context = cancelablecommand;
        names = folderNames;
    }

    /**
     * Only index 0 is read; an empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void execute()
    {
        (new ResourceOperation(context, names[0])).run();
    }
}
