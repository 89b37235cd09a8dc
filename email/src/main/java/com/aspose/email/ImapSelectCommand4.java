/*
 * Sends one IMAP command line: the getMailbox() value, the command name and the argument in double
 * quotes. After checking the server's response, it clears the session's folder info when the
 * selected folder's name matches this command's folder name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapSelectCommand4 extends ImapCommand {
    private volatile String folderName;

    @Override
    public void send() {
        // The line is built as getMailbox(), a space, the command name, a space, the argument in
        // double quotes, then lineEnd. For an argument of Sent, the line ends with "Sent" followed
        // by lineEnd.
        ByteWriter writer = new ByteWriter();
        writer.writeString(getMailbox());
        writer.writeChar((char) 32);
        writer.writeString(getCommandName());
        writer.writeChar((char) 32);
        writer.writeChar((char) 34);
        writer.writeString(getArgument());
        writer.writeChar((char) 34);
        writer.writeString(lineEnd);
        getBaseSession().write(writer.toByteArray());
        // Set only after the write returns, so a write that throws leaves the command marked
        // unsent.
        setSent(true);
    }

    public ImapSelectCommand4(CompletableImapOperation container, String folderName) {
        // The argument carries the modified UTF-7 form, while the field keeps the raw name that
        // verifyResponse compares against the selected folder.
        super(StringDecoder.a(new byte[]{}), container, ImapUtf7Codec.encodeModifiedUtf7(folderName));
        this.folderName = folderName;
    }

    /**
     * Leaves folderName null, so verifyResponse compares the selected folder against a null name.
     */
    public ImapSelectCommand4(String name, CompletableImapOperation container, String folder) {
        super(name, container, folder);
    }

    @Override
    public void verifyResponse() {
        super.verifyResponse();
        // With no folder selected, there is no folder info to clear.
        if (getSession().getSelectedFolder() == null)
            return;
        // Forget the selected folder when it is the one this command refers to
        if (StringHelper.areEqual(StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(getSession().getSelectedFolder().getName(), "")), StringHelper.trim(com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(folderName, "")), EncodingUtils.getDefaultCodePageType()))
            getSession().setFolderInfo((ImapFolderInfo) null);
    }
}
