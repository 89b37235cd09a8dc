/*
 * Joins the texts of two selectors with no separator between them, reports specificity 0, and
 * forwards a writer to both operands.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.TableElementBase;

class CompoundSelector extends Selector {
    private Selector leftOperand;

    private Selector rightOperand;


    public CompoundSelector(Selector leftOperand, Selector rightOperand) {
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
    }

    @Override
    public int getSpecificity() {
        return 0;
    }

    @Override
    public String toCssText() {
        // Both operands must be non-null; the left text always comes first, so swapping the
        // operands changes the output.
        return StringHelper.concatAll(leftOperand.toCssText(), rightOperand.toCssText());
    }

    @Override
    public void setWriter(TableElementBase writer) {
        // The left operand receives the writer before the right; either one being null throws
        // NullPointerException.
        leftOperand.setWriter(writer);
        rightOperand.setWriter(writer);
    }
}
