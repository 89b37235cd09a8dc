/*
 * Base for the descendant and child combinators. It holds two final parts, reports specificity 10
 * unless a subclass overrides it, and passes a writer to its parts before storing it on itself.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.rules.TableElementBase;

abstract class CombinatorSelector extends Selector {
    private final ISelectorPart first;
    private final ISelectorPart second;

    protected CombinatorSelector(ISelectorPart first, ISelectorPart second) {
        this.first = first;
        this.second = second;
    }

    protected ISelectorPart getFirst() {
		return first;
	}

    protected ISelectorPart getSecond() {
		return second;
	}

    @Override
    public int getSpecificity() {
        return 10;
    }

    /**
     * A null second part is skipped, but the first part must be a non-null Selector or this call
     * throws.
     */
    @Override
    public void setWriter(TableElementBase writer) {
        ((Selector)this.getFirst()).setWriter(writer);
        if (this.getSecond() != null) {
            ((Selector)this.getSecond()).setWriter(writer);
        }
        super.setWriter(writer);
    }
}
