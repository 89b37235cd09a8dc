/*
 * Runs an IMAP fetch whose request and response handling are chosen by an integer state kept in a
 * synchronized list. In state 1, b() formats a section request and f() decodes the first returned
 * literal into bodyStream according to transferEncoding. In state 2, b() formats a structure
 * request and f() parses the reply into a MailAttachment tree in bodyPart, also capturing a
 * boundary token. The constructor pushes state 0, which b() rejects, so a state of 1 or 2 must be
 * pushed before the request is built. Structure parsing recurses through nested parenthesised
 * lists with ImapTokenizer and names each child part from its parent name and a 1-based index.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.LongIdFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.ListAdapter;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.io.MemoryStream;

class FetchBodyCommand extends ImapCommandBase2 {

    /**
     * Only 1 (Base64) and 0 (quoted-printable) make decodeBody decode; the default -1 and any
     * other value keep the bytes as received.
     */
    protected volatile int transferEncoding = -1;

    /**
     * Both are formatting arguments for b(): when the StringHelper.a check on sectionText is true
     * only sectionIndex is passed, otherwise both are.
     */
    protected volatile int sectionIndex;
    protected volatile String sectionText;

    /**
     * bodyStream is filled in state 1; bodyPart and boundary are filled in state 2.
     */
    protected volatile MemoryStream bodyStream;
    protected volatile MailAttachment bodyPart;
    protected volatile String boundary;

    // stack of command states; Integer.MAX_VALUE when empty
    private final ListAdapter<Integer> stateStack = new ListAdapter<Integer>();

    public FetchBodyCommand(ImapConnection __ImapConnection) {
        super(__ImapConnection);
        pushState(0);
    }

    /**
     * Returns true as soon as any of the four conditions holds, including the state list having
     * become empty.
     */
    @Override
    public boolean a_() {
        return u()
                || isCanceled()
                || getErrorInfo() != null
                || currentState() == Integer.MAX_VALUE;
    }

    /**
     * Locks the list so the size check and the read see the same contents, and returns the
     * MAX_VALUE sentinel instead of failing on an empty list.
     */
    protected final int currentState() {
        synchronized (stateStack) {
            return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.a().intValue();
        }
    }

    protected final void pushState(int state) {
        synchronized (stateStack) {
            stateStack.b(Integer.valueOf(state));
        }
    }

    /**
     * Same locking and empty sentinel as currentState, but reads through ListAdapter.b() rather
     * than a().
     */
    protected final int pendingState() {
        synchronized (stateStack) {
            return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.b().intValue();
        }
    }

    /**
     * Builds the request text from the current state; sectionIndex is always an argument.
     */
    @Override
    public String b() {
        switch (currentState()) {
            case 1:
                return StringHelper.a(this.sectionText)
                        ? StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[]{sectionIndex})
                        : StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[]{sectionIndex, sectionText});
            case 2:
                return StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[]{sectionIndex});
            default:
                // Reached for state 0 right after construction, or for the empty sentinel.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", currentState());
        }
    }

    /**
     * States other than 1 and 2 process nothing; any RuntimeException is rewrapped so callers only
     * have to handle ImapException.
     */
    @Override
    public void f() {
        try {
            switch (currentState()) {
                case 1:
                    decodeBody();
                    break;
                case 2:
                    parseParts();
            }
        } catch (RuntimeException __Error) {
            throw new ImapException("An error has arisen while command is sent.", __Error);
        }
    }

    private void decodeBody() {
        ImapResponse[] responses = k();

        // Only the first literal of the first response is used, and a missing literal counts as
        // empty; an empty response array fails here and is rewrapped by f().
        byte[] data = responses[0].getLiterals().size() > 0 ? (byte[]) responses[0].getLiterals().get_Item(0) : new byte[0];

        // Empty data gives an empty stream without running a decoder.
        if (data.length == 0) {
            this.bodyStream = new MemoryStream(new byte[0]);
            return;
        }

        if (this.transferEncoding == 1 || this.transferEncoding == 0) {
            final MemoryStream s = new MemoryStream(data);
            MemoryStream d = new MemoryStream();

            (this.transferEncoding == 1 ? new Base64Decoder() : new QuotedPrintableDecoder()).a(s, d);

            // Rewinds the output, which is left positioned at its end after writing; without this,
            // readers of bodyStream would get no bytes.
            d.seek(0L, 0);

            this.bodyStream = d;
            return;
        }

        this.bodyStream = new MemoryStream(data);
    }

    final void parseParts() {

        // Cleared first so that a reply without the structure key leaves bodyPart null rather than
        // a value from an earlier run.
        this.bodyPart = null;

        for (int i = 0; i < k().length; i++) {

            switch (k()[i].getKind()) {

                // A kind-2 response with status 4 aborts parsing; other kind-2 responses are
                // ignored.
                case 2:
                    if (k()[i].getStatus() == 4)
                        throw new ImapException(k()[i].getStatus(), k()[i].getSummary());
                    break;
                case 1:
                    final ImapTokenizer __ImapTokenizer = k()[i].getTokenizer();

                    String __key;

                    while (__ImapTokenizer.hasNext()) {
                        __key = __ImapTokenizer.getToken();
                        if (__key == null)
                            __key = "";

                        // Code 0 takes the following token as the boundary; code 1 parses the
                        // following list as the root part with an empty name; other tokens are
                        // skipped, so a later match overwrites an earlier one.
                        switch (keyMatcher.a(StringHelper.h(__key))) {
                            case 0: {
                                __ImapTokenizer.hasNext();
                                this.boundary = __ImapTokenizer.getToken();
                            }
                            break;
                            case 1: {
                                if (__ImapTokenizer.tryReadList()) {
                                    this.bodyPart = parsePart(__ImapTokenizer.getToken(), "");
                                }
                            }
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A leading nested list marks a multipart: each consecutive list becomes a child, and the
     * content type then uses a fixed type string; otherwise the first token is the type.
     */
    private MailAttachment parsePart(String statement, String key) {
        MailAttachment result;

        final ImapTokenizer t = new ImapTokenizer(statement);
        final String type;

        if (t.tryReadList()) {
            result = new AttachmentRepository();
            int i = 1;

            do {
                // With an empty parent key the name comes from the index alone, so root children
                // are named from 1, 2, 3 in turn; deeper children combine the parent key with
                // their index.
                final String newkey = StringHelper.a(key)
                        ? IntFormatter.b(i)
                        : StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[]{key, i});

                ((AttachmentRepository) result).a().addItem(parsePart(t.getToken(), newkey));
                i++;
            } while (t.tryReadList());

            type = StringDecoder.decode(new byte[]{});
        } else {
            result = new MailAttachment();
            t.hasNext();
            type = StringHelper.d(t.getToken());
        }

        result.setName(key);

        t.hasNext();
        final StringBuilderWrapper csb = new StringBuilderWrapper();

        // The content type string is built from the type and the next token, so the subtype must
        // follow immediately.
        csb.a(StringDecoder.decode(new byte[]{}), new Object[]{type, StringHelper.d(t.getToken())});

        // A parameter list is appended to the content type; without one, a token is skipped unless
        // the type matches the fixed comparison string.
        if (t.tryReadList()) {
            appendParameters(csb, t.getToken());
        } else if (!StringHelper.e(StringDecoder.decode(new byte[]{}), type, CharsetRegistry.b())) {
            t.hasNext();
        }

        result.setContentType(new ContentType(csb.toString()));

        // Fields are read in a fixed order: content id, location, transfer encoding, size, line
        // count and an optional line length. A NIL token leaves the matching property unset.
        if (!StringHelper.e(StringDecoder.decode(new byte[]{}), type, CharsetRegistry.b())) {

            {
                t.hasNext();
                if (!t.isNil())
                    result.setContentId(t.getToken());
            }

            {
                t.hasNext();
                if (!t.isNil())
                    result.setContentLocation(t.getToken());
            }

            {
                t.hasNext();
                if (!t.isNil())
                    result.setTransferEncoding(t.getToken());
            }

            {
                t.hasNext();

                // Holder arrays act as out parameters; each starts at 0 before the parser writes
                // into it.
                long[] sizeHolder = new long[]{0};
                LongIdFormatter.a(t.getToken(), sizeHolder);
                result.setSize(sizeHolder[0]);
            }

            {
                t.hasNext();
                int[] lineCountHolder = new int[]{0};
                IntFormatter.a(t.getToken(), lineCountHolder);
                result.setLineCount(lineCountHolder[0]);
            }

            {
                // When no token follows the line count, the part is returned without a line length
                // or disposition.
                if (!t.hasNext())
                    return result;

                int[] lineLengthHolder = new int[]{0};
                IntFormatter.a(t.getToken(), lineLengthHolder);

                result.setLineLength(lineLengthHolder[0]);
            }
        }

        if (t.tryReadList()) {
            // The disposition list starts with the disposition type, optionally followed by a
            // parameter list appended the same way as content-type parameters.
            ImapTokenizer bd = new ImapTokenizer(t.getToken());
            bd.hasNext();

            final StringBuilderWrapper ddsb = new StringBuilderWrapper(bd.getToken());

            if (bd.tryReadList())
                appendParameters(ddsb, bd.getToken());

            result.setContentDisposition(new ContentDisposition(ddsb.toString()));
        } else if (!t.hasNext())
            return result;

        if (t.tryReadList() || t.hasNext()) {
            {
                if (t.tryReadList() || t.hasNext()) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Reads tokens in name and value pairs, passing each name through StringHelper.d; with an odd
     * count the last name is written with no value.
     */
    private void appendParameters(StringBuilderWrapper csb, String value) {
        if (csb == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ImapTokenizer t = new ImapTokenizer(value);
        while (t.hasNext()) {
            csb.a(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.d(t.getToken())});
            if (t.hasNext())
                csb.a(StringDecoder.decode(new byte[]{}), new Object[]{t.getToken()});
        }
    }

    /**
     * Maps two fixed keys to the codes 0 and 1 that parseParts switches on.
     */
    private final static CodeMap keyMatcher =
            new CodeMap(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})
            );
}
