/*
 * Holds text whose kind separates identifiers, kind 21 from ident or the one-argument constructor,
 * from strings, kind 23 from string. label and format both return the text unchanged, so the
 * string kind adds no quotes.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.lang.Kinds;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.CssNode;

public class CssText extends CssValueBase {

    private String text;

    public CssText(String text) {
        this(text, (short) 21);
        this.text = text;
    }

    public CssText(String text, short kind) {
        super(kind);
        this.text = text;
    }

    public static CssText ident(String text) {
        return new CssText(text);
    }

    public static CssText string(String text) {
        return new CssText(text, (short) 23);
    }

    @Override
    public String label() {
        return this.text;
    }

    @Override
    public String format() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssText)) return false;
        return matches((CssNode) obj);
    }

    @Override
    protected boolean matches(CssNode node) {
        CssText that = (CssText) node;
        // Equal when the kinds agree through Kinds.sameKind and the texts agree through
        // equalsSafe, which tolerates nulls.
        return Kinds.sameKind(this.getKind(), that.getKind()) && StringHelper.equalsSafe(this.text, that.text);
    }

    @Override
    public int hashCode() {
        // The text must be non-null here, because its hashCode is called directly.
        return super.hashCode() | this.text.hashCode();
    }
}
