/*
 * Configures the shared child-index condition for nth-child, passing the selector context with
 * both flags true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.context.SelectorContext;

public class NthChildPseudo extends ChildIndexCondition {

    public NthChildPseudo(SelectorContext context) {
        super(context, "nth-child", true, true);
    }
}
