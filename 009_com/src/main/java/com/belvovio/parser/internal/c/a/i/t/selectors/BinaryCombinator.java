/*
 * Base for combinators that hold two parts and pass a writer down to both, as well as storing it
 * on themselves.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.rules.TableElementBase;

abstract class BinaryCombinator extends Selector {
    private ISelectorPart first;
    private ISelectorPart second;

    protected BinaryCombinator(ISelectorPart first, ISelectorPart second) {
        this.first = first;
        this.second = second;
    }

    protected ISelectorPart getFirst() {
		return first;
	}

    protected ISelectorPart getSecond() {
		return second;
	}

    /**
     * Both parts must be Selector instances, or the casts throw ClassCastException; a null part
     * throws NullPointerException. The combinator stores its own writer first.
     */
    @Override
    public void setWriter(TableElementBase writer) {
        super.setWriter(writer);
        ((Selector) first).setWriter(writer);
        ((Selector) second).setWriter(writer);
    }
}
