/*
 * Runs an IMAP fetch for one message's body or its structure, driven by the state value on top of
 * stateStack. The constructor puts state 0 there, and getCommandText throws for it, so state 1 or
 * 2 must be on top before the request text is built. In state 1, verifyDefault copies the first
 * response's bytes into bodyStream, re-encoding them when process is 0 or 1. In state 2,
 * parseResponse scans each response for keywords and builds a MimePartInfo tree in bodyPart
 * through the recursive parseBodyPart. An empty stack reads as Integer.MAX_VALUE, which isFinished
 * treats as done.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchBodyCommand extends ImapAttachmentCommandBase
{
    /**
     * Chooses how readBody copies data: 1 uses PassThroughEncoder, 0 uses SevenBitEncoder, and any
     * other value (the default is -1) keeps the raw bytes.
     */
    protected volatile int process = -1;
    /**
     * Formatted into the request text in both state 1 and state 2.
     */
    protected volatile int sequenceNumber;
    /**
     * When null or empty, state 1 uses the one-argument request format; otherwise section becomes
     * the second argument.
     */
    protected volatile String section;
    protected volatile MemoryStream bodyStream;
    protected volatile MimePartInfo bodyPart;
    protected volatile String fieldName;
    /**
     * Every accessor below synchronizes on this object. An empty stack is reported as
     * Integer.MAX_VALUE rather than failing.
     */
    private final Queue<Integer> stateStack = new Queue<Integer>();

    public ImapFetchBodyCommand(CompletableImapOperation $state)
    {
        super($state);
        // State 0 is not a state getCommandText accepts, so it throws until 1 or 2 is on top.
        pushState(0);
    }

    @Override
    public boolean isFinished()
    {
        // An empty state stack also counts as finished, because getTopState returns the
        // Integer.MAX_VALUE sentinel for it.
        return isCompleted() || isCanceled() || getErrorInfo() != null || getTopState() == Integer.MAX_VALUE;
    }

    protected final int getTopState()
    {
        synchronized(stateStack)
        {
            // Returns the sentinel instead of calling peek on an empty stack, so callers never see
            // an exception from an empty stack.
            return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.peek();
        }
    }

    protected final void pushState(int value)
    {
        synchronized(stateStack)
        {
            stateStack.push(value);
        }
    }

    protected final int getBottomState()
    {
        synchronized(stateStack)
        {
            // Uses the same Integer.MAX_VALUE sentinel as getTopState, so an empty stack gives the
            // same answer from both ends.
            return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.peekBottom();
        }
    }

    @Override
    public String getCommandText()
    {
        switch (getTopState())
        {
            case 1:
                // The format has one argument (sequenceNumber) when no section is set, and two
                // (sequenceNumber, section) otherwise.
                return StringHelper.isNullOrEmpty(section)
                        ? StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { sequenceNumber })
                        : StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { sequenceNumber, section });

            case 2:
                return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { sequenceNumber });

            default:
                // Covers the initial state 0 and the empty-stack sentinel, so asking for text in
                // either of them throws.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getTopState());
        }
    }

    @Override
    public void verifyDefault()
    {
        // A RuntimeException from reading or parsing is rethrown as ImapException with the
        // original as its cause. Top states other than 1 and 2 do nothing here.
        try
        {
            switch (getTopState())
            {
                case 1:
                    readBody();
                    break;

                case 2:
                    parseResponse();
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
        // Only the first response is used, and only its first data item, when it has one, holds
        // the body bytes.
        ImapResponse r = getResponses()[0];
        byte[] messageData = r.getData().size() > 0 ? (byte[]) r.getData().get_Item(0) : new byte[0];
        // Missing or empty data still leaves bodyStream set, to an empty stream, so it is not left
        // null or holding an earlier result.
        if (messageData.length == 0)
        {
            bodyStream = new MemoryStream(new byte[0]);
            return;
        }

        if (process == 1 || process == 0)
        {
            // The selected encoder writes from source into target. Target is then sought back to
            // offset 0 so the result is read from its first byte.
            MemoryStream source = new MemoryStream(messageData);
            MemoryStream target = new MemoryStream();

            (process == 1 ? new PassThroughEncoder() : new SevenBitEncoder()).transform(source, target);

            target.seek(0, 0);
            bodyStream = target;
            return;
        }
        bodyStream = new MemoryStream(messageData);
    }

    final void parseResponse()
    {
        // Cleared first, so a response with no structure group leaves null rather than a result
        // from an earlier call.
        bodyPart = null;
        for (int count = 0; count < getResponses().length; count++)
        {
            // Responses with index 1 are scanned token by token for keywords. Index 2 is checked
            // for a failing size. Any other index is ignored.
            switch (getResponses()[count].getIndex())
            {
                case 1:
                    ImapTokenEnumerator enumerator = getResponses()[count].createTokenizer();
                    while (enumerator.hasNext() == true)
                    {
                        String token = enumerator.getToken();
                        if (token == null)
                        {
                            token = "";
                        }

                        // The token's upper-cased form is looked up in keywords. Position 0 stores
                        // the next token as fieldName. Position 1 parses the following
                        // parenthesized group as the root part, with an empty part index. Tokens
                        // that match no keyword are skipped.
                        switch (keywords.indexOf(StringHelper.toUpperInvariant(token)))
                        {
                            case 0:
                                enumerator.hasNext();
                                token = enumerator.getToken();
                                fieldName = token;

                                break;

                            case 1:
                                if (enumerator.skipParenthesizedGroup())
                                {
                                    token = enumerator.getToken();
                                    bodyPart = parseBodyPart(token, "");
                                }

                                break;
                        }
                    }
                    break;

                case 2:
                    // A size of 4 raises ImapException carrying the response's size and text.
                    // Other sizes let parsing continue with the next response.
                    if (getResponses()[count].getSize() == 4)
                    {
                        throw new ImapException(getResponses()[count].getSize(), getResponses()[count].getText());
                    }
                    break;
            }
        }
    }

    /**
     * Each leading parenthesized group marks a multipart container and is parsed recursively as a
     * child. Children are numbered from 1: at the top level the number alone is used, and below it
     * the number is formatted together with the parent's index. For example, a root with two
     * groups gives children "1" and "2", and nested groups inside child "2" are numbered from "2"
     * with 1 and 2. Without a leading group, the part is single and its first token is the main
     * type.
     */
    private MimePartInfo parseBodyPart(String tokens, String partIndex)
    {
        ImapTokenEnumerator enumerator = new ImapTokenEnumerator(tokens);
        MimePartInfo part = null;
        String mainType = null;
        if (enumerator.skipParenthesizedGroup())
        {
            part = new MimeContainer();

            // The child counter starts at 1 for every container, whatever its own index is.
            int prefix = 1;
            do
            {
                String nid = StringHelper.isNullOrEmpty(partIndex) ? Formatter.formatInt(prefix) : StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { partIndex, prefix });
                ((MimeContainer)part).getParts().addItem(parseBodyPart(enumerator.getToken(), nid));
                prefix++;
            }
            while (enumerator.skipParenthesizedGroup());

            // A container's main type is a fixed resource string rather than a token read from the
            // input.
            mainType = ResourceStringReader.decodeString(new byte[]{});
        }
        else
        {
            part = new MimePartInfo();
            enumerator.hasNext();
            mainType = StringHelper.trim(enumerator.getToken());
        }
        // The root receives the empty string from parseResponse, so only nested parts carry a
        // non-empty index.
        part.setPartIndex(partIndex);
        // read subtype and parameters
        enumerator.hasNext();
        TextBuilder tb = new TextBuilder();
        // The content type text is built from the main type and the trimmed subtype token; any
        // parameter pairs are appended after it by appendParams.
        tb.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { mainType, StringHelper.trim(enumerator.getToken()) });

        if (enumerator.skipParenthesizedGroup())
        {
            String parameters = enumerator.getToken();
            appendParams(tb, parameters);
        }
        else
        {
            // When there is no parameter group, one more token is consumed, unless the main type
            // equals a resource string under TextEncodingUtils' comparison mode.
            if (!StringHelper.equalsByComparison(ResourceStringReader.decodeString(new byte[]{}), mainType, TextEncodingUtils.getComparisonMode()))
            {
                enumerator.hasNext();
            }
        }

        part.setContentType(new ContentType(tb.toString()));

        // The same resource-string comparison decides whether the per-part fields below are read.
        // If it matches, parsing jumps straight to the disposition.
        if (!StringHelper.equalsByComparison(ResourceStringReader.decodeString(new byte[]{}), mainType, TextEncodingUtils.getComparisonMode()))
        {
            // read Content-ID
            enumerator.hasNext();
            // A NIL token leaves the property unset; this applies to all three optional text
            // fields below.
            if (enumerator.isNilToken() == false)
            {
                String value = enumerator.getToken();
                part.setContentId(value);
            }

            // read Content-Description
            enumerator.hasNext();
            if (enumerator.isNilToken() == false)
            {
                String value = enumerator.getToken();
                part.setDescription(value);
            }

            // read Content-Transfer-Encoding
            enumerator.hasNext();
            if (enumerator.isNilToken() == false)
            {
                String value = enumerator.getToken();
                part.setTransferEncoding(value);
            }

            // read size
            enumerator.hasNext();
            long[] recordIndex = new long[] { 0 };
            // The holder starts at 0 and the parse result is not checked, so the size is taken
            // from whatever the holder contains afterwards. The line count and the next number are
            // read the same way.
            NumberFormatter.tryParseLong(enumerator.getToken(), recordIndex);
            part.setSize(recordIndex[0]);

            // read line count
            enumerator.hasNext();
            int[] lineCount = new int[] { 0 };
            Formatter.tryParseInt(enumerator.getToken(), lineCount);
            part.setLineCount(lineCount[0]);

            // If the tokens end after the line count, the part is returned without the third
            // number or a disposition.
            if (!enumerator.hasNext())
            {
                return part;
            }

            int[] maxLineLength = new int[] { 0 };
            Formatter.tryParseInt(enumerator.getToken(), maxLineLength);
            part.setMaxLineLength(maxLineLength[0]);
        }

        // read Content-Disposition
        if (enumerator.skipParenthesizedGroup())
        {
            // The disposition group gets its own enumerator. Its first token is the disposition
            // type, and an optional inner group adds parameter pairs through appendParams. With no
            // group and no further token, the part is returned as is.
            ImapTokenEnumerator dispositionEnumerator = new ImapTokenEnumerator(enumerator.getToken());
            dispositionEnumerator.hasNext();
            TextBuilder db = new TextBuilder(dispositionEnumerator.getToken());
            if (dispositionEnumerator.skipParenthesizedGroup())
            {
                String parameters = dispositionEnumerator.getToken();
                appendParams(db, parameters);
            }

            part.setContentDisposition(new ContentDisposition(db.toString()));
        }
        else if (!enumerator.hasNext())
        {
            return part;
        }

        // skip the remaining extension fields
        if (enumerator.skipParenthesizedGroup() || enumerator.hasNext())
        {
            if (enumerator.skipParenthesizedGroup() || enumerator.hasNext())
            {
                return part;
            }
            return part;
        }

        return part;
    }

    /**
     * Reads tokens in pairs. Each trimmed name is appended through one resource format and its
     * value through another, so "charset utf-8 format flowed" gives four appends. A trailing name
     * with no value gets only the first. A null builder throws before any token is read.
     */
    private void appendParams(TextBuilder builder, String tokens)
    {
        if (builder == null)
        {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        ImapTokenEnumerator enumerator = new ImapTokenEnumerator(tokens);
        while (enumerator.hasNext())
        {
            builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[]{ StringHelper.trim(enumerator.getToken()) });
            if (enumerator.hasNext() == true)
            {
                builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { enumerator.getToken() });
            }
        }
    }

    /**
     * The order of the two entries fixes the positions 0 and 1 that parseResponse switches on.
     */
    private static final DayNameTable keywords = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
