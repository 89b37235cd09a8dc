/*
 * XML exception that can record a line, a position and a source URI. Constructors that take an
 * XmlLineInfo or explicit numbers first chain through the message-and-cause constructor, then set
 * the location fields. getMessage adds the location whenever the line number is non-zero.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.ported.net.runtime.lib.globalization.Culture;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.ported.net.runtime.lib.xml.XmlLineInfo;

public class XmlException2 extends SystemException2
{
    /**
     * The no-arg constructor stores its fixed text here; every other constructor stores "{0}" with
     * the message as the sole argument.
     */
    private String messageFormat;
    private String[] messageArgs;

    public XmlException2()
    {
        this.messageFormat = "An XML error has occurred";
        this.messageArgs = new String[1];
    }

    public XmlException2(String message, SystemException3 inner)
    {
        super(message, inner);

        this.messageFormat = "{0}";
        this.messageArgs = new String[] { message };
    }


    public XmlException2(String message)
    {
        super(message);

        this.messageFormat = "{0}";
        this.messageArgs = new String[] { message };
    }


    public XmlException2(XmlLineInfo pos, String sourceUri, String message)
    {
        this(pos, null, sourceUri, message);
    }


    public XmlException2(XmlLineInfo pos, SystemException3 innerException, String sourceUri, String message)
    {
        this(message, innerException);

        this.sourceUri = sourceUri;

        // A null pos leaves line and position at 0, so getMessage then returns the plain message.
        if (pos != null)
        {
            this.lineNumber = pos.getLineNumber();
            this.linePosition = pos.getLinePosition();
        }
    }


    public XmlException2(String message, SystemException3 innerException, int lineNumber, int linePosition)
    {
        this(message, innerException);

        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    private int lineNumber;

    private int linePosition;

    private String sourceUri;

    @Override
    public String getMessage()
    {
        if (this.lineNumber == 0)
        {
            return super.getMessage();
        }
        else
        {
            return InternalStrings.formatWithProvider(
                Culture.getInvariantCulture(),
                "{0} {3} Line {1}, position {2}.", super.getMessage(), this.lineNumber, this.linePosition, this.sourceUri);
        }
    }
}
