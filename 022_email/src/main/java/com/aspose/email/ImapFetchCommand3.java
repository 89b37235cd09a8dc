/*
 * Builds and runs a FETCH-style IMAP command over a list of message numbers or string arguments,
 * and collects each returned message body as a stream. The constructors store the arguments and
 * pick the command template from the client's UID setting. getCommandText joins the arguments with
 * commas into that template. processResponse then walks the response lines in order: it raises
 * ImapException on error lines and wraps each non-empty literal in a TaggedStream. Callers read
 * the TaggedStreams through getStreams after the response has been processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapFetchCommand3 extends ImapCommand {

    /**
     * Holds boxed ints or strings, depending on the constructor used; getCommandText only needs
     * each item's text form.
     */
    private final List argNumbers;
    private final String commandName;
    /**
     * Filled only by processResponse, one entry per untagged line that carried a non-empty
     * literal, in response order.
     */
    private final List<Stream> streams = new List<Stream>();

    /**
     * Creates an instance of the command.
     */
    public ImapFetchCommand3(NotifyingOperation args, boolean uid, int... argNumbers) {
        super(ByteStringDecoder.decode(new byte[]{}), args);
        this.argNumbers = new List(Array.toGenericList(Array.boxing(argNumbers)));
        // The template depends on the client's useUidCommands setting at construction time, not on
        // the uid argument, so changing the client setting later does not affect this command.
        commandName = ((ImapClient) getOperation().getContext().getClient()).useUidCommands()
                ? ByteStringDecoder.decode(new byte[]{})
                : ByteStringDecoder.decode(new byte[]{});
    }

    public ImapFetchCommand3(NotifyingOperation state, IGenericEnumerable<Integer> argNumbers, boolean uid) {
        super(ByteStringDecoder.decode(new byte[]{}), state);
        this.argNumbers = new List(argNumbers);
        commandName = ((ImapClient) getOperation().getContext().getClient()).useUidCommands()
                ? ByteStringDecoder.decode(new byte[]{})
                : ByteStringDecoder.decode(new byte[]{});
    }

    /**
     * The string arguments are stored as they are and joined verbatim, so each one must already be
     * valid in the command's argument position.
     */
    public ImapFetchCommand3(NotifyingOperation args, int startByte, String... boundaries) {
        super(ByteStringDecoder.decode(new byte[]{}), args);
        this.argNumbers = new List(Array.toGenericList(boundaries));
        commandName = ((ImapClient) getOperation().getContext().getClient()).useUidCommands()
                ? ByteStringDecoder.decode(new byte[]{})
                : ByteStringDecoder.decode(new byte[]{});
    }

    public ImapFetchCommand3(NotifyingOperation state, IGenericEnumerable<String> argNumbers, int startByte) {
        super(ByteStringDecoder.decode(new byte[]{}), state);
        this.argNumbers = new List(argNumbers);
        commandName = ((ImapClient) getOperation().getContext().getClient()).useUidCommands()
                ? ByteStringDecoder.decode(new byte[]{})
                : ByteStringDecoder.decode(new byte[]{});
    }

    /**
     * Returns the collected streams as an array, which is empty until processResponse has added
     * literals.
     */
    public final Stream[] getStreams() {
        return streams.toArray(new Stream[0]);
    }

    @Override
    public String getCommandText() {
        TextBuilder fetchNumbers = new TextBuilder();
        // Items are comma-joined with no spaces; for example the numbers 3, 5 and 9 become
        // "3,5,9", which then fills the template's first placeholder.
        for (Object arg : argNumbers) {
            if (fetchNumbers.length() > 0) {
                fetchNumbers.append(",");
            }
            fetchNumbers.appendValue(arg);
        }
        return StringUtil.format(commandName, new Object[]{fetchNumbers});
    }

    @Override
    public void processResponse() {
        for (int i = 0; i < getResponseLines().length; ++i) {
            ImapResponseLine ln = getResponseLines()[i];
            // If a line yields fewer than three tokens, n stays 0 and token stays null, and any
            // literal on that line is still tagged with these defaults.
            int n = 0;
            String token = null;
            ImapTokenizer t = ln.createTokenizer();
            String[] tokens = new String[4];
            if (t.readTokens(3, tokens) == 3)
            {
                int[] n_out = new int[] {n};
                // The second token of an untagged fetch line is parsed as the number stored with
                // that line's stream; a line such as "* 12 FETCH ..." gives n = 12.
                ArrayMatchers.matchInts(tokens[1], n_out);
                n = n_out[0];
                // Tokens are scanned until the key that matches the decoded marker is found; the
                // token after it becomes the stream's tag, and the loop stops there.
                while (t.hasNext()) {
                    String key = StringUtil.toUpper(t.currentToken());
                    if (ByteStringDecoder.decode(new byte[]{}).equals(key)) {
                        if (t.hasNext()) {
                            token = t.currentToken();
                        }

                        break;
                    }
                }
            }

            // Only the first literal of a line is used as the body, and a line without literals
            // yields an empty array, which adds no stream.
            byte[] rawBody = (ln.getLiterals().size() > 0) ? (byte[]) ln.getLiterals().get_Item(0) : new byte[0];
            switch (ln.getIndex()) {
                case 1:
                    // The line text is trimmed of leading and trailing asterisks and whitespace
                    // before the prefix check, so an untagged error reply throws before any stream
                    // is added.
                    boolean error = StringUtil.startsWith(StringUtil.trim(ln.getText(), '*', ' ', '\t', '\r', '\n'), ByteStringDecoder.decode(new byte[]{}), (short) 3);
                    if (error) {
                        throw new ImapException(ln.getSize(), ln.getText());
                    }

                    if (rawBody.length > 0) {
                        streams.addItem(new TaggedStream(new MemoryStream(rawBody), n, token));
                    }

                    break;
                case 2:
                    // A tagged completion line with status size 4 or 2 aborts processing with
                    // ImapException; streams already collected for earlier lines stay in the list.
                    if (ln.getSize() == 4 || ln.getSize() == 2)
                    {
                        throw new ImapException(ln.getSize(), ln.getText());
                    }
                    break;
            }

        }
    }
}
