/*
 * Treats an id selector as an attribute selector on the attribute "id", and renders it as #
 * followed by the value, e.g. #main.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class IdSelector extends AttributeSelectorBase {
	public IdSelector(String namespace, String value) {
		super(namespace, "id", value);
	}

    @Override
    public String toSelectorString() {
        return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concat("#", getValue());
    }
}
