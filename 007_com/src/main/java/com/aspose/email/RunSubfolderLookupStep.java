/*
 * Retryable step that runs the first folder-list command in a shared array; the caller reads the
 * folder list from that command afterwards.
 */
package com.aspose.email;

class RunSubfolderLookupStep extends ImapStep
{
    final ImapFolderListCommand lookups[];
    final ImapRestoreTask owner;

    RunSubfolderLookupStep(ImapRestoreTask imaprestoretask, ImapFolderListCommand listCommands[])
    {
        super();
        owner = imaprestoretask;
        lookups = listCommands;
    }

    @Override
    public void execute()
    {
        lookups[0].run();
    }
}
