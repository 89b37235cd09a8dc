/*
 * Runs an IMAP body fetch as a small state machine driven by a stack of integer states.
 * buildCommand and validateResponse both dispatch on the top of that stack: state 1 requests body
 * data, which decodeBody turns into the body stream, and state 2 requests structure, which
 * parseResponses turns into a BodyPart tree and a section string. The command counts as finished
 * once the stack is empty. The fields are volatile, and every stack access is synchronized on the
 * stack itself.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;

class FetchBodyCommand extends ImapCommand {
    /**
     * Selects the decoder used by decodeBody: 1 picks PrimaryStreamDecoder, 0 picks
     * AlternateStreamDecoder, and the default -1 or any other value keeps the raw bytes.
     */
    protected volatile int compression = -1;
    protected volatile int tag;
    /**
     * Optional extra argument; when it is null or empty, state 1 uses the template that takes only
     * the tag.
     */
    protected volatile String text;
    protected volatile MemoryStream body;
    protected volatile BodyPart part;
    protected volatile String section;
    
    public FetchBodyCommand(TaskContainer taskContainer) {
        super(taskContainer);
        // The stack starts at state 0, which buildCommand does not handle, so state 1 or 2 has to
        // be pushed before the command is built.
        this.pushState(0);
    }
    
    @Override
    public boolean isFinished() {
        // Any one of the four conditions ends the command; an error recorded through getErrorInfo
        // counts even if the command never completed.
        return this.isCompleted() || this.isCanceled() || this.getErrorInfo() != null || this.currentState() == Integer.MAX_VALUE;
    }
    
    private final com.aspose.email.internal.collections.Stack<Integer> pendingStates = new com.aspose.email.internal.collections.Stack<Integer>();
    
    // An empty state stack reports Integer.MAX_VALUE, which marks the command as finished.
    protected final int currentState() {
        synchronized (this.pendingStates) {
            return (this.pendingStates.size() == 0) ? Integer.MAX_VALUE : ((int)this.pendingStates.peek());
        }
    }
    
    protected final void pushState(int n) {
        synchronized (this.pendingStates) {
            this.pendingStates.push(n);
        }
    }
    
    /**
     * Pops and returns the top state, so currentState then reports the state pushed before it;
     * like currentState it returns Integer.MAX_VALUE instead of failing on an empty stack.
     */
    protected final int lastState() {
        synchronized (this.pendingStates) {
            return (this.pendingStates.size() == 0) ? Integer.MAX_VALUE : ((int)this.pendingStates.pop());
        }
    }
    
    @Override
    public String buildCommand() {
        // Only states 1 and 2 produce a command; any other state, including the initial 0 and the
        // empty-stack Integer.MAX_VALUE, throws AsposeArgumentOutOfRangeException.
        switch (this.currentState()) {
            case 1: {
                return StringHelper.isNullOrEmpty(this.text) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.tag }) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.tag, this.text });
            }
            case 2: {
                return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.tag });
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.currentState());
            }
        }
    }
    
    @Override
    public void validateResponse() {
        try {
            // In states other than 1 and 2 the response is accepted without being checked.
            switch (this.currentState()) {
                case 1: {
                    this.decodeBody();
                    break;
                }
                case 2: {
                    this.parseResponses();
                    break;
                }
            }
        }
        catch (RuntimeException innerException) {
            throw new ImapException("An error has arisen while command is sent.", innerException);
        }
    }
    
    private void decodeBody() {
        // Only the first response's data is read; a null payload counts as empty and yields an
        // empty body stream without running any decoder.
        byte[] array = this.getResponses()[0].getData();
        if (array == null) {
            array = new byte[0];
        }
        final byte[] array2 = array;
        if (array2.length == 0) {
            this.body = new MemoryStream(new byte[0]);
            return;
        }
        if (this.compression == 1 || this.compression == 0) {
            final MemoryStream memoryStream = new MemoryStream(array2);
            final MemoryStream memoryStream2 = new MemoryStream();
            ((this.compression == 1) ? new PrimaryStreamDecoder() : new AlternateStreamDecoder()).decode(memoryStream, memoryStream2);
            // Decoding moved the output stream's position, so it is rewound to the start before
            // being exposed as body.
            memoryStream2.seek(0L, 0);
            this.body = memoryStream2;
            return;
        }
        this.body = new MemoryStream(array2);
    }
    
    /**
     * Maps upper-cased response tokens to indexes: index 0 marks the token followed by the section
     * name, and index 1 marks the token followed by the body structure list.
     */
    private static final CategoryMapping categoryMap = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    
    final void parseResponses() {
        // Clears any earlier result, so part stays null when no response carries a structure list.
        this.part = null;
        for (int i = 0; i < this.getResponses().length; ++i) {
            switch (this.getResponses()[i].getKind()) {
                case 2: {
                    // A tagged response with status 2 is raised as an ImapException carrying that
                    // status and its text; other tagged statuses pass.
                    if (this.getResponses()[i].getStatus() == 2) {
                        throw new ImapException(this.getResponses()[i].getStatus(), this.getResponses()[i].getText());
                    }
                    break;
                }
                case 1: {
                    final ImapTokenizer tokenizer = this.getResponses()[i].getTokenizer();
                    while (tokenizer.hasNext()) {
                        String token = tokenizer.getToken();
                        if (token == null) {
                            token = "";
                        }
                        // Tokens are upper-cased with the invariant culture before lookup, so
                        // matching ignores case; tokens that map to neither index are passed over.
                        switch (FetchBodyCommand.categoryMap.indexOf(StringHelper.toUpperInvariant(token))) {
                            case 1: {
                                // The next token is taken only when it is a parenthesized list,
                                // and that list is parsed as the root part with an empty section
                                // number.
                                if (tokenizer.skipList()) {
                                    this.part = this.parsePart(tokenizer.getToken(), "");
                                    break;
                                }
                                break;
                            }
                            case 0: {
                                // Steps to the token after the marker and keeps it as section.
                                tokenizer.hasNext();
                                this.section = tokenizer.getToken();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Builds a BodyPart recursively from one parenthesized structure list. A list that opens with
     * nested lists becomes a multipart, and each nested list becomes a child. Children are
     * numbered from the index alone at the root and combined with the parent's number deeper down.
     * Otherwise the list starts with a media type, and the fields that follow are read in a fixed
     * order, stepping with hasNext before each getToken.
     */
    private BodyPart parsePart(final String structure, final String partSection) {
        final ImapTokenizer imapTokenizer = new ImapTokenizer(structure);
        BodyPart bodyPart;
        String mediaType;
        if (imapTokenizer.skipList()) {
            bodyPart = new MultipartBodyPart();
            int index = 1;
            do {
                final String childSection = StringHelper.isNullOrEmpty(partSection) ? GenderHelper.format(index) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { partSection, index });
                ((MultipartBodyPart)bodyPart).getParts().addItem(this.parsePart(imapTokenizer.getToken(), childSection));
                ++index;
            } while (imapTokenizer.skipList());
            mediaType = StringDecoder.decode(new byte[]{});
        }
        else {
            bodyPart = new BodyPart();
            imapTokenizer.hasNext();
            mediaType = StringHelper.normalize(imapTokenizer.getToken());
        }
        bodyPart.setPartNumber(partSection);
        imapTokenizer.hasNext();
        // The content type string is formatted from the media type and the subtype token, and a
        // following parameter list is appended to it by appendParameters.
        final TextBuilder sb = new TextBuilder();
        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { mediaType, StringHelper.normalize(imapTokenizer.getToken()) });
        if (imapTokenizer.skipList()) {
            this.appendParameters(sb, imapTokenizer.getToken());
        }
        else if (!StringHelper.areEqual(StringDecoder.decode(new byte[]{}), mediaType, ComparisonOptions.getDefault())) {
            imapTokenizer.hasNext();
        }
        bodyPart.setContentType(new ContentType(sb.toString()));
        // Reads id, description and encoding, leaving each unset when it is NIL, then size and
        // line count. All of this is skipped when the media type matches a constant.
        if (!StringHelper.areEqual(StringDecoder.decode(new byte[]{}), mediaType, ComparisonOptions.getDefault())) {
            imapTokenizer.hasNext();
            if (!imapTokenizer.isNil()) {
                bodyPart.setId(imapTokenizer.getToken());
            }
            imapTokenizer.hasNext();
            if (!imapTokenizer.isNil()) {
                bodyPart.setDescription(imapTokenizer.getToken());
            }
            imapTokenizer.hasNext();
            if (!imapTokenizer.isNil()) {
                bodyPart.setEncoding(imapTokenizer.getToken());
            }
            imapTokenizer.hasNext();
            long size = 0L;
            // The one-element array is the out-parameter of tryParse and is seeded with 0.
            final long[] array = { size };
            LongParser.tryParse(imapTokenizer.getToken(), array);
            size = array[0];
            bodyPart.setSize(size);
            imapTokenizer.hasNext();
            int lineCount = 0;
            final int[] array2 = { lineCount };
            GenderHelper.tryParse(imapTokenizer.getToken(), array2);
            lineCount = array2[0];
            bodyPart.setLineCount(lineCount);
            // Stops when no token is left; otherwise the next token is parsed as the additional
            // count.
            if (!imapTokenizer.hasNext()) {
                return bodyPart;
            }
            int additionalCount = 0;
            final int[] array3 = { additionalCount };
            GenderHelper.tryParse(imapTokenizer.getToken(), array3);
            additionalCount = array3[0];
            bodyPart.setAdditionalCount(additionalCount);
        }
        // A nested list here holds a disposition type and an optional parameter list, which
        // together form the ContentDisposition string.
        if (imapTokenizer.skipList()) {
            final ImapTokenizer imapTokenizer2 = new ImapTokenizer(imapTokenizer.getToken());
            imapTokenizer2.hasNext();
            final TextBuilder sb2 = new TextBuilder(imapTokenizer2.getToken());
            if (imapTokenizer2.skipList()) {
                this.appendParameters(sb2, imapTokenizer2.getToken());
            }
            bodyPart.setContentDisposition(new ContentDisposition(sb2.toString()));
        }
        else if (!imapTokenizer.hasNext()) {
            return bodyPart;
        }
        // Any remaining extension data is stepped over without being stored.
        if (imapTokenizer.skipList() || imapTokenizer.hasNext()) {
            if (imapTokenizer.skipList() || imapTokenizer.hasNext()) {
                return bodyPart;
            }
            return bodyPart;
        }
        return bodyPart;
    }
    
    /**
     * Appends name/value pairs from a parameter list to sb, each through a format template. Names
     * are normalized, values are appended as given, and a trailing name with no value is appended
     * alone. A null builder throws AsposeArgumentNullException before any parsing.
     */
    private void appendParameters(final TextBuilder sb, final String parameters) {
        if (sb == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        final ImapTokenizer imapTokenizer = new ImapTokenizer(parameters);
        while (imapTokenizer.hasNext()) {
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.normalize(imapTokenizer.getToken()) });
            if (imapTokenizer.hasNext()) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { imapTokenizer.getToken() });
            }
        }
    }
}
