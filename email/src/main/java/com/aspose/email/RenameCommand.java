package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class RenameCommand extends ImapCommand {
    private final String oldName;
    private final String newName;

    /**
     * Initializes a new instance of the {@link RenameCommand} class.
     *
     * @param unitOfWork The unit of work.
     * @param oldName    The old name.
     * @param newName    The new name.
     */
    public RenameCommand(CompletableImapOperation unitOfWork,
                         String oldName,
                         String newName) {
        super(StringDecoder.decode(new byte[]{}), unitOfWork);
        this.oldName = oldName;
        this.newName = wrapIfSpecial(newName);
    }

    /**
     * Sends the command data to the server.
     */
    @Override
    public void send() {
        try {
            byte[] oldMbox = com.aspose.email.internal.text.TextEncoding.getAscii().getBytes(this.oldName);
            byte[] newmbox = com.aspose.email.internal.text.TextEncoding.getAscii().getBytes(this.newName);

            if (!HostAddress.isAscii(oldName) || !HostAddress.isAscii(newName)) {
                String encoding = getConnection().getDefaultEncoding() != null ? getConnection().getDefaultEncoding().getName() : null;
                if (encoding == null)
                    encoding = StringDecoder.decode(new byte[]{});

                oldMbox = com.aspose.email.internal.text.TextEncoding.getEncoding(encoding).getBytes(
                        "\"" + this.oldName + "\"");

                newmbox = com.aspose.email.internal.text.TextEncoding.getEncoding(encoding).getBytes(
                        "\"" + this.newName + "\"");
            }

            ByteWriter buffer = new ByteWriter();
            buffer.appendString(getMailbox()).appendChar(' ')
                    .appendString(getCommandName()).appendChar(' ')
                    .appendBytes(oldMbox).appendChar(' ')
                    .appendBytes(newmbox)
                    .appendString(lineTerminator);

            TextBuilder log = new TextBuilder();
            log.append(getMailbox()).append(' ')
                    .append(getCommandName()).append(' ')
                    .append(this.oldName).append(' ');

            if (EmailClient.showCredentialsInLog) {
                log.append(this.newName);
            } else {
                log.append(Formatter.emptyText);
            }
            log.append(StringDecoder.decode(new byte[]{}));

            getBaseSession().writeLabeled(buffer.toByteArray(), log.toString());

        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        } finally {
            setSent(true);
        }
    }

    /**
     * Reads a log info.
     *
     * @return The log info.
     */
    @Override
    public String getDescription() {
        return StringHelper
                .format(StringDecoder.decode(new byte[]{}),
                        new Object[]{this.oldName, this.newName});
    }

    /**
     * Reads server data and process command result.
     */
    @Override
    public void processResponse() {
        super.processResponse();

        if (getLastResponse() != null && getLastResponse().getIndex() == 1)
            getSession().setState(1);
    }

    /**
     * Formats a mailbox name if it contains special characters.
     *
     * @param name The mailbox name.
     * @return The original name or the formatted name if it's required.
     */
    private static String wrapIfSpecial(String name) {
        if (StringHelper.isNullOrEmpty(name))
            return name;

        if (name.contains("(") ||
                name.contains(")") ||
                name.contains("*"))
            return StringHelper
                    .format(StringDecoder.decode(new byte[]{}), new Object[]{name});

        return name;
    }
}
