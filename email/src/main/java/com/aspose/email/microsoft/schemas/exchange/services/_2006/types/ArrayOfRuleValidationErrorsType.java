/*
 * JAXB holder that maps a list of RuleValidationErrorType values to repeated Error elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The validation errors of one inbox rule operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleValidationErrorsType", propOrder = {
    "error"
})
public class ArrayOfRuleValidationErrorsType {

    @XmlElement(name = "Error")
    protected List<RuleValidationErrorType> error;

    // Creates the list empty on first call and returns the field itself, so callers can iterate
    // without a null check and their edits reach the marshalled output.
    public List<RuleValidationErrorType> getError() {
        if (error == null) {
            error = new ArrayList<RuleValidationErrorType>();
        }
        return this.error;
    }

}
