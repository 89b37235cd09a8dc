package com.aspose.email;

/// <summary>
/// Fetches a single attachment of a message
/// </summary>
class AttachmentFetcher extends CompletableImapOperation
{
    private final int index;
    private final String uniqueId;

    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------
    public AttachmentFetcher(IConnection connection, int index, String uniqueId)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0xBD, (byte)0x9D, (byte)0x39, (byte)0x32, (byte)0x9B, (byte)0x40, (byte)0xA6, (byte)0xA4, (byte)0x30, (byte)0x7B, (byte)0x93, (byte)0x26, (byte)0x6A, (byte)0xB8, (byte)0xE8, (byte)0x1B, (byte)0xB5, (byte)0x54, (byte)0x89, (byte)0xEE, (byte)0xAF, (byte)0xC4, (byte)0x69, (byte)0x37, (byte)0xC9, (byte)0xC3, (byte)0xC8, (byte)0x5D, (byte)0x95, (byte)0xF7, (byte)0xE6, (byte)0xDD, (byte)0x20, (byte)0xE2, (byte)0xB9, (byte)0x10, (byte)0x08, (byte)0x61, (byte)0xB2, (byte)0x6B, (byte)0xED, (byte)0xB0, (byte)0x85, (byte)0x7F, (byte)0x46, (byte)0xCF}), connection);
        this.index = index;
        this.uniqueId = uniqueId;
    }

        public AttachmentFetcher(EmailClient client, int index, String uniqueId)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0xBD, (byte)0x9D, (byte)0x39, (byte)0x32, (byte)0x9B, (byte)0x40, (byte)0xA6, (byte)0xA4, (byte)0x30, (byte)0x7B, (byte)0x93, (byte)0x26, (byte)0x6A, (byte)0xB8, (byte)0xE8, (byte)0x1B, (byte)0xB5, (byte)0x54, (byte)0x89, (byte)0xEE, (byte)0xAF, (byte)0xC4, (byte)0x69, (byte)0x37, (byte)0xC9, (byte)0xC3, (byte)0xC8, (byte)0x5D, (byte)0x95, (byte)0xF7, (byte)0xE6, (byte)0xDD, (byte)0x20, (byte)0xE2, (byte)0xB9, (byte)0x10, (byte)0x08, (byte)0x61, (byte)0xB2, (byte)0x6B, (byte)0xED, (byte)0xB0, (byte)0x85, (byte)0x7F, (byte)0x46, (byte)0xCF}), client);
        this.index = index;
        this.uniqueId = uniqueId;
    }

    //--------------------------------------------------------
    // Command execution method
    //--------------------------------------------------------
    @Override
    void startCore()
    {
        AttachmentFetchCommand attachmentFetchCommand = new AttachmentFetchCommand(this, index, uniqueId);
        attachmentFetchCommand.run();

        setResult(attachmentFetchCommand.decodeBody());
    }
}
