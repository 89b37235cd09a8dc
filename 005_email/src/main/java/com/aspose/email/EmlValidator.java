/*
 * Checks an EML message stream and returns the problems found as an EmlValidationErrorCollection,
 * rather than stopping at the first one. validate reads the top-level headers through the
 * inherited HeaderReader and checks some of them by their index in headerTypes: values parsed as
 * ContentType or ContentDisposition, address lists, single addresses, and the header that decides
 * whether raw 8-bit bytes are allowed. For multipart content it then walks each body part with
 * validateMultipart, which calls itself for nested multipart parts that have their own boundary.
 * The overridden readByte, checkNonAscii and readHeaderName hooks run during reading and share
 * lineNumber, eightBitAllowed and errors with both methods. When no error was found, the stream is
 * rewound and loaded as a MailMessage for one last check.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.af.RegexPattern;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Subclasses HeaderReader so that its reading calls back into the overrides below. Those hooks
 * append to errors, so validate has to create the collection before any reading happens.
 */
final class EmlValidator extends HeaderReader
{
    /**
     * The stream goes to HeaderReader. When no error is found, validate later calls setPosition(0)
     * on it, so the stream must support repositioning in that case.
     */
    public EmlValidator(Stream stream)
    {
        super(stream);
    }

    // case indexes for lower-cased header names and header values
    private static final CategoryMapper headerTypes = new CategoryMapper(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                                                                  EncodedStrings.decode(new byte[]{}), "", "cc", EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                                                                  EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                                                                  EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
    /**
     * Advanced by readByte for every byte read whose value is positive, and stamped on each error.
     * checkNonAscii compares it with the last error's value to avoid adding the same report twice.
     */
    private int lineNumber;
    /**
     * True lets bytes above 127 pass. It becomes false when header 12 has a value outside indexes
     * 13 and 14, and it is set back to true at the start of each entity.
     */
    private boolean eightBitAllowed = true;
    /**
     * Replaced by every validate call and filled by both validate methods and by the reading
     * hooks.
     */
    private EmlValidationErrorCollection errors;

    @Override
    protected void resetState()
    {
        // a new entity allows 8-bit data until its transfer encoding says otherwise
        eightBitAllowed = true;
    }

    public final EmlValidationErrorCollection validate()
    {
        errors = new EmlValidationErrorCollection();
        // Set here as well as in resetState so that a repeated call begins with 8-bit data
        // allowed.
        eightBitAllowed = true;

        // Stays null unless a multipart content type supplies a boundary. A null boundary is
        // replaced by random bytes before the body is read.
        byte[] boundary = null;
        boolean isMultipart = false;
        // Only headers that carry data are kept. The list is used just to detect an empty header
        // block, or one whose first name starts with '<'.
        List<NamedBlob> headers = new List<NamedBlob>();

        while (isEnd() == false)
        {
            NamedBlob blob = readHeader();
            if (blob == null)
            {
                break;
            }

            // header value with line breaks removed
            String value = (blob.getData() == null) ? StringExtensions.Empty : StringExtensions.replace(StringExtensions.replace(MimeParser.defaultEncoding.getString(blob.getData()), "\r", StringExtensions.Empty), "\n", StringExtensions.Empty);

            // A header without data is still passed through the switch. Its empty value produces
            // the empty-header error for indexes 0, 1 and 12 and is skipped for the address
            // indexes.
            if (blob.getData() != null)
            {
                headers.addItem(blob);
            }

            // Header names are matched without regard to case because they are lower-cased before
            // the lookup.
            switch (headerTypes.indexOf(StringExtensions.toLowerCase(blob.getName())))
            {
                case 0:

                    // parsed as a content type
                    if (StringExtensions.isNullOrEmpty(value))
                    {
                        String msg = StringExtensions.format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, msg));
                    }
                    else
                    {
                        try
                        {
                            // The pattern is built from literal pieces and decoded strings, and
                            // the value must match it before ContentType parses it. A mismatch is
                            // thrown as FormatException, so the catch below records it the same
                            // way as a parser error.
                            String contentType = StringExtensions.concat(new String[]{ EncodedStrings.decode(new byte[]{}), "((",
                                                    "", "|",
                                                    "", "",
                                                    "", "",
                                                    EncodedStrings.decode(new byte[]{}),
                                                    "", "(",
                                                    EncodedStrings.decode(new byte[]{}),
                                                    "|", "", "))*" });

                            if (new RegexPattern(contentType, 66).matches(value) == false)
                            {
                                throw new FormatException("The specified content type is invalid.");
                            }

                            ContentType type = new ContentType(value);
                            // Only a media type that starts with the decoded prefix marks the body
                            // as multipart. The boundary text is turned into ASCII bytes because
                            // the body is matched byte by byte.
                            if (StringExtensions.startsWith(type.getMediaType(), EncodedStrings.decode(new byte[]{}), (short) 0x5))
                            {
                                isMultipart = true;
                                // isMultipart stays true when the boundary is missing, so the body
                                // is still walked below, using the random boundary created after
                                // the header loop.
                                if (StringExtensions.isNullOrEmpty(type.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    boundary = AsciiEncoder.getInstance().getBytes(type.getBoundary());
                                }
                            }
                        }
                        catch (FormatException exc)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, exc.getMessage()));
                        }
                    }

                    break;

                case 1:

                    // parsed as a content disposition
                    if (StringExtensions.isNullOrEmpty(value))
                    {
                        String msg = StringExtensions.format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, msg));
                    }
                    else
                    {
                        try
                        {
                            // parsing alone validates the value
                            new ContentDisposition(value);
                        }
                        catch (FormatException exc)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, exc.getMessage()));
                        }
                    }

                    break;

                case 2:
                case 3:

                    // headers which require validation as an address list
                    if (StringExtensions.isNullOrEmpty(value) == false)
                    {
                        // An empty or null result means the list is valid. Otherwise the result is
                        // a format string whose {0} placeholder receives the header name as it
                        // appeared.
                        String error = AddressHeaderValidator.validateAddressList(value);
                        if (StringExtensions.isNullOrEmpty(error) == false)
                        {
                            error = StringExtensions.format(error, new Object[]{ blob.getName() });
                            errors.addItem(new EmlValidationError(1, lineNumber, error));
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

                    // headers which require validation as a single address
                    if (StringExtensions.isNullOrEmpty(value) == false)
                    {
                        // Same contract as the list check, but the value is checked as one
                        // address. Indexes 4 to 11 all take this path.
                        String error = AddressHeaderValidator.validateAddress(value);
                        if (StringExtensions.isNullOrEmpty(error) == false)
                        {
                            error = StringExtensions.format(error, new Object[]{ blob.getName() });
                            errors.addItem(new EmlValidationError(1, lineNumber, error));
                        }
                    }

                    break;

                case 12:

                    // decides whether unencoded 8-bit data is allowed
                    if (StringExtensions.isNullOrEmpty(value))
                    {
                        final String msg = StringExtensions.format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, msg));
                    }
                    else
                    {
                        // The value is looked up in the same table. Only indexes 13 and 14 keep
                        // 8-bit data allowed; any other value, including one the table does not
                        // know, turns it off for the rest of this entity.
                        switch (headerTypes.indexOf(StringExtensions.toLowerCase(value)))
                        {
                            case 13:
                            case 14:
                                eightBitAllowed = true;
                                break;

                            default:
                                eightBitAllowed = false;
                                break;
                        }
                    }

                    break;

                default:
                    break;
            }
        }

        if (headers.size() == 0)
        {
            errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
        }
        else
        {
            // Only index 0 is ever tested. A first header name starting with '<' is reported as a
            // missing header block, and the loop then stops.
            for (int i = 0; i < headers.size(); i++)
            {
                if (i == 0 && StringExtensions.startsWith(headers.get_Item(i).getName(), "<"))
                {
                    errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
                    break;
                }
            }
        }

        // The reader still needs a boundary even when the message is not multipart. Using 100
        // random bytes makes an accidental match in the body very unlikely.
        if (boundary == null)
        {
            boundary = new byte[100];
            new RandomGenerator().nextBytes(boundary);
        }

        setBoundary(boundary);
        if (isMultipart)
        {
            // Each validateMultipart call reads one body part. The loop ends when a call returns
            // false (end of stream or closing boundary) or when isLastBoundary is already true.
            while (true)
            {
                if (validateMultipart(boundary) && isLastBoundary() == false)
                {
                    // continue
                }
                else
                {
                    break;
                }
            }

            // Running out of stream without reaching the closing boundary leaves isLastBoundary
            // false, and that case is reported together with the boundary text.
            if (isLastBoundary() == false)
            {
                String error = StringExtensions.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[]{
                                                AsciiEncoder.getInstance().getString(boundary) });
                errors.addItem(new EmlValidationError(0, lineNumber, error));
            }
        }

        if (errors.size() == 0)
        {
            stream.setPosition(0L);
            if (MailMessage.loadFromStream(stream).isReadReceiptOnly())
            {
                errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
            }
        }

        return errors;
    }

    @Override
    protected int readByte()
    {
        // Only results greater than zero advance lineNumber; a result of zero or less leaves it
        // unchanged.
        int result = super.readByte();
        if (result > 0)
        {
            lineNumber++;
        }

        return result;
    }

    @Override
    protected void checkNonAscii()
    {
        super.checkNonAscii();

        // Masking with 0xFF maps the signed byte to 0 to 255, so bytes 128 to 255 are caught. For
        // example, the byte -61 becomes 195, which is reported while eightBitAllowed is false.
        if (eightBitAllowed == false && ((currentByte() & 0xFF) > 127))
        {
            // An error is added only when the collection is empty or its last error has a
            // different lineNumber, which keeps repeated reports for the same position out.
            if (errors.size() == 0 || errors.get_Item(errors.size() - 1).getLineNumber() !=
                                                     lineNumber)
            {
                String error = "Unexpected unencoded non-ASCII character was found.";
                errors.addItem(new EmlValidationError(2, lineNumber, error));
            }
        }
    }

    @Override
    protected String readHeaderName()
    {
        // A header name has to start with a printable ASCII byte from 0x21 to 0x7E other than ':'.
        // Any other first byte is handled after this block, and the method returns null.
        if (isEnd() == false && (currentByte() & 0xFF) >= 0x21 && (currentByte() & 0xFF) <= 0x7E && currentByte() !=
                                                                              ':')
        {
            // The mark records where the name starts and the overflow buffer is cleared. A name
            // that spills past the buffer is then rebuilt from the overflow plus the span from
            // mark.
            setMark(getPosition());
            setOverflowBuffer((MemoryStream) null);
            while (isEnd() == false)
            {
                // Bytes above 0x1F, other than DEL and space, count as name characters and go
                // through checkNonAscii, which here also reports 8-bit bytes. A ':' ends the name.
                if ((currentByte() & 0xFF) > 0x1F && currentByte() != 0x7F && currentByte() != ' ')
                {
                    this.checkNonAscii();
                    if (currentByte() == ':')
                    {
                        break;
                    }
                }
                else // CTL or SPACE found
                {
                    // A control character or space inside the name means the line is not treated
                    // as a header name.
                    return null;
                }
            }

            if (getOverflowBuffer() != null)
            {
                // The remaining span is appended only when it holds at least two bytes. For
                // example, with mark 10 and position 12, two bytes are written; with position 11,
                // nothing is written.
                if (getPosition() - 1 > getMark())
                {
                    getOverflowBuffer().write(getBuffer(), getMark(), getPosition() - getMark());
                }

                byte[] array = getOverflowBuffer().toArray();
                getOverflowBuffer().close();
                return AsciiEncoder.getAlternateInstance().getString(array);
            }

            // An empty span, where position equals mark, yields null rather than an empty name.
            return getPosition() == getMark() ? null : AsciiEncoder.getAlternateInstance().getString(getBuffer(), getMark(), getPosition() - getMark());
        }

        // A 0xFF byte returns null without an error. Any other byte above 0x7E at the start of a
        // name is reported before null is returned.
        if ((currentByte() & 0xFF) == 0xFF)
        {
            return null;
        }
        else if ((currentByte() & 0xFF) > 0x7E)
        {
            errors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
        }

        return null;
    }

    /**
     * Reads mime entity recursively.
     * 
     * @param boundary byte stream boundary of the enclosing multipart content.
     * @return false when the stream ends or the closing boundary is reached; otherwise, true.
     */
    private boolean validateMultipart(byte[] boundary)
    {
        if (boundary == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // nothing left to read
        if (isEnd())
        {
            return false;
        }

        try
        {
            // skip unused content before the boundary.
            skipToBoundary(boundary);
        }
        catch (FormatException exc)
        {
            // A failure to find the boundary is recorded, and reading goes on with this part's
            // headers instead of ending validation.
            errors.addItem(new EmlValidationError(0, lineNumber, exc.getMessage()));
        }

        // The closing boundary ends this level, and returning false tells the caller's loop to
        // stop.
        if (isLastBoundary())
        {
            return false;
        }

        // read entity headers
        eightBitAllowed = true;
        // Holds this part's own boundary when the part is itself multipart. The enclosing boundary
        // stays in the parameter.
        byte[] newBoundary = null;
        boolean isMultipart = false;

        while (isEnd() == false)
        {
            NamedBlob blob = readHeader();
            if (blob == null)
            {
                break;
            }

            // header value with line breaks removed
            String value = (blob.getData() == null) ? StringExtensions.Empty : StringExtensions.replace(StringExtensions.replace(MimeParser.defaultEncoding.getString(blob.getData()), "\r", StringExtensions.Empty), "\n", StringExtensions.Empty);

            // Inside parts only indexes 0, 1 and 12 are checked. Address indexes 2 to 11, and any
            // unknown header, pass without a check.
            switch (headerTypes.indexOf(StringExtensions.toLowerCase(blob.getName())))
            {
                case 0:

                    // parsed as a content type
                    if (StringExtensions.isNullOrEmpty(value))
                    {
                        String msg = StringExtensions.format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, msg));
                    }
                    else
                    {
                        try
                        {
                            // Unlike the top level, the value goes straight to ContentType without
                            // the regular-expression check.
                            ContentType type = new ContentType(value);
                            if (StringExtensions.startsWith(type.getMediaType(), EncodedStrings.decode(new byte[]{}), (short) 0x5))
                            {
                                isMultipart = true;

                                if (StringExtensions.isNullOrEmpty(type.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    newBoundary = AsciiEncoder.getInstance().getBytes(type.getBoundary());
                                }
                            }
                        }
                        catch (FormatException exc)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, exc.getMessage()));
                        }
                    }

                    break;

                case 1:

                    // parsed as a content disposition
                    if (StringExtensions.isNullOrEmpty(value))
                    {
                        String msg = StringExtensions.format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, msg));
                    }
                    else
                    {
                        try
                        {
                            // parsing alone validates the value
                            new ContentDisposition(value);
                        }
                        catch (FormatException exc)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, exc.getMessage()));
                        }
                    }

                    break;

                case 12:

                    // decides whether unencoded 8-bit data is allowed
                    if (StringExtensions.isNullOrEmpty(value))
                    {
                        final String msg = StringExtensions.format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber, msg));
                    }
                    else
                    {
                        switch (headerTypes.indexOf(StringExtensions.toLowerCase(value)))
                        {
                            case 13:
                            case 14:
                                eightBitAllowed = true;
                                break;

                            default:
                                eightBitAllowed = false;
                                break;
                        }
                    }

                    break;
            }
        }

        // A nested multipart part without a boundary is treated as a plain part, so its body is
        // read against the enclosing boundary.
        isMultipart = isMultipart && newBoundary != null;
        setBoundary(isMultipart ? newBoundary : boundary);
        if (isMultipart)
        {
            // recursive call to the self
            while (validateMultipart(newBoundary) && isLastBoundary() == false)
            {
                ;
            }

            if (isLastBoundary() == false)
            {
                String error = StringExtensions.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[]{
                                                AsciiEncoder.getInstance().getString(newBoundary) });
                errors.addItem(new EmlValidationError(0, lineNumber, error));
            }

            // Cleared after the nested closing boundary so that the enclosing loop does not stop
            // on it and goes on to look for the outer boundary.
            setLastBoundary(false);
        }

        // True means one part was read and the caller may look for the next one.
        return true;
    }
}
