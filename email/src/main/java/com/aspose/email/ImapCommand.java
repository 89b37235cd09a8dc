package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
 Represents the IMAP command, data bundle received from the host by the
 command containing the request sending status.
 */
abstract class ImapCommand extends ResponseMessage {
    /**
     Creates new instance of <c>ImapCommand</c> with given parameters.
     */
    protected ImapCommand(String cmdTag, CompletableImapOperation operation) {
        this(cmdTag, operation, null);
    }

    /**
     Creates new instance of <c>ImapCommand</c> with given parameters.
     */
    protected ImapCommand(String cmdTag, CompletableImapOperation operation, String mailbox) {
        super(cmdTag, operation, mailbox);
    }

    /**
     Returns the session wrapper of parent Completable operation.
     */
    public ImapSession getSession() {
        return (ImapSession) getBaseSession();
    }

    /**
     Returns the connection to sending command over.
     */
    public ImapSessionCommand getConnection() {
        return (ImapSessionCommand) getBaseSession().getOwner();
    }

    /**
     Returns the connection the command runs on (the name the fetch commands use).
     */
    public ImapSession getClient() {
        return getSession();
    }

    // Value written first in the command line, taken from the session when not set
    private volatile String mailbox;

    // The response of the request
    private volatile ImapResponse lastResponse;

    /**
     Gets the value written first in the command line.
     */
    public String getMailbox() {
        if (StringHelper.isNullOrEmpty(mailbox)) {
            mailbox = getSession().getSessionCommand().nextTag();
        }
        return mailbox;
    }

    /**
     * Gets the last response received for this command.
     */
    public ImapResponse getLastResponse() {
        return lastResponse;
    }

    /**
     Gets respond received from Imap4 server.
     */
    public ImapResponse[] getResponses() {
        return TypeHelper.castAs(super.getResponseData(), ImapResponse[].class);
    }

    /**
     * Sets respond received from Imap4 server.
     */
    final void setResponses(ImapResponse[] value) {
        setResponseData(value);
    }

    /**
     Composes the target command string and sends it over connection.
     */
    @Override
    public void send() {
        try {
            ByteWriter cmd = new ByteWriter();
            cmd.appendString(getMailbox());
            cmd.appendChar(' ');
            cmd.appendString(getCommandName());
            if (!StringHelper.isNullOrEmpty(getArguments())) {
                cmd.appendChar(' ');
                cmd.appendString(getArguments());
            }

            cmd.appendString(lineEnd);
            getBaseSession().write(cmd.toByteArray());
        } catch (RuntimeException err) {
            throw new ImapException("An error has arisen while command is sent.", err);
        } finally {
            setSent(true);
        }
    }

    /**
     Checks the received response for error code is in a given error mask.
     If so - throws the corresponding <c>ImapException</c>.
     */
    @Override
    public void verifyResponse() {
        checkResponse(6);
    }

    /**
     * Checks the received respond from imap server by error code. Throw exception if respond has specified error code.
     */
    public void checkResponse(int errorState) {
        if (getResponses() == null || getResponses().length == 0) {
            throw new ImapException("Empty response was received");
        }

        for (ImapResponse r : getResponses()) {
            switch (r.getOffset()) {
                case 1:
                    if (r.getIndex() == 16) {
                        throw new ImapException(r.getIndex(), r.getText());
                    }

                    break;
                case 2:
                    lastResponse = r;
                    if ((r.getIndex() & errorState) != 0) {
                        throw new ImapException(r.getIndex(), r.getText());
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
