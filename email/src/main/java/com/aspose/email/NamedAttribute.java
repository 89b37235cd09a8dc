/*
 * Keeps the property's value in a field, and the second constructor routes its parameter name
 * through setValue.
 */
package com.aspose.email;

/**
 * The "NAME" calendar property holding a single string value.
 */
class NamedAttribute extends CalendarProperty implements ValueMarker {
	private String name;

	public NamedAttribute() {
		super("NAME");
	}

	public NamedAttribute(AddressAttributes addrAttrs, String parameterName) {
		super("NAME", addrAttrs);
		this.setValue(parameterName);
	}

	@Override
	protected void setValue(String value) {
		this.name = value;
	}

	@Override
	protected String getValue() {
		return this.name;
	}
}
