/*
 * Configures the shared child-index condition for nth-last-of-type, passing the selector context
 * with both flags false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.context.SelectorContext;

public class NthLastOfTypePseudo extends ChildIndexCondition {

    public NthLastOfTypePseudo(SelectorContext context) {
        super(context, "nth-last-of-type", false, false);
    }
}
