/*
 * Runs an identification exchange from either a connection or a client: startCore builds an
 * ImapIdCommand with the stored info, executes it, and adopts its result as this command's own.
 */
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
        ImapIdCommand command = new ImapIdCommand(this, identificationInfo);
        command.execute();
        setResult(command.getResult());
    }
}
