/*
 * Builds one fetch command for a list of message numbers or part names and collects each returned
 * literal as a TaggedStream. Every constructor stores its items and picks the command template by
 * whether the session's ImapClient reports a legacy server. buildCommand joins the items with
 * commas into that template. processResponse walks the responses, extracting a message number and
 * the token after a keyword, keeping non-empty payloads and raising ImapException on certain error
 * responses.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;

class FetchBodyStreamsCommand extends ImapCommand
{
    private final String commandName;
    /**
     * Accumulates across processResponse calls; nothing here clears it.
     */
    private final List<Stream> streams = new List<Stream>();
    /**
     * Untyped list holding Integer or String items, depending on the constructor.
     */
    private final List items;

    public FetchBodyStreamsCommand(final CompletableImapOperation operation, boolean setContactAsReadOnly, int... ids)
    {
        super(StringDecoder.decode(new byte[]{}), operation);
        items = new List(
                Array.toGenericList(Array.boxing(ids)));
        // The client is read during construction, so the session context must already hold an
        // ImapClient.
        commandName = (((ImapClient) (getSession().getContext().getClient())).isLegacyServer())
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public FetchBodyStreamsCommand(final CompletableImapOperation operation, IGenericEnumerable<Integer> objects, boolean setContactAsReadOnly)
    {
        super(StringDecoder.decode(new byte[]{}), operation);
        items = new List(objects);
        commandName = (((ImapClient) (getSession().getContext().getClient())).isLegacyServer())
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public FetchBodyStreamsCommand(final CompletableImapOperation operation, int shift, String... parts)
    {
        super(StringDecoder.decode(new byte[]{}), operation);
        items = new List(
                Array.toGenericList(parts));
        commandName = (((ImapClient) (getSession().getContext().getClient())).isLegacyServer())
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public FetchBodyStreamsCommand(final CompletableImapOperation operation, IGenericEnumerable<String> parts, int shift)
    {
        super(StringDecoder.decode(new byte[]{}), operation);
        items = new List(parts);
        commandName = (((ImapClient) (getSession().getContext().getClient())).isLegacyServer())
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public final Stream[] getStreams()
    {
        // Returns a new array each time, so later additions do not change an array already
        // returned.
        return streams.toArray(new Stream[0]);
    }

    @Override
    public String buildCommand()
    {
        // Example: items 3, 7 and 12 become "3,7,12" as argument 0 of commandName; an empty list
        // gives empty text.
        TextBuilder parts = new TextBuilder();
        java.util.Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            Object item = iterator.next();
            if (parts.length() > 0)
            {
                parts.append(",");
            }
            parts.append(item);
        }
        return StringHelper.format(commandName, new Object[]{parts});
    }

    @Override
    public void processResponse()
    {
        {
            int i = -1;
            for (i = 0; i < getResponses().length; i++)
            {
                int num = 0;
                String field = null;
                ImapResponse r = getResponses()[i];
                ImapTokenReader tr = r.createTokenizer();
                String[] tokens = new String[4];
                tokens[0] = null;
                tokens[1] = null;
                tokens[2] = null;
                tokens[3] = null;
                String[] fetchResponse = tokens;
                fetchHeader:
                if (tr.readTokens(3, fetchResponse) == 3)
                {
                    {
                        int[] parsed = new int[1];
                        parsed[0] = num;
                        // The second token is parsed with a one-element array standing in as the
                        // out value for num.
                        ArrayStrings.matchesIntArray(
                                fetchResponse[1],
                                parsed);
                        num = parsed[0];
                    }
                    String type;
                    // Tokens are uppercased and skipped until one equals the decoded keyword; if
                    // none does, the labeled break leaves field null.
                    do
                    {
                        if (!tr.hasNext())
                        {
                            break fetchHeader;
                        }
                        type = StringHelper.toUpperInvariant(tr.getToken());
                    }
                    while (!StringDecoder.decode(new byte[]{})
                            .equals(type));
                    if (tr.hasNext())
                    {
                        field = tr.getToken();
                    }
                }
                byte[] value = r.getParts().size() > 0
                        ? (r.getParts().get_Item(0))
                        : new byte[0];
                switch (r.getOffset())
                {
                    case 1:
                        // A response whose name, stripped of '*' and whitespace, starts with the
                        // decoded prefix, case ignored, raises ImapException.
                        if (StringHelper.startsWith(
                                StringHelper.trimChars(r.getName(), '*', ' ', '\t', '\r', '\n'),
                                StringDecoder.decode(new byte[]{})
                                , StringComparison.InvariantCultureIgnoreCase))
                        {
                            throw new ImapException(r.getIndex(), r.getName());
                        }
                        // Empty payloads add no stream, so getStreams can hold fewer entries than
                        // items.
                        if (value.length > 0)
                        {
                            streams.addItem(
                                    new TaggedStream(
                                            new MemoryStream(value),
                                            num, field));
                        }
                        break;
                    case 2:
                        // Offset 2 responses with index 4 or 2 abort with ImapException.
                        if (r.getIndex() == 4 || r.getIndex() == 2)
                        {
                            throw new ImapException(r.getIndex(), r.getName());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
