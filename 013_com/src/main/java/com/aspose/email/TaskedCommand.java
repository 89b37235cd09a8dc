/*
 * Sends one IMAP command as a series of pieces, one piece per writeCommand call. The items are
 * kept on a stack in their original order. A header of tag, command name and options goes before
 * the first non-text item, text items go out as raw bytes, and the command counts as completed
 * once the stack is empty. awaitResponse sits between pieces, and parseResponses gathers numeric
 * uids from the replies.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.List;

class TaskedCommand extends ImapCommand
{
    private final GenericStack<ValueBuffer> values = new GenericStack<ValueBuffer>();
    private final List<Long> uids = new List<Long>();
    
    /**
     * Makes sure the tag and command name go out only once, before the first non-text item.
     */
    private volatile boolean headerWritten;

    public TaskedCommand(CompletableImapOperation request, ValueBuffer[] items)
    {
        super(ByteStringHelper.decode(new byte[] {  } ), request);

        // pushed in reverse so the first item is popped first
        for (int i = items.length - 1; i >= 0; i--)
        {
            ValueBuffer item = items[i];
            this.values.push(item);
        }
    }

    /**
     * Blocks until the response event is signalled, and resets it while more than one item is left
     * so that the next wait blocks again. If the next item to send is a ByteTextValue, the first
     * response must have sequence 0; otherwise its line is thrown as an ImapException.
     */
    @Override
    public void awaitResponse()
    {
        responseEvent.waitOne();
        if (values.size() > 1)
        {
            responseEvent.reset();
        }

        if (TypeConverter.isInstance(values.peek(), ByteTextValue.class))
        {
            ImapResponse response = getResponses()[0];
            if (response.getSequence() != 0)
            {
                throw new ImapException(response.getLine());
            }
        }
    }

    @Override
    public void writeCommand()
    {
        ValueBuffer value = values.pop();

        ByteBuilder builder = new ByteBuilder();
        ByteTextValue textValue = TypeConverter.tryCast(value, ByteTextValue.class);
        if (textValue != null)
        {
            builder.append(textValue.getBytes());
            builder.append(this.lineTerminator);
        }
        else
        {
            if (!headerWritten)
            {
                builder.append(getTag());
                builder.append(' ');
                builder.append(getCommandName());
                builder.append(' ');

                // The null check guards unboxing of the Boolean option; the name is added only
                // when the option is true and the name is non-empty.
                if (getClient().getOptions().getNameEnabled() != null && getClient().getOptions().getNameEnabled() && !StringHelper.isNullOrEmpty(value.getName()))
                {
                    builder.appendFormat(ByteStringHelper.decode(new byte[] {  } ), value.getName());
                }

                if (value.getStream() != null)
                {
                    builder.append(ByteStringHelper.decode(new byte[] {  } ));
                    builder.append(StringHelper.trim(EncodingHelper.getCodePageName(value.getStream())));
                    builder.append(' ');
                }

                headerWritten = true;
            }
            builder.append(value.getBuffer().toString());
            builder.append(this.lineTerminator);
        }
        getWriter().write(builder.toByteArray());

        // Completion is set by the write of the last item, not by a response.
        if (values.size() == 0)
        {
            setCompleted(true);
        }
    }

    /**
     * Gets the uids.
     */
    public final List<Long> getUids()
    {
        return uids;
    }

    @Override
    public void parseResponses()
    {
        super.parseResponses();
        ImapResponse[] responses = getResponses();
        for (ImapResponse response : responses)
        {
            switch (response.getSequence())
            {
                // For each response with sequence 1, the first two tokens are skipped, and every
                // remaining token that parses as an int is added as a uid; other tokens are
                // ignored.
                case 1:
                    ResponseTokenizer tokenizer = response.createTokenizer();
                    // advance past the first two tokens
                    tokenizer.hasNext();
                    tokenizer.hasNext();
                    while (tokenizer.hasNext())
                    {
                        int[] parsed = {0};
                        boolean ok = NumberFormatter.tryParse(tokenizer.currentToken(), parsed);
                        int i = parsed[0];
                        if (ok)
                        {
                            uids.addItem((long)i);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
