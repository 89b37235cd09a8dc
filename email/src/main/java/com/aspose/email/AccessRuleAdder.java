package com.aspose.email;

import com.aspose.email.system.Action;

class AccessRuleAdder extends Action {

    // reads one rule and adds it to the target list when one was read
    public void addRuleAt(Integer index) {
        final AccessControlRule[] arrobject = new AccessControlRule[]{null};
        final RulesPredicate rulesPredicate = this.source;
        rulesPredicate.owner.readRule(rulesPredicate.reader, arrobject);
        if (!(arrobject[0] == null)) {
            this.source.rulesList[0].addItem(arrobject[0]);
        }
    }

    AccessRuleAdder(RulesPredicate source) {
        this.source = source;
    }

    @Override
    public void invoke(Object obj) {
        this.addRuleAt((Integer) obj);
    }

    final RulesPredicate source;
}
