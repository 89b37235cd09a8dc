/*
 * Configures the shared child-index condition for nth-of-type, with the first flag true and the
 * second false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.context.SelectorContext;

public class NthOfTypePseudo extends ChildIndexCondition {

    public NthOfTypePseudo(SelectorContext context) {
        super(context, "nth-of-type", true, false);
    }
}
