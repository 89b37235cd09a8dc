/*
 * Pairs a failed rule operation's index with its validation errors in a JAXB bean bound by field,
 * and the accessors only store and return values.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An inbox rule operation that failed: its index in the request and its validation errors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleOperationErrorType", propOrder = {
    "operationIndex",
    "validationErrors"
})
public class RuleOperationErrorType {

    // Primitive int, so it is always written and is 0 when the element is absent; an absent index
    // and an explicit 0 look the same.
    @XmlElement(name = "OperationIndex")
    protected int operationIndex;

    // Null leaves ValidationErrors out of the output.
    @XmlElement(name = "ValidationErrors")
    protected ArrayOfRuleValidationErrorsType validationErrors;

    public int getOperationIndex() {
        return operationIndex;
    }

    public void setOperationIndex(int value) {
        this.operationIndex = value;
    }

    public ArrayOfRuleValidationErrorsType getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(ArrayOfRuleValidationErrorsType value) {
        this.validationErrors = value;
    }

}
