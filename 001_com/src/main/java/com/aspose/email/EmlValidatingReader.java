/*
 * Checks a MIME message read from a stream and collects problems as EmlValidationError entries
 * instead of throwing. validate() reads the top-level headers and checks each one by its position
 * in keywordTable. It then sets the boundary on the base reader and walks the body parts through
 * parseMultipart, which calls itself for nested multiparts. The readLine, checkHighBit and
 * readHeaderName overrides hook into the base reader's scanning to count lines and report bad
 * header bytes. These overrides share lineNumber, headerValid and errors with the validation
 * methods.
 */
package com.aspose.email;

import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class EmlValidatingReader extends MimeStreamReader {
    /**
     * Raised by readLine for each read that returns a positive count, and stamped on every error,
     * so each error points at the line where the reader stood.
     */
    private int lineNumber;
    /**
     * Turned false by a keyword-12 header whose value is not at table index 13 or 14; while false,
     * checkHighBit reports bytes above 127. Set back to true by reset(), at the start of
     * validate() and at the start of each part.
     */
    private boolean headerValid = true;
    /**
     * Built fresh by validate() before any reading; checkHighBit and readHeaderName add to it, so
     * they depend on validate() having run first.
     */
    private EmlValidationErrorCollection errors;
    /**
     * Fifteen entries looked up by index: 0 to 12 are compared with lower-cased header names, and
     * 13 and 14 with lower-cased values of the keyword-12 header.
     */
    private static final AlgorithmSet keywordTable = new AlgorithmSet(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public EmlValidatingReader(Stream stream) {
        super(stream);
    }

    @Override
    protected void reset() {
        // Only the high-bit flag is cleared; lineNumber and errors keep their state.
        headerValid = true;
    }

    public EmlValidationErrorCollection validate() {
        errors = new EmlValidationErrorCollection();
        headerValid = true;

        // Holds the top-level boundary bytes once a valid multipart type header with a boundary
        // has been seen.
        byte[] buf = null;
        boolean multipart = false;

        IGenericList headers = new List();
        for (;;) {
            if (isEndOfStream())
                break;
            // A null header ends the header block, as does the end of the stream.
            RawHeader header = readHeader();

            if (header == null)
                break;

            // A header with no raw value becomes an empty string, which triggers the missing-value
            // errors in cases 0, 1 and 12. Otherwise the decoded value has two substrings removed
            // before it is checked.
            String value = header.getRawValue() == null
                    ? StringUtil.EMPTY
                    : StringUtil.replace(StringUtil.replace(HeaderValueDecoder.INSTANCE.decode(header.getRawValue()),
                            StringDecoder.decode(new byte[]{}), StringUtil.EMPTY), StringDecoder.decode(new byte[]{}),
                            StringUtil.EMPTY);
            // Only headers that carry a raw value are kept for the position check after the loop.
            if (header.getRawValue() != null)
                headers.addItem(header);

            // Names are lower-cased, so matching ignores case. Any index outside 0 to 12 matches
            // no case, and that header is skipped.
            switch (keywordTable.indexOf(StringUtil.toLower(header.getName()))) {
                case 0:
                    if (StringUtil.isNullOrEmpty(value)) {
                        String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                                new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, message));
                    } else {
                        try {
                            String message = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), ErrorMessages$MimeException.getText(""), ErrorMessages$MimeException
                                    .getText(""), ErrorMessages$MimeException.getText(""), ErrorMessages$MimeException.getText(""),
                                    ErrorMessages$MimeException.getText(""), ErrorMessages$MimeException.getText(""),
                                    StringDecoder.decode(new byte[]{}), ErrorMessages$MimeException.getText(""),
                                    ErrorMessages$MimeException.getText(""), StringDecoder.decode(new byte[]{}),
                                    ErrorMessages$MimeException.getText(""), ErrorMessages$MimeException.getText(""), ErrorMessages$MimeException.getText("")});
                            // The value must first match a pattern assembled from the pieces
                            // above. A mismatch throws a FormatException, which the catch below
                            // turns into an error rather than stopping validation.
                            PatternMatcher matcher = new PatternMatcher(message, 66);
                            if (!matcher.matches(value))
                                throw new FormatException(ErrorMessages$MimeException.getText(""));

                            ContentType type = new ContentType(value);
                            // A media type with the table prefix marks the message as multipart.
                            // Without a boundary parameter, an error is added and buf stays null.
                            if (StringUtil.startsWith(type.getMediaType(),
                                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                                multipart = true;
                                if (StringUtil.isNullOrEmpty(type.getBoundary())) {
                                    errors.addItem(new EmlValidationError(0, lineNumber,
                                            ErrorMessages$MimeException.getText("")));
                                } else
                                    buf = EncodingBase.getBoundaryEncoding().getBytes(type.getBoundary());
                            }
                        } catch (FormatException e) {
                            errors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                        }
                    }
                    break;

                case 1:
                    if (StringUtil.isNullOrEmpty(value)) {
                        String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                                new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, message));
                    } else {
                        try {
                            // The parsed object is discarded; constructing it only tests whether
                            // the value parses.
                            new ContentDisposition(value);
                        } catch (FormatException e) {
                            errors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                        }
                    }
                    break;

                case 2:
                case 3:
                    if (!StringUtil.isNullOrEmpty(value)) {
                        // checkAddress returns an error template, or an empty string when the
                        // address is fine. The template is filled with the header name and stored
                        // with kind 1.
                        String message = AddressListParser.checkAddress(value);
                        if (!StringUtil.isNullOrEmpty(message)) {
                            String text = StringUtil.format(message, new Object[]{header.getName()});
                            errors.addItem(new EmlValidationError(1, lineNumber, text));
                        }
                    }
                    break;

                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (!StringUtil.isNullOrEmpty(value)) {
                        // Same as cases 2 and 3, but the value is checked as an address list.
                        String message = AddressListParser.checkAddressList(value);
                        if (!StringUtil.isNullOrEmpty(message)) {
                            String text = StringUtil.format(message, new Object[]{header.getName()});
                            errors.addItem(new EmlValidationError(1, lineNumber, text));
                        }
                    }
                    break;

                case 12:
                    if (StringUtil.isNullOrEmpty(value)) {
                        String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                                new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, message));
                    } else {
                        // Only values at table indices 13 and 14 keep high-bit checking off. For
                        // example, any other non-empty value sets headerValid to false, and every
                        // later line with a byte above 127 gets one kind-2 error.
                        switch (keywordTable.indexOf(StringUtil.toLower(value))) {
                            case 13:
                            case 14:
                                headerValid = true;
                                break;

                            default:
                                headerValid = false;
                                break;
                        }
                    }
                    break;
            }
        }

        if (headers.size() != 0) {
            for (int i = 0; i < headers.size(); i++) {
                if (i == 0
                        && StringUtil
                        .equals(((RawHeader) headers.get_Item(i)).getName(), StringDecoder.decode(new byte[]{})))
                    errors.addItem(new EmlValidationError(0, 0, ErrorMessages$MimeException.getText("")));
            }
        } else
            errors.addItem(new EmlValidationError(0, 0, ErrorMessages$MimeException.getText("")));

        // without a boundary, use random bytes so that no line matches it
        if (buf == null) {
            // With 100 random bytes as the boundary, the body can be scanned without ending early
            // at a boundary.
            buf = new byte[100];
            (new RandomGenerator()).nextBytes(buf);
        }
        // The boundary must be set before parseMultipart, because skipToBoundary looks for the
        // boundary stored on the reader.
        setBoundary(buf);

        if (multipart) {
            // Each call handles one part. The loop stops when the stream ends or the closing
            // boundary has been read. If the closing boundary was never read, an error quoting the
            // boundary text is added.
            while (parseMultipart(buf) && !isLastBoundary()) {
            }
            if (!isLastBoundary()) {
                String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                        new Object[]{EncodingBase.getBoundaryEncoding().getString(buf)});
                errors.addItem(new EmlValidationError(0, lineNumber, message));
            }
        }
        return errors;
    }

    @Override
    protected int readLine() {
        int line = super.readLine();
        // Reads that return zero or less are not counted as lines.
        if (line > 0)
            lineNumber++;
        return line;
    }

    @Override
    protected void checkHighBit() {
        super.checkHighBit();
        if (!headerValid && (currentByte() & 255) > 127
                && (errors.size() == 0 || (errors.get_Item(errors.size() - 1).getLineNumber() != lineNumber))) {
            String message = StringUtil.format(ExtendedPropertiesComparisonField$Appointment.getText(""),
                    new Object[0]);
            errors.addItem(new EmlValidationError(2, lineNumber, message));
        }
    }

    @Override
    protected String readHeaderName() {
        // No name is read at the end of the stream, at a byte outside 33 to 126, or at byte 58,
        // the ASCII colon. Only a byte above 126 that is not 255 is reported as an error.
        if (isEndOfStream() || (currentByte() & 255) < 33 || (currentByte() & 255) > 126 || currentByte() == 58) {
            if ((currentByte() & 255) != 255) {
                if ((currentByte() & 255) > 126) {
                    String message = StringUtil.format(ExtendedPropertiesComparisonField$Appointment.getText(""),
                            new Object[0]);
                    errors.addItem(new EmlValidationError(2, lineNumber, message));
                }
            }
            return null;
        }
        // Marks where the name starts and clears any leftover buffer, so the span measured below
        // covers only this name.
        setStartPosition(getPosition());
        setBuffer((MemoryStream) null);

        while (!isEndOfStream()) {
            // A control byte, byte 127 or a space inside a name means there is no valid header
            // name, so null is returned and the header block ends.
            if ((currentByte() & 255) <= 31 || currentByte() == 127 || currentByte() == 32)
                return null;
            checkHighBit();

            if (currentByte() == 58)
                break;
        }
        // When a buffer holds earlier bytes of the name, the rest of the span from the start
        // position is appended, and the whole buffer is decoded and closed.
        if (getBuffer() != null) {
            if (getPosition() - 1 > getStartPosition())
                getBuffer().write(getData(), getStartPosition(), getPosition() - getStartPosition());
            byte[] buf = getBuffer().toArray();
            getBuffer().close();
            return EncodingBase.getHeaderEncoding().getString(buf);
        }
        // A colon at the very first position gives an empty name, which is returned as null.
        if (getPosition() == getStartPosition())
            return null;
        return EncodingBase.getHeaderEncoding().getStringPart(getData(), getStartPosition(), getPosition() - getStartPosition());
    }

    private boolean parseMultipart(byte[] buf) {
        if (buf == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // At the end of the stream, false is returned, which ends the caller's part loop.
        if (isEndOfStream())
            return false;

        try {
            // A missing boundary is recorded as an error, but the part headers are still read from
            // wherever the reader stopped.
            skipToBoundary(buf);
        } catch (FormatException e) {
            errors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
        }

        if (isLastBoundary())
            return false;

        // Each part starts with high-bit checking off, so a keyword-12 header in an earlier part
        // does not carry over.
        this.headerValid = true;
        byte[] partBuf = null;
        boolean i = false;

        for (;;) {
            if (isEndOfStream())
                break;
            RawHeader header = readHeader();

            if (header == null)
                break;

            String value = header.getRawValue() == null
                    ? StringUtil.EMPTY
                    : StringUtil.replace(StringUtil.replace(HeaderValueDecoder.INSTANCE.decode(header.getRawValue()),
                            StringDecoder.decode(new byte[]{}), StringUtil.EMPTY), StringDecoder.decode(new byte[]{}),
                            StringUtil.EMPTY);

            // Part headers get only the type, disposition and keyword-12 checks; the address cases
            // 2 to 11 have no branch here.
            switch (keywordTable.indexOf(StringUtil.toLower(header.getName()))) {
                case 0:
                    if (StringUtil.isNullOrEmpty(value)) {
                        String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                                new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, message));
                    } else {
                        try {
                            ContentType type = new ContentType(value);
                            if (StringUtil.startsWith(type.getMediaType(),
                                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                                i = true;
                                if (StringUtil.isNullOrEmpty(type.getBoundary())) {
                                    errors.addItem(new EmlValidationError(0, lineNumber,
                                            ErrorMessages$MimeException.getText("")));
                                } else
                                    partBuf = EncodingBase.getBoundaryEncoding().getBytes(type.getBoundary());
                            }
                        } catch (FormatException e) {
                            errors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                        }
                    }
                    break;
                case 1:
                    if (StringUtil.isNullOrEmpty(value)) {
                        String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                                new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, message));
                    } else {
                        try {
                            new ContentDisposition(value);
                        } catch (FormatException e) {
                            errors.addItem(new EmlValidationError(0, lineNumber, e.getMessage()));
                        }
                    }
                    break;
                case 12:
                    if (StringUtil.isNullOrEmpty(value)) {
                        String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                                new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, message));
                    } else {
                        switch (keywordTable.indexOf(StringUtil.toLower(value))) {
                            case 13:
                            case 14:
                                headerValid = true;
                                break;

                            default:
                                headerValid = false;
                                break;
                        }
                    }
                    break;
            }
        }
        // A part counts as nested only with both a multipart media type and a boundary. Otherwise
        // the outer boundary stays in force, so the part's body is scanned up to the next outer
        // boundary.
        i = i && partBuf != null;
        setBoundary(i ? partBuf : buf);

        if (i) {
            // Nested parts are read with the inner boundary, and a missing inner closing boundary
            // is reported with its text.
            while (parseMultipart(partBuf) && !isLastBoundary())
                ;

            if (!isLastBoundary()) {
                String message = StringUtil.format(ErrorMessages$MimeException.getText(""),
                        new Object[]{EncodingBase.getBoundaryEncoding().getString(partBuf)});
                errors.addItem(new EmlValidationError(0, lineNumber, message));
            }
            // Clears the flag set by the inner closing boundary, so the caller's loop goes on to
            // the next outer part instead of stopping.
            setLastBoundary(false);
        }
        return true;
    }
}
