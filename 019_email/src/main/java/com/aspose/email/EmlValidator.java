/*
 * Checks an EML message and collects problems as EmlValidationError entries instead of stopping at
 * the first one. initialize reads the top-level headers through the MimeReaderBase reader and
 * checks selected ones by their index in headerKinds. It then reads the body up to the boundary
 * and, for multipart messages, lets MatchBoundary validate each part, recursing into nested
 * multiparts. The overrides of skipNewLine, advance and readHeaderName hook into the base reader
 * to count lines, report unencoded bytes above 0x7F outside headers and log bad header-name bytes.
 * When nothing was found, the message is parsed once more with MailMessage.readFrom as a final
 * check.
 */
package com.aspose.email;

import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Validates message in EML format.
/// </summary>
final class EmlValidator extends MimeReaderBase
{
    /**
     * Incremented for each line break the reader skips; every error records it as its position.
     */
    private int lineNumber;
    /**
     * While true, advance does not report bytes above 0x7F; the header at index 12 of headerKinds
     * sets it for the content that follows.
     */
    private boolean inHeaders = true;
    /**
     * advance and readHeaderName add to this collection, so they expect initialize to have created
     * it first.
     */
    private EmlValidationErrorCollection errors;
    
    public EmlValidator(Stream s)
    {
        super(s);
    }

    /**
     * Restores header mode whenever the base reader reinitializes.
     */
    @Override
    protected void init()
    {
        inHeaders = true;
    }

    /**
     * Builds a fresh error collection on each call, in the order the errors are found; an empty
     * collection means every check passed.
     */
    public final EmlValidationErrorCollection initialize()
    {
        errors = new EmlValidationErrorCollection();
        boolean isMultipart = false;
        byte[] boundary = null;
        boolean isContentTypeExists = false;
        inHeaders = true;
        IGenericList<ContentPart> contentParts = new List<ContentPart>();

        while (!isAtEnd())
        {
            ContentPart part = ReadHeader();

            if(part == null)
            {
                break;
            }

            // CR and LF are removed so a header folded over several lines is checked as one value.
            String value = "";

            if(part.getData() != null)
            {
                value = StringHelper.replace(
                        StringHelper.replace(
                                MimeEncoding.DEFAULT.getString(part.getData()), "\r", ""), "\n", "");
            }


            // Only headers that carry data are kept; after the loop this list decides whether the
            // message has any headers.
            if(part.getData() != null)
            {
                contentParts.addItem(part);
            }
            
            // Names are lowercased before lookup, so matching ignores case; names not in
            // headerKinds fall to default and are not checked.
            switch(headerKinds.indexOf(StringHelper.toLowerInvariant(part.getName())))
            {
              case 0:
                {
                    // A repeated header at index 0 is reported but still checked.
                    if(isContentTypeExists)
                    {
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                XorStringDecoder.decode(new byte[]{})));
                    }
        
                    if(StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = StringHelper.format(
                                "{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                errorString));
                        // an empty content type does not count as a defined one
                        continue;
                    }
                    else
                    {
                        try
                        {
                            String contentTypePattern = StringHelper.concat(new String[] {
                                    XorStringDecoder.decode(new byte[]{}), "((",
                                    "", "|",
                                    "", "",
                                    "", "",
                                    XorStringDecoder.decode(new byte[]{}),
                                    "", "(",
                                    XorStringDecoder.decode(new byte[]{}),
                                    "|", "", "))*"});
        
                            // A value must pass both this pattern and ContentType parsing; the
                            // FormatException from either is caught below and its message
                            // recorded.
                            if(!new Regex(contentTypePattern, 66).isMatch(value))
                            {
                                throw new FormatException("The specified content type is invalid.");
                            }

                            ContentType type = new ContentType(value);
                            // When the media type equals the fixed value, the message is treated
                            // as multipart and must carry a boundary.
                            if(StringHelper.areEqual(type.getMediaType(), XorStringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                isMultipart = true;

                                if(StringHelper.isNullOrEmpty(type.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(
                                            0,
                                        lineNumber,
                                        "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    // Stored as bytes for ReadPartContent and MatchBoundary; a
                                    // later multipart header at index 0 can replace it.
                                    boundary = TextEncoding.boundaryEncoding().getBytes(type.getBoundary());
                                }
                            }
                        }
                        catch(FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(
                                    0,
                                    lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    isContentTypeExists = true;
                    break;
                }
                case 1:
                {
                    if(StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = StringHelper.format(
                                "{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                errorString));
                    }
                    else
                    {
                        try
                        {
                            // Constructed only for its parse check; the object is discarded.
                            new ContentDisposition(value);
                        }
                        catch(FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(
                                    0, 
                                    lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                }
                case 2:
                case 3:
                    // Empty values are skipped; validateAddress returns an empty string for a
                    // valid value, otherwise a format pattern that receives the header name as its
                    // first argument and is recorded with category 1.
                    if(!StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = AddressParser.validateAddress(value);
                        if(!StringHelper.isNullOrEmpty(errorString))
                        {
                            errorString = StringHelper.format(errorString, new Object[] {part.getName()});
                            errors.addItem(new EmlValidationError(1, lineNumber, errorString));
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
                    // Same handling as the single-address case, but the value is checked as an
                    // address list.
                    if(!StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = AddressParser.validateAddressList(value);
                        if(!StringHelper.isNullOrEmpty(errorString))
                        {
                            errorString = StringHelper.format(errorString, new Object[] {part.getName()});
                            errors.addItem(new EmlValidationError(1, lineNumber, errorString));
                        }
                    }
                    break;
                case 12:
                    if(StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = StringHelper.format(
                                "{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                errorString));
                    }
                    else
                        {
                        // The value is looked up in headerKinds: entries 13 and 14 keep header
                        // mode on, and any other value turns it off so that advance reports raw
                        // bytes above 0x7F.
                        switch(headerKinds.indexOf(StringHelper.toLowerInvariant(value)))
                        {
                          case 13:
                          case 14:
                              inHeaders = true;
                              break;
                          default:
                              inHeaders = false;
                              break;
                          }
                    }

                    break;
                default:
                    break;
            }
        }

        if(contentParts.size() != 0)
        {
            for(int i = 0; i < contentParts.size(); i++)
              {
                  if((i == 0)
                          && StringHelper.startsWith(contentParts.get_Item(i).getName(), "<"))
              {
                        String errorString = "The message does't contain any headers";
                  errors.addItem(new EmlValidationError(
                          0,
                          0,
                          errorString));
                  break;
              }
              }
        }
        else
        {
                String errorString = "The message does't contain any headers";
            errors.addItem(new EmlValidationError(
                    0,
                    0,
                    errorString));
        }

        if(boundary == null)
        {
            // a random boundary that will not match any line of the content
            boundary = new byte[100];
            new RandomGenerator().nextBytes(boundary);
        }

        // Reads the top-level body up to the first boundary line, or to the end of the input when
        // the random boundary is used.
        ReadPartContent(boundary);

        if(isMultipart)
        {
            // Each MatchBoundary call validates one part and returns true; the loop ends when the
            // closing boundary sets part end or the input runs out, and only the first case leaves
            // isPartEnd true.
            while (MatchBoundary(boundary))
            {
                 if(isPartEnd())
                {
                     break;
                }
           }

                 if(!isPartEnd())
                 {
                     String errorString = StringHelper.format(
                             "Message doesn't contain the closing boundary line \"{0}\"",
                             new Object[] {TextEncoding.boundaryEncoding().getString(boundary)});
                     errors.addItem(new EmlValidationError(
                             0,
                             lineNumber,
                             errorString));

                 }
        }

        // The full parse runs only on a message that passed every other check; the source is
        // rewound because the reader has consumed it.
        if(errors.size() == 0)
        {
            source.setPosition(0L);
            if(MailMessage.readFrom(source).hasNoHeaders())
            {
                String errorString = "The message does't contain any headers";
                errors.addItem(new EmlValidationError(
                        0,
                        0,
                        errorString));
            }
        }

        return errors;
    }

    @Override
    protected int skipNewLine()
    {
        // Counts a line only when the base reader actually skipped a line break.
        int newLineLength = super.skipNewLine();
        if(newLineLength > 0)
        {
            lineNumber++;
        }

        return newLineLength;
    }

    @Override
    void advance()
    {
        super.advance();

        // Example: on a line holding three unencoded bytes above 0x7F only the first is reported,
        // because the last error's line is compared with the current one; any earlier error on
        // that line also suppresses the report.
        if(!inHeaders && ((currentByte() & 0xff) > 0x7F))
        {
            if((errors.size() == 0)
                    || (errors.get_Item(errors.size() - 1).getLineNumber() != lineNumber))
            {
                errors.addItem(new EmlValidationError(
                        2,
                        lineNumber, 
                        "Unexpected unencoded non-ASCII character was found."));
            }
        }
    }

    @Override
    protected String readHeaderName()
    {
        // A name must start with a printable byte in 0x21..0x7E other than ':'. Otherwise no name
        // is returned, and a byte above 0x7E other than 0xFF is first logged as an error.
        if(isAtEnd()
                || ((currentByte() & 0xff) < 0x21)
                || ((currentByte() & 0xff) > 0x7e)
                || (currentByte() == ':'))
        {
            if((currentByte() & 0xff) != 0xFF)
            {
                if((currentByte() & 0xff) > 0x7E)
                {
                    String errorString = "The header name has an unexpected characters";
                    errors.addItem(new EmlValidationError(
                            2,
                            lineNumber, 
                            errorString));
                }
            }
            else
            {
                return null;
            }

            return null;
        }

        setTokenStart(getPosition());
        // Clears any output left from an earlier token so the name is built only from this scan.
        setOutput((MemoryStream) null);

        while (!isAtEnd())
        {
            // A control byte, DEL or space before the colon means the line is not a valid header,
            // so no name is returned.
            if(((currentByte() & 0xff) <= 0x1f) || (currentByte() == 127) || (currentByte() == ' '))
            {
                return null;
            }

            advance();
            // The loop stops with the reader on the colon, so the name range ends before it.
            if(currentByte() == ':')
            {
                break;
            }
        }


        // When an output stream exists after the scan, the name is its bytes plus the tail still
        // in the buffer; otherwise it is taken straight from the buffer.
        if(getOutput() != null)
        {
            if(getPosition() - 1 > getTokenStart())
            {
                getOutput().write(getBuffer(), getTokenStart(), getPosition() - getTokenStart());
            }

            byte[] bytes = getOutput().toArray();
            getOutput().close();
            return TextEncoding.headerNameEncoding().getString(bytes);
        }
        else if(getPosition() != getTokenStart())
        {
            return TextEncoding.headerNameEncoding().getString(getBuffer(), getTokenStart(), getPosition() - getTokenStart());
        }

        return null;
    }

    /**
     * Validates one part after a boundary line. It skips that line and returns false at end of
     * input or when the line was the closing boundary; otherwise it checks the part's headers,
     * reads its content, recurses into a nested multipart and returns true so the caller keeps
     * looping.
     */
    private boolean MatchBoundary(
            byte[] boundary)
    {
        if(boundary == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if(isAtEnd())
        {
            return false;
        }

        try
        {
            // A malformed boundary line is recorded and validation continues with the part.
            skipBoundary(boundary);
        }
        catch(FormatException ex)
        {
            errors.addItem(new EmlValidationError(
                    0,
                    lineNumber,
                    ex.getMessage()));
        }

        if(isPartEnd())
        {
            return false;
        }

        // Each part starts in header mode; the multipart state is local, so a nested part leaves
        // the caller's flags unchanged.
        inHeaders = true;
        boolean isMultipart = false;
        byte[] nestedBoundary = null;

        while (!isAtEnd())
        {
            ContentPart part = ReadHeader();
            if(part == null)
            {
                break;
            }

            String value = part.getData() == null
                ? ""
                : StringHelper.replace(StringHelper.replace(
                        MimeEncoding.DEFAULT.getString(part.getData()), "\r", ""), "\n", "");

                // Parts get the index 0, 1 and 12 checks; the duplicate test, the pattern match
                // and the address checks apply only at the top level.
                switch(headerKinds.indexOf(StringHelper.toLowerInvariant(part.getName())))
                {
                  case 0:
                    if(StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = StringHelper.format(
                                "{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                errorString));
                    }
                    else
                    {
                        try
                        {
                            ContentType type = new ContentType(value);
                            if(StringHelper.areEqual(
                                    type.getMediaType(), XorStringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                isMultipart = true;

                                if(StringHelper.isNullOrEmpty(type.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(
                                            0,
                                            lineNumber,
                                            "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    nestedBoundary = TextEncoding.boundaryEncoding().getBytes(type.getBoundary());
                                }
                            }
                        }
                        catch(FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(
                                    0, 
                                    lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                  case 1:
                    if(StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = StringHelper.format(
                                "{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                errorString));
                    }
                    else
                    {
                        try
                        {
                            new ContentDisposition(value);
                        }
                        catch(FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(
                                    0, 
                                    lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                  case 12:
                    if(StringHelper.isNullOrEmpty(value))
                    {
                        String errorString = StringHelper.format(
                                "{0} header is empty.", new Object[] {});
                        errors.addItem(new EmlValidationError(
                                0,
                                lineNumber,
                                errorString));
                    }
                    else
                    {
                        switch(headerKinds.indexOf(StringHelper.toLowerInvariant(value)))
                        {
                          case 13:
                          case 14:
                              inHeaders = true;
                              break;
                          default:
                              inHeaders = false;
                              break;
                          }
                    }
                    break;
                  default:
                    break;
                }
        }

        // A multipart part without a usable boundary is read as plain content up to the outer
        // boundary.
        isMultipart = isMultipart && nestedBoundary != null;
        ReadPartContent(isMultipart ? nestedBoundary : boundary);
        if(isMultipart)
        {
            // Nested parts are walked with the nested boundary in the same way initialize walks
            // the top level.
            while (MatchBoundary(nestedBoundary))
            {
                if(isPartEnd())
                {
                    break;
                }
            }

            if(!isPartEnd())
            {
                String errorString = StringHelper.format(
                        "Message doesn't contain the closing boundary line \"{0}\"",
                        new Object[] {TextEncoding.boundaryEncoding().getString(nestedBoundary)});
                errors.addItem(new EmlValidationError(
                        0,
                        lineNumber,
                        errorString));
            }

            // Clears the flag set by the nested closing boundary so the caller's loop goes on to
            // the outer boundary.
            setPartEnd(false);
        }

        return true;
    }

    /**
     * Lookup table of lowercase names whose indexOf result drives the switches; it has fifteen
     * entries, and entries 13 and 14 are compared against the value of the index-12 header rather
     * than against header names.
     */
    private static final ContactSchema headerKinds = new ContactSchema(
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            "", "cc", XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
}
