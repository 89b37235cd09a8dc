/*
 * Callback that reads one access control rule through its owner's reader and appends it to the
 * owner's list when a rule is read.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class RuleAddAction extends Action<Integer>
{
    final RuleListPredicate owner;

    RuleAddAction(RuleListPredicate owner)
    {
        super();

        this.owner = owner;
    }

    public void addRule(Integer ruleIndex)
    {
        AccessControlRule[] rule = {null};
        // owner.owner reads the next rule from owner.reader; a null result adds nothing.
        owner.owner.readRule(owner.reader, rule);
        if (rule[0] != null)
        {
            owner.items[0].addItem(rule[0]);
        }
    }

    @Override
    public void invoke(Integer maybeInputString)
    {
        addRule((maybeInputString));
    }
}
