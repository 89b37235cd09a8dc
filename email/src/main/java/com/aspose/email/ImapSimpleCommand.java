package com.aspose.email;

class ImapSimpleCommand extends ImapCommand {
    public ImapSimpleCommand(CompletableImapOperation itemAccessor) {
        super(StringDecoder.decode(new byte[] {}), itemAccessor);
        enabled = true;
    }

    @Override
    public void process() {
        this.setEnabled(true);
    }

}
