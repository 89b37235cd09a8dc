/*
 * Inbox rules update result that extends the base message with a RuleOperationErrors element,
 * which is read after the inherited elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationErrorsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to an inbox rules update: the operations that failed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesResponseType", propOrder = {
    "ruleOperationErrors"
})
public class UpdateInboxRulesResponseType extends ResponseMessageType {

    // Null when the response holds no RuleOperationErrors element. The setter lets code build or
    // replace this value without unmarshalling.
    @XmlElement(name = "RuleOperationErrors")
    protected ArrayOfRuleOperationErrorsType ruleOperationErrors;

    public ArrayOfRuleOperationErrorsType getRuleOperationErrors() {
        return ruleOperationErrors;
    }

    public void setRuleOperationErrors(ArrayOfRuleOperationErrorsType value) {
        this.ruleOperationErrors = value;
    }

}
