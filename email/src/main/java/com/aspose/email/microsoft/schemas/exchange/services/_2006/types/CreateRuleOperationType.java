/*
 * JAXB binding for a rule operation that carries one Rule element after the inherited
 * RuleOperationType content. It has only a setter, so it is built in code and then marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateRuleOperationType", propOrder = {
        "rule"
})
public class CreateRuleOperationType extends RuleOperationType {

    @XmlElement(name = "Rule")
    protected RuleType rule;

    public void setRule(RuleType value) {
        this.rule = value;
    }

}
