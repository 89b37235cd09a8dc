/*
 * Negation pseudo-class that wraps one inner selector and renders through the pattern ":{0}{1})"
 * with not( and the inner selector's text.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.TableElementBase;

public class NotPseudoClass extends PseudoClass {
    private Selector inner;

    public NotPseudoClass(Selector inner) {
        super("not(");
        this.inner = inner;
    }

    @Override
    public void setWriter(TableElementBase writer) {
        inner.setWriter(writer);
        super.setWriter(writer);
    }

    @Override
    public String toCssText() {
        return StringHelper.formatWithArgs(":{0}{1})", new Object[] {"not(", inner.toCssText() });
    }
}
