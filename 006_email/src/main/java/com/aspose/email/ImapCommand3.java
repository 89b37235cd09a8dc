package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;

abstract class ImapCommand3 extends ImapPendingCommand {

    private volatile String mailboxName;
    private volatile BodyPartSpec lastResponse;

    //<summary>
    //        Creates a new ImapCommand.
    //</summary>
    //<param name="name">The name of the command. (as in IMAP protocol)</param>
    //<param name="command">The parent command.</param>
    //<param name="description">An optional description of the command.</param>
    protected ImapCommand3(String name, CompletableCommand command) {
        this(name, command, null);
    }

    protected ImapCommand3(String name, CompletableCommand command, String description) {
        super(name, command, description);
    }

    public ImapConnection getImapCommand() {
        return (ImapConnection) super.getConnection();
    }

    public ImapSession getImapResponse() {
        return (ImapSession) super.getConnection().getSession();
    }

    public String getMailboxName() {
        if (StringUtils.isNullOrEmpty(mailboxName)) {
            mailboxName = getImapCommand().getCommandProcessor().getMailboxName();
        }
        return mailboxName;
    }

    public BodyPartSpec getLastResponse() {
        return lastResponse;
    }


    public BodyPartSpec[] getResponses() {
        return (BodyPartSpec[]) TypeCast.cast(super.getResponseObjects(), BodyPartSpec[].class);
    }

    final void setResponses(BodyPartSpec[] responses) {
        super.setResponseObjects(responses);
    }

    //<summary>
    //    Sends the command. Is called from inside and should not be called by the client.
    //</summary>
    @Override
    public void send() {
        try {
            // Create the Byte array
            ByteWriter writer = new ByteWriter();

            // Write the mailbox name
            writer.writeString(getMailboxName());
            writer.writeChar(' ');

            // Write the command string
            writer.writeString(getCommandName());

            // Write the arguments, if any
            if (!StringUtils.isNullOrEmpty(getArguments())) {
                // Write the delimiter
                writer.writeChar(' ');

                // Write the arguments
                writer.writeString(getArguments());
            }

            // Write the command end
            writer.writeString(commandEnd);

            super.getConnection().writeAll(writer.toByteArray());
        } catch (RuntimeException ex) {
            throw new ImapException("An error has arisen while command is sent.", ex);
        } finally {
            setFinished(true);
        }
    }

    //<summary>
    //        Verifies for Ok or Bad responses.
    //</summary>
    @Override
    public void verifyResponse() {
        checkResponses(3);// OK|NO|BAD
    }

    public void checkResponses(int checkWhich) {
        if (getResponses() == null || getResponses().length == 0) {
            throw new ImapException("Empty response was received");
        }

        for (BodyPartSpec response : getResponses()) {
            switch (response.getLength()) {
                case 1:
                    if (response.getOffset() == 4) {
                        throw new ImapException(response.getOffset(), response.getDecodedValue());
                    }
                    break;

                case 2:
                    lastResponse = response;
                    if ((response.getOffset() & checkWhich) != 0) {
                        throw new ImapException(response.getOffset(), response.getDecodedValue());
                    }
                    break;
            }

        }
    }
}
