/*
 * An action that, on invoke, reads one access rule from the owner's source and appends it to the
 * owner's first result list whenever the read yields a rule.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.GenericAction;

class RuleAddingCallback extends GenericAction {
    final RuleCollector owner;

    RuleAddingCallback(RuleCollector owner){
        super();
        this.owner = owner;
    }

    public void addAccessRule(Integer cursor) {
        AccessControlRule[] rule = { null };
        owner.outer.tryReadRule(owner.accessSource, rule);
        if (rule[0] != null) {
            owner.resultList[0].addItem(rule[0]);
        }
    }

    @Override
    public void invoke(Object tag) {
        addAccessRule((Integer) tag);
    }
}
