/*
 * Holds the namespace, attribute name and optional value shared by the attribute selector classes.
 * By default it renders a presence form [name] when there is no value, and an equality form
 * [name="value"] otherwise. Each subclass replaces this rendering with its own operator and reads
 * the name and value through the getters. None of the rendered texts include the namespace.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

abstract class AttributeSelectorBase extends SelectorBase implements AttributeSelector {
	protected AttributeSelectorBase(String namespace, String attributeName, String value) {
        this.namespace = namespace;
		this.attributeName = attributeName;
		this.value = value;
	}

	private final String namespace;
    public String getAttributeName() {
        return attributeName;
    }

    private final String attributeName;

    public String getValue() {
        return value;
    }

    private final String value;

    @Override
    public String toSelectorString() {
        // A null value yields only the bracketed name, with no operator or quotes, e.g. [href].
        if (value == null) {
            return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concatAll(Character.valueOf('['), attributeName, Character.valueOf(']'));
        } else {
            return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concatAll(Character.valueOf('['), attributeName, "=\"", value, "\"]");
        }
    }
}
