package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

// Fetches message data and collects the streams returned by the server.
class ImapFetchBodyPartCommand extends ImapCommand
{
    // The format of the command text.
    private final String commandFormat;

    // The streams received for the command.
    private final List<Stream> fetchedStreams = new List<Stream>();

    // The requested items inserted into the command text.
    private final List requestedItems;

    // Initializes a new instance for the specified messages.
    //
    // @param info The request information.
    // @param messages Selected message list.
    public ImapFetchBodyPartCommand(CompletableImapOperation info, boolean autoDecode, int... messages)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), info);
        this.requestedItems = new List<Integer>(Array.toGenericList(Array.boxing(messages)));
        this.commandFormat = ((ImapClient) (this.getRequest().getOwner().getClient())).isAlternateSyntaxEnabled() ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});

    }

    // Initializes a new instance for the specified messages.
    //
    // @param info The request information.
    // @param messages Selected message list.
    public ImapFetchBodyPartCommand(CompletableImapOperation info, IGenericEnumerable<Integer> messages, boolean autoDecoing)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), info);
        this.requestedItems = new List<Integer>(messages);
        this.commandFormat = ((ImapClient) (this.getRequest().getOwner().getClient())).isAlternateSyntaxEnabled() ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});

    }

    // Initializes a new instance for the specified message part collections.
    //
    // @param info The request information.
    // @param collections Selected message part collections.
    public ImapFetchBodyPartCommand(CompletableImapOperation info, int messageNumber, String... collections)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), info);
        this.requestedItems = new List<String>(Array.toGenericList(collections));
        this.commandFormat = ((ImapClient) (this.getRequest().getOwner().getClient())).isAlternateSyntaxEnabled() ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});

    }

    // Initializes a new instance for the specified message part collections.
    //
    // @param info The request information.
    // @param partCollections Selected message part collections.
    public ImapFetchBodyPartCommand(CompletableImapOperation info, IGenericEnumerable<String> partCollections, int messageNumber)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), info);
        this.requestedItems = new List<String>(partCollections);
        this.commandFormat = ((ImapClient) (this.getRequest().getOwner().getClient())).isAlternateSyntaxEnabled() ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});

    }

    // Gets the streams collected from the received responses.
    //
    // @return The stream array used in the command.
    public final Stream[] getStreams()
    {
        return this.fetchedStreams.toArray(new Stream[0]);
    }

    // Gets the command to create the IMAP request.
    //
    // @return The command for the IMAP request.
    @Override
    public String getCommandText()
    {
        TextBuffer formatter = new TextBuffer();
        for (Object partDesc : this.requestedItems)
        {
            if (formatter.length() > 0)
                formatter.append(",");

            formatter.appendObject(partDesc);
        }

        return StringHelper.format(this.commandFormat, new Object[] { formatter });
    }

    // [Internal] Processes a received response from the IMAP remote server.
    // Wraps the stream of received data and stores the link to process it
    // further.
    @Override
    public void processResponse()
    {
        for (int i = 0; i < this.getResponses().length; i++)
        {
            ImapResponseEntry entry = this.getResponses()[i];
            int number = 0;
            String partName = null;
            ImapTokenizer parser = entry.createTokenizer();
            String[] tokens = new String[4];
            if (parser.readTokens(3, tokens) == 3)
            {
                int[] outMatch0 = {number};
                ImapNumberParser.matchInt(tokens[1], outMatch0);
                number = outMatch0[0];
                while (parser.hasNext())
                {
                    String keyword = StringHelper.toComparableForm(parser.currentToken());
                    if (ResourceStringDecoder.decode(new byte[] {}).equals(keyword))
                    {
                        if (parser.hasNext())
                            partName = parser.currentToken();

                        break;
                    }
                }
            }

            byte[] buffer;
            buffer = entry.getData().size() > 0 ? (byte[]) entry.getData().get_Item(0) : new byte[0];
            switch (entry.getSequence())
            {
                case 1:
                    if (StringHelper.matches(StringHelper.trimChars(entry.getText(), '*', ' ', '\t', '\r', '\n'), ResourceStringDecoder.decode(new byte[] {}), (short) 3))
                    {
                        throw new ImapException(entry.getCount(), entry.getText());
                    }

                    if (buffer.length > 0)
                    {
                        this.fetchedStreams.addItem(new TaggedStream(new MemoryStream(buffer), number, partName));
                    }

                    break;

                case 2:
                    if (entry.getCount() == 4 || entry.getCount() == 2)
                    {
                        throw new ImapException(entry.getCount(), entry.getText());
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
