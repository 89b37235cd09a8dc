/*
 * Issues an EHLO/HELO command through SmtpCommand. On a 250 reply it keeps every response line
 * after the first as the extension list that getExtensions returns; any other reply raises
 * SmtpException.
 */
package com.aspose.email;

/** 
 EHLO/HELO command class.
*/
class EhloCommand2 extends SmtpCommand
{
    /** 
     Instantiates new EHLO/HELO command.
     
     @param container Task container.
     @param command Command to issue.
    */
    public EhloCommand2(CompletableImapOperation container, String command)
    {
        super(StringDecoder.decode(new byte[]{}), container, command);
    }

    /** 
     Reads SMTP response.
    */
    @Override
    public void handleResponse()
    {
        super.handleResponse();

        switch(getReplyCode())
        {
            case 250:
                // The first response line is skipped, so four response lines yield a three-element
                // array. Until a 250 reply has been handled, getExtensions returns null.
                responseLines = new String[getResponses().length - 1];
                for (int i = 1; i < getResponses().length; i++)
                {
                    responseLines[i - 1] = getResponses()[i].getText();
                }
                break;
            default:
                // Codes below 400 other than 250 are reported as a protocol violation; codes of
                // 400 and up are thrown with the server's reply code.
                if (getReplyCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }

                throw new SmtpException(getReplyCode(), getReplyText(), true);

        }
    }

    volatile private String[] responseLines;
    /**
     Response lines.
    */
    public final String[] getExtensions()
    {
        return responseLines;
    }
}
