/*
 * A command whose reply check accepts only code 250. super.processResponse runs first so the reply
 * code is available, and any other code throws SmtpException carrying the code and the reply text.
 */
package com.aspose.email;

class CommandOAuthHandshake extends SmtpCommand
{
    public CommandOAuthHandshake(CompletableImapOperation prevCommand)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), prevCommand);
    }

    @Override
    public void processResponse()
    {

        super.processResponse();
        switch (getReplyCode())
        {
            case 250:
                return;
            default:
                throw new SmtpException(getReplyCode(), getReplyText());
        }
    }
}
