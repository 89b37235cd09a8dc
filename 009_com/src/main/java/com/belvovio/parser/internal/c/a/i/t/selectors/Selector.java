/*
 * Base for combinable selectors: subclasses supply specificity and text, and composite subclasses
 * override setWriter to pass the writer to their parts.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.rules.TableElementBase;

public abstract class Selector implements ISelectorPart {
    private TableElementBase writer;

	public abstract int getSpecificity();

	@Override
	public abstract String toCssText();

    public void setWriter(TableElementBase writer) {
        this.writer = writer;
    }
}
