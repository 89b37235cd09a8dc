/*
 * Represents :not() wrapping one selector.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.SelectorVisitor;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class NotPseudo extends PseudoSelector
{
    private Selector selector;

    public NotPseudo(Selector selector)
    {
        super("not(");
        this.selector = selector;
    }

    @Override
    public String toPseudoText()
    {
        // The inner selector's text is embedded after the name not(, so an inner selector
        // rendering ul li gives :not(ul li).
        return StringHelper.format(":{0}{1})", new Object[]{this.getName(), this.selector.toSelectorText()});
    }

    /**
     * Visits the wrapped selector before recording the visitor on this pseudo.
     */
    @Override
    public void accept(SelectorVisitor visitor) {
        this.selector.accept(visitor);
        super.accept(visitor);
    }
}
