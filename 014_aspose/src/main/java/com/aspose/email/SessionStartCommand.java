package com.aspose.email;

class SessionStartCommand extends ImapCommand
{
    public SessionStartCommand(AsyncCommand2 command)
    {
        super(zbpi.a(new byte[]{}), command);
    }
}
