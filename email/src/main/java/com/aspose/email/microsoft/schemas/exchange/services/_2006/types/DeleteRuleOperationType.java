package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Removes one rule. The schema requires RuleId, but nothing here checks that it was set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteRuleOperationType", propOrder = {
    "ruleId"
})
public class DeleteRuleOperationType
    extends RuleOperationType
{

    @XmlElement(name = "RuleId", required = true)
    protected String ruleId;

    public void setRuleId(String value) {
        this.ruleId = value;
    }
}
