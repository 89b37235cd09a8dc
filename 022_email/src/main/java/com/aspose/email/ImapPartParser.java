/*
 * Retrieves one part of an IMAP message in two steps that are chosen by a stack of states. In
 * state 2 the command reads the message structure: parseParts takes the part id and, through the
 * recursive parsePartInfo, builds a tree of MimeEntity objects with content type, name, encoding,
 * filename, size, offsets and disposition. In state 1 the command reads the part's body, and
 * decodeBody undoes base64 or quoted-printable encoding into the content stream. The caller sets
 * the part fields and pushes the state before each round trip. The operation counts as finished
 * once the stack is empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.lang.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.io.MemoryStream;

/**
 * This parser retrieves a specified part of the email message and the appropriate attachment.
 */
class ImapPartParser extends ImapAttachmentCommandBase {
    /**
     * Gets and sets the transfer encoding type of the message part.
     */
    protected volatile int transferEncoding = -1;
    /**
     * Gets and sets the part number to be retrieved.
     */
    protected volatile int partNumber;
    /**
     * Gets and sets the part name to be retrieved.
     */
    protected volatile String partName;
    /**
     * Gets the attachment stream.
     */
    protected volatile MemoryStream content;
    /**
     * Gets the part headers.
     */
    protected volatile MimeEntity partHeaders;
    /**
     * Gets the part ID.
     */
    protected volatile String partId;
	/// <summary>
	/// Used to store the state of operation.
	/// </summary>
	private final com.aspose.email.internal.collections.Stack<Integer> stateStack = new com.aspose.email.internal.collections.Stack<Integer>();

    /**
     * Initializes new instance of the ImapPartParser class.
     */
    public ImapPartParser(NotifyingOperation op) {
        super(op);
        // State 0 has no case in getCommandText or processResponse, so a caller must push 1 or 2
        // before the command is built.
        pushState(0);
    }

    /**
     * Indicates that the operation is finished.
     */    
    @Override
    public boolean isFinished() {
        // An empty state stack makes peekState return Integer.MAX_VALUE, so popping the last state
        // ends the operation.
        return isCompleted() || isCanceled() || this.getErrorInfo() != null || peekState() == Integer.MAX_VALUE;
    }

	/// <summary>
	/// Gets the state of the operation
	/// </summary>
	protected final int peekState()
    {
        synchronized (stateStack)
        {
            // Returns the top state without removing it, or Integer.MAX_VALUE when the stack is
            // empty.
            return stateStack.size() == 0 ? Integer.MAX_VALUE : (int)stateStack.peek();
        }
    }

	/// <summary>
	/// Pushes the state of the operation
	/// </summary>
	protected final void pushState(int s)
    {
        synchronized (stateStack)
        {
            stateStack.push((int)s);
        }
    }

	/// <summary>
	/// Gets the state of the operation
	/// </summary>
	protected final int peekLastState()
    {
        synchronized (stateStack)
        {
            // Unlike peekState, this removes the top state, so each call moves the operation back
            // one step.
            return stateStack.size() == 0 ? Integer.MAX_VALUE : (int)stateStack.pop();
        }
    }

    /**
     * Builds the command that is described by the parser.
     */    
    @Override
    public String getCommandText() {
        // State 2 formats only the part number. State 1 uses a different template when partName is
        // set, and then includes the name along with the number.
        switch (peekState()) {
            case 2:
                return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(partNumber)});
            case 1:
                if (StringUtil.isNullOrEmpty(partName)) {
                    return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(partNumber)});
                } else {
                    return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(partNumber), partName});
                }
        }
        // Reached for state 0, for Integer.MAX_VALUE on an empty stack, and for any other state
        // that was pushed.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", peekState());
    }

    /**
     * Processes the IMAP-response.
     */
    @Override
    public void processResponse() {

        try {
            // The state is read again here rather than remembered from getCommandText, so it must
            // not change between building the command and processing its response.
            switch (peekState()) {
                case 1:
                    decodeBody();
                    break;
                case 2:
                    parseParts();
                    break;
            }
        } catch (RuntimeException e) {
            // Failures while parsing or decoding are rethrown as ImapException, with the original
            // exception attached.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    private void decodeBody() {
        // Only the first response line and its first literal are read; for example, a zero-length
        // literal gives an empty content stream instead of an error.
        ImapResponseLine ln = this.getResponseLines()[0];
        byte[] rawBody = (ln.getLiterals().size() > 0) ? (byte[]) ln.getLiterals().get_Item(0) : new byte[0];
        if (rawBody.length == 0) {
            content = new MemoryStream(new byte[0]);
            return;
        }

        // A transferEncoding of 1 selects base64 and 0 selects quoted-printable. The default -1
        // and any other value keep the raw bytes unchanged.
        if (transferEncoding == 1 || transferEncoding == 0) {
            MemoryStream source = new MemoryStream(rawBody);
            MemoryStream target = new MemoryStream();

            (transferEncoding == 1 ? new Base64Decoder() : new QuotedPrintableDecoder()).decode(source, target);
            // The decoder leaves the target positioned at its end, so it is rewound here for
            // readers to start at the first decoded byte.
            target.seek(0L, 0);
            content = target;
        } else {
            content = new MemoryStream(rawBody);
        }
    }

    final void parseParts()  {
        // Cleared first so that a response without a structure list leaves partHeaders null
        // instead of keeping the previous round's tree.
        partHeaders = null;
        for (int i = 0; i < this.getResponseLines().length; i++) {
            switch (this.getResponseLines()[i].getIndex()) {
                case 1:
                    ImapTokenizer graphProps = this.getResponseLines()[i].createTokenizer();
                    while (graphProps.hasNext()) {
                        String key = graphProps.currentToken();
                        if (key == null) {
                            key = "";
                        }
                        // Position 0 of typeMatcher takes the next token as the part id, and
                        // position 1 parses the following list as the structure tree. Keys are
                        // compared in upper case, and a null token is read as an empty key.
                        switch (typeMatcher.indexOf(StringUtil.toUpperInvariant(key))) {
                            case 0:
                                graphProps.hasNext();
                                this.partId = graphProps.currentToken();
                                break;
                            case 1:
                                if (graphProps.readList()) {
                                    this.partHeaders = parsePartInfo(graphProps.currentToken(), "");
                                }
                                break;
                        }
                    }
                    break;
                case 2:
                    // Only a tagged line with status size 4 is treated as a failure here; other
                    // tagged lines are ignored.
                    if (this.getResponseLines()[i].getSize() == 4) {
                        throw new ImapException(this.getResponseLines()[i].getSize(), this.getResponseLines()[i].getText());
                    }
                    break;
            }
        }
    }

    private MimeEntity parsePartInfo(String mime, String pathInfo) {
        final MimeEntity entity;
        String type;
        ImapTokenizer tokenizer = new ImapTokenizer(mime);
        // A leading nested list marks a multipart: each consecutive list is parsed as a child
        // until no further list follows, and that same tokenizer then continues with the
        // multipart's own subtype.
        if (tokenizer.readList()) {
            MultipartEntity2 multipart = new MultipartEntity2();
            entity = multipart;

            int i = 1;
            do {
                // Children of the top level are numbered "1", "2" and so on. Deeper children get a
                // path formatted from the parent's path and their own index, so each level extends
                // the parent's numbering.
                String path = StringUtil.isNullOrEmpty(pathInfo) ? Int32Parser.toString(i) : StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{pathInfo, Integer.valueOf(i)});
                multipart.getChildren().addItem(parsePartInfo(tokenizer.currentToken(), path));
                i++;
            } while (tokenizer.readList());

            type = ByteStringDecoder.decode(new byte[]{});
        } else {
            entity = new MimeEntity();
            tokenizer.hasNext();
            // A single-part body starts with its quoted media type, which is unquoted here.
            type = StringUtil.unquote(tokenizer.currentToken());
        }

        // The part path is stored as the content id, and the top-level entity gets the empty path.
        entity.setContentId(pathInfo);

        tokenizer.hasNext();

        //setting ContentType
        TextBuilder builder = new TextBuilder();
        // The content type is built from the type and the unquoted subtype, and parameters from
        // the next list are appended when one is present.
        builder.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{type, StringUtil.unquote(tokenizer.currentToken())});
        if (tokenizer.readList()) {
            appendParams(builder, tokenizer.currentToken());
        } else if (!StringUtil.equalsWithComparison(ByteStringDecoder.decode(new byte[]{}), type, CodePages.getDefaultEncodingIndex())) {
            tokenizer.hasNext();
        }
        entity.setContentType(new ContentType(builder.toString()));

        // The single-part fields are read in fixed order: name, encoding, filename, size, header
        // offset and data offset. An empty token leaves the matching property unset, and
        // multiparts skip this whole block.
        if (!StringUtil.equalsWithComparison(ByteStringDecoder.decode(new byte[]{}), type, CodePages.getDefaultEncodingIndex())) {
            tokenizer.hasNext();
            if (!tokenizer.isCurrentEmpty()) {
                entity.setName(tokenizer.currentToken());
            }

            tokenizer.hasNext();
            if (!tokenizer.isCurrentEmpty()) {
                entity.setEncoding(tokenizer.currentToken());
            }

            tokenizer.hasNext();
            if (!tokenizer.isCurrentEmpty()) {
                entity.setFilename(tokenizer.currentToken());
            }

            tokenizer.hasNext();
                long size = 0;
                long[] size_ = new long[] {size};
            // A token that cannot be parsed does not stop parsing, and the next fields are still
            // read in order.
            Int64Parser.tryParse(tokenizer.currentToken(), size_);
                size = size_[0];
            entity.setSize(size);

            tokenizer.hasNext();

                int headerOffset = 0;
                int[] headerOffset_ = new int[] {headerOffset};
            Int32Parser.tryParse(tokenizer.currentToken(), headerOffset_);
                headerOffset = headerOffset_[0];
            entity.setHeaderOffset(headerOffset);

            // A body that ends after the header offset is returned without a data offset or
            // disposition.
            if (!tokenizer.hasNext()) //Next is message data offset.
            {
                return entity;
            }

            int dataOffset = 0;
            int[] dataOffset_ = new int[] {dataOffset};
            Int32Parser.tryParse(tokenizer.currentToken(), dataOffset_);
            dataOffset = dataOffset_[0];
            entity.setDataOffset(dataOffset);
        }

        //the content disposition
        if (tokenizer.readList()) {
            // The disposition list holds a value followed by an optional parameter list, and both
            // are combined into one disposition string.
            ImapTokenizer tldInfoTokenizer = new ImapTokenizer(tokenizer.currentToken());

            tldInfoTokenizer.hasNext();
            TextBuilder b2 = new TextBuilder(tldInfoTokenizer.currentToken());
            if (tldInfoTokenizer.readList()) {
                appendParams(b2, tldInfoTokenizer.currentToken());
            }
            entity.setContentDisposition(new ContentDisposition(b2.toString()));
        } else if (!tokenizer.hasNext()) {
            return entity;
        }

        // the remaining fields are read but not used
        if (tokenizer.readList() || tokenizer.hasNext()) {
            if (tokenizer.readList() || tokenizer.hasNext()) {
                return entity;
            }
            return entity;
        }
        return entity;
    }

    /**
     * Reads alternating parameter names and values from the token list. A trailing name that has
     * no value is still appended on its own.
     */
    private void appendParams(TextBuilder cab, String paramTokens) {
        if (cab == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        ImapTokenizer tokenizer = new ImapTokenizer(paramTokens);
        while (tokenizer.hasNext()) {
            // Names are unquoted but values are appended as they are, so quoting in a value is
            // kept in the header text.
            cab.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{StringUtil.unquote(tokenizer.currentToken())});
            if (tokenizer.hasNext()) {
                cab.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{tokenizer.currentToken()});
            }
        }
    }

    /**
     * Holds two keys: position 0 is followed by the part id, and position 1 by the structure list,
     * as used in parseParts.
     */
    private static final ColorIndex typeMatcher = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
