package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRulesType", propOrder = {
    "rule"
})
public class RuleList {

    @XmlElement(name = "Rule")
    protected List<Rule> rule;

    public List<Rule> getRule() {
        if (rule == null) {
            rule = new ArrayList<Rule>();
        }
        return this.rule;
    }

    // Returns 0 when no Rule elements exist.
    public int size() {
        return getRule().size();
    }

    // Valid indexes run from 0 to size() - 1; anything else throws IndexOutOfBoundsException.
    public Rule getRuleAt(int i) {
        return this.getRule().get(i);
    }

}
