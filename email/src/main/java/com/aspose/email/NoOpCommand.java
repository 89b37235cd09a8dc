package com.aspose.email;

class NoOpCommand extends SmtpCommand
{
    public NoOpCommand(CompletableImapOperation cs)
    {
        super(StringDecoder.decodeString(new byte[] {}), cs);
    }

    @Override
    public void send()
    {
        // nothing is written; only the server reply is awaited
        setSent(true);
    }

}
