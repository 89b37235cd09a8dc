/*
 * Universal selector with a null local name. It renders as *, or as ns|* when a namespace is set,
 * and has precedence 1, the lowest shown.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class UniversalSelector extends NamedSelector {
	public UniversalSelector(String namespace) {
		super(namespace, null);
	}

	@Override public int getPrecedence() {
		return 1;
	}

	@Override
	public String toText() {
		if (getNamespace() != null) {
			return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.format("{0}|*", getNamespace());
		} else {
			return "*";
		}
	}
}
