/*
 * Builds one IMAP fetch request for a list of section numbers or header names and collects each
 * returned literal as a MailboxDetails stream. Each constructor stores the values and picks
 * commandFormat from a boolean on the ImapClient cast from the connection chain. b() joins the
 * values with commas into that format. f() then scans the responses, pairing every non-empty
 * literal with the section number and property read from its tokens. getStreams exposes the
 * results in response order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class FetchStreamsCommand extends ImapCommand {

    private final String commandFormat;
    private final List<Stream> streams = new List<Stream>();
    private final List values;

    public FetchStreamsCommand(ImapConnection __ImapConnection, boolean clear, int...
            sections) {
        super(StringDecoder.decode(new byte[]{}), __ImapConnection);

        // Int varargs are boxed so the integer and header-name constructors share one untyped
        // values list.
        values = new List(Array.toGenericList(Array.boxing(sections)));
        commandFormat = ((ImapClient) s().e().o()).h()
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public FetchStreamsCommand(ImapConnection __ImapConnection, IGenericEnumerable<Integer> sections, boolean clear) {
        super(StringDecoder.decode(new byte[]{}), __ImapConnection);
        this.values = new List(sections);

        commandFormat = ((ImapClient) s().e().o()).h()
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public FetchStreamsCommand(ImapConnection __ImapConnection, int unused, String...
            headers) {
        super(StringDecoder.decode(new byte[]{}), __ImapConnection);

        this.values = new List(Array.toGenericList(headers));
        commandFormat = ((ImapClient) s().e().o()).h()
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    public FetchStreamsCommand(ImapConnection __ImapConnection, IGenericEnumerable<String> headers, int unused) {
        super(StringDecoder.decode(new byte[]{}), __ImapConnection);
        this.values = new List(headers);

        commandFormat = ((ImapClient) s().e().o()).h()
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});

    }

    /**
     * Returns a new array, so callers cannot change the collected list through it.
     */
    public final Stream[] getStreams() {
        return streams.toArray(new Stream[0]);
    }

    /**
     * Values 1, 2 and 3 give the text 1,2,3, which is substituted into commandFormat.
     */
    @Override
    public String b() {
        final StringBuilderWrapper items = new StringBuilderWrapper();
        for (Object value : values) {
            if (items.b() > 0)
                items.a(",");

            items.a(value);
        }

        return StringHelper.a(commandFormat, new Object[]{items});
    }

    @Override
    public void f() {
        MailboxDetails md;

        for (int i = 0; i < k().length; i++) {
            final ImapResponse r = k()[i];
            int sect = 0;
            String prop = null;

            {
                String token;
                final ImapTokenizer t = r.getTokenizer();
                final String[] tokens = new String[4];

                // The second of the first three tokens is parsed as the section number; with fewer
                // than three tokens, sect stays 0 and prop stays null.
                if (t.readTokens(3, tokens) == 3) {
                    int[] sectionHolder = new int[]{sect};
                    NumberParser.a(tokens[1], sectionHolder);
                    sect = sectionHolder[0];

                    while (t.hasNext()) {
                        token = StringHelper.i(t.getToken());

                        // The token right after the fixed key becomes prop; if the key is the last
                        // token, prop is null.
                        if (StringDecoder.decode(new byte[]{}).equals(token)) {
                            prop = t.hasNext() ? t.getToken() : null;
                            break;
                        }
                    }
                }
            }

            // Only the first literal is used, and a response with none counts as empty.
            final byte[] bbody = r.getLiterals().size() > 0 ?
                    (byte[]) r.getLiterals().get_Item(0) : new byte[0];

            switch (r.getKind()) {
                case 1:
                    // A kind-1 response whose summary, after StringHelper.d with '*' and
                    // whitespace characters, passes the check against a fixed string raises
                    // ImapException.
                    if (StringHelper.a(StringHelper.d(r.getSummary(),
                            '*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[]{}), (short) 3))
                        throw new ImapException(r.getStatus(), r.getSummary());

                    // Empty literals add no stream, so getStreams can return fewer entries than
                    // requested values.
                    if (bbody.length > 0) {
                        md = new MailboxDetails(new MemoryStream(bbody), sect, prop);

                        streams.addItem(md);
                    }
                    break;
                case 2:
                    // Kind-2 responses with status 4 or 2 abort processing; any stream already
                    // added before that response stays in the list.
                    if (r.getStatus() == 4 || r.getStatus() == 2) {
                        throw new ImapException(r.getStatus(), r.getSummary());
                    }
                    break;
            }
        }
    }
}
