/*
 * Pairs an operator name with the operator set that is asked about it and the Runnable that
 * performs it. The constructor rejects a missing name, set or action, so every instance holds
 * three non-null references that never change.
 */
package com.belvovio.parser.internal.c.a.i.t.operators;

import com.belvovio.parser.internal.common.modules.core.postscript.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.modules.core.postscript.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.operators2.OperatorBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents an operator of PostScript language.
 */
public class PostScriptOperator {

    private final String name;
    private final OperatorBase operatorSet;
    private final Runnable operatorAction;
    
    /**
     * The name is checked first, so when several arguments are bad the name error wins. A null or
     * empty name, as judged by StringHelper, gives ArgumentException2; a null set or action gives
     * ArgumentNullException2.
     */
    public PostScriptOperator(String operatorName, OperatorBase operatorSet, Runnable operatorAction) {
        if (StringHelper.isNullOrEmpty(operatorName)) {
            throw new ArgumentException2("operatorName");
        }
        if (operatorSet == null) {
            throw new ArgumentNullException2("operatorSet");
        }
        if (operatorAction == null) {
            throw new ArgumentNullException2("operatorAction");
        }
        
        this.name = operatorName;
        this.operatorSet = operatorSet;
        this.operatorAction = operatorAction;
    }

    /**
     * Returns boolean indicating whether operator is defined in operator set.
     */
    public final boolean isDefined() {
        return this.operatorSet.hasOperator(this.name);
    }

    /**
     * Executes operator.
     */
    public final void execute() {
        // Runs the action whether or not isDefined would return true, and any exception it throws
        // passes to the caller.
        this.operatorAction.run();
    }
}
