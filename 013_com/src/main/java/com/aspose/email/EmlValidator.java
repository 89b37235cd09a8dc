/*
 * Checks an EML message read from a stream and gathers EmlValidationError entries instead of
 * stopping at the first problem. validate reads the top-level header fields and checks each known
 * header by its code from headerNames. It then walks the body; for a multipart message it calls
 * validatePart part by part, recursing into nested multiparts with their own boundaries. The
 * overrides of skipNewLine, advance and readFieldName hook into the base reader while headers are
 * read: they count lines, report unencoded non-ASCII bytes and catch bad header names. The
 * asciiOnly flag and the errors collection carry state between these hooks and the header checks.
 */
package com.aspose.email;

import com.aspose.email.internal.b.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

final class EmlValidator extends MimeStreamReader
{
	    /**
	     * Count of line breaks consumed so far, raised in skipNewLine and attached to each error;
	     * it starts at 0 and nothing in this class lowers it.
	     */
	    private int lineNumber;
	    /**
	     * While false, advance reports raw bytes above 0x7F. It is set from the value of the
	     * header with code 12, and set back to true by reset, at the start of validate and at the
	     * start of each part.
	     */
	    private boolean asciiOnly = true;
	    /**
	     * advance and readFieldName add to this same collection, which exists only once validate
	     * has created it.
	     */
	    private EmlValidationErrorCollection errors;

	    /** 
	     The constructor for EmlValidator.
	     
	     @param stream A stream containing an email message in eml format.
	*/
	    public EmlValidator(Stream stream)
	    {
	        super(stream);
	    }


	    /** 
	     helper method to reset fields that shouldn't be shared between parts and messages.
	*/
	    @Override
	    protected void reset()
	    {
	        // Only asciiOnly is restored here; lineNumber and errors keep their values.
	        asciiOnly = true;
	    }

	    /** 
	     The main method which checks the eml stream and produces the list of validation errors.
	     
	     @return The collection of validation errors found in the message.
	*/
	    public final EmlValidationErrorCollection validate()
	    {
	        // Each call starts a new collection, so errors from an earlier call are not carried
	        // over.
	        errors = new EmlValidationErrorCollection();
	        // Error kind codes passed to EmlValidationError; advance and readFieldName pass kind 2
	        // directly.
	        final int Validate = 0;
	        final int Header = 1;

	        asciiOnly = true;

	        HeaderField field;

	        // Stays null unless a top-level header with code 0 names a multipart type that has a
	        // boundary; a later such header replaces it.
	        byte[] boundary = null;
	        String line;

	        // Receives every field with a non-null raw value, whatever its name. After the loop it
	        // only tells whether any header was read and lets the first one be checked.
	        IGenericList<HeaderField> contentTypeFields = new List<HeaderField>();
	        boolean hasContentTypeHeader = false;
	        boolean hasMultipart = false;
	        while (!isEndOfStream())
	        {
	            if ((field = readHeaderField()) == null)
	                break;

	            // CR and LF are removed so that a folded value becomes one line: raw "a;\r\n b=1"
	            // gives "a; b=1". A null raw value becomes empty, which the cases below treat as
	            // an empty header.
	            line = (field.getRawValue() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(MimeParser.defaultCharset.getString(field.getRawValue()), "\r",  StringHelper.EMPTY), "\n",  StringHelper.EMPTY));
	            if (field.getRawValue() != null)
	                contentTypeFields.addItem(field);
	            // Names are lowercased with the invariant culture before lookup; a name whose code
	            // matches no case is only collected above.
	            switch ((headerNames.getCode(StringHelper.toLowerInvariant(field.getName()))))
	            {
	                case 0:
	                    // A second header with this code is reported, but only if an earlier one
	                    // had a non-empty value and so set the flag.
	                    if (hasContentTypeHeader)
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, StringDecoder.decode(new byte[] {})));

	                    // The break skips setting hasContentTypeHeader, so an empty first header
	                    // does not make a later one count as a duplicate.
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format("{0} header is empty.", new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	                        break;
	                    }
	                    else try
	                    {
	                        String type_subtype = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), "((",
	                            "", "|",
	                            "", "",
	                            "", "",
	                            StringDecoder.decode(new byte[] {}),
	                            "", "(",
	                            StringDecoder.decode(new byte[] {}),
	                            "|", "", "))*" });

	                        // The header value has to match the content type pattern before it is parsed.
	                        com.aspose.email.internal.regex.PatternMatcher parserTemp = new com.aspose.email.internal.regex.PatternMatcher(type_subtype, 0x42);
	                        // A mismatch is turned into a FormatException so that it reaches the
	                        // same catch as errors from the ContentType parser.
	                        if (!parserTemp.isMatch(line))
	                            throw new FormatException("The specified content type is invalid.");

	                        ContentType ct = new ContentType(line);
	                        // A media type starting with the decoded prefix marks the message as
	                        // multipart, and a boundary is then required to split the body.
	                        if (StringHelper.startsWithUsing(ct.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
	                        {
	                            hasMultipart = true;

	                            if (StringHelper.isNullOrEmpty(ct.getBoundary()))
	                            {
	                                errors.addItem(new EmlValidationError(Validate, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
	                            }
	                            else
	                            {
	                                // The boundary is kept as bytes in the boundary encoding, the
	                                // form that readPartStream and validatePart take.
	                                boundary = com.aspose.email.internal.text.EncodingProvider.getBoundaryEncoding().getBytes(ct.getBoundary());

	                            }
	                        }


	                    }
	                    catch (FormatException e)
	                    {
	                        // Both pattern and parser failures are recorded with their message,
	                        // and reading goes on with the next field.
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, e.getMessage()));
	                    }

	                    // Set even when parsing failed, so any later header with this code is
	                    // reported as a duplicate.
	                    hasContentTypeHeader = true;
	                    break;
	                // Unlike the address headers, an empty value is an error here; a non-empty
	                // value only has to parse as a ContentDisposition.
	                case 1:
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format("{0} header is empty.", new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	                        break;
	                    }

	                    try
	                    {
	                        new ContentDisposition(line);

	                    }
	                    catch (FormatException e)
	                    {
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, e.getMessage()));
	                    }
	                    break;
	                case 2:
	                case 3:
	                    // Empty address headers are allowed and add no error.
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        break;
	                    }

	                    // A null or empty result means no problem was found. Otherwise the result
	                    // is a message template whose {0} is filled with the header name.
	                    line = AddressHeaderValidator.validateSingleAddress(line);
	                    if (!StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format(line, new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Header, lineNumber, line));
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
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        break;
	                    }

	                    // Same as the single-address case, but the value may hold several
	                    // addresses.
	                    line = AddressHeaderValidator.validateAddressList(line);
	                    if (!StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format(line, new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Header, lineNumber, line));
	                    }
	                    break;
	                case 12:
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format("{0} header is empty.", new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	                        break;
	                    }
	                    else
	                    {
	                        // The value is looked up in the same map. Codes 13 and 14 keep the
	                        // non-ASCII check off, and any other value turns it on for the bytes
	                        // read after this header.
	                        switch ((headerNames.getCode(StringHelper.toLowerInvariant(line))))
	                        {
	                            case 13:
	                            case 14:
	                                asciiOnly = true;
	                                break;
	                            default:
	                                asciiOnly = false;
	                                break;
	                        }
	                    }
	                    break;
	            }
	        }

	        // An empty collection means no field with a value was read. Otherwise only the first
	        // field is checked, and a name starting with "<" is reported the same way.
	        if (contentTypeFields.size() != 0)
	        {
	            for (int i = 0; i < contentTypeFields.size(); i++)
	            {
	                if (i == 0 && StringHelper.startsWith(contentTypeFields.get_Item(i).getName(), "<"))
	                {
	                    errors.addItem(new EmlValidationError(Validate, 0, "The message does't contain any headers"));
	                    break;
	                }
	            }
	        }
	        else
	        {
	            errors.addItem(new EmlValidationError(Validate, 0, "The message does't contain any headers"));
	        }

	        // readPartStream needs a boundary even for a single-part body, and 100 random bytes
	        // make an accidental match in the message very unlikely.
	        if (boundary == null)
	        {
	            boundary = new byte[100];
	            (new RandomSource()).nextBytes(boundary);
	        }

	        // Reads the body up to the given boundary before any part is checked; validatePart
	        // then begins by skipping that boundary.
	        readPartStream(boundary);
	        if (hasMultipart)
	        {
	            // The loop ends when validatePart returns false (end of stream, or a closing
	            // boundary) or when the end-of-part state is set.
	            while (validatePart(boundary) && !isEndOfPart())
	                ;

	            if (!isEndOfPart())
	            {
	                line = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { com.aspose.email.internal.text.EncodingProvider.getBoundaryEncoding().getString(boundary) });
	                errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	            }
	        }

	        // The full load is tried only when nothing else failed. The stream is rewound first
	        // because the checks above have already read it.
	        if (errors.size() == 0)
	        {
	            inputStream.setPosition(0L);
	            if (MailMessage.loadMessage(inputStream).isSimpleReceipt())
	            {
	                errors.addItem(new EmlValidationError(Validate, 0, "The message does't contain any headers"));
	            }
	        }

	        return errors;
	    }

	    /** 
	     Helper method to count line number and increase line counter.
	*/
	    @Override
	    protected int skipNewLine()
	    {
	        int result = super.skipNewLine();

	        // A line is counted only when the base call reports that it consumed a newline, that
	        // is, a result above 0.
	        if (result > 0)
	            lineNumber++;
	        return result;
	    }

	    /** 
	     Helper method to track character that are out of ASCII range.
	*/
	    @Override
	    void advance()
	    {
	        super.advance();

	        // Bytes are checked only while asciiOnly is off, and only those above 0x7F are
	        // reported.
	        if (!asciiOnly)
	        {
	            if ((getCurrentByte() & (0xFF)) > 0x7f)
	            {
	                if (errors.size() == 0 || errors.get_Item(errors.size() - 1).getLineNumber() != lineNumber)
	                {
	                    errors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
	                }
	            }
	        }
	    }
	    /** 
	     Helper method to reading field name from input stream.
	     
	     @return Header field name.
	*/
	    @Override
	    protected String readFieldName()
	    {
	        String result = null;

	        // A name must start with a visible ASCII byte, 0x21 to 0x7E, other than ':'.
	        if (!isEndOfStream() && ((getCurrentByte() & (0xFF)) >= 0x21 && (getCurrentByte() & (0xFF)) <= 0x7E && getCurrentByte() != ':'))
	        {
	            // The segment starts at the current position, and any leftover segment stream is
	            // cleared before reading.
	            setSegmentStart(getPosition());
	            setSegmentStream(null);

	            while (!isEndOfStream())
	            {
	                // A control byte, DEL or space before the colon makes the name invalid; null
	                // is returned without an error entry.
	                if ((getCurrentByte() & (0xFF)) <= 31 || getCurrentByte() == ((byte)0x7F) || getCurrentByte() == ' ')
	                    return null;

	                advance();
	                // The loop stops with the position on the colon, so the colon is left out of
	                // the name: "X-Id:" gives "X-Id".
	                if (getCurrentByte() == ':')
	                    break;
	            }


	            // When a segment stream exists, the buffer bytes from segmentStart up to the colon
	            // are appended to it, and the whole is decoded with the header encoding.
	            if (getSegmentStream() != null)
	            {
	                if (getPosition() - 1 > getSegmentStart())
	                    getSegmentStream().write(getBuffer(), getSegmentStart(), getPosition() - getSegmentStart());

	                byte[] bbuffer = getSegmentStream().toArray();
	                getSegmentStream().close();
	                String r = com.aspose.email.internal.text.EncodingProvider.getHeaderEncoding().getString(bbuffer);
	                result = r;
	            }
	            else if (getPosition() != getSegmentStart())
	            {

	                // Otherwise the name is decoded straight from that range of the buffer.
	                String lineResultFromBuffer = com.aspose.email.internal.text.EncodingProvider.getHeaderEncoding().getStringFromRange(getBuffer(), getSegmentStart(), getPosition() - getSegmentStart());
	                result = lineResultFromBuffer;
	            }
	            else
	                return null;
	        }
	        else if ((getCurrentByte() & (0xFF)) == 0xFF)
	        {

	            // A 0xFF byte ends the read quietly with null.
	            return null;
	        }
	        else if ((getCurrentByte() & (0xFF)) > 0x7e)
	        {
	            // A name starting with a byte from 0x7F to 0xFE is reported as kind 2, and null is
	            // still returned. Bytes below 0x21, or ':', give null with no error.
	            errors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
	        }

	        return result;
	    }

	    /** 
	     Validates the headers of the next body part and any nested multipart content.
	*/
	    private boolean validatePart(byte[] boundary)
	    {
	        // The nested call passes innerBoundary only once it is non-null, so this check holds
	        // for recursion.
	        if (boundary == null)
	            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

	        if (isEndOfStream())
	            return false;

	        HeaderField field;
	        final int Validate = 0;
	        try
	        {
	            // A boundary that cannot be skipped is recorded, and the part is still read.
	            skipBoundary(boundary);
	        }
	        catch (FormatException e)
	        {
	            errors.addItem(new EmlValidationError(Validate, lineNumber, e.getMessage()));
	        }

	        // End of part right after the boundary means a closing boundary was met, so no further
	        // part follows.
	        if (isEndOfPart())
	            return false;

	        // Each part starts with the non-ASCII check off until its own header with code 12
	        // turns it on.
	        asciiOnly = true;
	        boolean hasMultipart = false;
	        byte[] innerBoundary = null;
	        String line;

	        while (!isEndOfStream())

	        {
	            if ((field = readHeaderField()) == null)
	                break;

	            line = (field.getRawValue() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(MimeParser.defaultCharset.getString(field.getRawValue()), "\r",  StringHelper.EMPTY), "\n",  StringHelper.EMPTY));
	            // Parts check only the codes 0, 1 and 12. Address headers, the content type
	            // pattern and duplicate headers are not checked here.
	            switch ((headerNames.getCode(StringHelper.toLowerInvariant(field.getName()))))
	            {
	                case 0:
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format("{0} header is empty.", new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	                        break;
	                    }
	                    else try
	                    {

	                        ContentType ct = new ContentType(line);
	                        if (StringHelper.startsWithUsing(ct.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
	                        {
	                            hasMultipart = true;

	                            if (StringHelper.isNullOrEmpty(ct.getBoundary()))
	                            {
	                                errors.addItem(new EmlValidationError(Validate, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
	                            }
	                            else
	                            {
	                                innerBoundary = com.aspose.email.internal.text.EncodingProvider.getBoundaryEncoding().getBytes(ct.getBoundary());

	                            }
	                        }
	                    }
	                    catch (FormatException e)
	                    {
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, e.getMessage()));
	                    }
	                    break;
	                case 1:
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format("{0} header is empty.", new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	                        break;
	                    }

	                    try
	                    {
	                        new ContentDisposition(line);

	                    }
	                    catch (FormatException e)
	                    {
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, e.getMessage()));
	                    }
	                    break;
	                case 12:
	                    if (StringHelper.isNullOrEmpty(line))
	                    {
	                        line = StringHelper.format("{0} header is empty.", new Object[] { field.getName() });
	                        errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	                        break;
	                    }
	                    else
	                    {
	                        switch ((headerNames.getCode(StringHelper.toLowerInvariant(line))))
	                        {
	                            case 13:
	                            case 14:
	                                asciiOnly = true;
	                                break;
	                            default:
	                                asciiOnly = false;
	                                break;
	                        }
	                    }
	                    break;
	            }
	        }


	        // A multipart part without a usable boundary is treated as a leaf part.
	        hasMultipart = hasMultipart && innerBoundary != null;
	        if (!hasMultipart)
	        {
	            // Reads the part body up to the next outer boundary, where the caller's loop
	            // resumes.
	            readPartStream(boundary);
	        }
	        else
	        {
	            readPartStream(innerBoundary);
	            // Recurses into the nested parts with the inner boundary, in the same way validate
	            // handles the top level.
	            while (validatePart(innerBoundary) && !isEndOfPart())
	                ;
	            if (!isEndOfPart())
	            {
	                line = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { com.aspose.email.internal.text.EncodingProvider.getBoundaryEncoding().getString(innerBoundary) });
	                errors.addItem(new EmlValidationError(Validate, lineNumber, line));
	            }

	            // Clears the end-of-part state left by the inner closing boundary so that the
	            // caller's loop over the outer parts continues.
	            setEndOfPart(false);
	        }



	        // true means one part was read; the caller stops only on false or at end of part.
	        return true;
	    }

	    /**
	     * Maps lowercased header names, and the values of the header with code 12, to the integer
	     * codes used by the switch statements.
	     */
	    private static final CodeMap headerNames = new CodeMap(
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        "",
	        "cc",
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}),
	        StringDecoder.decode(new byte[] {}));

}
