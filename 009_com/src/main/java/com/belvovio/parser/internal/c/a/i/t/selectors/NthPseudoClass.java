/*
 * Shared base for the four nth pseudo-classes. It stores the argument reader and two direction
 * flags, which each subclass constructor sets. It renders ':', a name that already ends in '(',
 * the reader's text and ')'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.nth.CcittReader;

abstract class NthPseudoClass extends PseudoClass {
    private final CcittReader nthArguments;
    private final boolean fromStart;
    private final boolean fromEnd;

    protected NthPseudoClass(CcittReader nthArguments, String name, boolean fromStart, boolean fromEnd) {
        super(name);
        this.nthArguments = nthArguments;
        this.fromStart = fromStart;
        this.fromEnd = fromEnd;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects(':', getName(), nthArguments.getText(), ")");
    }
}
