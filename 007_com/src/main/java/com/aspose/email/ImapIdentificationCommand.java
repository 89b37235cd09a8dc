/*
 * Holds a connection and identification info; doExecute passes this command and the info to a new
 * handler, calls process, then stores the handler's result as this command's result.
 */
package com.aspose.email;

class ImapIdentificationCommand extends CancelableCommand {

    private final ImapIdentificationInfo identificationInfo;

    public ImapIdentificationCommand(BaseConnection baseConnection, ImapIdentificationInfo info) {
        super(StringDecoder.decode(new byte[] {}), baseConnection);
        this.identificationInfo = info;
    }

    @Override
    void doExecute() {
        ImapIdentificationHandler handler = new ImapIdentificationHandler(this, identificationInfo);
        handler.process();
        setResult(handler.getResult());
    }
}
