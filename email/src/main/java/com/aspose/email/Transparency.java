package com.aspose.email;

/**
 * The TRANSP property.
 */
class Transparency extends CalendarProperty {

	/**
	 * The OPAQUE value.
	 */
	public static final Transparency OPAQUE = new Transparency("OPAQUE");

	/**
	 * The TRANSPARENT value.
	 */
	public static final Transparency TRANSPARENT = new Transparency("TRANSPARENT");

	/**
	 * OPAQUE and TRANSPARENT are shared instances, so setValue on either changes every holder. The
	 * no-argument constructor leaves this null, and getValue returns null until a value is set.
	 */
	private String value;

	/**
	 * Represents an instance of <see cref="Transparency"/>.
	 */
	public Transparency() {
		super("TRANSP");
	}

	/**
	 * Represents an instance of <see cref="Transparency"/> with the specified value.
	 *
	 * @param value
	 *            Specifies the value to assign to this instance of <see cref="Transparency"/>.
	 */
	public Transparency(String value) {
		super("TRANSP");
		this.value = value;
	}

	/**
	 * Represents an instance of <see cref="Transparency"/> with the specified value and attributes.
	 *
	 * @param attrs
	 *            Specifies the attributes to assign to this instance of <see cref="Transparency"/>.
	 * @param value
	 *            Specifies the value to assign to this instance of <see cref="Transparency"/>.
	 */
	public Transparency(AddressAttributes attrs, String value) {
		super("TRANSP", attrs);
		this.value = value;
	}

	/**
	 * Gets or sets the value.
	 *
	 * @return The value.
	 */
	@Override
	protected String getValue() {
		return value;
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
	}
}
