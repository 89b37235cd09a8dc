/*
 * Parses a status reply into a message count and a total size, both held as long values and
 * exposed through the getters.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class Pop3StatCommand extends ResultTask {
    // Gets total length of maildrop
    private long totalSize;

    // Gets total number of messages in maildrop
    private long messageCount;

    public Pop3StatCommand(NotifyingOperation operation) {
        super(StringDecoder.a(new byte[]{}), operation);
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final long getMessageCount() {
        return messageCount;
    }

    @Override
    public void processResponse() {
        // Both values are reset first, so a reply with fewer than two tokens after the first
        // leaves them at 0.
        totalSize = 0;
        messageCount = 0;
        // The first decoded value becomes the result; when there are no values, a new DecodedValue
        // is used instead.
        result = getValues() != null && getValues().length > 0 ? getValues()[0] : new DecodedValue();
        if (getResult().getKind() == 1) {
            SimpleTokenizer tokens = new SimpleTokenizer(getResult().getText());
            tokens.hasNext();
            String[] pair = new String[2];
            // The tokens after the first are read as count, then size: for tokens X 2 320 the
            // count is 2 and the size 320. A result kind other than 1 throws Pop3Exception with
            // the command name and reply text.
            if (2 == tokens.nextTokens(pair.length, pair)) {
                long[] messageCount_refvar = new long[]{messageCount};
                ArrayMatchers.matchLongsAlt(pair[0], messageCount_refvar);
                messageCount = messageCount_refvar[0];
                long[] totalSize_refvar = new long[]{totalSize};
                ArrayMatchers.matchLongsAlt(pair[1], totalSize_refvar);
                totalSize = totalSize_refvar[0];
            }
        } else {
            throw new Pop3Exception(StringUtil.format(StringDecoder.a(new byte[]{}), new Object[]{getCommandName(), getResult().getText()}));
        }
    }
}
