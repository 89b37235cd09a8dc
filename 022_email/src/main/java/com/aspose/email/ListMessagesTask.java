/*
 * Parses the reply to a POP3 LIST command into a Pop3MessageInfoCollection of message numbers and
 * sizes. The command is sent either for all messages or, through the second constructor, for one
 * message number. parse must run after the response lines are read. getMessageInfos returns null
 * until a parse succeeds, and also when the first line's kind is not 1.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.b.Int64Parser;

// Implements LIST command
class ListMessagesTask extends Pop3CommandBase
{
    public ListMessagesTask(com.aspose.email.NotifyingOperation task)
    {
        super(ByteStringDecoder.decode(new byte[]{}), false, task);
    }

    public ListMessagesTask(com.aspose.email.NotifyingOperation task, int messageId)
    {
        super(ByteStringDecoder.decode(new byte[]{}), true, task, Int32Parser.format(messageId));
    }

    private Pop3MessageInfoCollection messageInfos;
    public final Pop3MessageInfoCollection getMessageInfos()
    {
        return messageInfos;
    }

    @Override
    public void parse()
    {
        // Cleared first so that a failed or rejected parse leaves no result from an earlier call.
        this.messageInfos = null;

        if (getResponseLines() == null || getResponseLines().length < 1)
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");

        Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();
        if (getResponseLines()[0].getKind() == 1)
        {
            // a single-line response carries one extra leading token
            int expectedCount = (isSingleLine()) ? 3 : 2;

            for (DecodedValue value : getResponseLines())
            {
                String[] words = new String[3];
				TokenReader tr = new TokenReader(value.getText());
				int count = tr.nextTokens(words.length, words);
                // Lines whose token count differs from the expected one are skipped without error.
                if (expectedCount == count)
                {
                    try
                    {
                        switch (count)
                        {
                            case 2:
                                // A line whose first word equals the decoded marker is skipped;
                                // otherwise, e.g., "1 120" yields message 1 with size 120.
                                if (ByteStringDecoder.decode(new byte[]{}).equals(words[0]))
                                    continue;
                                messageInfos.addItem(new Pop3MessageInfo(Int32Parser.parse(words[0]), null, Int64Parser.parse(words[1])));
                                break;

                            case 3:
                                // Only a line that starts with the marker counts; its next two
                                // words give number and size, e.g. marker, 2, 300 gives message 2
                                // of size 300.
                                if (ByteStringDecoder.decode(new byte[]{}).equals(words[0]))
                                    messageInfos.addItem(new Pop3MessageInfo(Int32Parser.parse(words[1]), null, Int64Parser.parse(words[2])));
                                break;
                        }
                    }                    
                    catch (RuntimeException e)
                    {
                        // Number-format and other runtime errors from parsing are reported as the
                        // same protocol error as an empty reply.
                        throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                    }                    
                }
            }

            this.messageInfos = messageInfos;
        }
    }
}
