/*
 * Holds four strings bound by JAXB field access and written in propOrder order. The accessors only
 * read and write them, with no parsing or checking.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Why one field of an inbox rule was refused. The field URI and error code are kept as the XML names the server sends.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleValidationErrorType", propOrder = {
    "fieldURI",
    "errorCode",
    "errorMessage",
    "fieldValue"
})
public class RuleValidationErrorType {

    // Null until it is set or read from XML.
    @XmlElement(name = "FieldURI")
    protected String fieldURI;

    // Kept as a String rather than parsed, so any code text is stored unchanged.
    @XmlElement(name = "ErrorCode")
    protected String errorCode;

    @XmlElement(name = "ErrorMessage")
    protected String errorMessage;

    // Null omits FieldValue from the output, and the same holds for the other three strings.
    @XmlElement(name = "FieldValue")
    protected String fieldValue;

    public String getFieldURI() {
        return fieldURI;
    }

    public void setFieldURI(String value) {
        this.fieldURI = value;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String value) {
        this.fieldValue = value;
    }

}
