/*
 * IMAP command that sends identification details over either a connection or a client. start
 * builds an ImapIdentificationRequest from this command and the stored info, then submits the
 * request's output.
 */
package com.aspose.email;

 class ImapIdentificationCommand extends ImapCommandBase {
    private final ImapIdentificationInfo identificationInfo;
     public ImapIdentificationCommand(IConnection connection, ImapIdentificationInfo identificationInfo) {
         super(StringDecoder.decode(new byte[]{}), connection);
         this.identificationInfo = identificationInfo;
    }

    public ImapIdentificationCommand(EmailClient client, ImapIdentificationInfo identificationInfo){
        super(StringDecoder.decode(new byte[]{}), client);
        this.identificationInfo = identificationInfo;
    }

    @Override
    void start(){
        ImapIdentificationRequest command = new ImapIdentificationRequest(this, this.identificationInfo);
        command.build();
        submit(command.getOutput());
    }
}
