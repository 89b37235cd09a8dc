package com.aspose.email;

import com.aspose.email.system.Action;

class RuleAddAction extends Action<Integer>
{
    final AclJsonReader$3 owner;

    RuleAddAction(AclJsonReader$3 owner)
    {
        super();

        this.owner = owner;
    }

    public void addRule(Integer ruleIndex)
    {
        AccessControlRule[] rule = {null};
        owner.this$0.readRule(owner.val$a, rule);
        if (rule[0] != null)
        {
            owner.val$e[0].addItem(rule[0]);
        }
    }

    @Override
    public void invoke(Integer maybeInputString)
    {
        addRule(((Integer)maybeInputString));
    }
}
