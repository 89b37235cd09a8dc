package com.aspose.email;

/// <summary>
/// Initializes address attribute.
/// </summary>

class AddressListAttribute extends HeaderField {
	private static final String ADDRESS_KIND = StringDecoder.decode(new byte[]{});
	/// <summary>
	/// Internal object for representing address of attribute.
	/// </summary>

	private UtcOffset address;

	/// <summary>
	/// Gets mailbox address.
	/// </summary>

	public UtcOffset getAddress() {
		return address;
	}

	/// <summary>
	/// Default constructor.
	/// </summary>

	public AddressListAttribute() {
		super(ADDRESS_KIND);
	}

	/// <summary>
	/// Constructor for all parsed attributes.
	/// </summary>
	/// <param name="value">Attribute full address value.</param>

	public AddressListAttribute(String value) {
		super(ADDRESS_KIND);
		setValue(value);
	}

	/// <summary>
	/// Constructor for all parsed attributes.
	/// </summary>
	/// <param name="tree">Attribute revision tree.</param>
	/// <param name="value">Attribute full address value.</param>

	public AddressListAttribute(NamedValueList tree, String value) {
		super(ADDRESS_KIND, tree);
		setValue(value);
	}

	/// <summary>
	/// Constructor taking an address built by the caller.
	/// </summary>
	/// <param name="address">Address constructed by caller.</param>

	public AddressListAttribute(UtcOffset address) {
		super(ADDRESS_KIND);
		this.address = address;
	}

	/// <summary>
	/// Sets attribute value.
	/// </summary>

	@Override
	protected void setValue(String value) {
		address = new UtcOffset(value);
	}

	/// <summary>
	/// Gets attribute full address string.
	/// </summary>

	@Override
	protected String getValue() {
		if (address != null)
			return address.toString();
		else
			return "";
	}
}
