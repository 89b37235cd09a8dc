/*
 * XML exception that can carry a source position and URI and appends them to its message on
 * demand. Constructors chain toward the message-and-cause constructor, then fill lineNumber,
 * linePosition and sourceUri. The template "{0}" with the message as its single argument is kept
 * in resourceFormat and resourceArgs.
 */
package com.belvovio.parser.internal.core.Exceptions.Xml;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.common.shared.impl.core.xml.LineInfo;

@Attribute2
public class XmlLocatedException extends SystemException2 {
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String resourceFormat;
    private String[] resourceArgs;

    public XmlLocatedException() {
        this.resourceFormat = "An XML error has occurred";
        this.resourceArgs = new String[1];
    }

    public XmlLocatedException(String message, BaseException innerException) {
        super(message, innerException);
        this.resourceFormat = "{0}";
        this.resourceArgs = new String[]{message};
    }

    public XmlLocatedException(String message) {
        super(message);
        this.resourceFormat = "{0}";
        this.resourceArgs = new String[]{message};
    }

    public XmlLocatedException(LineInfo positionInfo, String source, String formatMsg) {
        this(positionInfo, null, source, formatMsg);
    }

    public XmlLocatedException(LineInfo positionInfo, BaseException innerException, String source, String formatMsg) {
        this(formatMsg, innerException);
        // A null position leaves lineNumber at 0, which makes getMessage return the plain message
        // without location text.
        if (positionInfo != null) {
            this.lineNumber = positionInfo.getLineNumber();
            this.linePosition = positionInfo.getLinePosition();
        }
        this.sourceUri = source;
    }

    public XmlLocatedException(String message, BaseException innerException, int line, int column) {
        this(message, innerException);
        this.lineNumber = line;
        this.linePosition = column;
    }

    @Override
    public String getMessage() {
        if (this.lineNumber == 0) {
            return super.getMessage();
        }
        return StringHelper.formatWithProvider(CultureInfo.getFormatCulture(), "{0} {3} Line {1}, position {2}.", super.getMessage(), Integer.valueOf(this.lineNumber), Integer.valueOf(this.linePosition), this.sourceUri);
    }
}
