/*
 * JAXB holder for a list of RuleOperationErrorType values, each mapped to one RuleOperationError
 * element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The inbox rule operations that failed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationErrorsType", propOrder = {
    "ruleOperationError"
})
public class ArrayOfRuleOperationErrorsType {

    // Stays null until JAXB reads a RuleOperationError element or the getter runs.
    @XmlElement(name = "RuleOperationError")
    protected List<RuleOperationErrorType> ruleOperationError;

    // Never returns null, and the list it returns is the field itself, so entries added to it are
    // marshalled.
    public List<RuleOperationErrorType> getRuleOperationError() {
        if (ruleOperationError == null) {
            ruleOperationError = new ArrayList<RuleOperationErrorType>();
        }
        return this.ruleOperationError;
    }

}
