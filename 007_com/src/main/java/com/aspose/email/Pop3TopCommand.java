/*
 * Sends a POP3 TOP request and builds a MailMessage from its reply. send writes the command name,
 * a space, the request and the newline to the transport. readMessage then reads the response
 * entries held by the base class and loads every line after the first as a message. The result is
 * stored in a volatile field for getMessage.
 */
package com.aspose.email;

class Pop3TopCommand extends ImapFlagCommand
{

    private volatile MailMessage message;

    //<summary>Gets the message that can be read from the data loader.</summary>
    public MailMessage getMessage()
    {
        return message;
    }


    public Pop3TopCommand(CancelableCommand parent, int lines, int mail) {
        // Boxes lines and mail into the decoded format string to build the request text, then
        // hands it to the request-taking constructor.
        this(parent, com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{com.aspose.email.internal.interop.Boxing.box(lines), com.aspose.email.internal.interop.Boxing.box(mail)}));
    }

    public Pop3TopCommand(CancelableCommand parent, String request) {
        super(StringDecoder.decode(new byte[]{}), false, parent, request);
    }

    //<summary>Constructs a message from response lines.</summary>
    @Override
    public void readMessage() {
        if (super.getEntries() == null || super.getEntries().length == 0)
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");

        // The reply needs a first entry with code 1 plus at least one more line; otherwise the
        // error text has that first entry appended. Load failures are rewrapped with the original
        // cause.
        if (super.getEntries().length > 1 && super.getEntries()[0].getCode() == 1) {
            try {
                com.aspose.email.internal.text.ItemTarget target = new com.aspose.email.internal.text.ItemTarget();
                for (int i = 1; i < super.getEntries().length; i++)
                    target.add(super.getEntries()[i].getLine());

                message = MailMessage.loadDefault(new ReadOnlyStringStream(target));
            } catch (RuntimeException ex) {
                throw new Pop3Exception("The server returned an invalid response to the TOP command.", ex);
            }
        } else {
            throw new Pop3Exception(com.aspose.ms.System.StringHelper.concat(new String[]{"The server returned an invalid response to the TOP command.",
                    super.getEntries()[0].toString()}));
        }
    }

    //<summary>Sends the POP3 command to the server.</summary>
    @Override
    public void send() {

        try {
            TextBuilder b = new TextBuilder();
            b.append(this.getName());
            b.append(' ');
            b.append(this.getRequest());
            b.append(this.newLine);
            this.getTransport().write(b.build());
        } finally {
            // This runs in finally, so the command is marked sent even if the write throws.
            this.setSent(true);
        }
    }

}
