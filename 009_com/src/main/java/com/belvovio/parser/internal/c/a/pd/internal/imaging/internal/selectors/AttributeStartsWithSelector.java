/*
 * Renders the prefix-match attribute form from the base class's name and value, e.g. name href
 * with value http gives [href^="http"].
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class AttributeStartsWithSelector extends AttributeSelectorBase {
	public AttributeStartsWithSelector(String namespace, String name, String value) {
		super(namespace, name, value);
	}

    @Override
    public String toSelectorString() {
        return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concatAll(Character.valueOf('['), getAttributeName(), "^=\"", getValue(), "\"]");
    }
}
