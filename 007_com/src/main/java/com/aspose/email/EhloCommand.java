/*
 * Parses the server's reply to an EHLO command. A 250 reply keeps every line after the first as
 * the supported extensions, which getExtensions reads back; any other code raises SmtpException.
 */
package com.aspose.email;

class EhloCommand extends SmtpCommand
{
    public EhloCommand(CancelableCommand parent, String command)
    {
        super(beg.a(new byte[]{}), parent, command);
    }

    /**
     * Stays null until a 250 reply is parsed. A 250 reply holding only the greeting line leaves an
     * empty array.
     */
    private volatile String[] extensions;

    @Override
    public void parseEhloResponse()
    {
        super.parseEhloResponse();
        switch (getStatusCode())
        {
            case 250:
                // Every line after the greeting names a supported extension
                extensions = new String[getResponseLines().length - 1];
                for (int i = 1; i < getResponseLines().length; i++)
                {
                    extensions[i - 1] = getResponseLines()[i].getText();
                }

                return;

            default:
                // Codes below 400 other than 250 are reported as a protocol violation, while 4xx
                // and 5xx codes go into the exception with the code itself.
                if (getStatusCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getResponse());
                }

                throw new SmtpException(getStatusCode(), getResponse(), true);
        }
    }

    public final String[] getExtensions()
    {
        return extensions;
    }
}
