/*
 * Schema error whose message is fully built before it reaches the superclass. Every constructor
 * routes through buildDetailedMessage, which prefixes "XmlSchema error: " and appends the location
 * and the related schema item when they are known. The line, position, related item and URI are
 * also kept in fields, extracted from the line-info or schema object when one is given.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.ported.net.runtime.lib.globalization.Culture;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.ported.net.runtime.lib.xml.XmlLineInfo;
import com.belvovio.parser.internal.ported.net.runtime.lib.xml.XmlSchemaObject;

public class XmlSchemaException2 extends SystemException2
{
    public XmlSchemaException2()
    {
        this("A schema error occurred.");
    }

    /**
     * Goes through the (message, cause) constructor with a null cause, so the message still gains
     * the prefix.
     */
    public XmlSchemaException2(String message)
    {
        this(message, null);
    }


    public XmlSchemaException2(String message, int lineNumber, int linePosition, XmlSchemaObject sourceSchemaObject, String sourceUri, SystemException3 inner)
    {
        super(buildDetailedMessage(message, sourceUri, lineNumber, linePosition, sourceSchemaObject), inner);

        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.relatedItem = sourceSchemaObject;
        this.sourceUri = sourceUri;
    }


    public XmlSchemaException2(String message, Object info, String sourceUri, XmlSchemaObject sourceSchemaObject, SystemException3 inner)
    {
        super(buildMessage(message, sourceUri, info, sourceSchemaObject), inner);

        // If info is not line info, or holds none, line and position stay 0.
        XmlLineInfo li = info instanceof XmlLineInfo ? (XmlLineInfo) info : null;
        if (li != null && li.hasLineInfo())
        {
            this.lineNumber = li.getLineNumber();
            this.linePosition = li.getLinePosition();
        }

        this.relatedItem = sourceSchemaObject;
    }


    public XmlSchemaException2(String message, XmlSchemaObject sourceSchemaObject, SystemException3 inner)
    {
        super(buildDetailedMessage(message, null, 0, 0, sourceSchemaObject), inner);
        // sourceSchemaObject must be non-null here; its location fills the fields, but the message
        // gets only the related-item sentence because 0 is passed as the line.
        this.lineNumber = sourceSchemaObject.getLineNumber();
        this.linePosition = sourceSchemaObject.getLinePosition();
        this.relatedItem = sourceSchemaObject;
        this.sourceUri = sourceSchemaObject.getSourceUri();
    }


    public XmlSchemaException2(String message, SystemException3 inner)
    {
        super(buildDetailedMessage(message, null, 0, 0, null), inner);
    }


    private static String buildMessage(String message, String sourceUri, Object info, XmlSchemaObject sourceSchemaObject)
    {
        XmlLineInfo li = (info instanceof XmlLineInfo) ? (XmlLineInfo) info : null;
        // Without line info the line is 0, which fails the positive-line check, so the location
        // sentence is left out.
        if (li == null)
            return buildDetailedMessage(message, sourceUri, 0, 0, sourceSchemaObject);
        else
            return buildDetailedMessage(message, sourceUri, li.getLineNumber(), li.getLinePosition(), sourceSchemaObject);
    }


    private static String buildDetailedMessage(String message, String sourceUri, int lineNumber, int linePosition, XmlSchemaObject sourceSchemaObject)
    {
        String message2 = InternalStrings.concatAll(new String[] { "XmlSchema error: ", message });
        if (lineNumber > 0)
        {
            message2 = InternalStrings.concat(message2, InternalStrings.formatWithProvider(
                    Culture.getInvariantCulture(),
                    " XML {0} Line {1}, Position {2}.", sourceUri == null || "".equals(sourceUri) ? ""
                    : InternalStrings.concatAll(new String[] { "URI: ", sourceUri, " ." }), lineNumber, linePosition));
        }

        // Appended after any location sentence, using the schema object's own URI, line and
        // position.
        if (sourceSchemaObject != null)
        {
            message2 = InternalStrings.concat(message2, InternalStrings.formatWithProvider(Culture.getInvariantCulture(), " Related schema item SourceUri: {0}, Line {1}, Position {2}.", sourceSchemaObject.getSourceUri(), sourceSchemaObject.getLineNumber(), sourceSchemaObject.getLinePosition()));
        }
        return message2;
    }


    @Override
    public String getMessage()
    {
        return super.getMessage();
    }


    private int lineNumber;

    private int linePosition;

    private String sourceUri;

    private XmlSchemaObject relatedItem;

}
