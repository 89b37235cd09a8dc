/*
 * Checks the server's first reply. Code 220 is accepted, any other code below 400 is reported as a
 * protocol violation, and codes of 400 and above throw SmtpException with the code, the text and a
 * true flag.
 */
package com.aspose.email;

class GreetingCommand extends SmtpCommand
{
    public GreetingCommand(CompletableImapOperation prevCommand)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), prevCommand);
    }

    @Override
    public void processResponse()
    {
        super.processResponse();
        switch (getReplyCode())
        {
            case 220:
                return;
            default:
                // For example, a 250 reply gets the protocol-violation message, while 421 or 554
                // keeps its own code in the exception.
                if (getReplyCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }
                else
                {
                    throw new SmtpException(getReplyCode(), getReplyText(), true);
                }
        }
    }
}
