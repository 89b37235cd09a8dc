/*
 * Base for named pseudo-class conditions: it stores the name, prints it as ":name" and gives each
 * subclass specificity 10 unless the subclass overrides it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public abstract class PseudoSelectorBase extends SelectorBase implements PseudoSelectorCondition {
    private String name;

    protected PseudoSelectorBase(String name) {
        this.name = name;
    }

    @Override
    public int specificity() {
        return 0xA;
    }

    @Override
    public String describe() {
        return StringExtensions.concat(':', this.name);
    }

    public String getName() {
        return this.name;
    }
}
