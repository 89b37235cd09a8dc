package com.aspose.email;

class ImapSelectCommand3 extends ImapResponseCommand {
    public ImapSelectCommand3(TaskContainer parent) {
        super(StringDecoder.decode(new byte[] {}), parent);
    }

    @Override 
    public void validateResponse() {
        super.validateResponse();

        getFolder().setState(1);
        getFolder().setSelectedFolder((ImapFolderInfo) null);
    }
}
