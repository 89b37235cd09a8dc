/*
 * Holds the state shared by one parse: a drawing pool, the wrapped document, an optional handler
 * and settings. The constructor fills the pool and the document, and the setters fill the rest.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.presentation.internal.drawing.DrawingPool;

public class ParseContext {
    final DrawingPool pool;
    private final BorderFormat document;
    private ParseHandler handler = null;
    private ParseSettings settings;

    /**
     * A null pool is replaced by a new pool that is enabled, so the pool field is never null after
     * construction; a supplied pool is kept as is.
     */
    ParseContext(Presentation document, final DrawingPool pool) {
        if (pool == null) {
            this.pool = new DrawingPool();
            this.pool.setEnabled(true);
        } else {
            this.pool = pool;
        }
        this.document = new Color2(document);
    }

    /**
     * Null is rejected with ArgumentNullException, so once a handler is set it can only be
     * replaced by another non-null handler.
     */
    public final void setHandler(final ParseHandler value) {
        if (value != null) {
            this.handler = value;
        } else {
            throw new ArgumentNullException("value");
        }
    }

    public final BorderFormat getDocument() {
        return this.document;
    }

    public final ParseSettings getSettings() {
        return this.settings;
    }

    /**
     * No check is made here: null is accepted, and getSettings returns null until a value is set.
     */
    public final void setSettings(final ParseSettings value) {
        this.settings = value;
    }
}
