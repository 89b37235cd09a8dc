/*
 * Fetches message content for a list of integer ids or string sequence numbers. describeCommand
 * joins the values with commas into the command template. validateResponse turns the data of each
 * response item with index 1 into a MemoryStream, collected in response order and exposed through
 * getStreams. Certain response items raise ImapException instead.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapMessageStreamCommand extends ImapCommand
{
    private static final String commandTemplate = ResourceStringDecoder.decode(new byte[] {});

    private final List<Stream> streams = new List<Stream>();
    /**
     * Raw list that holds either boxed Integers or Strings, depending on the constructor, and is
     * only read through Object in describeCommand.
     */
    private final List values;

    public ImapMessageStreamCommand(
        CompletableImapOperation parentCommand,
        boolean ignore,
        int... uids)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parentCommand);
        // The int varargs are boxed first so both id kinds end up in the same untyped list.
        values = new List(Array.toGenericList(Array.boxing(uids)));
    }

    public ImapMessageStreamCommand(
    		CompletableImapOperation parentCommand,
       IGenericEnumerable<Integer> uids, boolean dummy)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parentCommand);
        values = new List(uids);
    }

    public ImapMessageStreamCommand(
    		CompletableImapOperation parentCommand,
        int dummy, String... sequenceNumbers)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parentCommand);
       values = new List(Array.toGenericList(sequenceNumbers));
    }

    public ImapMessageStreamCommand(
    		CompletableImapOperation parentCommand,
        IGenericEnumerable<String> sequenceNumbers, int dummy)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parentCommand);
        values = new List(sequenceNumbers);
    }

    public final Stream[] getStreams()
    {
        // Returns a new array in the order the streams were added; it is empty until
        // validateResponse has run.
        return streams.toArray(new Stream[0]);
    }

    @Override
    public String describeCommand()
    {
        HtmlStringBuilder sb = new HtmlStringBuilder();
        for (Object item : values)
        {
            // A comma goes only between items. Example: [5,7,9] gives "5,7,9", and an empty list
            // gives an empty string.
            if (sb.length() > 0)
            {
                sb.append(",");
            }
            sb.append(item);
        }

        // Build command
        return StringHelper.format(commandTemplate, new Object[] { sb });
    }

    @Override
    public void validateResponse()
    {
        for (int i = 0; i < getResponses().length; i++)
        {
            ImapResponseItem responseItem = getResponses()[i];

            // Take data
            byte[] content = responseItem.getData();
            // Missing data is treated as empty, so that item still adds a zero-length stream.
            if (content == null)
            {
                content = new byte[0];
            }
            byte[] data = content;

           switch (responseItem.getIndex())
            {
                case 1:
                    // The response may contain the message body
                    if (StringHelper.startsWith(StringHelper.trim(responseItem.getText(), '*', ' ', '\t', '\r', '\n'), ResourceStringDecoder.decode(new byte[] {}), (short) 3))
                    {
                        throw new ImapException(responseItem.getLength(), responseItem.getText());
                    }
                    // Create a stream with attributes
                   streams.addItem(new MemoryStream(data));
                    break;
                case 2:
                	// Operation did not complete successfully
                    if ((responseItem.getLength() == 2) || (responseItem.getLength() == 1))
                    {
                    	 throw new ImapException(responseItem.getLength(), responseItem.getText());
                    }
                    break;
            }
        }
    }
}
