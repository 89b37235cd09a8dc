package com.aspose.email;

class VerifyResponsesCommand extends ImapCommandBase
{
    public VerifyResponsesCommand(ConnectionBase connection)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
    }

    @Override
    void execute()
    {
        ResponseVerifier v = new ResponseVerifier(this);
        v.run();
    }
}
