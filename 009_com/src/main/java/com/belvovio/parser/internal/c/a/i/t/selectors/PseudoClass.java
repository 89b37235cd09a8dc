/*
 * Base for named pseudo-classes. The name is fixed at construction and rendered after ':';
 * subclasses that take arguments put '(' in the name and add the closing ')' themselves.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class PseudoClass extends SelectorBase implements IPseudoClass {
    private final String name;

    protected PseudoClass(String name) {
        this.name = name;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects(':', name);
    }

    public String getName() {
        return name;
    }
}
