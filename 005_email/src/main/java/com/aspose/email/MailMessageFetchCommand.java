/*
 * Fetches one whole message over IMAP, by sequence number or by unique id, and publishes it as a
 * MailMessage result. The constructors store either an index with a useUid flag or a uniqueId
 * string, and startCore picks one of three paths from those fields. A uniqueId or a plain index
 * goes through FetchBodyStreamsCommand and MailMessage.loadFromStream. When useUid is set,
 * MessageFetchCommand builds the message from its headers and its text and html parts.
 */
package com.aspose.email;

/// <summary>
/// Fetches a single message by sequence number or unique id
/// </summary>
class MailMessageFetchCommand extends CompletableImapOperation
{
    /**
     * Only read on the two paths that run when uniqueId is null.
     */
    private int index;
    /**
     * Stays null unless a string constructor is used; any non-null value, even an empty one, takes
     * priority over index and useUid.
     */
    private String uniqueId;
    /**
     * Always false from the string constructors, and only checked when uniqueId is null.
     */
    private boolean useUid;

    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------


    public MailMessageFetchCommand(IConnection connection, int index, boolean useUid)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0x53, (byte)0xF7, (byte)0xDE, (byte)0xB0, (byte)0x0F, (byte)0x69, (byte)0xDB, (byte)0xBB, (byte)0xA2, (byte)0x16, (byte)0xA9, (byte)0xAE, (byte)0x5D, (byte)0x57, (byte)0xCA, (byte)0xEA, (byte)0xDD, (byte)0x53, (byte)0xC8, (byte)0xE8, (byte)0xA9, (byte)0x97, (byte)0xFC, (byte)0xEC, (byte)0xAE, (byte)0xFA, (byte)0x7C, (byte)0x34, (byte)0xCB, (byte)0x81, (byte)0x57, (byte)0x1B, (byte)0x6C, (byte)0x88}), connection);
        this.index = index;
        this.useUid = useUid;

    }

        public MailMessageFetchCommand(EmailClient client, int index, boolean useUid)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0x53, (byte)0xF7, (byte)0xDE, (byte)0xB0, (byte)0x0F, (byte)0x69, (byte)0xDB, (byte)0xBB, (byte)0xA2, (byte)0x16, (byte)0xA9, (byte)0xAE, (byte)0x5D, (byte)0x57, (byte)0xCA, (byte)0xEA, (byte)0xDD, (byte)0x53, (byte)0xC8, (byte)0xE8, (byte)0xA9, (byte)0x97, (byte)0xFC, (byte)0xEC, (byte)0xAE, (byte)0xFA, (byte)0x7C, (byte)0x34, (byte)0xCB, (byte)0x81, (byte)0x57, (byte)0x1B, (byte)0x6C, (byte)0x88}), client);
        this.index = index;
        this.useUid = useUid;

    }

        public MailMessageFetchCommand(IConnection connection, String uniqueId)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0x53, (byte)0xF7, (byte)0xDE, (byte)0xB0, (byte)0x0F, (byte)0x69, (byte)0xDB, (byte)0xBB, (byte)0xA2, (byte)0x16, (byte)0xA9, (byte)0xAE, (byte)0x5D, (byte)0x57, (byte)0xCA, (byte)0xEA, (byte)0xDD, (byte)0x53, (byte)0xC8, (byte)0xE8, (byte)0xA9, (byte)0x97, (byte)0xFC, (byte)0xEC, (byte)0xAE, (byte)0xFA, (byte)0x7C, (byte)0x34, (byte)0xCB, (byte)0x81, (byte)0x57, (byte)0x1B, (byte)0x6C, (byte)0x88}), connection);
        this.uniqueId = uniqueId;

    }

        public MailMessageFetchCommand(EmailClient client, String uniqueId)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0x53, (byte)0xF7, (byte)0xDE, (byte)0xB0, (byte)0x0F, (byte)0x69, (byte)0xDB, (byte)0xBB, (byte)0xA2, (byte)0x16, (byte)0xA9, (byte)0xAE, (byte)0x5D, (byte)0x57, (byte)0xCA, (byte)0xEA, (byte)0xDD, (byte)0x53, (byte)0xC8, (byte)0xE8, (byte)0xA9, (byte)0x97, (byte)0xFC, (byte)0xEC, (byte)0xAE, (byte)0xFA, (byte)0x7C, (byte)0x34, (byte)0xCB, (byte)0x81, (byte)0x57, (byte)0x1B, (byte)0x6C, (byte)0x88}), client);
        this.uniqueId = uniqueId;

    }

    //--------------------------------------------------------
    // Command execution method
    //--------------------------------------------------------
    @Override
    void startCore()
    {
        // The order of the checks decides the path: uniqueId first, then useUid, then fetch by
        // index.
        if (uniqueId != null)
        {
            // The id is passed in a one-element array, so at most one stream is expected.
            FetchBodyStreamsCommand streamCommand = new FetchBodyStreamsCommand(this, 1, new String[]{uniqueId});
            streamCommand.execute();

            // An empty stream array gives a null result; otherwise only the first stream is
            // loaded.
            setResult(streamCommand.getStreams().length == 0 ? null : MailMessage.loadFromStream(streamCommand.getStreams()[0]));
        }
        else if (useUid)
        {
            // The index is passed as processedItem, and the message is built from headers and body
            // parts rather than loaded from one stream.
            MessageFetchCommand messageFetchCommand = new MessageFetchCommand(this, index);
            messageFetchCommand.execute();

            setResult(messageFetchCommand.decodeBody());
        }
        else
        {
            // The index is passed in a one-element array, and its result is handled the same way
            // as on the uniqueId path.
            FetchBodyStreamsCommand streamCommand = new FetchBodyStreamsCommand(this, true, new int[]{index});
            streamCommand.execute();

            setResult(streamCommand.getStreams().length == 0 ? null : MailMessage.loadFromStream(streamCommand.getStreams()[0]));
        }
    }
}
