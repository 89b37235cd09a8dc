package com.aspose.email;

import com.aspose.email.system.Action;

class AccessRuleAction extends Action {

    final RuleListPredicate owner;

    /**
     *Initializes a new instance of the <see cref="AccessRuleAction" /> class.
     *<param name="theowner">the owner</param>
     */
    AccessRuleAction(RuleListPredicate theowner) {
        super();

        owner = theowner;
    }

    /**
     *Reads an access rule and adds it to the list when one was read.
     *<param name="index">Not used.</param>
     */
    public void addAccessRule(Integer index) {

        AccessControlRule[] newRule = new AccessControlRule[]{null};

        owner.owner.readRule(owner.reader, newRule);

        if (newRule[0] == null) {
            return;
        }

        owner.items[0].addItem(newRule[0]);

    }

    /**
     *Invokes the specified obj.
     *<param name="obj">The OBJ.</param>
     */
    @Override
    public void invoke(Object obj) {
        addAccessRule((Integer) obj);
    }
}
