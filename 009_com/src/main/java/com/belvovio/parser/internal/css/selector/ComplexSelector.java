/*
 * Pairs a base selector with one pseudo part and renders them back to back, so div followed by
 * :first-child gives div:first-child. Specificity is fixed at 0.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.SelectorVisitor;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class ComplexSelector extends Selector
{
    private final SelectorNode parent;
    private final PseudoPart pseudo;

    public ComplexSelector(SelectorNode parent, PseudoPart pseudo)
    {
        this.parent = parent;
        this.pseudo = pseudo;
    }

    public final SelectorNode getParent()
    {
        return parent;
    }

    public final PseudoPart getPseudo()
    {
        return pseudo;
    }

    @Override
    public int getSpecificity()
    {
        return 0;
    }

    @Override
    public String toSelectorText() {
        return StringHelper.concatAll(
                getParent().toSelectorText(),
                getPseudo().toPseudoText());
    }

    /**
     * Visits the pseudo part before the parent and then records the visitor here. The pseudo must
     * be a SelectorBase and the parent a Selector, or the casts throw.
     */
    @Override
    public void accept(SelectorVisitor visitor) {
        ((SelectorBase)this.pseudo).accept(visitor);
        ((Selector)this.parent).accept(visitor);
        super.accept(visitor);
    }
}
