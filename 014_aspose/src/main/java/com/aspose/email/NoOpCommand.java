package com.aspose.email;

class NoOpCommand extends SmtpCommand
{
    public NoOpCommand(AsyncCommand2 cs)
    {
        super(StringDecoder.decodeString(new byte[] {}), cs);
    }

    @Override
    public void sendCommand()
    {
        // nothing is written; only the server reply is awaited
        setWaitingForReply(true);
    }

}
