/*
 * Retryable step that reruns the first EntryBuilder in a shared array; the caller reads that
 * builder's result after the step.
 */
package com.aspose.email;

class RefreshFolderLookupStep extends ImapStep
{
    final EntryBuilder lookups[];
    final ImapRestoreTask owner;

    RefreshFolderLookupStep(ImapRestoreTask imaprestoretask, EntryBuilder builders[])
    {
        super();
        owner = imaprestoretask;
        lookups = builders;
    }

    @Override
    public void execute()
    {
        lookups[0].run();
    }
}
