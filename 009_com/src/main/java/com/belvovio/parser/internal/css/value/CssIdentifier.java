/*
 * Wraps the type code and text taken from a CssValue. format returns the text, while equality and
 * hashing use only the type code.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.values.CssNode;
import com.belvovio.parser.internal.css.values2.CssValue;

public class CssIdentifier extends CssNode {

    private final short kind;
    private final String text;

    /**
     * The value must be non-null. Its type and text are read once, here.
     */
    public CssIdentifier(CssValue value) {
        super((short) 3);

        this.kind = value.getType();
        this.text = value.getText();
    }

    @Override
    public String format() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssIdentifier)) return false;
        return matches((CssNode) obj);
    }

    @Override
    protected boolean matches(CssNode node) {
        // Text is ignored, so two identifiers with the same kind and different text compare equal.
        return ((CssIdentifier) node).kind == kind;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ kind;
    }
}
