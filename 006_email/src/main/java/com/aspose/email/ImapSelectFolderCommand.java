/*
 * Sends one IMAP command line made of the mailbox name, the command name and a double-quoted
 * argument, ended by lineEnd. It then marks itself finished. After the inherited response check,
 * it clears the session's selected folder if that folder's trimmed name equals the trimmed
 * folderName.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;

class ImapSelectFolderCommand extends ImapCommand3 {
    private volatile String folderName;


    public ImapSelectFolderCommand(CompletableCommand parent, String folderName) {
        // The encoded mailbox name becomes the quoted argument, and the raw folderName is kept for
        // the name comparison in verifyResponse.
        super(StringDecoder.decode(new byte[]{}), parent, ImapNameEncoder.encodeMailboxName(folderName));
        this.folderName = folderName;

    }

    /**
     * folderName stays null here, so verifyResponse compares the selected folder's name against an
     * empty string.
     */
    public ImapSelectFolderCommand(String tag, CompletableCommand parent, String folderName) {
        super(tag, parent, folderName);

    }


    @Override
    public void send() {
        ByteWriter writer = new ByteWriter();

        writer.writeString(getMailboxName());
        writer.writeChar(' ');

        writer.writeString(getCommandName());
        writer.writeChar(' ');
        writer.writeChar('"');
        writer.writeString(getArgument());
        writer.writeChar('"');
        writer.writeString(lineEnd);
        getChannel().write(writer.toByteArray());
        setFinished(true);

    }

    @Override
    public void verifyResponse() {
        super.verifyResponse();

        // the same mailbox is selected
        if (getSession().getSelectedFolder() != null && StringUtils.compareEquals(StringUtils.trim((String) TypeCast.defaultIfNull(getSession().getSelectedFolder().getName(), "")), StringUtils.trim((String) TypeCast.defaultIfNull(folderName, "")), EncodingUtils.getDefaultVersion())) {
            getSession().setSelectedFolder((ImapFolderInfo) null);
        }
    }

}
