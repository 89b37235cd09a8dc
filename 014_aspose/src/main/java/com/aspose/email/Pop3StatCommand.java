/*
 * Reads a message count and a total size from a POP3 reply. verifyDefault resets both to 0 and
 * takes the first reply, or a fresh Pop3Reply when there is none. It throws Pop3Exception with the
 * command name and reply text unless the reply kind is 1, and otherwise parses two tokens after
 * the first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3StatCommand extends TaskBase {
    private long size;
    private long count;

    public Pop3StatCommand(AsyncCommand2 cs) {
        super(StringDecoder.decodeString(new byte[]{}), cs);
    }

    public final long getSize() {
        return size;
    }

    public final long getCount() {
        return count;
    }

    @Override
    public void verifyDefault() {
        size = 0;
        count = 0;

        this.result = getReplies() != null && getReplies().length > 0
                ? getReplies()[0]
                : new Pop3Reply();
        if (getResult().getKind() == 1) {
            Pop3ReplyTokenizer parser = new Pop3ReplyTokenizer(getResult().getText());
            parser.hasNext();

            String[] tokens = new String[2];
            // Both values are set only when exactly two tokens are read; tokens 2 and 320 give a
            // count of 2 and a size of 320.
            if (2 == parser.readTokens(tokens.length, tokens)) {
                long[] countHolder = {count};
                NumberParser.tryParseLong(tokens[0], countHolder);
                count = countHolder[0];
                long[] sizeHolder = {size};
                NumberParser.tryParseLong(tokens[1], sizeHolder);
                size = sizeHolder[0];
            }
        } else {
            throw new Pop3Exception(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{getCommandName(), getResult().getText()}));
        }
    }
}
