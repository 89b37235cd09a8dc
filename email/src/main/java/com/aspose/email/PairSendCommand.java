/*
 * Command task that keeps a folder id and an item id, whichever constructor (connection or client)
 * made it, and hands both to a FormattedCommand when started.
 */
package com.aspose.email;

class PairSendCommand extends ImapCommandBase2 
{
    /**
     * Both ids are fixed at construction and passed unchanged to each FormattedCommand that
     * startCore creates.
     */
    private final String folderId;
    private final String itemId;

    public PairSendCommand(final IConnection conn, final String folderId, final String itemId) {
        super(StringDecoder.decode(new byte[]{}), conn);
        this.folderId = folderId;
        this.itemId = itemId;
    }

    public PairSendCommand(final EmailClient client, final String folderId, final String itemId) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderId = folderId;
        this.itemId = itemId;
    }

    @Override
    void startCore() {
        new FormattedCommand(this, this.folderId, this.itemId).execute();
    }
}
