/*
 * Holds a URL of kind 22. format wraps it as url(...) with no quoting or escaping, while label
 * returns the bare address. Equality uses Kinds.sameKind plus equalsSafe on the address.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.lang.Kinds;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.CssNode;

public class CssUrl extends CssValueBase {

    private final String url;

    public CssUrl(String url) {
        super((short) 22);

        this.url = url;
    }

    @Override
    public String format() {
        // For example, a.png formats as url(a.png).
        return StringHelper.concatObjects(new Object[]{"url(", this.url, ')'});
    }

    @Override
    public String label() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssUrl)) return false;

        return matches((CssNode) obj);
    }

    @Override
    protected boolean matches(CssNode node) {
        CssUrl that = (CssUrl) node;

        return Kinds.sameKind(this.getKind(), that.getKind()) && StringHelper.equalsSafe(this.url, that.url);
    }

    @Override
    public int hashCode() {
        // The address must be non-null, because its hashCode is called directly.
        return super.hashCode() | this.url.hashCode();
    }
}
