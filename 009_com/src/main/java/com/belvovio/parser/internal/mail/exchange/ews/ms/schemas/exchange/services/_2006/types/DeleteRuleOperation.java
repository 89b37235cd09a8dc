package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class DeleteRuleOperation
    extends RuleOperation
{

    @XmlElement(name = "RuleId", required = true)
    protected String ruleId;

    public void setRuleId(String value) {
        this.ruleId = value;
    }
}
