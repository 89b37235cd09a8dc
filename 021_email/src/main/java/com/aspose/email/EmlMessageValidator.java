/*
 * Scans a MIME message stream and collects structural problems as EmlValidationError entries
 * instead of throwing. validateMessage reads the top-level headers through the MimeHeaderReader
 * base and checks those listed in knownHeaders. For a multipart body it then walks each part with
 * validateMimePart, which recurses into nested multiparts with their own boundary. The overridden
 * reader hooks countLine, checkHeaderCharacters and readHeaderName feed a running line number and
 * character-level errors into the same collection. The eightBitAllowed flag, set from
 * Content-Transfer-Encoding, is shared between the header switches and checkHeaderCharacters, and
 * the error collection must exist before the hooks run, so validateMessage has to be the entry
 * point.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Extends the header reader so its parsing hooks can report errors as well as read; each call to
 * validateMessage starts a new error collection.
 */
final class EmlMessageValidator extends MimeHeaderReader
{
    /**
     * Incremented in countLine and stored in every error, so an error points at the line being
     * read when it was found.
     */
    private int lineNumber;
    /**
     * Cleared by a Content-Transfer-Encoding other than 8bit or binary; while false,
     * checkHeaderCharacters reports header bytes above 0x7F. Restored to true at the start of the
     * message, at the start of each part and in resetState.
     */
    private boolean eightBitAllowed = true;
    /**
     * Created by validateMessage; checkHeaderCharacters and readHeaderName also add to it, so
     * those hooks expect validateMessage to have run first.
     */
    private EmlValidationErrorCollection validationErrors;
    
    public EmlMessageValidator(Stream stream)
    {
        super(stream);
    }
    
    /**
     * Restores the default that unencoded 8-bit bytes are accepted.
     */
    @Override
    protected void resetState()
    {
        eightBitAllowed = true;    
    }
    
    public EmlValidationErrorCollection validateMessage()
    {
        // A fresh collection per call, so errors from an earlier run are not mixed into this
        // result.
        validationErrors = new EmlValidationErrorCollection();
        eightBitAllowed = true;
                
        // Stays null unless a multipart Content-Type with a boundary parameter is seen.
        byte[] expectedBoundary = null;
        boolean hasNestedParts = false;        
        IGenericList<HeaderField> headers = new List<HeaderField>();
        
        // Stops at the end of the stream or when readHeader returns null; what follows is handled
        // as body.
        while (!isEndOfStream())
        {
            HeaderField header = readHeader();
            if (header == null)
                break;
            // A header without a value becomes an empty string so the empty-value checks below
            // fire; otherwise the value is decoded and CR and LF are removed, so a folded value
            // such as "text/plain;\r\n charset=utf-8" is checked as one line.
            String headerValue = header.getValue() == null ? StringHelper.Empty :
                StringHelper.replace(StringHelper.replace(MimeParser.getHelper().decode(header.getValue()),
                "\r", StringHelper.Empty), "\n", StringHelper.Empty);

            // Only headers that have a value count toward the check, after the loop, that the
            // message has headers.
            if (header.getValue() != null)
                headers.addItem(header);
            
            // The lookup uses the lower-cased name, so "CC" and "cc" both give index 5; names not
            // in knownHeaders match no case and are not checked.
            switch (knownHeaders.indexOf(StringHelper.toLower(header.getName())))
            {
                case 0:
                {                 
                    // An empty top-level Content-Type is reported and no further checks run for
                    // it.
                    if (StringHelper.isNullOrEmpty(headerValue))
                    {
                        String errorMsg = StringHelper.format("{0} header is empty.", new Object[]{"Message's content-type"});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                        break;
                    }
                    try
                    {
                        // The pattern is a type/subtype pair followed by zero or more name=value
                        // parameters; the type is one of the seven listed top-level types in any
                        // case or an x- token, and a value is either a token or a quoted string.
                        String contentType = StringHelper.concat
                        (new String[]{
                            "[ \\t]*",
                            "((", 
                                "([xX]-)[a-zA-Z0-9_-]+)",
                                "|",
                            "(?i:application|audio|image|message|multipart|text|video))",
                            "[ \\t]*/[ \\t]*",
                            "([a-zA-Z0-9_-]+)",
                            "([ \\t]*;[ \\t]*((\\n [ \\t]*)|(\\r\\n [ \\t]*)|[ \\t]*)",
                            "[a-zA-Z0-9_-]+",
                            "[ \\t]*=[ \\t]*",
                            "(",
                                "[a-zA-Z0-9_-]+",
                                "|",
                                "\"[\\(\\)\\{\\}\\[\\]\\\\\\/\\^\\$\\.\\|\\?\\*\\+-=_ a-zA-Z0-9]+\"",
                            "))*"                
                        });
                           
                        // A failed match is raised as a FormatException so it is recorded by the
                        // same catch as a ContentType parse failure.
                        if (!new com.aspose.email.internal.regex.Regex(contentType, 66).isMatch(headerValue))
                            throw new FormatException("The specified content type is invalid.");
                        
                        ContentType ct = new ContentType(headerValue);
                        // Only a multipart media type turns on part validation after the headers.
                        if (StringHelper.startsWith(ct.getMediaType(), "multipart/", (short) 5))
                        {
                            hasNestedParts = true;
                            // A multipart type without a boundary is reported but still marks the
                            // body as multipart.
                            if (StringHelper.isNullOrEmpty(ct.getBoundary()))
                            {
                                String errorMsg = "A multipart content type doesn't contain boundary parameter but should.";
                                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                            }
                            else
                            {
                                // Kept as bytes because setBoundary and skipToBoundary take byte
                                // arrays.
                                expectedBoundary = ByteEncoding.getBoundaryEncoding().getBytes(ct.getBoundary());
                            }    
                        }
                    }
                    catch (FormatException ex)
                    {
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                    }
                    break;
                }
                            
                case 1:
                {
                    if (StringHelper.isNullOrEmpty(headerValue))
                    {
                        String errorMsg = StringHelper.format("{0} header is empty.", new Object[]{"Message's content-disposition"});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                        break;
                    }
                    try
                    {
                        // Constructed only for its parse check; a FormatException from it becomes
                        // an error.
                        new ContentDisposition(headerValue);
                    }
                    catch (FormatException ex)
                    {
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                    }
                    break;
                }
                
                // Indexes 4 to 11 are to, cc, bcc, reply-to and their resent- forms, checked as
                // address lists; an empty value is not reported.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                {
                    if (!StringHelper.isNullOrEmpty(headerValue))
                    {
                        // An empty result means the list is valid; otherwise the text is used as a
                        // format string with the header name as written filling {0}.
                        String addressListError = HeaderValidator.validateAddressList(headerValue);
                        if (!StringHelper.isNullOrEmpty(addressListError))
                        {
                            String errorMsg = StringHelper.format(addressListError, new Object[]{header.getName()});
                            validationErrors.addItem(new EmlValidationError(1, lineNumber, errorMsg));
                        }
                    }
                    break;
                }
                
                // from and resent-from are checked as mailbox lists instead of address lists.
                case 2:
                case 3:    
                {
                    if (!StringHelper.isNullOrEmpty(headerValue))
                    {
                        String mailboxListError = HeaderValidator.validateMailboxList(headerValue);
                        if (!StringHelper.isNullOrEmpty(mailboxListError))
                        {
                            String errorMsg = StringHelper.format(mailboxListError, new Object[]{header.getName()});
                            validationErrors.addItem(new EmlValidationError(1, lineNumber, errorMsg));
                        }
                    }
                    break;
                }  
                
                // The value is looked up in the same table, where only 8bit (13) and binary (14)
                // keep 8-bit bytes allowed; for example "7BIT" or "base64" clears the flag, so
                // header bytes above 0x7F read later are reported.
                case 12:
                {
                    if (StringHelper.isNullOrEmpty(headerValue))
                    {
                        String errorMsg = StringHelper.format("{0} header is empty.", new Object[]{"\"Content-Transfer-Encoding\""});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                        break;
                    }
                    
                    switch (knownHeaders.indexOf(StringHelper.toLower(headerValue)))
                    {
                        case 13:
                        case 14:
                            eightBitAllowed = true;
                            break;
                        
                        default:
                            eightBitAllowed = false;
                            break;
                    }
                    break;
                }
            }
        }
            
        if (headers.size() == 0)
        {
            validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
        }
        else
        {
            for (int i = 0; i < headers.size(); i++)
            {
                // Only the first header is examined: a name beginning with "<" is reported the
                // same as a message without headers.
                if (i == 0 && StringHelper.startsWith(headers.get_Item(i).getName(), "<"))
                {
                    validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
                    break;
                }
            }
        }
        
        // Ensures setBoundary always receives a value; validateMimePart rejects null.
        if (expectedBoundary == null)
        {
            // no boundary given: random bytes stand in for it
            expectedBoundary = new byte[100];                   
            new com.aspose.email.internal.lang.Random().nextBytes(expectedBoundary);
        }
        
        // Set even for a single-part message, before any body scanning.
        setBoundary(expectedBoundary);      
    
        if (hasNestedParts)
        {
            // Each call validates one part and returns true; the loop ends when a call returns
            // false at the end of the stream or at the closing boundary, or when a part leaves the
            // closing flag set.
            while (validateMimePart(expectedBoundary))
            {
                if (isClosingBoundaryFound())
                    break;     
            }
            // If the loop ended without the closing boundary being seen, the error quotes the
            // boundary text; for a randomly filled boundary it quotes those random bytes.
            if (!isClosingBoundaryFound())
            {
                String errorMsg = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[]{ByteEncoding.getBoundaryEncoding().getString(expectedBoundary)});
                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
            }
        }
        
        return validationErrors;
    }
    
    @Override
    protected int countLine() 
    {
        // Advances lineNumber only when the base reader reports a positive count, so errors found
        // before the next counted line keep the current number.
        int result = super.countLine();
        if (result > 0)
        {
            this.lineNumber += 1;
        }
        return result;
    }
    
    @Override
    protected void checkHeaderCharacters() 
    {
        super.checkHeaderCharacters();
        // Masking with 0xff reads the byte as unsigned, so 0x80 to 0xFF are flagged, and only
        // while the current encoding forbids 8-bit data.
        if (!eightBitAllowed && (getCurrentByte() & 0xff) > 0x007F)
        {
            // Adds at most one such error per line: it is skipped when the most recent error of
            // any kind already carries this line number, so a line with ten non-ASCII bytes yields
            // one entry.
            if (validationErrors.size() == 0 || validationErrors.get_Item(validationErrors.size() - 1).getLineNumber() != this.lineNumber)
            {
                String errorMsg = StringHelper.format("Unexpected unencoded non-ASCII character was found.", new Object[0]);
                validationErrors.addItem(new EmlValidationError(2, lineNumber, errorMsg));
            }
        }
    }
    
    @Override
    protected String readHeaderName() 
    {
        // A name must start with a printable ASCII byte (33 to 126) other than a colon; otherwise
        // the else branches decide between a reported bad byte and the end of headers.
        if (!isEndOfStream() && (getCurrentByte() & 0xff) >= 33 && (getCurrentByte() & 0xff) <= 126 && getCurrentByte() != ':')
        {
            // store the starting position of our read
            setStartPosition(getPosition());
            // kill the memory stream if it is already allocated
            setNameBuffer((MemoryStream)null);                
            // read chars
            while (!isEndOfStream()) 
            {
                // A space, a control byte or DEL before the colon means the line is not a header,
                // so null is returned without an error.
                if ((getCurrentByte() & 0xff) <= 31 || getCurrentByte() == 127 || getCurrentByte() == ' ')
                {
                    // whitespace or control character: not a header name
                    return null;
                }
               
                // Each byte of the name passes through the 8-bit check before the colon test.
                checkHeaderCharacters();
                // The colon ends the name.
                if(getCurrentByte() == ':')
                {
                    break;
                }                    
            }             
            
            if(getNameBuffer() != null)
            {
                // we fetched the header name in parts. finalize the reading
                if(getPosition() - 1 > getStartPosition())
                {
                    // write the last run of chars
                    getNameBuffer().write(getBuffer(), getStartPosition(), getPosition() - getStartPosition());                        
                }
                // The buffer is closed once its bytes are copied, so it is not reused for the next
                // name.
                byte[] data = getNameBuffer().toArray();
                getNameBuffer().close();
                // return the entire header name
                return ByteEncoding.getHeaderNameEncoding().getString(data);
            }
            
            if (getPosition() == getStartPosition())
            {
                // empty name
                return (null);
            }
            
            // Common case: the whole name lies in the current buffer, from the start position up
            // to the current position.
            return (ByteEncoding.getHeaderNameEncoding().getString(getBuffer(), getStartPosition(), getPosition() - getStartPosition()));
        }
        else if((getCurrentByte() & 0xff) != 0xFF)
        {
            // Only bytes above 126 are reported here; a leading colon, space or control byte just
            // returns null.
            if((getCurrentByte() & 0xff) > 126)
            {
                String errorMsg = StringHelper.format("The header name has an unexpected characters", new Object[0]);
                validationErrors.addItem(new EmlValidationError(2, lineNumber, errorMsg));
            }
            // invalid start of header name
            return (null);
        }

        // end of headers
        return(null);
    }
    
    /**
     * Validates one part of a multipart whose boundary is expectedBoundary: skips to the next
     * boundary, checks the part's headers and, for a nested multipart, its subparts. Returns false
     * when nothing remains, at the end of the stream or after the closing boundary, and true after
     * a part was processed.
     */
    private boolean validateMimePart(byte[] expectedBoundary)
    {
        if (expectedBoundary == null)
            throw new ArgumentNullException("expectedBoundary");
        
        if (isEndOfStream())
            return false;
     
        try
        {
            // A FormatException from the skip is recorded and validation goes on with the headers
            // that follow.
            skipToBoundary(expectedBoundary);
        }
        catch(FormatException ex)
        {
            validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
        }
        
        if (isClosingBoundaryFound())
            return false;
        
        // Each part starts with 8-bit allowed; its own Content-Transfer-Encoding may clear it.
        eightBitAllowed = true;
        byte[] myBoundary = null; 
        boolean hasNestedParts = false;
        
        while (!isEndOfStream())
        {
            HeaderField header = readHeader();
            if (header == null)
                break;
            String headerValue = header.getValue() == null ? StringHelper.Empty :
                StringHelper.replace(StringHelper.replace(MimeParser.getHelper().decode(header.getValue()),
                "\r", StringHelper.Empty), "\n", StringHelper.Empty);

            // Unlike the top level, a part checks only Content-Type, Content-Disposition and
            // Content-Transfer-Encoding; address headers are not checked and Content-Type is not
            // matched against the pattern.
            switch (knownHeaders.indexOf(StringHelper.toLower(header.getName())))
            {
                case 0:
                {                   
                    if (StringHelper.isNullOrEmpty(headerValue))
                    {
                        String errorMsg = StringHelper.format("{0} header is empty.", new Object[]{"Content-type"});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                        break;
                    }
                    try
                    {                        
                        ContentType ct = new ContentType(headerValue);
                        if (StringHelper.startsWith(ct.getMediaType(), "multipart/", (short) 5))
                        {
                            hasNestedParts = true;
                            if (StringHelper.isNullOrEmpty(ct.getBoundary()))
                            {
                                String errorMsg = "A multipart content type doesn't contain boundary parameter but should.";
                                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                            }
                            else
                            {
                                myBoundary = ByteEncoding.getBoundaryEncoding().getBytes(ct.getBoundary());
                            }    
                        }
                    }
                    catch (FormatException ex)
                    {
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                    }
                    break;
                }
                            
                case 1:
                {
                    if (StringHelper.isNullOrEmpty(headerValue))
                    {
                        String errorMsg = StringHelper.format("{0} header is empty.", new Object[]{"Content-disposition"});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                        break;
                    }
                    try
                    {
                        new ContentDisposition(headerValue);
                    }
                    catch (FormatException ex)
                    {
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                    }
                    break;
                }
                
                case 12:
                {
                    if (StringHelper.isNullOrEmpty(headerValue))
                    {
                        String errorMsg = StringHelper.format("{0} header is empty.", new Object[]{"\"Content-Transfer-Encoding\""});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
                        break;
                    }
                    switch (knownHeaders.indexOf(StringHelper.toLower(headerValue)))
                    {
                        case 13:
                        case 14:
                            eightBitAllowed = true;
                            break;
                        
                        default:
                            eightBitAllowed = false;
                            break;
                    }
                    break;
                }    
            }
        }
        
        if (hasNestedParts && myBoundary == null)
        {
            // no boundary given: random bytes stand in for it
            myBoundary = new byte[100];
            new com.aspose.email.internal.lang.Random().nextBytes(myBoundary);
        }
        
        // The reader's boundary follows the innermost multipart: a nested multipart uses its own
        // boundary, any other part keeps the parent's.
        setBoundary(hasNestedParts ? myBoundary : expectedBoundary);
        if (hasNestedParts)
        {
            // Recursion: the nested parts are validated against myBoundary the same way the caller
            // loops over this level.
            while (validateMimePart(myBoundary))
            {
                if (isClosingBoundaryFound())
                    break;     
            }
            if (!isClosingBoundaryFound())
            {
                String errorMsg = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[]{ByteEncoding.getBoundaryEncoding().getString(myBoundary)});
                validationErrors.addItem(new EmlValidationError(0, lineNumber, errorMsg));
            }
            // Clears the flag set by the nested closing boundary so the caller's loop does not
            // stop as if its own closing boundary had been reached.
            setClosingBoundaryFound(false);
        }
        
        return true;
    }
    
    /**
     * Index order matters: the switch cases use these positions, 0 to 12 for header names and 13
     * and 14 for Content-Transfer-Encoding values.
     */
    private static final ItemFieldLookup knownHeaders = new ItemFieldLookup(
        "content-type",
        "content-disposition",
        "from",
        "resent-from",
        "to",
        "cc",
        "bcc",
        "reply-to",
        "resent-to",
        "resent-cc",
        "resent-bcc",
        "resent-reply-to",
        "content-transfer-encoding",
        "8bit",
        "binary"                        
    );
}
