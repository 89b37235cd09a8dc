/*
 * Universal selector with no namespace whose text is StringHelper.empty; it inherits specificity 1
 * from UniversalSelector.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class EmptySelector extends UniversalSelector {
    public EmptySelector() {
        super(null);
    }

    @Override
    public String toCssText() {
        return StringHelper.empty;
    }
}
