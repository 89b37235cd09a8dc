/*
 * Base for simple selectors and pseudo-classes; it holds the writer that composite selectors pass
 * down through setWriter.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.rules.TableElementBase;

public abstract class SelectorBase implements ISelectorText {
    private TableElementBase writer;

    public void setWriter(TableElementBase writer) {
        this.writer = writer;
    }
}
