/*
 * Validates a MIME message while reading it. The top-level header block is read field by field and
 * selected headers are checked, then the body is walked part by part through matchBytes, which
 * recurses into nested multipart bodies. Each problem becomes an EmlValidationError tagged with
 * the current lineNumber. The overrides share that state: skipNewline counts lines, and advance
 * reports unencoded high bytes while transferEncoded is false. If streaming finds nothing, the
 * stream is rewound and loaded as a MailMessage for a final check.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.af.Formatter;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Fields are shared across loadBuffer, matchBytes and the overrides. transferEncoded is set false
 * only by the transfer-encoding checks in loadBuffer and matchBytes, after the error collection
 * exists, so advance can use that collection safely.
 */
final class MimeValidatingReader extends MimeStreamReader
{
    /**
     Line number.
    */
    private int lineNumber;

    /**
     Transfer encoding check flag.
     Actually, it means 7bit transfer or not.
    */
    private boolean transferEncoded = true;

    /**
     List of validation errors.
    */
    private EmlValidationErrorCollection validationErrors;

    /**
     Value mapper with header kinds.
    */
    private static final ValueMapper headerKinds = new ValueMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            "", "cc", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     Initializes a new instance of the {@link #MimeValidatingReader(com.aspose.email.system.io.Stream)}
     class.
    
     @param stream The source stream.
    */
    public MimeValidatingReader(Stream stream)
    {
        // Only forwards the stream. The error collection stays null and lineNumber stays zero
        // until loadBuffer runs.
        super(stream);
    }

    /**
     Performs some initializations.
    */
    @Override
    protected final void initialize()
    {
        // For validation reader initially we consider that message is not encoded.
        transferEncoded = true;
    }

    /**
     Reads the entire mime message from the stream and validates it.
    
     @return The collection of validation errors that were found.
    */
    public final EmlValidationErrorCollection loadBuffer()
    {
        // Each call gets a fresh collection, but lineNumber is not reset here.
        this.validationErrors = new EmlValidationErrorCollection();
        // The header block starts with non-ASCII checking off until a transfer-encoding header
        // turns it on.
        transferEncoded = true;

        // A null boundary means no usable multipart boundary was found in the headers.
        byte[] boundaryBytes = null;
        boolean multipart = false;
        // Only fields that carry data are kept, for the later check that the message has headers
        // at all.
        IGenericList<HeaderField> headers = new List<HeaderField>();
        HeaderField header;
        // The header block ends at end of stream or when readField returns null.
        while (!this.isEof() && ((header = readField()) != null))
        {
            // The data is parsed by HeaderEncoding.DEFAULT and every CR and LF is removed, so a
            // folded value becomes one line. A field without data yields an empty value.
            String value = header.getData() == null
                                         ? StringUtils.EMPTY
                                         : StringUtils.replace(StringUtils.replace(HeaderEncoding.DEFAULT.parseEntity(header.getData()), "\r", StringUtils.EMPTY), "\n"
                                                 , StringUtils.EMPTY);

            if (header.getData() != null)
            {
                headers.addItem(header);
            }

            // The lower-cased name is looked up in headerKinds, and the index picks the check.
            // Names that are not handled fall to the default case and are ignored.
            switch (headerKinds.indexOf(StringUtils.toLower(header.getName())))
            {
                case 0:
                    // An empty value is reported, and this break skips parsing.
                    if (StringUtils.isNullOrEmpty(value))
                    {
                        String errorDescription = StringUtils.format("{0} header is empty.", new Object[]{});
                        this.validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
                        break;
                    }

                    try
                    {
                        // The value must match a pattern built from these pieces before
                        // ContentType parsing is attempted.
                        String contentTypeFormat = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), "((", "", "|",
                                "", "",
                                "", "",
                                StringDecoder.decode(new byte[]{}),
                                "", "(",
                                StringDecoder.decode(new byte[]{}), "|",
                                "", "))*"});
                        // A mismatch throws a FormatException, which the catch below turns into a
                        // recorded error instead of letting it escape.
                        if (!new Formatter(contentTypeFormat, 66).isMatch(value))
                        {
                            throw new FormatException("The specified content type is invalid.");
                        }

                        ContentType type = new ContentType(value);

                        // When media type is multipart type then we need to find boundary.
                        if (StringUtils.equals(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            // Multipart stays true even when the boundary is missing; in that case
                            // the random boundary chosen below is used for part matching.
                            multipart = true;

                            if (StringUtils.isNullOrEmpty(type.getBoundary()))
                            {
                                this.validationErrors.addItem(new EmlValidationError(0, lineNumber,
                                        "A multipart content type doesn't contain boundary parameter but should."));
                                break;
                            }

                            // The boundary is turned into bytes with the default encoding so the
                            // body can be matched byte by byte.
                            boundaryBytes = EncodingHelper.getDefaultEncoding().getBytes(type.getBoundary());
                        }
                    }
                    catch (FormatException exception)
                    {
                        // Both a pattern mismatch and a ContentType parse failure end up here,
                        // recorded at the current line.
                        this.validationErrors.addItem(new EmlValidationError(0, lineNumber, exception.getMessage()));
                    }

                    break;
                case 1:
                    if (StringUtils.isNullOrEmpty(value))
                    {
                        String errorDescription = StringUtils.format("{0} header is empty.", new Object[]{});
                        this.validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
                        break;
                    }

                    try
                    {
                        // Built only to see whether it parses; the object is discarded.
                        new ContentDisposition(value);
                    }
                    catch (FormatException exception)
                    {
                        this.validationErrors.addItem(new EmlValidationError(0, lineNumber, exception.getMessage()));
                    }

                    break;
                case 2:
                case 3:
                    {
                        String errorDescription;
                        // Indices 2 and 3 hold a single address. An empty or null description from
                        // validateAddress means the address is valid. Otherwise the description is
                        // a format string that gets the header name.
                        if (!StringUtils.isNullOrEmpty(value) && !StringUtils.isNullOrEmpty(errorDescription = MailAddressParser.validateAddress(value)))
                        {
                            String formattedDescription = StringUtils.format(errorDescription, new Object[]{header.getName()});
                            this.validationErrors.addItem(new EmlValidationError(1, lineNumber, formattedDescription));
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
                    {
                        String errorDescription;
                        // Indices 4 to 11 hold address lists, checked the same way with
                        // validateAddressList.
                        if (!StringUtils.isNullOrEmpty(value) && !StringUtils.isNullOrEmpty(errorDescription = MailAddressParser.validateAddressList(value)))
                        {
                            String formattedDescription = StringUtils.format(errorDescription, new Object[]{header.getName()});
                            this.validationErrors.addItem(new EmlValidationError(1, lineNumber, formattedDescription));
                        }
                    }

                    break;
                case 12:
                    if (StringUtils.isNullOrEmpty(value))
                    {
                        String errorDescription = StringUtils.format("{0} header is empty.", new Object[]{});
                        this.validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
                        break;
                    }

                    // The value itself is looked up in the same mapper. Only the entries at 13 and
                    // 14 keep transferEncoded true. Any other value, including one not in the
                    // mapper, switches on the non-ASCII check in advance.
                    switch (headerKinds.indexOf(StringUtils.toLower(value)))
                    {
                        case 13:
                        case 14:
                            transferEncoded = true;
                            break;
                        default:
                            transferEncoded = false;
                            break;
                    }

                    break;
                default:
                    break;
            }
        }

        // Only index 0 is acted on, so the headers-missing error is added at most once: either
        // when no field had data or when the first field name starts with "<".
        if (headers.size() != 0)
        {
            for (int index = 0; index < headers.size(); index++)
            {
                if ((index == 0) && StringUtils.startsWith(((HeaderField) headers.get_Item(index)).getName(), "<"))
                {
                    this.validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
                    break;
                }
            }
        }
        else
        {
            this.validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
        }

        if (boundaryBytes == null)
        // In case if message is not valid MIME.
        {
            // Without a boundary, a random 100-byte pattern is used, which in practice won't occur
            // in the body.
            boundaryBytes = new byte[100];
            new RandomGenerator().nextBytes(boundaryBytes);
        }

        // Moves through the body toward the first boundary before any part is matched; for a
        // simple message, this is the whole body.
        readUntilBoundary(boundaryBytes);

        // For simple message (non-multipart) we are at the begin of the body
        if (multipart)
        {
            // Each matchBytes call handles one part. The loop stops when it returns false (end of
            // stream or closing boundary) or when the finished flag is set.
            while (matchBytes(boundaryBytes) && !this.isFinished())
            {
                // Go over parts untill end is reached.
            }

            // If there was no proper end part then report an error.
            if (!this.isFinished())
            {
                // Reached when the parts ran out before a closing boundary set the finished flag.
                // The boundary bytes are shown as text.
                String errorDescription = StringUtils.format("Message doesn't contain the closing boundary line \"{0}\"",
                        new Object[]{EncodingHelper.getDefaultEncoding().getString(boundaryBytes)});
                this.validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
            }
        }

        if (this.validationErrors.size() == 0)
        {
            // The full load runs only when streaming found no error. The source is rewound first
            // because validation consumed it.
            source.setPosition(0L);
            MailMessage message = MailMessage.loadFromStream(source);

            // A message that loads as plain counts as having no headers, the same error as above.
            if (message.isPlainMessage())
            {
                this.validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
            }
        }

        return this.validationErrors;
    }

    /**
     Skip the newline token in the stream and advance it as well.
     In addition count lines numbers during work.
    
     @return If the newline was skipped returns not zero number otherwise zero.
    */
    @Override
    protected final int skipNewline()
    {
        // Any positive size counts as one line, so a two-byte newline still adds 1. Every error
        // records this counter as its line.
        int newlineSize = super.skipNewline();

        if (newlineSize > 0)
        {
            lineNumber++;
        }

        return newlineSize;
    }

    /**
     Advances the reader position checking the source characters.
    */
    @Override
    protected final void advance()
    {
        // Moves first, then inspects the byte that is now current.
        super.advance();

        if (!transferEncoded && ((getCurrent() & 0xFF) > 127)
                && ((validationErrors.size() == 0) || (((EmlValidationError) validationErrors.get_Item(validationErrors.size() - 1)).getLineNumber() != lineNumber)))
        {
            validationErrors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
        }
    }

    /**
     Reads the header name from the stream.
    
     @return The name of the header, or null when no name could be read.
    */
    @Override
    protected final String readHeaderName()
    {
        // Returns null when no valid name starts here.
        String result = null;
        // A name must start with a byte from 33 to 126 other than the colon (58).
        if (!isEof() && ((getCurrent() & 0xFF) >= 33) && ((getCurrent() & 0xFF) <= 126)
                && (getCurrent() != 58))
        {
            // Pending is cleared here. If it is non-null after advancing, the name is taken from
            // it instead of straight from the buffer.
            setTokenStart(getPosition());
            setPending((MemoryStream)null);

            while (!isEof())
            {
                // A control byte, DEL or space inside the name aborts with null; the position
                // stays where it stopped.
                if (((getCurrent() & 0xFF) <= 31) || (getCurrent() == 127)
                        || (getCurrent() == 32))
                {
                    return null;
                }

                // Uses this class's advance, so high bytes met here are also reported while
                // checking is on.
                this.advance();

                // Stops with the colon as the current byte, leaving it out of the name.
                if (getCurrent() == 58)
                {
                    break;
                }
            }

            if (getPending() != null)
            {
                // The buffered tail is added only when at least two bytes lie between the token
                // start and the current position.
                if (getPosition() - 1 > getTokenStart())
                {
                    getPending().write(getBuffer(), getTokenStart(), getPosition() - getTokenStart());
                }

                byte[] bytes = getPending().toArray();
                // The pending stream is closed once its bytes are copied out.
                getPending().close();
                result = EncodingHelper.getHeaderEncoding().getString(bytes);
            }
            else if (getPosition() == getTokenStart())
            {
                // Nothing was consumed, so there is no name.
                return null;
            }
            else
            {
                // The name is the buffer bytes from the token start up to the colon, decoded with
                // the header encoding.
                result = EncodingHelper.getHeaderEncoding().getString(getBuffer(), getTokenStart(),
                                                        getPosition() - getTokenStart());
            }
        }
        else if (((getCurrent() & 0xFF) != 0xFF) && ((getCurrent() & 0xFF) > 126))
        {
            // A first byte above 126, other than 0xFF, is reported as a bad name character; the
            // result is still null.
            validationErrors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
        }

        return result;
    }

    /**
     Reads mime parts from the stream until required boundary will not be found.
     If there was the ending boundary then it will be skipped phase it belong to
     the specified one. Ill formatted messages are processed as well.
    
     @param boundary The bound of the mime parts.
     @return Returns true when it is ought to go over the bound for parts.
    */
    private boolean matchBytes(byte[] boundary)
    {
        // Handles one part: it skips the boundary line, checks the part headers, reads the part
        // body and recurses into nested multipart bodies. It returns false only at end of stream
        // or after the closing boundary.
        if (boundary == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Finish working if there is no data to work with.
        if (this.isEof())
        {
            return false;
        }

        try
        {
            // A malformed boundary line is recorded, and reading goes on with the part.
            skipBoundary(boundary);
        }
        catch (FormatException exception)
        {
            validationErrors.addItem(new EmlValidationError(0, lineNumber, exception.getMessage()));
        }

        // Check for closing boundary.
        if (this.isFinished())
        {
            // After a closing boundary, no part follows.
            return false;
        }

        // Try to read part until the newline is not found.
        // That is the header burden that part contains.
        transferEncoded = true;
        // Each part has its own nested boundary and starts with transferEncoded reset, so a
        // sibling's encoding does not carry over.
        byte[] multipartBoundary = null;
        boolean multipart = false;

        HeaderField header;
        while (!isEof() && ((header = readField()) != null))
        {
            String value = header.getData() == null
                                         ? StringUtils.EMPTY
                                         : StringUtils.replace(StringUtils.replace(HeaderEncoding.DEFAULT.parseEntity(header.getData()), "\r", StringUtils.EMPTY), "\n"
                                                 , StringUtils.EMPTY);

            // Parts check only content type (without the pattern test), disposition and transfer
            // encoding; address headers are not checked here.
            switch (headerKinds.indexOf(StringUtils.toLower(header.getName())))
            {
                case 0:
                    if (StringUtils.isNullOrEmpty(value))
                    {
                        String errorDescription = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
                        break;
                    }

                    try
                    {
                        ContentType type = new ContentType(value);

                        // When media type is multipart type then we need to find boundary.
                        if (StringUtils.equals(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            multipart = true;

                            if (StringUtils.isNullOrEmpty(type.getBoundary()))
                            {
                                validationErrors.addItem(new EmlValidationError(0, lineNumber,
                                        "A multipart content type doesn't contain boundary parameter but should."));
                                break;
                            }

                            multipartBoundary = EncodingHelper.getDefaultEncoding().getBytes(type.getBoundary());
                        }
                    }
                    catch (FormatException exception)
                    {
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, exception.getMessage()));
                    }

                    break;
                case 1:
                    if (StringUtils.isNullOrEmpty(value))
                    {
                        String errorDescription = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
                        break;
                    }

                    try
                    {
                        new ContentDisposition(value);
                    }
                    catch (FormatException exception)
                    {
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, exception.getMessage()));
                    }

                    break;
                case 12:
                    if (StringUtils.isNullOrEmpty(value))
                    {
                        String errorDescription = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
                        break;
                    }

                    switch (headerKinds.indexOf(StringUtils.toLower(value)))
                    {
                        case 13:
                        case 14:
                            transferEncoded = true;
                            break;
                        default:
                            transferEncoded = false;
                            break;
                    }

                    break;
                default:
                    break;
            }
        }

        // A nested multipart without a usable boundary is read as a plain part, up to the outer
        // boundary.
        multipart = multipart && multipartBoundary != null;
        readUntilBoundary((multipart) ? multipartBoundary : boundary);

        // Recursive part reading must be performed only at this place.
        if (multipart)
        {
            // Nested parts recurse with the inner boundary, so recursion depth follows the
            // message's nesting. The inner closing boundary sets finished, and the reset just
            // below lets the outer loop go on to the next sibling.
            while (matchBytes(multipartBoundary) && !this.isFinished())
            {
                // Go over parts untill end is reached.
            }

            // If there was no proper end part then report an error.
            if (!this.isFinished())
            {
                // Same report as at top level, but for the nested boundary.
                String errorDescription = StringUtils.format("Message doesn't contain the closing boundary line \"{0}\"",
                        new Object[]{EncodingHelper.getDefaultEncoding().getString(multipartBoundary)});
                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorDescription));
            }

            // Set finished to false because it is a part that ends.
            setFinished(false);
        }

        // Reaching here returns true, so the caller's loop stops on the finished flag or on a
        // later false.
        return true;
    }
}
