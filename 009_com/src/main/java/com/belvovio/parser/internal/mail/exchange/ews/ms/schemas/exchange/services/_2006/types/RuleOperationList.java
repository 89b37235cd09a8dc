package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationsType", propOrder = {
    "createRuleOperationOrSetRuleOperationOrDeleteRuleOperation"
})
public class RuleOperationList {

    // The element name comes from each entry's runtime class; only these three classes map to a
    // name.
    @XmlElements({
        @XmlElement(name = "SetRuleOperation", type = SetRuleOperation.class),
        @XmlElement(name = "CreateRuleOperation", type = CreateRuleOperation.class),
        @XmlElement(name = "DeleteRuleOperation", type = DeleteRuleOperation.class)
    })
    protected List<RuleOperation> ruleOperation;

    public List<RuleOperation> getRuleOperation() {
        if (ruleOperation == null) {
            ruleOperation = new ArrayList<RuleOperation>();
        }
        return this.ruleOperation;
    }

    // Narrower-typed twin of addRuleOperation; both append to the same list.
    public void addDeleteRuleOperation(final DeleteRuleOperation v) {
        this.getRuleOperation().add(v);
    }

    // Throws IndexOutOfBoundsException when i is out of range, which on a fresh instance means any
    // i.
    public RuleOperation getRuleOperationAt(final int i) {
        return this.getRuleOperation().get(i);
    }

    public void addRuleOperation(final RuleOperation v) {
        this.getRuleOperation().add(v);
    }

}
