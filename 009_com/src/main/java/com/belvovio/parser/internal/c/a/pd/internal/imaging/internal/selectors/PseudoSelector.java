/*
 * Pseudo selector rendered as a colon followed by its local name, e.g. :hover, at precedence 9.
 * The namespace is passed to the base but left out of the text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

public class PseudoSelector extends NamedSelector {
	public PseudoSelector(String namespace, String name) {
		super(namespace, name);
	}

    @Override public int getPrecedence() {
		return 9;
	}

	@Override
	public String toText() {
		return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concat(":", getLocalName());
	}
}
