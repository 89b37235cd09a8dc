/*
 * Client-level command whose startCore runs an ImapAttachmentInfoCommand for the message index
 * right away and makes its attachment infos the result.
 */
package com.aspose.email;

class ImapAttachmentListFetcher extends ImapCommandBase2 {
    private final int index;

    public ImapAttachmentListFetcher(EmailClient client, int index_) {
        super(ResourceStringReader.decodeString(new byte[] {}), client);
        index = index_;
    }

    @Override
    void startCore() {
        ImapAttachmentInfoCommand listing = new ImapAttachmentInfoCommand(this, index);
        listing.execute();
        setResult(listing.getAttachmentInfos());
    }
}
