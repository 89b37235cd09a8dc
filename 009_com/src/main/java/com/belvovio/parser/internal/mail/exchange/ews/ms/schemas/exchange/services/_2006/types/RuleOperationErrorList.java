/*
 * JAXB binding for ArrayOfRuleOperationErrorsType, which holds repeated RuleOperationError
 * elements bound directly to a field. Both the getter and size build the list lazily, so neither
 * returns or works on null.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationErrorsType", propOrder = {
    "ruleOperationError"
})
public class RuleOperationErrorList {

    // Marked required for the schema, yet the field stays null until unmarshalling fills it or the
    // getter first runs.
    @XmlElement(name = "RuleOperationError", required = true)
    protected List<RuleOperationError> ruleOperationError;

    public List<RuleOperationError> getRuleOperationError() {
        if (ruleOperationError == null) {
            ruleOperationError = new ArrayList<RuleOperationError>();
        }
        return this.ruleOperationError;
    }

    // Reads through the getter rather than the field, so an unfilled list reports 0 instead of
    // throwing.
    public int size() {
        return getRuleOperationError().size();
    }

}
