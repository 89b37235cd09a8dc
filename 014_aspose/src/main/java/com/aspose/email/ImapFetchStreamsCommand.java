/*
 * Fetches message data for a list of sequence values and turns each response that carries data
 * into an ImapMessageStream. Each constructor stores the sequences, as integers or strings, and
 * picks the request format from the client's UID mode at the moment of construction.
 * getCommandText joins the sequences with commas into that format. verifyDefault walks every
 * response: it takes a sequence number and a name from the tokens, throws on failing responses,
 * and collects the streams that getStreams returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapFetchStreamsCommand extends ImapCommand
{
    private final String command;
    /**
     * Filled only by verifyDefault, in the order the responses arrive.
     */
    private final List<Stream> streams = new List<Stream>();
    /**
     * A raw List, holding Integer or String values depending on the constructor; getCommandText
     * appends each one through appendValue.
     */
    private final List sequences;

    public ImapFetchStreamsCommand(AsyncCommand2 $state, boolean selectUids, int... sequences)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), $state);

        this.sequences = new List<Integer>(Array.toGenericList(Array.boxing(sequences)));

        // The UID mode is read once here, so a later change on the client does not affect this
        // command's text.
        command = (((ImapClient)(getState().getConnection().getClient())).isUidMode()) ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{});
    }

    public ImapFetchStreamsCommand(AsyncCommand2 $state, IGenericEnumerable<Integer> sequences, boolean selectUids)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), $state);
        this.sequences = new List(sequences);
        command = (((ImapClient)(getState().getConnection().getClient())).isUidMode()) ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{});
    }

    public ImapFetchStreamsCommand(AsyncCommand2 $state, int selectUids, String... sequences)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), $state);

        this.sequences = new List<String>(Array.toGenericList(sequences));
        command = (((ImapClient)(getState().getConnection().getClient())).isUidMode()) ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{});
    }

    public ImapFetchStreamsCommand(AsyncCommand2 $state, IGenericEnumerable<String> sequences, int selectUids)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), $state);

        this.sequences = new List(sequences);
        command = (((ImapClient)(getState().getConnection().getClient())).isUidMode()) ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{});
    }

    /**
     * Returns the collected streams as an array; it is empty until verifyDefault has run.
     */
    public final Stream[] getStreams() { return streams.toArray(new Stream[0]); }

    @Override
    public String getCommandText()
    {
        TextBuilder sb = new TextBuilder();
        // Sequences 3, 7 and 9 give "3,7,9", which is passed to the format as its single argument.
        for (Object seq : sequences)
        {
            if (sb.length() > 0)
            {
                sb.append(",");
            }
            sb.appendValue(seq);
        }
        return StringHelper.format(command, new Object[]{sb});
    }

    @Override
    public void verifyDefault()
    {
        for (int i = 0; i < getResponses().length; i++)
        {
            ImapResponse resp = getResponses()[i];
            byte[] data = resp.getData().size() > 0 ? (byte[]) resp.getData().get_Item(0) : new byte[0];
            String name = null;
            int sequenceNumber = 0;

            ImapTokenEnumerator enumerator = resp.createTokenizer();
            String[] tokens = new String[4];
            // Only when readTokens reports exactly three tokens is the second one parsed as the
            // sequence number. The scan then continues for a keyword token, compared upper-cased,
            // and takes the token after it as the name. Other responses keep sequence number 0 and
            // a null name.
            if (enumerator.readTokens(3, tokens) == 3)
            {
                int[] recordIndex = new int[] { 0 };
                ParseHelper.matchIntArray(tokens[1], recordIndex);
                sequenceNumber = recordIndex[0];
                while (enumerator.hasNext())
                {
                    String token = StringHelper.toUpper(enumerator.getToken());
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(token))
                    {
                        if (enumerator.hasNext())
                        {
                            name = enumerator.getToken();
                        }
                        break;
                    }
                }
            }

            switch (resp.getIndex())
            {
                case 1:
                    // The text has leading asterisks and whitespace stripped and is then checked
                    // against a resource prefix; a match throws ImapException with the response's
                    // size and text.
                    if (StringHelper.startsWith(StringHelper.trimStart(resp.getText(), '*', ' ', '\t', '\r', '\n'), ResourceStringReader.decodeString(new byte[]{}), (short)3))
                    {
                        throw new ImapException(resp.getSize(), resp.getText());
                    }

                    // Responses without data add nothing, so getStreams can return fewer streams
                    // than there were sequences.
                    if (data.length > 0)
                    {
                        streams.addItem(new ImapMessageStream(new MemoryStream(data), sequenceNumber, name));
                    }

                    break;

                case 2:
                    // A size of 4 or 2 raises ImapException; other sizes are accepted.
                    if (resp.getSize() == 4 || resp.getSize() == 2)
                    {
                        throw new ImapException(resp.getSize(), resp.getText());
                    }
                    break;
            }
        }
    }
}
