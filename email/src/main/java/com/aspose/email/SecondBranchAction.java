/*
 * Array callback that has the predicate's owner write errors from the predicate's reader into
 * text[0], ignoring the Integer argument, just as FirstBranchAction does.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class SecondBranchAction extends Action {
    final ErrorFieldPredicate predicate;
    
    SecondBranchAction(ErrorFieldPredicate predicate) {
        this.predicate = predicate;
    }
    
    public void handleResult(Integer obj) {
        predicate.owner.writeErrors(predicate.reader, predicate.text[0]);
    }
    
    @Override
    public void invoke(Object obj) {
        handleResult((Integer)obj);
    }
}
