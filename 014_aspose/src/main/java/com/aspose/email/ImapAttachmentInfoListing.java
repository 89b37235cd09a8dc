/*
 * IMAP command that lists attachment information for one message. getCommandText formats the index
 * into a resource command string, and execute walks the responses. On lines with index 1 it scans
 * for a marker token, skips the parenthesized group after it and builds the collection from the
 * next token. A line with index 2 and size 4 raises ImapException. getAttachmentInfos stays null
 * when no marker is found.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapAttachmentInfoListing extends ImapAttachmentCommandBase {
    private final int index;
    private ImapAttachmentInfoCollection attachmentInfos;

    public ImapAttachmentInfoListing(AsyncCommand2 command, int index_) {
        super(command);
        index = index_;
    }

    public final ImapAttachmentInfoCollection getAttachmentInfos() {
        return attachmentInfos;
    }

    @Override
    public String getCommandText() {
        return StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                new Object[] { Integer.valueOf(index) });
    }

    @Override
    public void execute() {
        try {
            parseAttachmentInfos();
        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    private void parseAttachmentInfos() {
        for (ImapResponseData lineData : getResponses())
            switch (lineData.getIndex()) {
            case 1:
                ImapTokenEnumerator enumerator = lineData.createTokenizer();
                while (enumerator.hasNext()) {
                    String key = enumerator.getToken();
                    // A null token becomes an empty string, so trim and the comparison always get
                    // a string.
                    if (key == null)
                        key = "";
                    if (ResourceStringReader.decodeString(new byte[] {}).equals(StringHelper.trim(key))) {
                        // The collection is built only when the group was skipped; a later match
                        // replaces an earlier one.
                        if (enumerator.skipParenthesizedGroup())
                            attachmentInfos = new ImapAttachmentInfoCollection(enumerator.getToken(), "");
                    }
                }
                break;
            case 2:
                // Only size 4 is treated as a failure; other index-2 lines are ignored.
                if (lineData.getSize() == 4)
                    throw new ImapException(lineData.getSize(), lineData.getText());
                break;
            }
    }

}
