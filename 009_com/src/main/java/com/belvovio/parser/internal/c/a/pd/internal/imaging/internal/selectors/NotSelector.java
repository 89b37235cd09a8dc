/*
 * Wraps one selector in the :not() pseudo-class and renders that selector's text inside the
 * parentheses.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

public class NotSelector extends PseudoClassBase {
	public NotSelector(SelectorNode negated) {
		super("not(");
        this.negated = negated;
    }

    private SelectorNode negated;

    @Override
    public void accept(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.SelectorHandler handler) {
        // The negated selector is visited before this node, the reverse of the combinator order,
        // where the node itself comes first.
        negated.accept(handler);
        super.accept(handler);
    }

    @Override
    public String toSelectorString() {
        // For a negated node whose text is .hidden, this yields :not(.hidden).
        return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.format(":{0}{1})", new Object[]{"not(", negated.toText()});
    }
}
