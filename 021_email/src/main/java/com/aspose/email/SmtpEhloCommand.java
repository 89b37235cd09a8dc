package com.aspose.email;

/**
 * Represents EHLO command of SMTP protocol.
 * 
 */
class SmtpEhloCommand extends SmtpCommand
{
    /**
     * Initializes a new instance of the SmtpEhloCommand class.
     * 
     * @param session
     *            SMTP session
     * @param domainName
     *            The domain name
     */
    public SmtpEhloCommand(SmtpConnector session, String domainName)
    {
        super("EHLO", session, domainName);
    }

    private String[] extensions;

    /**
     * Parses the SMTP response.
     */    
    @Override
    public void parseResponse()
    {
        super.parseResponse();
        switch (getResponseCode())
        {
            case 250:
                // On 250 the first line is the greeting and each later line names one extension,
                // so the array has one entry fewer than the reply.
                extensions = new String[getResponses().length - 1];
                for (int i = 1; i < getResponses().length; ++i)
                {
                    extensions[i - 1] = getResponses()[i].getText();
                }

                break;
            default:
                // A non-250 code below 400 is not a valid EHLO reply; 4xx and 5xx codes carry the
                // server's code and text.
                if (getResponseCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.",
                        getResponseText());
                }
                throw new SmtpException(getResponseCode(), getResponseText(),
                    true);
        }
    }

    /**
     * Gets the list of server features.
     * 
     * @return The list of server features
     */    
    public String[] getExtensions()
    {
        // Null until a 250 reply has been parsed.
        return extensions;
    }
}
