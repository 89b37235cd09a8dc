/*
 * Base for value nodes: it passes the kind code to ShortNode and makes scale and label throw
 * DomException(15). CssLength, CssIntegerLength and CssResolution override scale; CssText and
 * CssUrl override label.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.external.libs.imaging.core.dom.DomException;
import com.belvovio.parser.internal.css.values.ShortNode;

public abstract class CssValueBase extends ShortNode {
    protected CssValueBase(short kind) {
        super(kind);
    }

    @Override
    public float scale(short kind) {
        throw new DomException(15);
    }

    @Override
    public String label() {
        throw new DomException(15);
    }
}
