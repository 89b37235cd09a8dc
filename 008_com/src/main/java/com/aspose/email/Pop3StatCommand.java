/*
 * Parses the status line of a POP3 STAT reply into a message count and a total size. checkReply
 * resets both values and takes the first response, or an empty Pop3Response if there is none. When
 * the status is 1, it tokenizes the status text and reads two numbers from it; any other status
 * throws Pop3Exception with the command name and the status text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3StatCommand extends ActionBase {
    public Pop3StatCommand(AsyncCommand parent) {
        super(zbfb.a(new byte[]{}), parent);
    }

    private long totalSize;

    /// <summary>
    /// Gets size of inbox
    /// </summary>
    public final long getTotalSize() {
        return totalSize;
    }


    private long messageCount;

    /// <summary>
    /// Gets number of messages in inbox
    /// </summary>
    public final long getMessageCount() {
        return messageCount;
    }

    @Override
    public void checkReply() {
        // The reset means a reply without two tokens leaves both values at 0 rather than at values
        // kept from an earlier call.
        totalSize = 0;
        messageCount = 0;
        response = getResponses() != null && getResponses().length > 0 ? getResponses()[0] : new Pop3Response();

        if (getStatusLine().getStatus() == 1) {
            // First line must have message count and mailbox size
            Pop3Tokenizer tokens = new Pop3Tokenizer(getStatusLine().getText());

            tokens.hasNext();
            String[] parameters = new String[2];

            // Both numbers are parsed only when fill returns exactly 2; a status text with a
            // single token leaves both values at 0.
            if (2 == tokens.fill(parameters.length, parameters)) {
                // The one-element arrays act as out parameters: matchLongArrayStrict receives the
                // array, and the value is read back from slot 0 afterwards.
                long[] messageCounts = new long[]{messageCount};
                ArrayMatcher.matchLongArrayStrict(parameters[0], messageCounts);
                messageCount = messageCounts[0];
                long[] totalSizes = new long[]{totalSize};
                ArrayMatcher.matchLongArrayStrict(parameters[1], totalSizes);
                totalSize = totalSizes[0];
            }

            // Ignore later lines
            return;
        }
        throw new Pop3Exception(StringHelper.format(zbfb.a(new byte[]{})
                , new Object[]{getCommandName(), getStatusLine().getText()}));

    }
}
