/*
 * Sends a command through BaseWriter and parses a reply of status 1 into a message count and a
 * mailbox size. A reply with any other status raises Pop3Exception carrying the command name and
 * the reply text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3StatCommand extends BaseWriter
{
    private long mailboxSize;
    private long messageCount;


    public Pop3StatCommand(AsyncCommand prevCommand)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), prevCommand);
    }

    public final long getMailboxSize()
    {
        return this.mailboxSize;
    }


    public final long getMessageCount()
    {
        return this.messageCount;
    }


    @Override
    public void processResponse()
    {
        // Both values are reset first, so a reply with fewer than two tokens leaves them at 0
        // rather than at the results of an earlier call.
        this.mailboxSize = 0;
        this.messageCount = 0;
        // Uses the first received chunk when there is one, else a new DataChunk, so currentChunk
        // is not left null.
        currentChunk = getChunks() != null && getChunks().length > 0 ? getChunks()[0] : new DataChunk();
        if (getResponse().getStatus() == 1)
        {
            ResponseTokenizer statData = new ResponseTokenizer(getResponse().getText());
            statData.hasNext();
            String[] data = new String[2];
            // The first token becomes messageCount and the second becomes mailboxSize; tokens "3"
            // and "1200" give 3 messages and a size of 1200.
            if (2 == statData.readTokens(data.length, data))
            {
                // The parser's result is read back from element 0 of this one-element array, which
                // starts out holding the reset value 0.
                long[] dummy = new long[]{messageCount};

                NumberParser.matchesLongsStrict(data[0], dummy);

                this.messageCount = dummy[0];

                dummy = new long[]{mailboxSize};

                NumberParser.matchesLongsStrict(data[1], dummy);

                this.mailboxSize = dummy[0];
            }
            return;
        }

        throw new Pop3Exception(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {getCommandName(), getResponse().getText()}));
    }
}
