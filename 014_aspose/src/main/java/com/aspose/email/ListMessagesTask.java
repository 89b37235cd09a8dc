/*
 * Parses a POP3 LIST reply into a Pop3MessageInfoCollection that holds the sequence number and
 * size of each message. The first constructor lists every message, and the second passes one
 * message number as a command argument. parseListResponse fills messages, which getMessages
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.NumberFormatter;

class ListMessagesTask extends MultiStepTask
{
    private Pop3MessageInfoCollection messages;

    public ListMessagesTask(AsyncCommand2 protocolTask)
    {
        super(StringDecoder.decodeString(new byte[] {}), false, protocolTask);
    }

    public ListMessagesTask(AsyncCommand2 protocolTask, int messageNumber)
    {
        super(StringDecoder.decodeString(new byte[] {}), true, protocolTask, Formatter.toStringValue( messageNumber));
    }

    public final Pop3MessageInfoCollection getMessages()
    {
        return this.messages;
    }

    @Override
    public void parseListResponse()
    {
        // Cleared first so that a reply which is rejected or not successful leaves messages null.
        this.messages = null;
        if (this.getLines() == null || this.getLines().length < 1)
        {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        final Pop3MessageInfoCollection tempMessages = new Pop3MessageInfoCollection();

        // Lines are parsed only when the first reply line has kind 1; otherwise messages stays
        // null without an error.
        if (this.getLines()[0].getKind() == 1)
        {
            // Lines must have exactly 3 tokens when isMultiLine is true and exactly 2 otherwise;
            // lines with any other count are ignored.
            int singleness = isMultiLine() ? 3 : 2;
            for (final ResponseLine line : this.getLines())
            {
                String[] tokens = new String[3]; ;
                int tokensint = new Tokenizer(line.getText()).readTokens(tokens.length, tokens);

                if (singleness != tokensint)
                {
                    continue; // Skip invalid line
                }

                try
                {
                    
                    switch(tokensint)
                    {
                        case 2:
                            // A two-token line whose first token matches the decoded marker is
                            // skipped; any other two-token line is read as number and size.
                            if (StringDecoder.decodeString(new byte[] {}).equals(tokens[0]))
                            {
                                break;
                            }
                            tempMessages.addItem(new Pop3MessageInfo(Formatter.parseNumber(tokens[0]), null, NumberFormatter.parseLong(tokens[1])));
                            break;
                        case 3:
                            // A three-token line is used only when its first token is the marker,
                            // with tokens 1 and 2 taken as number and size.
                            if (StringDecoder.decodeString(new byte[] {}).equals(tokens[0]))
                            {
                                tempMessages.addItem(new Pop3MessageInfo(Formatter.parseNumber(tokens[1]), null, NumberFormatter.parseLong(tokens[2])));
                            }
                            break;
                        default:
                            break;
                    }
                    
                }
                catch (final RuntimeException error)
                {
                    // A number that fails to parse rejects the whole reply, not just the bad line.
                    throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                }
            }
            this.messages = tempMessages;
        }
    }
}
