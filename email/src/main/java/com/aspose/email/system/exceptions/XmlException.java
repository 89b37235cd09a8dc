/*
 * XML parsing error that keeps line, position and source URI beside the message. Constructors that
 * know a location first delegate to a message-only constructor, then set the location from ints, a
 * LineInfo or an XmlLineInfo. The location therefore never enters the superclass message.
 * getMessage adds it when the line number is nonzero. messageParts keeps the raw format and
 * argument.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.blocks.LineInfo;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;

public class XmlException extends SystemException
{
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String detail;
    private String[] messageParts;
    
    /**
     * The superclass message stays unset, and messageParts holds a single null entry.
     */
    public XmlException()
    {
        this.detail = OverflowException$ArgumentException.decrypt("");
        this.messageParts = new String[1];
    }

    public XmlException(String message, Exception innerException)
        {
            super(message, innerException);
        this.detail = FieldAccessException$ArrayTypeMismatchException.decrypt("");
        this.messageParts = new String[] {message};
    }

    public XmlException(String message)
        {
            super(message);
        this.detail = FieldAccessException$ArrayTypeMismatchException.decrypt("");
        this.messageParts = new String[] {message};
    }

    /** The message is format with {0} replaced by arg. */
    public XmlException(String format, String arg)
    {
        this(format, arg, null);
    }

    /** The message is format with {0} replaced by arg; the position is taken from lineInfo when given. */
    public XmlException(String format, String arg, com.aspose.email.internal.xml.XmlLineInfo lineInfo)
    {
        // The message is formatted first, then messageParts is replaced by the unformatted pieces;
        // with arg "root", for example, it becomes {format, "root"}.
        this(StringUtil.formatWith(CultureInfo.getInvariant(), format, new Object[] {arg}));
        this.messageParts = new String[] {format, arg};
        // A null lineInfo leaves the line at 0, which makes getMessage return the plain message.
        if (lineInfo != null)
        {
            this.lineNumber = lineInfo.getLine();
            this.linePosition = lineInfo.getColumn();
        }
    }

    public XmlException(LineInfo r, String s, String s1)
        {
        this(r, null, s, s1);
    }

    public XmlException(LineInfo r, Exception exception, String s, String s1)
        {
        // The parameter order does not follow the names: s becomes the source URI and s1 the
        // message text. The URI is stored even when r is null.
        this(s1, exception);
        if (r != null)
        {
            this.lineNumber = r.getLineNumber();
            this.linePosition = r.getLinePosition();
        }
        this.sourceUri = s;
    }

    public XmlException(String message, Exception innerException, int lineNumber, int linePosition)
        {
            this(message, innerException);
            this.lineNumber = lineNumber;
            this.linePosition = linePosition;
        }

        public int getLineNumber()
        {
            return this.lineNumber;
        }

        public int getLinePosition()
        {
            return this.linePosition;
        }

        public String getSourceUri()
        {
            return this.sourceUri;
        }

    @Override
        public String getMessage()
        {
            if (this.lineNumber == 0)
            {
                return super.getMessage();
            }
            return StringUtil.formatWith(CultureInfo.getInvariant(), EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""), new Object[] { super.getMessage(), lineNumber, linePosition, sourceUri });
        }
}
