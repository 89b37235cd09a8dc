/*
 * Scans a MIME message stream and collects validation errors instead of stopping at the first
 * problem. initialize reads the top-level headers through the inherited readHeader and checks each
 * one whose lower-cased name is found in headerNameTable. It then follows the boundary taken from
 * a multipart content type, and matchesBoundary repeats the header checks for each part, calling
 * itself for nested multipart parts. The overrides of skipLineEnd, advance and readHeaderName keep
 * lineNumber current, report stray bytes and add to the same validationErrors collection. If the
 * scan finds no error, the stream is rewound and parsed as a full MailMessage as a last check.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.lang.Metadata;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**

 This class is an eml header validation class.

*/
final class EmlHeaderValidator extends MimeStreamReader {

    /**
     * Counts the line ends consumed through skipLineEnd. It starts at 0 and nothing in this class
     * resets it, so each error records the count reached when that error was added.
     */
    private int lineNumber;
    /**
     * While true, advance does not report bytes above 0x7F. A header at table index 12 sets it
     * from its value, and each new header block in initialize and matchesBoundary sets it back to
     * true.
     */
    private boolean inHeaderSection = true;
    /**
     * Created anew by each initialize call. advance and readHeaderName also add to it, so they
     * rely on initialize having created it first.
     */
    private EmlValidationErrorCollection validationErrors;

    public EmlHeaderValidator(Stream src) {
        super(src);
    }

    /**
     * Puts non-ASCII reporting back into its off state whenever the base reader calls this hook.
     */
    @Override
    protected void onInit() {
        inHeaderSection = true;
    }

    /**
     * Runs the whole check in order: top-level headers, then the body up to the boundary, then
     * each multipart part, then a full parse if nothing was found. Errors found are collected
     * rather than thrown.
     */
    public final EmlValidationErrorCollection initialize() {
        validationErrors = new EmlValidationErrorCollection();

        // Stays null unless a multipart content type with a boundary parameter is read. A null
        // value is replaced by filler bytes before the body is read.
        byte[] boundary = null;
        boolean hasBoundary = false;
        // Set by the first non-empty header at index 0, so a second such header is reported. An
        // empty one does not set it.
        boolean multipleContentType = false;

        // Lines Storage
        IGenericList<NamedData> headerLines = new List<NamedData>();
        inHeaderSection = true;
        // Leaving this labelled block when readHeader returns null ends the header section, and
        // the body scan below starts from that point.
        al:
        {
            while (!this.isAtEnd()) {
                NamedData header = this.readHeader();
                if (header == null) {
                    break al;
                }

                // Header data is decoded with the default charset and every CR and LF is removed,
                // so a folded value becomes one line; for example "text/plain;\r\n charset=x"
                // becomes "text/plain; charset=x". Null data gives an empty string, so the
                // empty-header checks apply.
                String content = header.getData() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(EncodingDefaults.defaultCharset.decode(header.getData()), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);

                if (header.getData() != null) {
                    // Headers with data are the only ones kept. The list is used afterwards only
                    // to check that headers exist and what the first name is.
                    headerLines.addItem(header);
                }

                // The lower-cased name is looked up in headerNameTable. An index with no case
                // below means the header is not checked.
                switch (headerNameTable.indexOf(StringHelper.toLower(header.getName()))) {
                    case 0: {
                        // Check for multiple content-type headers
                        if (multipleContentType) {
                            // The duplicate is reported first, and the repeated header is then
                            // validated on its own as well.
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, ResourceStringReader.decode(new byte[]{})));
                        }

                        if (StringHelper.isNullOrEmpty(content)) {
                            // Report an empty header.
                            String errorMessage = StringHelper.format("{0} header is empty.", new Object[]{});
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
                        } else {
                            try {
                                // The value must match this pattern before ContentType is built. A
                                // mismatch is turned into a FormatException, so both kinds of
                                // failure end in the same catch and produce the same kind of
                                // error.
                                boolean hasMatch = new PatternMatcher(StringHelper.concat(new String[]{ResourceStringReader.decode(new byte[]{}), "((",
                                        "", "|",
                                        "", "",
                                        "", "",
                                        ResourceStringReader.decode(new byte[]{}),
                                        "", "(",
                                        ResourceStringReader.decode(new byte[]{}),
                                        "|", "", "))*"}), 66).isMatch(content);
                                if (!hasMatch) {
                                    throw new FormatException("The specified content type is invalid.");
                                }

                                ContentType contentType = new ContentType(content);
                                // Only a media type that starts with the decoded prefix, which the
                                // error below calls multipart, leads to boundary handling.
                                if (StringHelper.startsWith(contentType.getMediaType(), ResourceStringReader.decode(new byte[]{}), (short) 5)) {
                                    hasBoundary = true;
                                    if (StringHelper.isNullOrEmpty(contentType.getBoundary())) {
                                        validationErrors.addItem(new EmlValidationError(0, lineNumber,
                                                "A multipart content type doesn't contain boundary parameter but should."));
                                    } else {
                                        // The boundary is kept as ASCII bytes for the byte-level
                                        // boundary matching after the headers.
                                        boundary = Encoding.getASCII().encode(contentType.getBoundary());
                                    }
                                }
                            } catch (FormatException e) {
                                // A Format is invalid
                                validationErrors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                            }

                            // Header is not Empty
                            multipleContentType = true;
                        }

                        break;
                    }
                    case 1: {
                        if (StringHelper.isNullOrEmpty(content)) {
                            // Report an empty header.
                            String errorMessage = StringHelper.format("{0} header is empty.", new Object[]{});
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
                        } else {
                            try {
                                // Only checks that the value parses as a ContentDisposition; the
                                // parsed object is discarded.
                                new ContentDisposition(content);
                            } catch (FormatException e) {
                                // A Format is invalid.
                                validationErrors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                            }
                        }

                        break;
                    }
                    case 2:
                    case 3: {
                        // If the address is invalid, the returned text is used as a format string
                        // with the header name as written as argument {0}, and is added as an
                        // error with code 1. An empty value is not checked.
                        if (!StringHelper.isNullOrEmpty(content)) {
                            String message = MailAddressParser.validateSingleAddress(content);
                            if (!StringHelper.isNullOrEmpty(message)) {
                                message = StringHelper.format(message, new Object[]{header.getName()});
                                validationErrors.addItem(new EmlValidationError(1, lineNumber, message));
                            }
                        }
                        break;
                    }
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        // Same handling as the single-address case, except that the value may hold
                        // several addresses, checked by validateAddressList. Index 5 of the table
                        // is "cc".
                        if (!StringHelper.isNullOrEmpty(content)) {
                            String message = MailAddressParser.validateAddressList(content);
                            if (!StringHelper.isNullOrEmpty(message)) {
                                message = StringHelper.format(message, new Object[]{header.getName()});

                                validationErrors.addItem(new EmlValidationError(1, lineNumber, message));
                            }
                        }

                        break;
                    }
                    case 12: {
                        // The value of this header decides whether non-ASCII bytes are reported
                        if (StringHelper.isNullOrEmpty(content)) {
                            // Check that the header is empty
                            String errorMessage = StringHelper.format("{0} header is empty.", new Object[]{});
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
                        } else {
                            // A value found at index 13 or 14 of the table keeps non-ASCII
                            // reporting off. Any other value, including one not in the table,
                            // turns reporting on for the bytes that follow.
                            switch (headerNameTable.indexOf(StringHelper.toLower(content))) {
                                case 13:
                                case 14:
                                    inHeaderSection = true;
                                    break;
                                default:
                                    inHeaderSection = false;
                                    break;
                            }
                        }

                        break;
                    }
                }
            }
        }

        // A message must start with headers
        if (headerLines.size() == 0) {
            validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
        } else {
            // Only the first kept header is examined. A name beginning with "<" means the stream
            // did not open with a header line, and this is reported the same way as having no
            // headers.
            for (int i = 0; i < headerLines.size(); i++) {
                if (i == 0 && StringHelper.startsWith(headerLines.get_Item(i).getName(), "<")) {
                    validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
                    break;
                }
            }
        }

        // The body scan always needs a boundary array, so without one 100 bytes are filled by
        // nextBytes and readUntilBoundary never receives null.
        if (boundary == null) {
            boundary = new byte[100];
            new Metadata().nextBytes(boundary);
        }

        this.readUntilBoundary(boundary);

        if (hasBoundary) {
            // Each matchesBoundary call handles one part. The loop stops when it returns false or
            // the reader is finished, and only a finished reader counts as having seen the closing
            // boundary.
            while (this.matchesBoundary(boundary) && !this.isFinished()) {
            }

            if (!this.isFinished()) {
                String errorMessage = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"",
                        new Object[]{Encoding.getASCII().decode(boundary)});
                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
            }
        }

        // The full parse runs only when no error was found. The stream is rewound because the scan
        // above has moved its position, and a message the parser sees as empty is reported as
        // having no headers.
        if (validationErrors.size() == 0) {
            this.stream.setPosition(0L);
            if (MailMessage.loadFromStream(stream).isEmptyMessage()) {
                validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
            }
        }

        return validationErrors;
    }

    @Override
    protected int skipLineEnd() {
        // A positive line-end size adds one line, and 0 adds none, so a failed attempt to skip a
        // line end does not move the count.
        int lineEndSize = super.skipLineEnd();

        if (lineEndSize > 0) {
            lineNumber++;
        }
        return lineEndSize;
    }

    @Override
    void advance() {
        super.advance();

        // Report an unencoded non-ASCII byte once per line

        if (!inHeaderSection && (this.getCurrentByte() & 0xFF) > 0x7F) {
            if (validationErrors.size() == 0 || validationErrors.get_Item(validationErrors.size() - 1).getLineNumber() != this.lineNumber) {
                validationErrors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
            }
        }
    }

    @Override
    protected String readHeaderName() {
        // Returns the name without its colon, or null when no header name starts here. A first
        // byte outside 0x21–0x7E, or a colon, gives null. A byte of 0xFF gives null silently,
        // while other bytes above 0x7E also add an error with code 2.
        if (this.isAtEnd() || !((getCurrentByte() & 0xFF) >= 0x21 && (getCurrentByte() & 0xFF) <= 0x7E) || getCurrentByte() == 0x3a) {
            if ((getCurrentByte() & 0xFF) == 0xFF) {
                return null;
            }
            if ((getCurrentByte() & 0xFF) > 0x7E) {
                validationErrors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
            }
            return null;
        }

        // The start of the name is remembered, and the segment buffer is cleared so that anything
        // it holds afterwards belongs to this name.
        this.setSegmentStart(this.getPosition());
        this.setSegmentBuffer((MemoryStream) null);
        // Any control byte, space or DEL before the colon means this is not a header name, and
        // null is returned. The loop stops after the advance that reaches the colon, so the slice
        // excludes it; for example, "To:" starting at position 10 stops at 12 and decodes 2 bytes.
        while (!this.isAtEnd()) {
            if (((getCurrentByte() & 0xFF) <= 0x1F || getCurrentByte() == 0x7F || getCurrentByte() == 0x20)) {
                return null;
            }
            this.advance();
            if (getCurrentByte() == 0x3A) {
                break;
            }
        }

        // If a segment buffer exists after the scan, the bytes still in the working buffer are
        // appended, and the whole buffer is decoded as UTF-8 and closed. Otherwise the bytes are
        // decoded directly, and an empty span gives null.
        if (this.getSegmentBuffer() != null) {
            if (this.getPosition() - 1 > this.getSegmentStart()) {
                this.getSegmentBuffer().write(this.getBuffer(), this.getSegmentStart(), this.getPosition() - this.getSegmentStart());
            }
            byte[] data = this.getSegmentBuffer().toArray();
            this.getSegmentBuffer().close();
            return Encoding.getUTF8().decode(data);
        } else if (this.getPosition() == this.getSegmentStart()) {
            return null;
        } else {
            return Encoding.getUTF8().decode(this.getBuffer(), this.getSegmentStart(), this.getPosition() - this.getSegmentStart());
        }
    }

    /**
     * Handles one part after a boundary line: it skips the boundary, checks the part's headers,
     * then reads the part's body. Returns false at the end of input or once the reader is
     * finished, and true otherwise, so callers loop until it returns false.
     */
    private boolean matchesBoundary(byte[] boundary) {

        if (boundary == null) {
            throw new ArgumentNullException(ResourceStringReader.decode(new byte[]{}));
        }

        if (this.isAtEnd()) {
            return false;
        }

        try {
            // A malformed boundary line is recorded, and the part that follows is still checked.
            this.skipBoundary(boundary);
        } catch (FormatException e) {
            validationErrors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
        }

        if (this.isFinished()) {
            return false;
        }

        // Stays null unless this part is itself multipart with a boundary parameter.
        byte[] newBoundary = null;
        boolean hasBoundary = false;

        // Each part starts with non-ASCII reporting off, whatever the previous part's index-12
        // header said.
        inHeaderSection = true;
        al:
        {
            while (!this.isAtEnd()) {
                NamedData header = this.readHeader();
                if (header == null) {
                    break al;
                }

                // Decoded and unfolded the same way as the top-level headers.
                String content = header.getData() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(EncodingDefaults.defaultCharset.decode(header.getData()), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);

                // Unlike initialize, this switch has no cases for indices 2 to 11, and repeated
                // content types are not reported.
                switch (headerNameTable.indexOf(StringHelper.toLower(header.getName()))) {
                    case 0: {
                        if (StringHelper.isNullOrEmpty(content)) {
                            // Check that the header is empty.
                            String errorMessage = StringHelper.format("{0} header is empty.", new Object[]{});
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
                        } else {
                            try {
                                ContentType contentType = new ContentType(content);
                                if (StringHelper.startsWith(contentType.getMediaType(), ResourceStringReader.decode(new byte[]{}), (short) 5)) {
                                    hasBoundary = true;
                                    if (StringHelper.isNullOrEmpty(contentType.getBoundary())) {
                                        validationErrors.addItem(new EmlValidationError(0, lineNumber,
                                                "A multipart content type doesn't contain boundary parameter but should."));
                                    } else {
                                        newBoundary = Encoding.getASCII().encode(contentType.getBoundary());
                                    }
                                }
                            } catch (FormatException e) {
                                // A Format is invalid
                                validationErrors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                            }
                        }

                        break;
                    }
                    case 1: {
                        if (StringHelper.isNullOrEmpty(content)) {
                            // Check that the header is empty
                            String errorMessage = StringHelper.format("{0} header is empty.", new Object[]{});
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
                        } else {
                            try {
                                new ContentDisposition(content);
                            } catch (FormatException e) {
                                // A Format is invalid
                                validationErrors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                            }
                        }

                        break;
                    }
                    case 12:
                    {
                        // The value of this header decides whether non-ASCII bytes are reported
                        if (StringHelper.isNullOrEmpty(content)) {
                            // Check that the header is empty
                            String errorMessage = StringHelper.format("{0} header is empty.", new Object[]{});
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
                        } else {
                            switch (headerNameTable.indexOf(StringHelper.toLower(content))) {
                                case 13:
                                case 14:
                                    inHeaderSection = true;
                                    break;
                                default:
                                    inHeaderSection = false;
                                    break;
                            }
                        }

                        break;
                    }
                }
            }
        }

        // A multipart part without a boundary parameter gets a random one, as the top-level part does
        if (hasBoundary && newBoundary == null) {
            newBoundary = new byte[100];
            new Metadata().nextBytes(newBoundary);
        }

        // A multipart part's body is read up to its own boundary. Any other part is read up to the
        // enclosing boundary, which ends the part.
        this.readUntilBoundary(hasBoundary ? newBoundary : boundary);

        if (hasBoundary) {
            // Nested Message 
            // Check its boundary
            while (matchesBoundary(newBoundary) && !this.isFinished()) {
            }

            if (!this.isFinished()) {
                String errorMessage = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"",
                        new Object[]{Encoding.getASCII().decode(newBoundary)});
                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMessage));
            }

            // Clears the finished state left by the nested closing boundary, so the caller's loop
            // keeps reading parts of the enclosing boundary instead of stopping.
            this.setFinished(false);
        }

        return true;
    }

    /**
     * Fifteen entries. The switches compare header names against indices 0 to 12, and the value of
     * the index-12 header against 13 and 14, so the order of entries must match those cases.
     */
    private static final DayNameTable headerNameTable = new DayNameTable(ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}), ResourceStringReader.decode(new byte[]{}),
                    "", "cc", ResourceStringReader.decode(new byte[]{}), ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}), ResourceStringReader.decode(new byte[]{}),
                    ResourceStringReader.decode(new byte[]{}));
}
