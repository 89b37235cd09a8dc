/*
 * Retryable step that runs the first EntryBuilder in a shared array; the caller reads that
 * builder's result afterwards.
 */
package com.aspose.email;

class RunFolderLookupStep extends ImapStep
{
    final EntryBuilder lookups[];
    final ImapRestoreTask owner;

    RunFolderLookupStep(ImapRestoreTask imaprestoretask, EntryBuilder builders[])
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
