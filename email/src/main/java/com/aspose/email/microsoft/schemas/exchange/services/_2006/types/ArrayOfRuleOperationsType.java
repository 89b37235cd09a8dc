package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationsType", propOrder = {
    "ruleOperation"
})
public class ArrayOfRuleOperationsType {

    // The element name comes from each entry's runtime class; only these three classes map to a
    // name.
    @XmlElements({
        @XmlElement(name = "SetRuleOperation", type = SetRuleOperationType.class),
        @XmlElement(name = "CreateRuleOperation", type = CreateRuleOperationType.class),
        @XmlElement(name = "DeleteRuleOperation", type = DeleteRuleOperationType.class)
    })
    protected List<RuleOperationType> ruleOperation;

    public List<RuleOperationType> getRuleOperation() {
        if (ruleOperation == null) {
            ruleOperation = new ArrayList<RuleOperationType>();
        }
        return this.ruleOperation;
    }

    public List<RuleOperationType> getCreateRuleOperationOrSetRuleOperationOrDeleteRuleOperation() {
        return getRuleOperation();
    }

    // Narrower-typed twin of addRuleOperation; both append to the same list.
    public void addDeleteRuleOperation(final DeleteRuleOperationType v) {
        this.getRuleOperation().add(v);
    }

    // Throws IndexOutOfBoundsException when i is out of range, which on a fresh instance means any
    // i.
    public RuleOperationType getRuleOperationAt(final int i) {
        return this.getRuleOperation().get(i);
    }

    public void addRuleOperation(final RuleOperationType v) {
        this.getRuleOperation().add(v);
    }

}
