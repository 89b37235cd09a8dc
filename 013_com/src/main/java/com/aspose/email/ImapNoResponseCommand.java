package com.aspose.email;

import com.aspose.email.ChunkInfo;

// Makes a request whose response is not parsed
class ImapNoResponseCommand extends ContactRequestBase {
    ImapNoResponseCommand(IBaseGmailClient gmailClient, String folder) {
        super(gmailClient);
        ResourceId fld = ResourceId.valueOf(folder);
        this.commandText = StringDecoder.decode(new byte[]{}) + fld.getPrefix() + StringDecoder.decode(new byte[]{});
        this.commandName = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void onResponse(ChunkInfo chunkInfo) {
    }
}
