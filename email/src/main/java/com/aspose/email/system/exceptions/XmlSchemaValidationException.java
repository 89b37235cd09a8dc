package com.aspose.email.system.exceptions;

/**
 * An XML document does not match its schema.
 */
public class XmlSchemaValidationException extends XmlException
{
    /**
     * @param message the text of the problem
     * @param sender the validator or element name that found it
     * @param sourceUri where the document came from
     * @param sourceObject the schema object that failed
     * @param innerException the cause, or null
     */
    public XmlSchemaValidationException(String message, Object sender, String sourceUri, Object sourceObject,
            Exception innerException)
    {
        super(message, innerException);
    }
}
