/*
 * Property of the TYPE_ALT kind; the no-argument form also adds a DateStringProperty setting,
 * while the other form passes a header collection to the base instead.
 */
package com.aspose.email;

class DefaultMessageContainer extends Property {
	public DefaultMessageContainer() {
		super(TYPE_ALT);
		this.getSettings().add(new DateStringProperty());
	}

	public DefaultMessageContainer(HeaderCollection2 mimeHeaderCollection) {
		super(TYPE_ALT, mimeHeaderCollection);
	}
}
