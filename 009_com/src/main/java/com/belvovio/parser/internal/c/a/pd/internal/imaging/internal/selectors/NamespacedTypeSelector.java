/*
 * Type selector that names an element by its local name, with an optional namespace prefix, at
 * precedence 4.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class NamespacedTypeSelector extends NamedSelector {
	public NamespacedTypeSelector(String namespace, String localName) {
		super(namespace, localName);
	}

	@Override public int getPrecedence() {
		return 4;
	}

	@Override
	public String toText() {
		// With namespace svg and name rect, the text is svg|rect. A null namespace gives just
		// rect.
		if (getNamespace() != null) {
			return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.format("{0}|{1}", new Object[]{getNamespace(), getLocalName()});
		} else {
			return getLocalName();
		}
	}
}
