package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;

class WriteRecordTask extends ImapCommand {
    public WriteRecordTask(ImapSession session, String folderName) {
        super(ByteStringDecoder.decode(new byte[] {}), session, folderName);
    }

    @Override
    public void execute() {
        try {
            ByteWriter b = new ByteWriter();
            b.append(getTag()).append(' ').append(getCommandName()).append(this.arguments);
            MessageBuilder c = new MessageBuilder();
            c.append(getTag())
                    .append(' ')
                    .append(Formatter.defaultText)
                    .append(ByteStringDecoder.decode(new byte[] {}));
            getSession().sendCommand(b.build(), c.toString());
        } finally {
            setDone(true);
        }
    }
}
