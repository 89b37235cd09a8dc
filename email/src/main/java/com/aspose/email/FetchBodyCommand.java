/*
 * Runs an IMAP fetch as a small state machine whose current state is the top of a synchronized
 * stack, which both buildCommand and processResponse switch on. State 1 requests one body section,
 * optionally narrowed by partName, and readBody turns the first returned literal into body,
 * decoding it when encoding is 0 or 1. State 2 requests structure, and processFetchResponse scans
 * the reply into lastToken and a BodyStructurePart tree built by buildPart and appendParameters.
 * The constructor leaves state 0, which buildCommand rejects, so a caller must push 1 or 2 and set
 * section, partName and encoding first.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;

class FetchBodyCommand extends CommandTask
{
    /**
     * Value 1 selects Base64ContentDecoder and 0 selects QuotedPrintableContentDecoder; the
     * default -1 keeps the bytes as received.
     */
    protected volatile int encoding = -1;
    protected volatile int section;
    /**
     * When null or empty, state 1 formats with section alone; otherwise partName is the second
     * format argument.
     */
    protected volatile String partName;
    protected volatile MemoryStream body;
    /**
     * Result of state 2; it stays null unless a parenthesized group follows the matching token.
     */
    protected volatile BodyStructurePart part;
    protected volatile String lastToken;
    /**
     * The top entry selects behaviour and an empty stack means finished; every access locks the
     * stack so threads see consistent pushes and pops.
     */
    private final Stack<Integer> stateStack = new Stack<Integer>();

    public FetchBodyCommand(CompletableImapOperation operation)
    {
        super(operation);
        pushState(0);
    }

    @Override
    public boolean isFinished()
    {
        // topState returns Integer.MAX_VALUE for an empty stack, so popping the last state ends
        // the task without completion, cancel or error.
        return isCompleted() || isCanceled() || getErrorInfo() != null
                || topState() == Integer.MAX_VALUE;
    }

    protected final int topState()
    {
        synchronized (stateStack)
        {
            return stateStack.size() == 0 ? Integer.MAX_VALUE
                    : stateStack.peek();
        }
    }

    protected final void pushState(int value)
    {
        synchronized (stateStack)
        {
            stateStack.push(value);
        }
    }

    /**
     * Removes and returns the top state; on an empty stack it returns Integer.MAX_VALUE instead of
     * failing.
     */
    protected final int bottomState()
    {
        synchronized (stateStack)
        {
            return stateStack.size() == 0 ? Integer.MAX_VALUE
                    : stateStack.pop();
        }
    }

    @Override
    public String buildCommand()
    {
        switch (topState())
        {
            case 1:
                return StringHelper.isNullOrEmpty(partName)
                        ? StringHelper.format(
                        StringDecoder.decode(new byte[]{})
                        , new Object[]{section})
                        : StringHelper.format(
                        StringDecoder.decode(new byte[]{})
                        , new Object[]{section, partName});
            case 2:
                return StringHelper.format(
                        StringDecoder.decode(new byte[]{})
                        , new Object[]{section});
            // States other than 1 and 2, including the initial 0, have no command text and throw.
            default:
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}", topState());
        }
    }

    @Override
    public void processResponse()
    {
        // Any RuntimeException from reading or parsing is rethrown as ImapException with the
        // original as cause; unhandled states do nothing here.
        try
        {
            switch (topState())
            {
                case 1:
                    readBody();
                    break;
                case 2:
                    processFetchResponse();
                    break;
                default:
                    break;
            }
        }
        catch (RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
    }

    private void readBody()
    {
        // Only the first response and its first literal part are read; a response without parts
        // yields an empty body.
        ImapResponse r = getResponses()[0];
        byte[] value = r.getParts().size() > 0
                ? (r.getParts().get_Item(0)) : new byte[0];
        if (value.length == 0)
        {
            body = new MemoryStream(new byte[0]);
        }
        else
        {
            // Only encodings 0 and 1 are decoded; anything else is kept as received
            if (encoding == 1 || encoding == 0)
            {
                MemoryStream vin = new MemoryStream(value);
                MemoryStream vout = new MemoryStream();
                (encoding == 1 ? new Base64ContentDecoder() : new QuotedPrintableContentDecoder())
                        .decode(vin, vout);
                // Writing leaves the position at the end, so without this rewind a reader of body
                // would get no bytes.
                vout.seek(0, 0);
                body = vout;
            }
            else
            {
                body = new MemoryStream(value);
            }
        }
    }

    final void processFetchResponse()
    {
        // Cleared first so a structure from an earlier call does not survive a reply that lacks
        // one.
        part = null;
        int i = -1;
        for (i = 0; i < getResponses().length; i++)
        {
            // Offset 1 responses carry fetch data; an offset 2 response with index 4 aborts with
            // ImapException; other offsets are ignored.
            switch (getResponses()[i].getOffset())
            {
                case 1:
                {
                    ImapTokenReader tr = getResponses()[i].createTokenizer();
                    while (tr.hasNext())
                    {
                        String reference;
                        reference = tr.getToken();
                        if (reference == null)
                        {
                            reference = "";
                        }

                        // Tokens are lowercased before lookup, so matching ignores case; position
                        // 0 stores the next token in lastToken, and position 1 parses a following
                        // parenthesized group as the root part with an empty id.
                        switch (partMatcher.indexOf(StringHelper.toLowerInvariant(reference)))
                        {
                            case 0:
                                tr.hasNext();
                                lastToken = tr.getToken();
                                break;
                            case 1:
                                if (tr.readParenthesized())
                                {
                                    // When several groups match across the responses, the last one
                                    // parsed is kept.
                                    part = buildPart(tr.getToken(), "");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                case 2:
                    if (getResponses()[i].getIndex() == 4)
                    {
                        throw new ImapException(getResponses()[i].getIndex(),
                                getResponses()[i].getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses one body-structure list recursively from a single reader, so every field must appear
     * in the fixed order read below. A list that opens with nested groups becomes a multipart
     * whose children are those groups. Otherwise the first token is the type, followed by the
     * subtype and parameters. Unless mimeType equals the decoded constant, name, boundary,
     * transfer encoding, size, start and end follow, then an optional disposition group.
     */
    private BodyStructurePart buildPart(String source, String partId)
    {
        BodyStructurePart container;
        String mimeType;
        int part;
        ImapTokenReader tr = new ImapTokenReader(source);
        if (tr.readParenthesized())
        {
            container = new BodyStructureMultipart();
            part = 1;
            do
            {
                // Children are numbered from 1 in group order; under the root they are plain "1",
                // "2", "3", and deeper levels combine the parent id and the number through a
                // format string.
                String id = StringHelper.isNullOrEmpty(partId)
                        ? com.aspose.email.internal.b.IntHelper.intToString(part)
                        : StringHelper.format(
                        StringDecoder.decode(new byte[]{})
                        , new Object[]{partId, part});
                ((BodyStructureMultipart) container).getChildren()
                        .addItem(buildPart(tr.getToken(), id));
                part++;
            }
            while (tr.readParenthesized());
            mimeType = StringDecoder.decode(new byte[]{});
        }
        else
        {
            container = new BodyStructurePart();
            tr.hasNext();
            mimeType = StringHelper.trim(tr.getToken());
        }

        container.setId(partId);
        tr.hasNext();
        TextBuilder ct = new TextBuilder();
        // The content-type text combines mimeType with the trimmed next token, the subtype.
        ct.appendFormat(
                StringDecoder.decode(new byte[]{})
                , new Object[]{
                        mimeType, StringHelper.trim(tr.getToken())});
        if (tr.readParenthesized())
        {
            appendParameters(ct, tr.getToken());
        }
        else if (!StringHelper.areEqual(
                StringDecoder.decode(new byte[]{})
                , mimeType, EncodingHelper.getEncodingFormatId()))
        {
            // Without a parameter group, the parameter slot is still consumed, unless mimeType
            // equals the constant, so later reads land on the name field.
            tr.hasNext();
        }
        container.setContentType(new ContentType(ct.toString()));
        if (!StringHelper.areEqual(
                StringDecoder.decode(new byte[]{})
                , mimeType, EncodingHelper.getEncodingFormatId()))
        {
            // Each field occupies one token in order; NIL leaves that property unset.
            tr.hasNext();
            if (!tr.isNil())
            {
                container.setName(tr.getToken());
            }
            tr.hasNext();
            if (!tr.isNil())
            {
                container.setBoundary(tr.getToken());
            }
            tr.hasNext();
            if (!tr.isNil())
            {
                container.setTransferEncoding(tr.getToken());
            }
            tr.hasNext();
            // The one-element arrays serve as out parameters for the tryParse helpers.
            long[] sizeValue = new long[1];
            sizeValue[0] = 0;
            LongParser.tryParse(tr.getToken(),
                    sizeValue);
            container.setSize(sizeValue[0]);
            tr.hasNext();
            int[] startValue = new int[1];
            startValue[0] = 0;
            com.aspose.email.internal.b.IntHelper.tryParse(tr.getToken(),
                    startValue);
            container.setStart(startValue[0]);
            // A part whose list ends after start returns here with end left unset.
            if (!tr.hasNext())
            {
                return container;
            }
            int[] endValue = new int[1];
            endValue[0] = 0;
            com.aspose.email.internal.b.IntHelper.tryParse(tr.getToken(),
                    endValue);
            container.setEnd(endValue[0]);
        }
        // A group here is the disposition: its first token is the type, and an optional nested
        // group supplies its parameters.
        if (tr.readParenthesized())
        {
            ImapTokenReader inner = new ImapTokenReader(tr.getToken());
            inner.hasNext();
            TextBuilder disposition = new TextBuilder(inner.getToken());
            if (inner.readParenthesized())
            {
                appendParameters(disposition, inner.getToken());
            }
            container.setContentDisposition(
                    new ContentDisposition(disposition.toString()));
        }
        else if (!tr.hasNext())
        {
            return container;
        }
        // Further items are only stepped over; every branch returns the part as built.
        if (tr.readParenthesized() || tr.hasNext())
        {
            while (true)
            {
                if (tr.readParenthesized() || tr.hasNext())
                {
                    return container;
                }
                return container;
            }
        }
        return container;
    }

    /**
     * Reads the list as alternating names and values, appending each trimmed name and, if a value
     * follows, that value; a trailing name is appended alone.
     */
    private void appendParameters(TextBuilder ct, String parameters)
    {
        if (ct == null)
        {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        ImapTokenReader tr = new ImapTokenReader(parameters);
        while (tr.hasNext())
        {
            String name = StringHelper.trim(tr.getToken());
            ct.appendFormat(
                    StringDecoder.decode(new byte[]{})
                    , new Object[]{name});
            if (tr.hasNext())
            {
                ct.appendFormat(
                        StringDecoder.decode(new byte[]{})
                        , new Object[]{tr.getToken()});
            }
        }
    }

    /**
     * Shared by all instances and built once at class load; only positions 0 and 1 of its indexOf
     * result are acted on.
     */
    private static final ContactSchema partMatcher;

    static
    {
        partMatcher = new ContactSchema(
                StringDecoder.decode(new byte[]{})
                , StringDecoder.decode(new byte[]{}));
    }
}
