/*
 * Fetches the UID, size, flags and header for the given UID set. On completion it keeps the first
 * message info parsed from the replies, or null if none was parsed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapUidFetchHeaderCommand extends ImapUidFetchCommand {
    public ImapUidFetchHeaderCommand(ImapClient2 session, String uid) {
        super(session);
        this.sequenceSet = uid;
    }

    public ImapMessageInfo getMessageInfo() {
        return messageInfo;
    }

    @Override
    public String getArguments() {
        // For uid 42 the arguments are 42 (UID RFC822.SIZE FLAGS RFC822.HEADER).
        return StringHelper.format("{0} (UID RFC822.SIZE FLAGS RFC822.HEADER)", new Object[]{sequenceSet});
    }

    @Override
    public void onComplete() {
        // The parser is given the selected folder's name, or null when no folder is selected.
        String selectedFolder = (getSession().getSelectedFolder() != null) ? getSession().getSelectedFolder().getName() : null;
        ImapMessageInfoCollection uidMessageInfoCol = ImapFetchInfoSeqCommand.parseMessageInfos(getResponses(), selectedFolder);

        // Only the first parsed entry is kept, even when the set names several messages.
        messageInfo = ((uidMessageInfoCol == null) || (uidMessageInfoCol.size() == 0)) ? null : uidMessageInfoCol.get_Item(0);
    }

    private ImapMessageInfo messageInfo;
    private String sequenceSet;
}
