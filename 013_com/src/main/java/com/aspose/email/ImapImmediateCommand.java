/*
 * Wraps a completable IMAP operation as a command that is marked to complete immediately and runs
 * it when executed.
 */
package com.aspose.email;

class ImapImmediateCommand extends ImapCommand
{
    public ImapImmediateCommand(CompletableImapOperation request)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        completesImmediately = true;
    }

    /**
     Executes this command.
    */
    @Override
    public void execute()
    {
        run(true);
    }
}
