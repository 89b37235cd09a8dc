/*
 * Sends an IMAP identification command, bound either to a raw connection or to an email client,
 * carrying the caller's identification info.
 */
package com.aspose.email;

class ImapIdentifyCommand extends ImapCommand
{
    private final ImapIdentificationInfo identificationInfo;

    public ImapIdentifyCommand(IConnection iConnection, ImapIdentificationInfo identificationInfo)
    {
        super(XorStringDecoder.decode(new byte[] {}), iConnection);
        this.identificationInfo = identificationInfo;
    }

    public ImapIdentifyCommand(EmailClient emailClient, ImapIdentificationInfo identificationInfo)
    {
        super(XorStringDecoder.decode(new byte[] {}), emailClient);
        this.identificationInfo = identificationInfo;
    }

    @Override
    void execute()
    {
        // The request receives this command and the stored info. Its response is read only after
        // run returns, then stored as this command's response.
        ImapIdentifyRequest identifyRequest = new ImapIdentifyRequest(this, identificationInfo);
        identifyRequest.run();
        setResponse(identifyRequest.getResponse());
    }
}
