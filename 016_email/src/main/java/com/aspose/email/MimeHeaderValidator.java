/*
 * Checks a MIME message read by the inherited MimeReader and collects problems as
 * EmlValidationError entries instead of throwing. validateHeaders reads the top-level headers and
 * checks the content type, disposition, address and transfer-encoding headers. For multipart
 * content it then calls validatePart repeatedly; each call reads a boundary, checks the part's
 * headers and recurses into nested multipart parts. lineNumber, allows8Bit, errors and the
 * reader's boundary are shared: readLineBreak counts lines, the transfer encoding decides whether
 * advance reports raw non-ASCII bytes, and each part switches the boundary the reader expects.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.private_.p.StringIndexMap;

import java.util.ArrayList;
import java.util.Random;

final class MimeHeaderValidator extends MimeReader
{
    /**
     * Counts line breaks seen by readLineBreak, so each error records the line where it was found.
     */
    private int lineNumber;
    /**
     * Cleared when a Content-Transfer-Encoding other than 8bit or binary is seen; while it is
     * false, advance reports bytes above 127.
     */
    private boolean allows8Bit;
    private EmlValidationErrorCollection errors;
    /**
     * Indexes 0 to 12 are lower-cased header names, and 13 and 14 are transfer-encoding values;
     * header names and encoding values are both looked up in this one map, so the case numbers in
     * the switches depend on this order.
     */
    private static final StringIndexMap HEADER_NAMES;
    
    public MimeHeaderValidator(final Stream stream) {
        super(stream);
        this.allows8Bit = true;
    }
    
    @Override
    protected void resetState() {
        this.allows8Bit = true;
    }
    
    public EmlValidationErrorCollection validateHeaders() {
        // A fresh error collection is created on each call, so the results of an earlier call are
        // not changed.
        this.errors = new EmlValidationErrorCollection();
        this.allows8Bit = true;
        byte[] boundary = null;
        boolean isMultipart = false;
        final ArrayList<RawHeader> headers = new ArrayList<RawHeader>();
        while (!this.isEndOfData()) {
            final RawHeader header = this.readHeader();
            if (header == null) {
                break;
            }
            // A missing value becomes an empty string. Otherwise the value goes through the
            // default charset's transferEncodingId and its line breaks are dropped, so a folded
            // header is checked as one line.
            String value = (header.getValue() == null) ? "" : MimeParser.getDefaultCharset().transferEncodingId(header.getValue()).replace("\r", "").replace("\n", "");
            // Only headers that have a value count toward the header checks made after the loop.
            if (header.getValue() != null) {
                headers.add(header);
            }
            // Header names are matched after lower-casing them; names not in HEADER_NAMES match no
            // case and are read without being checked.
            switch (MimeHeaderValidator.HEADER_NAMES.indexOf(header.getName().toLowerCase())) {
                case 0: {
                    if (StringHelper.isNullOrEmpty(value)) {
                        final String message = StringHelper.format("{0} header is empty.", new Object[] { "Message's content-type" });
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                    try {
                        final ContentType contentType = new ContentType(value);
                        value = contentType.getMediaType();
                        // For example, "Multipart/Mixed; boundary=abc" marks the message multipart
                        // and keeps the boundary as the ASCII bytes of abc; a multipart type
                        // without a boundary is reported and leaves boundary null.
                        if (StringHelper.startsWith(value, "multipart/", StringComparison.OrdinalIgnoreCase)) {
                            isMultipart = true;
                            if (StringHelper.isNullOrEmpty(contentType.getBoundary())) {
                                this.errors.add(new EmlValidationError(0, this.lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                            }
                            else {
                                boundary = Encoding.ASCII.getBytes(contentType.getBoundary());
                            }
                        }
                        break;
                    }
                    catch (FormatException ex) {
                        final String message = ex.getMessage();
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                }
                case 1: {
                    if (StringHelper.isNullOrEmpty(value)) {
                        final String message = StringHelper.format("{0} header is empty.", new Object[] { "Message's content-disposition" });
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                    try {
                        new ContentDisposition(value);
                        break;
                    }
                    catch (FormatException ex2) {
                        final String message2 = ex2.getMessage();
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message2));
                        break;
                    }
                }
                // From and Resent-From must hold a single mailbox. validateMailbox returns a
                // format string that names the problem, which is filled with the header's name, or
                // an empty value when the header is valid. Empty header values are not reported
                // here.
                case 2:
                case 3: {
                    if (!StringHelper.isNullOrEmpty(value)) {
                        final String errorFormat = AddressValidator.validateMailbox(value);
                        if (!StringHelper.isNullOrEmpty(errorFormat)) {
                            final String message = StringHelper.format(errorFormat, new Object[] { header.getName() });
                            this.errors.add(new EmlValidationError(1, this.lineNumber, message));
                            break;
                        }
                        break;
                    }
                    else {
                        break;
                    }
                }
                // Indexes 4 to 11 are recipient-style headers, checked as address lists in the
                // same way.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11: {
                    if (!StringHelper.isNullOrEmpty(value)) {
                        final String errorFormat = AddressValidator.validateAddressList(value);
                        if (!StringHelper.isNullOrEmpty(errorFormat)) {
                            final String message = StringHelper.format(errorFormat, new Object[] { header.getName() });
                            this.errors.add(new EmlValidationError(1, this.lineNumber, message));
                            break;
                        }
                        break;
                    }
                    else {
                        break;
                    }
                }
                case 12: {
                    if (StringHelper.isNullOrEmpty(value)) {
                        final String message = StringHelper.format("{0} header is empty.", new Object[] { "\"Content-Transfer-Encoding\"" });
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                    // Only 8bit and binary keep raw 8-bit bytes allowed; any other value, such as
                    // base64, turns on the non-ASCII check for the bytes that follow.
                    switch (MimeHeaderValidator.HEADER_NAMES.indexOf(value.toLowerCase())) {
                        case 13:
                        case 14: {
                            this.allows8Bit = true;
                            break;
                        }
                        default: {
                            this.allows8Bit = false;
                            break;
                        }
                    }
                    break;
                }
            }
        }
        if (headers.size() == 0) {
            this.errors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));
        }
        else {
            for (int i = 0; i < headers.size(); ++i) {
                if (i == 0 && headers.get(i).getName().startsWith("<")) {
                    this.errors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));
                    break;
                }
            }
        }
        // without a declared boundary, use random bytes that will not match any line
        if (boundary == null) {
            boundary = new byte[100];
            new Random().nextBytes(boundary);
        }
        this.setBoundary(boundary);
        // Parts are validated until validatePart reports no further part or the closing boundary
        // is met; reaching the end without the closing boundary is recorded as an error.
        if (isMultipart) {
            while (this.validatePart(boundary) && !this.isClosingBoundaryReached()) {}
            if (!this.isClosingBoundaryReached()) {
                final String message = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { Encoding.ASCII.getString(boundary) });
                this.errors.add(new EmlValidationError(0, this.lineNumber, message));
            }
        }
        return this.errors;
    }
    
    @Override
    protected int readLineBreak() {
        // Only a real line break, shown by a count above zero, moves the line counter.
        final int count = super.readLineBreak();
        if (count > 0) {
            ++this.lineNumber;
        }
        return count;
    }
    
    @Override
    protected void advance() {
        super.advance();
        if (!this.allows8Bit && (this.getCurrentByte() & 0xFF) > 127 && (this.errors.size() == 0 || this.errors.get(this.errors.size() - 1).getLineNumber() != this.lineNumber)) {
            final String message = StringHelper.format("Unexpected unencoded non-ASCII character was found.", new Object[0]);
            this.errors.add(new EmlValidationError(2, this.lineNumber, message));
        }
    }
    
    @Override
    protected String readHeaderName() {
        // A name must start with a printable ASCII byte from 33 to 126 other than the colon, 58.
        if (!this.isEndOfData() && (this.getCurrentByte() & 0xFF) >= 33 && (this.getCurrentByte() & 0xFF) <= 126 && this.getCurrentByte() != 58) {
            this.setTokenStart(this.getPosition());
            this.setHeaderBuffer(null);
            // Scans up to the colon, and a control byte, DEL or space inside the name rejects it,
            // so "Subject :" gives null. Given "Content-Type: text/plain", it stops at the colon
            // and returns "Content-Type" decoded as Latin-1.
            do {
                // Running out of data before a colon returns whatever was read, or null when
                // nothing was read.
                if (this.isEndOfData()) {
                    if (this.getHeaderBuffer() != null) {
                        if (this.getPosition() - 1 > this.getTokenStart()) {
                            this.getHeaderBuffer().write(this.getData(), this.getTokenStart(), this.getPosition() - this.getTokenStart());
                        }
                        final byte[] nameBytes = this.getHeaderBuffer().toArray();
                        this.getHeaderBuffer().close();
                        return Encoding.LATIN1.getString(nameBytes);
                    }
                    if (this.getPosition() == this.getTokenStart()) {
                        return null;
                    }
                    return Encoding.LATIN1.getString(this.getData(), this.getTokenStart(), this.getPosition() - this.getTokenStart());
                }
                else {
                    if ((this.getCurrentByte() & 0xFF) <= 31 || this.getCurrentByte() == 127 || this.getCurrentByte() == 32) {
                        return null;
                    }
                    this.advance();
                }
            } while (this.getCurrentByte() != 58);
            // When the inherited header buffer holds earlier bytes, the rest from tokenStart is
            // appended, and the whole buffer is returned and then closed.
            if (this.getHeaderBuffer() != null) {
                if (this.getPosition() - 1 > this.getTokenStart()) {
                    this.getHeaderBuffer().write(this.getData(), this.getTokenStart(), this.getPosition() - this.getTokenStart());
                }
                final byte[] nameBytes2 = this.getHeaderBuffer().toArray();
                this.getHeaderBuffer().close();
                return Encoding.LATIN1.getString(nameBytes2);
            }
            if (this.getPosition() == this.getTokenStart()) {
                return null;
            }
            return Encoding.LATIN1.getString(this.getData(), this.getTokenStart(), this.getPosition() - this.getTokenStart());
        }
        else if ((this.getCurrentByte() & 0xFF) != 255) {
            if (HeaderCache.strictParsing) {
                if ((this.getCurrentByte() & 0xFF) > 126) {
                    final String message = StringHelper.format("The header name has an unexpected characters", new Object[0]);
                    this.errors.add(new EmlValidationError(2, this.lineNumber, message));
                }
                return null;
            }
            if (!this.isEndOfData() && (this.getCurrentByte() & 0xFF) >= 128) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * Validates one part and returns true when a part was read, or false at end of data or at the
     * closing boundary. It reads the boundary line, checks the part's Content-Type,
     * Content-Disposition and Content-Transfer-Encoding headers, and recurses into a nested
     * multipart part with its own boundary. Address headers are not checked inside parts.
     */
    private boolean validatePart(final byte[] expectedBoundary) {
        if (expectedBoundary == null) {
            throw new IllegalArgumentException("expectedBoundary");
        }
        if (this.isEndOfData()) {
            return false;
        }
        try {
            // A malformed boundary line is recorded, and validation goes on with the part.
            this.readBoundary(expectedBoundary);
        }
        catch (FormatException ex) {
            final String message = ex.getMessage();
            this.errors.add(new EmlValidationError(0, this.lineNumber, message));
        }
        if (this.isClosingBoundaryReached()) {
            return false;
        }
        // Each part starts with 8-bit bytes allowed, so an encoding declared by a previous part
        // does not carry over.
        this.allows8Bit = true;
        byte[] boundary = null;
        boolean isMultipart = false;
        while (!this.isEndOfData()) {
            final RawHeader header = this.readHeader();
            if (header == null) {
                break;
            }
            String value = (header.getValue() == null) ? "" : MimeParser.getDefaultCharset().transferEncodingId(header.getValue()).replace("\r", "").replace("\n", "");
            switch (MimeHeaderValidator.HEADER_NAMES.indexOf(header.getName().toLowerCase())) {
                case 0: {
                    if (StringHelper.isNullOrEmpty(value)) {
                        final String message = StringHelper.format("{0} header is empty.", new Object[] { "Content-type" });
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                    try {
                        final ContentType contentType = new ContentType(value);
                        value = contentType.getMediaType();
                        if (StringHelper.startsWith(value, "multipart/", StringComparison.OrdinalIgnoreCase)) {
                            isMultipart = true;
                            if (StringHelper.isNullOrEmpty(contentType.getBoundary())) {
                                this.errors.add(new EmlValidationError(0, this.lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                            }
                            else {
                                boundary = Encoding.ASCII.getBytes(contentType.getBoundary());
                            }
                        }
                        break;
                    }
                    catch (FormatException ex) {
                        final String message2 = ex.getMessage();
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message2));
                        break;
                    }
                }
                case 1: {
                    if (StringHelper.isNullOrEmpty(value)) {
                        final String message = StringHelper.format("{0} header is empty.", new Object[] { "Content-disposition" });
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                    try {
                        new ContentDisposition(value);
                        break;
                    }
                    catch (FormatException ex2) {
                        final String message3 = ex2.getMessage();
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message3));
                        break;
                    }
                }
                case 12: {
                    if (StringHelper.isNullOrEmpty(value)) {
                        final String message = StringHelper.format("{0} header is empty.", new Object[] { "\"Content-Transfer-Encoding\"" });
                        this.errors.add(new EmlValidationError(0, this.lineNumber, message));
                        break;
                    }
                    switch (MimeHeaderValidator.HEADER_NAMES.indexOf(value.toLowerCase())) {
                        case 13:
                        case 14: {
                            this.allows8Bit = true;
                            break;
                        }
                        default: {
                            this.allows8Bit = false;
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // A multipart part without a usable boundary is not descended into, and the reader keeps
        // the enclosing boundary.
        isMultipart = isMultipart && boundary != null;
        this.setBoundary(isMultipart ? boundary : expectedBoundary);
        if (isMultipart) {
            while (this.validatePart(boundary) && !this.isClosingBoundaryReached()) {}
            if (!this.isClosingBoundaryReached()) {
                final String message = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { Encoding.ASCII.getString(boundary) });
                this.errors.add(new EmlValidationError(0, this.lineNumber, message));
            }
            // The nested part's closing-boundary flag is cleared so that the enclosing loop, which
            // tests the same flag, goes on with its own parts.
            this.setClosingBoundaryReached(false);
        }
        return true;
    }
    
    static {
        HEADER_NAMES = new StringIndexMap("content-type", "content-disposition", "from", "resent-from", "to", "cc", "bcc", "reply-to", "resent-to", "resent-cc", "resent-bcc", "resent-reply-to", "content-transfer-encoding", "8bit", "binary");
    }
}
