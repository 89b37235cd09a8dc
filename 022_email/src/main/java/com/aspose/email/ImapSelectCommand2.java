/*
 * Builds and sends a folder-selection command line with the folder name in double quotes. Once the
 * response arrives, it clears the session's selected folder if that folder has the same name as
 * the one this command carries.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;

class ImapSelectCommand2 extends ImapCommand {
    /**
     * Set only by the first constructor. It is read in onResponse to decide whether the session's
     * selected folder is cleared.
     */
    private volatile String folderName;

    public ImapSelectCommand2(NotifyingOperation operation, String folderName1) {
        // The folder name is encoded by FolderNameCodec for the wire, while the plain name is kept
        // for the comparison in onResponse.
        super(StringDecoder.decode(new byte[] {}), operation, FolderNameCodec.encodeFolderName(folderName1));

        this.folderName = folderName1;
    }

    /**
     * Passes the argument straight to the base class and leaves folderName null, so onResponse
     * compares against an empty string.
     */
    public ImapSelectCommand2(String argument, NotifyingOperation operation, String folderName1) {
        super(argument, operation, folderName1);
    }

    /**
     * Writes tag, space, command name, space, the quoted argument, then lineEnd. With tag A1 and
     * argument INBOX the line reads A1, the name, then "INBOX". The command is marked sent only
     * after the write returns.
     */
    @Override
    public void sendCommand() {
        ByteWriter2 writer = new ByteWriter2();
        writer.writeString(getTag());
        writer.writeChar(' ');
        writer.writeString(getCommandName());
        writer.writeChar(' ');
        writer.writeChar('"');
        writer.writeString(getArgument());
        writer.writeChar('"');
        writer.writeString(lineEnd);

        getConnection().write(writer.toByteArray());

        setSent(true);
    }

    @Override
    public void onResponse() {
        super.onResponse();

        // Both names are trimmed, and a null name becomes "". The default encoding index is passed
        // as the comparison option. On a match, the selected folder is set to null.
        if (getSession().getSelectedFolder() != null && StringUtil.equalsWith(StringUtil.trim(TypeCaster.castOrDefault(getSession().getSelectedFolder().getName(), "")), StringUtil.trim(TypeCaster.castOrDefault(folderName, "")), CodePages.getDefaultEncodingIndex()))
            getSession().setSelectedFolder((ImapFolderInfo) null);
    }
}
