/*
 * Runs an IMAP body fetch as a stack of integer states, where the top state picks the step. In
 * state 1 it formats a request from resultCount and an optional argument, then decodes the first
 * response's bytes into contentStream. In state 2 it formats a request from resultCount alone,
 * then walks the data responses to fill partName and a BodyPartInfo tree built recursively from
 * list tokens. An empty stack reads as Integer.MAX_VALUE, which isCompleted counts as done. The
 * fields are volatile, and every stack access is synchronized on the stack itself.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.primitives.IntExtensions;
import com.aspose.email.internal.primitives.LongExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchBodyCommand extends NamedCommand
{
    /**
     * Selects decoding in decodeContent: 1 means Base64 and 0 means quoted-printable. The default
     * -1, or any other value, keeps the received bytes as they are.
     */
    protected volatile int commandType = -1;

    /**
     * Formatted into the command text in both state 1 and state 2.
     */
    protected volatile int resultCount;
    /**
     * When null or empty, the state-1 text is formatted from resultCount alone.
     */
    protected volatile String argument;
    /**
     * Set by decodeContent when it returns normally; it holds an empty stream when the response
     * had no content.
     */
    protected volatile MemoryStream contentStream;
    /**
     * Reset to null by each parseResponse call, and left null when no second lookup keyword with a
     * following list appears.
     */
    protected volatile BodyPartInfo bodyPart;

    // Stack of command states; the top value selects the current step.
    private final ObjectStack valueStack = new ObjectStack();
    /**
     * Token that follows the first lookup keyword in a data response; a later match overwrites an
     * earlier one.
     */
    protected volatile String partName;

    /**
     * Initializes a new instance of the ImapFetchBodyCommand class.
     *
     * @param holder A command holder.
     */
    public ImapFetchBodyCommand(CancelableCommand holder)
    {
        // Starts in state 0, which getCommandText rejects and processResponse ignores, so state 1
        // or 2 has to be pushed before the command text is requested.
        super(holder);
        pushState(0);
    }

    @java.lang.Override
    public boolean isCompleted()
    {
        // Done on termination, cancellation, any recorded error, or once the state stack has been
        // emptied.
        return isTerminated() || isCanceled() || getErrorInfo() != null ||
                this.peekState() == Integer.MAX_VALUE;
    }

    protected final int peekState()
    {
        synchronized(valueStack)
        {
            // An empty stack maps to Integer.MAX_VALUE instead of throwing, so callers can peek
            // after the last pop.
            return (valueStack.size() == 0) ? Integer.MAX_VALUE : (int)valueStack.peek();
        }
    }

    protected final void pushState(int state)
    {
        synchronized(valueStack)
        {
            valueStack.push((Object)state);
        }
    }

    protected final int popState()
    {
        synchronized(valueStack)
        {
            return (valueStack.size() == 0) ? Integer.MAX_VALUE : (int)valueStack.pop();
        }
    }

    @Override
    public String getCommandText()
    {
        switch (this.peekState())
        {
            case 1:
                // A null or empty argument selects the format that takes only resultCount.
                if (StringExtensions.isNullOrEmpty(argument))
                {
                    return StringExtensions.format(beg.a(new byte[]{}), new Object[]{Integer.valueOf(resultCount)});
                }
                else
                {
                    return StringExtensions.format(beg.a(new byte[]{}), new Object[]{Integer.valueOf(resultCount), argument});
                }

            case 2:
                return StringExtensions.format(beg.a(new byte[]{}), new Object[]{Integer.valueOf(resultCount)});
            default:
                // State 0 from the constructor, or any other unknown state, ends here with an
                // exception.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", peekState());
        }
    }

    @Override
    public void processResponse()
    {
        try
        {
            // Any other state, including 0, reads nothing from the responses.
            switch (this.peekState())
            {
                case 1:
                    decodeContent();
                    break;
                case 2:
                    parseResponse();
                    break;
            }

        }
        catch (RuntimeException ex_)
        {
            // Any runtime failure while decoding or parsing is rewrapped with its cause attached,
            // including the ImapException raised in parseResponse.
            throw new ImapException("An error has arisen while command is sent.", ex_);
        }
    }

    private void decodeContent()
    {
        // Distribute response content
        ImapResponse response = getResponses()[0];
        // Only the first response is read; with no responses the index access fails, and
        // processResponse rewraps that failure.
        byte[] responseContent = response.getContent();
        if (responseContent == null)
        {
            responseContent = new byte[] {};
        }

        // Decode if encoded
        byte[] buffer = responseContent;
        if (buffer.length == 0)
        {
            this.contentStream = new MemoryStream(new byte[] {});
            return;
        }

        // Types other than 0 and 1, including the initial -1, wrap the raw bytes directly without
        // running a decoder.
        if (commandType != 1 && commandType != 0)
        {
            this.contentStream = new MemoryStream(buffer);
            return;
        }

        MemoryStream bufferStream = new MemoryStream(buffer);

        MemoryStream decodedStream = new MemoryStream();
        ContentDecoder decoder;

        if (commandType == 1)
        {
            decoder = new Base64Decoder();
        }
        else
        {
            decoder = new QuotedPrintableDecoder();
        }

        decoder.decode(bufferStream, decodedStream);
        // Rewinds so that readers of contentStream start from the first decoded byte.
        decodedStream.seek(0L, 0);
        this.contentStream = decodedStream;
    }

    final void parseResponse()
    {
        bodyPart = null;
        String value;
        ResponseTokenizer result;

        // Data responses (type 1) are scanned for keywords, and status responses (type 2) with
        // code 2 abort with an ImapException carrying that code and text. Every other response is
        // skipped.
        for (int i = 0; i < this.getResponses().length; i++)
        {
            switch (this.getResponses()[i].getType())
            {
                case 1:
                    // Parse only data content response
                    result = this.getResponses()[i].getTokens();
                    while (result.hasNext())
                    {
                        value = result.getCurrent();
                        if (value == null)
                        {
                            // A null token becomes empty so the lookup always receives a string;
                            // tokens not found in headerKeys are passed over.
                            value = "";
                        }

                        switch (headerKeys.indexOf(StringExtensions.toLowerInvariant(value)))
                        {
                            case 0:
                                // Advances past the keyword and stores whatever token it lands on;
                                // the result of hasNext is not checked.
                                result.hasNext();
                                this.partName = result.getCurrent();
                                break;
                            case 1:
                                if (result.moveNextList())
                                {
                                    // The empty section marks the top level, so its direct
                                    // children get sections 1, 2 and so on.
                                    this.bodyPart = parseBodyPart(result.getCurrent(), "");
                                }

                                break;
                        }
                    }

                    break;
                case 2:
                    if (this.getResponses()[i].getCode() == 2)
                    {
                        throw new ImapException(this.getResponses()[i].getCode(), this.getResponses()[i].getText());
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses one list string recursively. If it opens with nested lists, it becomes a
     * MultipartBodyPartInfo, and each child is parsed under its own section name. Otherwise it is
     * a single part that reads a type token, then a second token, optional parameters, id,
     * description, encoding, size, line count and an optional md5 value. An optional disposition
     * list follows in both cases. Example: under section "" the second child gets section "2", and
     * under a non-empty section the name is formatted from that section and the index.
     */
    private BodyPartInfo parseBodyPart(String bodyPartString, String section)
    {
        ResponseTokenizer result = new ResponseTokenizer(bodyPartString);
        BodyPartInfo part;
        String contentType;
        if (result.moveNextList())
        {
            part = new MultipartBodyPartInfo();
            int index = 1;
            do
            {
                String sectionName = StringExtensions.isNullOrEmpty(section)?IntExtensions.toString(index):StringExtensions.format(beg.a(new byte[]{}), new Object[]{section, Integer.valueOf(index)});
                ((MultipartBodyPartInfo)part).getParts().addItem(parseBodyPart(result.getCurrent(), sectionName));
                index++;
            }
            while (result.moveNextList());

            // A multipart node takes its type from a constant, and the token after its children is
            // formatted together with that constant into the content-type text.
            contentType = beg.a(new byte[]{});
        }
        else
        {
            part = new BodyPartInfo();
            result.hasNext();
            contentType = StringExtensions.normalizeToken(result.getCurrent());
        }

        part.setSection(section);
        result.hasNext();
        ItemTarget disposedContentType = new ItemTarget();
        disposedContentType.appendFormat(beg.a(new byte[]{}), new Object[]{contentType, StringExtensions.normalizeToken(result.getCurrent())});
        if (result.moveNextList())
        {
            appendParameters(disposedContentType, result.getCurrent());
        }
        else
        {
            // When no parameter list follows, one token is skipped unless contentType matches the
            // constant under the text comparison mode.
            if (!StringExtensions.equals(beg.a(new byte[]{}), contentType, ComparisonModes.getTextComparison()))
            {
                result.hasNext();
            }
        }

        part.setContentType(new ContentType(disposedContentType.toString()));
        // Id, description, encoding, size and line count are read only when contentType differs
        // from that constant; nil tokens leave their property unset.
        if (!StringExtensions.equals(beg.a(new byte[]{}), contentType, ComparisonModes.getTextComparison()))
        {
            result.hasNext();
            if (!result.isNil())
            {
                part.setContentId(result.getCurrent());
            }

            result.hasNext();
            if (!result.isNil())
            {
                part.setDescription(result.getCurrent());
            }

            result.hasNext();
            if (!result.isNil())
            {
                part.setEncoding(result.getCurrent());
            }

            result.hasNext();
            // Single-element arrays act as out parameters for tryParse, each starting at 0; the
            // parse results are not checked.
            long[] octetsCount = new long[]{0};
            LongExtensions.tryParse(result.getCurrent(), octetsCount);
            part.setSize(octetsCount[0]);
            result.hasNext();
            int[] linesCount = new int[]{0};
            IntExtensions.tryParse(result.getCurrent(), linesCount);
            part.setLineCount(linesCount[0]);
            // A part that ends after the line count returns here, without md5 or disposition.
            if (!result.hasNext())
            {
                return part;
            }

            int[] md5 = new int[]{0};
            IntExtensions.tryParse(result.getCurrent(), md5);
            part.setMd5Value(md5[0]);
        }

        if (result.moveNextList())
        {
            // A following list is read as the disposition: its first token is the type, and an
            // optional nested list supplies parameters.
            ResponseTokenizer dispositionChunk = new ResponseTokenizer(result.getCurrent());
            dispositionChunk.hasNext();
            ItemTarget disposition = new ItemTarget(dispositionChunk.getCurrent());
            if (dispositionChunk.moveNextList())
            {
                appendParameters(disposition, dispositionChunk.getCurrent());
            }

            part.setContentDisposition(new ContentDisposition(disposition.toString()));
        }
        else
        {
            // Without a disposition list one plain token is consumed, and running out of tokens
            // ends the part.
            if (!result.hasNext())
            {
                return part;
            }
        }

        // The next two elements, each a list or a token, are stepped over; the returned part is
        // the same whether or not they exist.
        if (!result.moveNextList() && !result.hasNext())
        {
            return part;
        }

        if (!result.moveNextList() && !result.hasNext())
        {
            return part;
        }

        return part;
    }

    private void appendParameters(ItemTarget target, String pairList)
    {
        if (target == null)
        {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        ResponseTokenizer result = new ResponseTokenizer(pairList);
        // Tokens are taken as name-value pairs: names are normalized and values appended as given.
        // A trailing name without a value is appended alone. Example: four tokens yield two
        // entries.
        while (result.hasNext())
        {
            target.appendFormat(beg.a(new byte[]{}), new Object[]{StringExtensions.normalizeToken(result.getCurrent())});
            if (result.hasNext())
            {
                target.appendFormat(beg.a(new byte[]{}), new Object[]{result.getCurrent()});
            }
        }
    }

    /**
     * In parseResponse, keyword index 0 sets partName and index 1 starts body part parsing; tokens
     * are lowercased before the lookup.
     */
    private static final KeywordLookup headerKeys = new KeywordLookup(
            beg.a(new byte[]{}),
            beg.a(new byte[]{}));
}
