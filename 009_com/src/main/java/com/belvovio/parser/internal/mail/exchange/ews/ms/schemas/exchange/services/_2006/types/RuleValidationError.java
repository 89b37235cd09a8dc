/*
 * Holds one rule validation error that JAXB reads from XML: the rule field it concerns, an error
 * code, a message and the field value that failed. JAXB fills the fields directly, and callers
 * read them through the getters.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB writes the fields without setters, and propOrder fixes the order of the
 * four elements in the sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleValidationErrorType", propOrder = {
    "fieldUri",
    "errorCode",
    "errorMessage",
    "fieldValue"
})
public class RuleValidationError
{

    @XmlElement(name = "FieldURI", required = true)
    protected RuleFieldUri fieldUri;
    @XmlElement(name = "ErrorCode", required = true)
    protected RuleValidationErrorCode errorCode;
    @XmlElement(name = "ErrorMessage", required = true)
    protected String errorMessage;
    @XmlElement(name = "FieldValue", required = true)
    protected String fieldValue;

    public RuleFieldUri getFieldUri()
    {
        return fieldUri;
    }

    public RuleValidationErrorCode getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public String getFieldValue()
    {
        return fieldValue;
    }

}
