/*
 * JAXB holder for a list of RuleType values, mapped to repeated Rule elements, with list-style
 * size and index accessors. Each accessor goes through getRule, so whichever one runs first
 * creates the backing list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
public class ArrayOfRulesType {

    @XmlElement(name = "Rule")
    protected List<RuleType> rule;

    public List<RuleType> getRule() {
        if (rule == null) {
            rule = new ArrayList<RuleType>();
        }
        return this.rule;
    }

    // Returns 0 when no Rule elements exist.
    public int size() {
        return getRule().size();
    }

    // Valid indexes run from 0 to size() - 1; anything else throws IndexOutOfBoundsException.
    public RuleType getRuleAt(int i) {
        return this.getRule().get(i);
    }

    // Alias of getRuleAt, so get(0) on an empty holder throws the same exception.
    public RuleType get(int index) {
        return getRuleAt(index);
    }

}
