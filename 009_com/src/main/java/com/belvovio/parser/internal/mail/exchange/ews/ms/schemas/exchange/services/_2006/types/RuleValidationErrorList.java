/*
 * JAXB binding for ArrayOfRuleValidationErrorsType, which wraps repeated Error elements of
 * RuleValidationError. The list is built lazily, and size counts through the same getter.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleValidationErrorsType", propOrder = {
    "error"
})
public class RuleValidationErrorList {

    @XmlElement(name = "Error", required = true)
    protected List<RuleValidationError> error;

    public List<RuleValidationError> getError() {
        // Returning the field itself lets callers add errors in place; it is created here when
        // nothing has filled it.
        if (error == null) {
            error = new ArrayList<RuleValidationError>();
        }
        return this.error;
    }

    // With no Error elements present, this yields 0 because the getter supplies an empty list.
    public int size() {
        return getError().size();
    }
}
