/*
 * Sends an IMAP command whose text arrives as several TextBuffer4 pieces. Each sendCommand call
 * takes one queued piece and sends it, prefixing the first ordinary piece with the tag, the
 * command name and optional name and charset parts, and it marks the command complete once nothing
 * is queued. checkResponse waits for the server between pieces, and verifyDefault afterwards
 * collects numeric tokens from index-1 response lines into the uid list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;

class ImapSearchCommand extends ImapCommand
{
    private final com.aspose.email.internal.collections.Queue<TextBuffer4> pendingResponses = new com.aspose.email.internal.collections.Queue<TextBuffer4>();
    /**
     * Filled only by verifyDefault and exposed as is by getUids.
     */
    private final com.aspose.email.system.collections.generic.List<Long> uids = new com.aspose.email.system.collections.generic.List<Long>();
    private volatile boolean headerWritten;

    public ImapSearchCommand(AsyncCommand2 source, TextBuffer4[] responses)
    {
        super(StringDecoder.decodeString(new byte[] {}), source);

        for (int i = responses.length - 1; i >= 0; i--)
        {
            TextBuffer4 response = responses[i];
            pendingResponses.push(response);
        }
    }

    @Override
    public void checkResponse()
    {
        responseEvent.waitOne();

        // While more than one piece is queued the event is reset, so the next wait blocks until
        // the server answers again; with one or none left it stays signaled.
        if (pendingResponses.size() > 1)
        {
            responseEvent.reset();
        }

        // If the next queued piece is a cancellation, a first response line whose index is not 0
        // ends the command with an ImapException carrying its value.
        if (com.aspose.email.internal.lang.TypeHelper.isOfType(pendingResponses.peek(), ImapCancellation.class))
        {
            ImapResponseLine response = getResponses()[0];
            if (response.getIndex() != 0)
            {
                throw new ImapException(response.getValue());
            }
        }
    }

    @Override
    public void sendCommand()
    {
        TextBuffer4 textData = pendingResponses.pop();

        ByteBuilder2 buffer = new ByteBuilder2();
        // A cancellation piece goes out as its bare text and line end, without tag or header, and
        // does not set headerWritten.
        ImapCancellation cancelation = com.aspose.email.internal.lang.TypeHelper.asType(textData, ImapCancellation.class);

        if (cancelation != null)
        {
            buffer.append(cancelation.getText());
            buffer.append(lineEnd);
        }
        else
        {
            // Only the first ordinary piece gets the header, and later ones are sent as plain text
            // lines. The flag is volatile so a write on one thread is seen by another.
            if (!headerWritten)
            {
                buffer.append(getTag());
                buffer.append(' ');

                buffer.append(getCommandName());
                buffer.append(' ');
                // A null SendName setting counts as false; the name part also needs a non-empty
                // name on the piece.
                if ((getConnection().getSettings().getSendName() != null ? ((boolean) getConnection().getSettings().getSendName()) : false)
                    && !StringHelper.isNullOrEmpty(textData.getName()))
                {
                    buffer.appendFormat(StringDecoder.decodeString(new byte[] {}), textData.getName());
                }

                if (textData.getEncoding() != null)
                {
                    buffer.append(StringDecoder.decodeString(new byte[] {}));
                    buffer.append(StringHelper.normalize(TextEncodingUtils.getCharsetName(textData.getEncoding())));
                    buffer.append(' ');
                }

                headerWritten = true;
            }

            buffer.append(textData.getBuffer().toString());
            buffer.append(lineEnd);
        }

        getTransport().send(buffer.toByteArray());

        if (pendingResponses.size() == 0)
        {
            setCompleted(true);
        }
    }

    public final com.aspose.email.system.collections.generic.List<Long> getUids()
    {
        return uids;
    }

    @Override
    public void verifyDefault()
    {
        super.verifyDefault();

        ImapResponseLine[] res = this.getResponses();

        for (ImapResponseLine rsp : res)
        {
            switch (rsp.getIndex())
            {
            case 1:
                ImapTokenizer tokenizer = rsp.createTokenizer();

                // advance past the two leading tokens
                tokenizer.hasNext();
                tokenizer.hasNext();

                while (tokenizer.hasNext())
                {
                    int[] temp = new int[1];
                    // hasNext advances the tokenizer, so current is the token just reached. Tokens
                    // that fail tryParseInt, such as text or values past the int range, are
                    // skipped.
                    boolean b = Formatter.tryParseInt(tokenizer.current(), temp);
                    int uid = temp[0];
                    if (b)
                    {
                        uids.addItem((long) uid);
                    }
                }
                break;
            default:
                break;
            }
        }
    }
}
