/*
 * Schema validation error whose message buildMessageAt assembles at construction time. It starts
 * with a decrypt prefix and the text, adds a location clause when the line is positive, then a
 * clause with the schema object's own URI, line and position when an object is given. Constructors
 * accept the position as ints, as an Object that may be a LineInfo, or as an Element2. getMessage
 * returns only the stored text.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.blocks.Element2;
import com.aspose.email.internal.blocks.LineInfo;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;

public class XmlSchemaException extends SystemException
{
    private int lineNumber, linePosition;
    private Element2 sourceSchemaObject;
    private String sourceUri;
    
    public XmlSchemaException() {
    	this(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }
    
    public XmlSchemaException(String message) {
    	this(message, (Throwable) null);
    }

    /** The message with {0} replaced by arg. */
    public XmlSchemaException(String message, String arg) {
    	// StringUtil.format substitutes arg into message before the result goes through
    	// buildMessageAt.
    	this(StringUtil.format(message, arg), (Throwable) null);
    }

    public XmlSchemaException(String message, Exception innerException, int lineNumber, int linePosition)
       {
        this(message, lineNumber, linePosition, null, null, innerException);
       }

   public XmlSchemaException(String message, int lineNumber, int linePosition, Element2 sourceSchemaObject, String sourceUri, Exception innerException)
       {
           // The same line, position and URI go both into the message text and into the fields.
           super(buildMessageAt(message, sourceUri, lineNumber, linePosition, sourceSchemaObject), innerException);
           this.lineNumber = lineNumber;
           this.linePosition = linePosition;
           this.sourceSchemaObject = sourceSchemaObject;
           this.sourceUri = sourceUri;
       }

       public XmlSchemaException(String message, Object source, String sourceUri, Element2 sourceSchemaObject, Exception inner)
        {
            super(buildMessage(message, sourceUri, source, sourceSchemaObject), inner);
            LineInfo location = source instanceof LineInfo ? (LineInfo) source : null;
            // The fields are set only when the source reports line info; otherwise line and
            // position stay 0.
            if ((location != null) && location.hasLineInfo())
            {
                this.lineNumber = location.getLineNumber();
                this.linePosition = location.getLinePosition();
            }

            this.sourceSchemaObject = sourceSchemaObject;
        }

        public XmlSchemaException(String message, Element2 sourceSchemaObject, Exception innerException)
        {
            super(buildMessageAt(message, null, 0, 0, sourceSchemaObject), innerException);
            this.lineNumber = sourceSchemaObject.getLineNumber();
            this.linePosition = sourceSchemaObject.getLinePosition();
            this.sourceSchemaObject = sourceSchemaObject;
            this.sourceUri = sourceSchemaObject.getSourceUri();
        }

        public XmlSchemaException(String message, Throwable innerException)
        {
            // With no location and no schema object, the message is just the prefix plus the text,
            // and the fields keep their defaults.
            super(buildMessageAt(message, null, 0, 0, null), innerException);
        }

        public int getLineNumber()
        {
            return this.lineNumber;
        }

        public int getLinePosition()
        {
            return this.linePosition;
        }

        public Element2 getSourceSchemaObject()
        {
            return this.sourceSchemaObject;
        }

        public String getSourceUri()
        {
            return this.sourceUri;
        }

        private static String buildMessage(String s, String s1, Object obj, Element2 r2)
        {
            String s2;
            LineInfo location = obj instanceof LineInfo ? (LineInfo) obj : null;
            if (location == null)
            {
                s2 = buildMessageAt(s, s1, 0, 0, r2);
            }
            else
            {
                s2 = buildMessageAt(s, s1, location.getLineNumber(), location.getLinePosition(), r2);
            }

            return s2;
        }

        private static String buildMessageAt(String s, String s1, int i, int j, Element2 r)
        {
            String s2 = StringUtil.concatAll(new String[] { SecurityException$ObjectDisposedException.decrypt(""), s });
            if (i > 0)
            {
                // A null or empty URI contributes an empty string; otherwise the URI is placed
                // between two decrypt strings before formatting.
                s2 = StringUtil.concat(s2, StringUtil.formatWith(CultureInfo.getInvariant(), SecurityException$ObjectDisposedException.decrypt(""), new Object[] { (s1 == null) || "".equals(s1) ? "" : StringUtil.concatAll(new String[] { SecurityException$ObjectDisposedException.decrypt(""), s1, SecurityException$ObjectDisposedException.decrypt("") }), i, j }));
            }
            if (r != null)
            {
                // Uses the schema object's own URI and position, independent of s1, i and j.
                s2 = StringUtil.concat(s2, StringUtil.formatWith(CultureInfo.getInvariant(), SecurityException$ObjectDisposedException.decrypt(""), new Object[] { r.getSourceUri(), r.getLineNumber(), r.getLinePosition() }));
            }
            return s2;
        }

        @Override
        public String getMessage()
        {
            return super.getMessage();
        }
}
