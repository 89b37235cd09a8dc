package com.aspose.email;

class ImapIdentifyCommand extends ImapCommandBase2 {

    private final ImapIdentificationInfo identificationInfo;

    public ImapIdentifyCommand(IConnection connection, ImapIdentificationInfo info) {
        super(zblm.a(new byte[]{}), connection);
        identificationInfo = info;
    }

    public ImapIdentifyCommand(EmailClient client, ImapIdentificationInfo info) {
        super(zblm.a(new byte[]{}), client);
        identificationInfo = info;
    }

    @Override
    void startCore() {
        ImapIdentifyRequest command = new ImapIdentifyRequest(this, identificationInfo);
        command.execute();
        handleResponse(command.getResponse());
    }
}
