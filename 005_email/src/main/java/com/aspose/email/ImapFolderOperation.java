package com.aspose.email;

import com.aspose.email.internal.convert.TypeCast;
import com.aspose.ms.System.StringHelper;

class ImapFolderOperation extends ImapCommand {


    //Folder at which operation should work.
    private volatile String folderName;


    /**
     @param responseHandler The response handler.
     @param folderName      Folder name.
     */
    public ImapFolderOperation(CompletableImapOperation responseHandler, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler, ImapFolderNameEncoder.encode(folderName));
        this.folderName = folderName;
    }


    /**
     @param name            Command name
     @param responseHandler The response handler.
     @param arguments       Command arguments.
     */
    public ImapFolderOperation(String name, CompletableImapOperation responseHandler, String arguments) {
        super(name, responseHandler, arguments);
    }


    /** 
     Sends request to server. */
    @Override
    public void send() {
        ByteBuilder buffer = new ByteBuilder();
        buffer.append(getTag());
        buffer.append(' ');
        buffer.append(getCommandName());
        buffer.append(' ');
        buffer.append('\"');
        buffer.append(getArguments());
        buffer.append('\"');
        buffer.append(lineEnding);

        byte[] data = buffer.toBytes();
        getConnection().send(data);

        this.setSent(true);
    }


    /**
     Clears the client's selected folder when it is the folder this operation worked on.
     */
    @Override
    public void validateResponse() {
        super.validateResponse();

        if ((getImapClient().getSelectedFolder() != null) &&
                StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(getImapClient().getSelectedFolder().getName(), "")), StringHelper.trim(TypeCast.valueOrDefault(folderName, "")), EncodingUtils.getEncodingVersion())) {
            getImapClient().setSelectedFolder((ImapFolderInfo) null);
        }
    }
}
