/*
 * Configures the shared child-index condition for nth-last-child, with the first flag false and
 * the second true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.context.SelectorContext;

public class NthLastChildPseudo extends ChildIndexCondition {

    public NthLastChildPseudo(SelectorContext context) {
        super(context, "nth-last-child", false, true);
    }
}
