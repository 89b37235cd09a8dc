/*
 * Checks a raw MIME message read from a stream and collects problems into an error collection
 * instead of throwing. initialize reads the top-level headers and tests each known field against
 * the lookup table. It then reads the body and, for multipart content, walks each part through
 * matchesBoundary, which recurses into nested multiparts. The overrides of skipLineBreak, advance
 * and readHeaderName share lineNumber, expectFolding and errors with that walk. initialize must
 * create errors before any reading, because advance and readHeaderName add to it directly.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class EmlValidator extends MimeStructureReader
{
    /**
     * Stamped on every error; skipLineBreak raises it by one each time it skips at least one
     * line-break byte.
     */
    private int lineNumber;

    /**
     * While false, advance reports bytes above 127; each header block starts with true, and the
     * header matched as index 12 can switch it off.
     */
    private boolean expectFolding = true;
    
    /**
     * Created fresh by each initialize call and returned by it; advance and readHeaderName append
     * to the same instance.
     */
    private EmlValidationErrorCollection errors;

    public EmlValidator(Stream source)
    {
        super(source);
    }

    @Override
    protected void onInitialize()
    {
        expectFolding = true;
    }

    public final EmlValidationErrorCollection initialize()
    {
        this.errors = new EmlValidationErrorCollection();

        expectFolding = true;

        boolean isMultipart = false;
        boolean contentTypeFound = false;
        byte[] boundary = null;

        IGenericList<NamedData> headers = new List<NamedData>();
        NamedData header;

        while (!isEndOfStream() && (header = readHeader()) != null)
        {
            // A null value becomes an empty string; CR and LF are stripped so a folded value is
            // tested as one line, e.g. "a;\r\n b" becomes "a; b".
            String fieldBody = header.getData() == null ? StringUtil.EMPTY : StringUtil.replace(StringUtil.replace(MessageReader.defaultCharset.getString(header.getData()), "\r", StringUtil.EMPTY), "\n", StringUtil.EMPTY);

            // Only headers that carry data are kept; this list is used only for the
            // missing-headers check after the loop.
            if (header.getData() != null)
                headers.addItem(header);

            // Names are lowercased before lookup, so matching ignores case; any index without a
            // case label leaves the header unchecked.
            switch (headerFieldNames.indexOf(StringUtil.toLower(header.getName())))
            {
                case 0:
                    // The Content-Type should appear only once
                    if (contentTypeFound)
                    {
                        // A repeat is reported but is still parsed and checked below.
                        errors.addItem(new EmlValidationError(0, lineNumber, StringDecoder.a(new byte[] {})));
                    }

                    if (StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String emptyMessage = StringUtil.format("{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(0, lineNumber, emptyMessage));
                        // Skips setting contentTypeFound, so an empty first occurrence does not
                        // make a later one count as a repeat.
                        continue;
                    }
                    else
                    {
                        try
                        {
                            // Try to create ContentType from header field value and, if content type is multipart type, 
                            // trying to extract boundary string into byte array
                            String pattern = StringUtil.concat(new String[] { StringDecoder.a(new byte[] {}), "((",
                                    "", "|",
                                    "", "",
                                    "", "",
                                    StringDecoder.a(new byte[] {}),
                                    "", "(",
                                    StringDecoder.a(new byte[] {}),
                                    "|", "", "))*" });
                            // A value that fails the pattern goes through the same FormatException
                            // path as a ContentType parse failure, so both become one error with
                            // the exception message.
                            if (!new Pattern2(pattern, 66).isMatch(fieldBody))
                            {
                                throw new FormatException("The specified content type is invalid.");
                            }

                            ContentType contentType = new ContentType(fieldBody);
                            if (StringUtil.equals(contentType.getMediaType(), StringDecoder.a(new byte[] {}), (short)5))
                            {
                                // Set even when the boundary is missing, so the part walk below
                                // still runs and then reports the missing closing boundary.
                                isMultipart = true;
                                if (StringUtil.isNullOrEmpty(contentType.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    // These bytes are the delimiter that readPart and
                                    // matchesBoundary look for.
                                    boundary = TextEncoding.getBoundaryEncoding().getBytes(contentType.getBoundary());
                                }
                            }

                        }
                        catch (FormatException fe)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, fe.getMessage()));
                        }
                    }

                    // Set even after a parse error, so a second occurrence is still reported as a
                    // repeat.
                    contentTypeFound = true;

                    continue;
                case 12:
                    if (StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String emptyMessage = StringUtil.format("{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(0, lineNumber, emptyMessage));
                    }
                    else
                    {
                        // The field body is looked up in the same name table. Only indices 13 and
                        // 14 keep expectFolding true; any other value, including one not in the
                        // table, turns on non-ASCII reporting for the rest of this header block.
                        switch (headerFieldNames.indexOf(StringUtil.toLower(fieldBody)))
                        {
                            case 13:
                            case 14:
                                expectFolding = true;
                                break;

                            default:
                                expectFolding = false;
                                break;
                        }
                    }
                    continue;

                case 1:
                    if (StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String emptyMessage = StringUtil.format("{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(0, lineNumber, emptyMessage));
                    }
                    else
                    {
                        try
                        {
                            new ContentDisposition(fieldBody);
                        }
                        catch (FormatException fe)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, fe.getMessage()));
                        }
                    }
                    continue;
                case 2:
                case 3:
                    // Empty address headers are not reported here, unlike the empty checks for
                    // indices 0, 1 and 12.
                    if (!StringUtil.isNullOrEmpty(fieldBody))
                    {
                        // The validator returns an empty string when the value is fine; otherwise
                        // its text is a format string that takes the header name as its first
                        // argument.
                        String error = MailAddressValidator.validateAddress(fieldBody);
                        if (!StringUtil.isNullOrEmpty(error))
                        {
                            String formattedMessage = StringUtil.format(error, new Object[] { header.getName() });
                            errors.addItem(new EmlValidationError(1, lineNumber, formattedMessage));
                        }
                    }
                    continue;
                // Indices 4 to 11, which include the literal "cc", take the list form of address
                // validation.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (!StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String error = MailAddressValidator.validateAddressList(fieldBody);
                        if (!StringUtil.isNullOrEmpty(error))
                        {
                            String formattedMessage = StringUtil.format(error, new Object[] { header.getName() });
                            errors.addItem(new EmlValidationError(1, lineNumber, formattedMessage));
                        }
                    }
                    continue;
            }
        }

        if (headers.size() != 0)
        {
            // Only the first kept header is tested; the loop breaks or ends after that one check.
            for (int i = 0; i < headers.size(); i++) // A first header name starting with "<" is reported as missing headers.
            {
                if (i == 0 && StringUtil.startsWith(headers.get_Item(i).getName(), "<"))
                {
                    String message = "The message does't contain any headers";
                    errors.addItem(new EmlValidationError(0, 0, message));
                    break;
                }
            }
        }
        else
        {
            // Reached when no header with data was read, including a stream that starts with a
            // blank line.
            String message = "The message does't contain any headers";
            errors.addItem(new EmlValidationError(0, 0, message));
        }

        // With no known boundary, a random 100-byte delimiter is used so that readPart in practice
        // reads the whole body without stopping at any line.
        if (boundary == null)
        {
            boundary = new byte[100];
            new EntropySource().nextBytes(boundary);
        }
        readPart(boundary);

        if (isMultipart)
        {
            // The empty body is deliberate: each matchesBoundary call consumes one part, and the
            // loop ends when it returns false or the reader is marked finished.
            while (matchesBoundary(boundary) && !isFinished())
            {
            }

            // Not finished after the loop means the stream ended before a closing delimiter was
            // seen.
            if (!isFinished())
            {
                String message = StringUtil.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { TextEncoding.getBoundaryEncoding().getString(boundary) });
                errors.addItem(new EmlValidationError(0, lineNumber, message));
            }
        }

        // The full load runs only when no error was found so far; the stream is rewound because
        // the walk above has consumed it.
        if (errors.size() == 0)
        {
            source.setPosition(0);
            MailMessage message = MailMessage.loadDefault(source);

            // A message that loads as simple gets the same missing-headers error, so a
            // structurally valid stream can still fail here.
            if (message.isSimpleMessage())
            {
                errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
            }
        }

        return errors;
    }

    @Override
    protected int skipLineBreak()
    {
        // Counts lines, not bytes: a CRLF pair skipped in one call adds one, e.g. a return value
        // of 2 moves lineNumber from 6 to 7.
        int brCount = super.skipLineBreak();

        if (brCount > 0)
        {
            lineNumber++;
        }

        return brCount;
    }

    @Override
    void advance()
    {
        super.advance();

        if (!expectFolding && (getCurrentByte() & 255) > 127 && (errors.size() == 0 || errors.get_Item(errors.size() - 1).getLineNumber() != lineNumber))
        {
            errors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
        }
    }

    @Override
    protected String readHeaderName()
    {
        // A byte outside 33..126, a colon (58) or the end of the stream means no header name
        // starts here, which ends the header block.
        if (isEndOfStream() || (getCurrentByte() & 255) < 33 || (getCurrentByte() & 255) > 126 || getCurrentByte() == 58)
        {
            // The value 255 ends the header block without any error; other bytes above 126 are
            // reported, and control bytes or a space below 33 end it silently.
            if ((getCurrentByte() & 255) == 255)
            {
                return null;
            }
            else if ((getCurrentByte() & 255) > 126)
            {
                errors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
            }
            return null;
        }

        // Marks where the name starts in the reader buffer; output is cleared so the name is
        // normally sliced straight from the buffer.
        setStart(getPosition());
        setOutput((MemoryStream) null);

        String name;
        while (!isEndOfStream())
        {
            // A control byte, DEL or space inside the name discards the whole name and returns
            // null.
            if ((getCurrentByte() & 255) <= 31 || getCurrentByte() == 127 || getCurrentByte() == 32)
            {
                return null;
            }

            advance();

            // Stops with the position on the colon, so the colon is not part of the name; for
            // "To:" at start 0, the position ends at 2 and the name is the 2 bytes "To".
            if (getCurrentByte() == 58)
            {
                break;
            }
        }

        // If the base reader has filled an output stream while advancing, the name is taken from
        // that stream together with the bytes still in the buffer.
        if (getOutput() != null)
        {
            if ((getPosition() - 1) > getStart())
            {
                getOutput().write(getBuffer(), getStart(), getPosition() - getStart());
            }

            byte[] nameBuffer = getOutput().toArray();
            getOutput().close();
            name = TextEncoding.getHeaderNameEncoding().getString(nameBuffer);
        }
        else
        {
            // A zero-length name yields null rather than an empty string.
            name = (getPosition() == getStart()) ? null : TextEncoding.getHeaderNameEncoding().getString(getBuffer(), getStart(), (getPosition() - getStart()));
        }

        return name;
    }

    /**
     * Handles one part after a delimiter: it skips the boundary line, checks the part's headers,
     * reads the body, and recurses for a nested multipart. It returns false at end of stream or
     * when skipping the boundary marks the reader finished, and true otherwise.
     */
    private boolean matchesBoundary(byte[] boundary)
    {
        if (boundary == null)
        {
            throw new ArgumentNullException(StringDecoder.a(new byte[] {}));
        }

        if (isEndOfStream())
        {
            return false;
        }

        try
        {
            // A malformed boundary line is recorded and the part is still processed.
            skipBoundary(boundary);
        }
        catch (FormatException fex)
        {
            errors.addItem(new EmlValidationError(0, this.lineNumber, fex.getMessage()));
        }

        if (isFinished())
        {
            return false;
        }

        // Resets per part so that a setting from an earlier part's header does not carry over.
        expectFolding = true;

        boolean isMultipart = false;
        byte[] currentBoundary = null;
        NamedData header;

        while (!isEndOfStream() && ((header = readHeader()) != null))
        {
            String fieldBody = header.getData() == null ? StringUtil.EMPTY : StringUtil.replace(StringUtil.replace(MessageReader.defaultCharset.getString(header.getData()), "\r", StringUtil.EMPTY), "\n", StringUtil.EMPTY);

            // Parts check only indices 12, 1 and 0. Address headers, repeated index-0 headers and
            // the pattern test are not checked inside parts.
            switch (headerFieldNames.indexOf(StringUtil.toLower(header.getName())))
            {
                case 12:
                    if (StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String emptyMessage = StringUtil.format("{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(0, this.lineNumber, emptyMessage));
                    }
                    else
                    {
                        switch (headerFieldNames.indexOf(StringUtil.toLower(fieldBody)))
                        {
                            case 13:
                            case 14:
                                expectFolding = true;
                                break;
                            default:
                                expectFolding = false;
                                break;
                        }
                    }
                    break;

                case 1:
                    if (StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String emptyMessage = StringUtil.format("{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(0, this.lineNumber, emptyMessage));
                    }
                    else
                    {
                        try
                        {
                            new ContentDisposition(fieldBody);
                        }
                        catch (FormatException fe)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, fe.getMessage()));
                        }
                    }
                    break;

                case 0:
                    if (StringUtil.isNullOrEmpty(fieldBody))
                    {
                        String emptyMessage = StringUtil.format("{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(0, this.lineNumber, emptyMessage));
                    }
                    else
                    {
                        try
                        {
                            ContentType contentType = new ContentType(fieldBody);
                            if (StringUtil.equals(contentType.getMediaType(), StringDecoder.a(new byte[] {}), (short)5))
                            {
                                isMultipart = true;

                                if (StringUtil.isNullOrEmpty(contentType.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(0, this.lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    currentBoundary = TextEncoding.getBoundaryEncoding().getBytes(contentType.getBoundary());
                                }
                            }
                        }
                        catch (FormatException fe)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, fe.getMessage()));
                        }
                    }
                    break;
            }
        }
        // A nested multipart without a boundary is treated as a leaf: its body is read up to the
        // enclosing delimiter.
        isMultipart = isMultipart && currentBoundary != null;
        readPart(isMultipart ? currentBoundary : boundary);

        if (isMultipart)
        {
            // Recursion with the inner delimiter handles each nested part the same way the
            // top-level loop does.
            while (matchesBoundary(currentBoundary) && !isFinished())
            {
            }

            if (!isFinished())
            {
                String message = StringUtil.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { TextEncoding.getBoundaryEncoding().getString(currentBoundary) });
                errors.addItem(new EmlValidationError(0, lineNumber, message));
            }

            // Clears the finished flag raised by the inner closing delimiter, so the caller's loop
            // goes on with the enclosing parts.
            setFinished(false);
        }

        return true;
    }
    
	/**
	 * The lookup table of 15 names. Its order must match the case labels in initialize and
	 * matchesBoundary, because reordering it changes which check applies to which header, and
	 * index 12's body is also classified against it.
	 */
	private static final ColorIndex headerFieldNames = new ColorIndex(
			StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}), StringDecoder.a(new byte[] {}),
			"", "cc", StringDecoder.a(new byte[] {}), StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}), StringDecoder.a(new byte[] {}),
			StringDecoder.a(new byte[] {}));
}
