package com.aspose.email;

class ImapAttachmentListFetcher extends ImapCommandBase {
    private final int index;

    public ImapAttachmentListFetcher(EmailClient client, int index_) {
        super(ResourceStringReader.decodeString(new byte[] {}), client);
        index = index_;
    }

    @Override
    void sendCommand() {
        ImapAttachmentInfoListing listing = new ImapAttachmentInfoListing(this, index);
        listing.runSynchronously();
        setResult(listing.getAttachmentInfos());
    }
}
