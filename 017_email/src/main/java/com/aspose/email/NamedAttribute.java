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
		this.setName(parameterName);
	}

	@Override
	protected void setName(String value) {
		this.name = value;
	}

	@Override
	protected String getName() {
		return this.name;
	}
}
