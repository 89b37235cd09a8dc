package com.aspose.email;

class ImapImmediateCommand extends ImapCommand
{
    public ImapImmediateCommand(CompletableRequest request)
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
