package com.aspose.email;

/// <summary>
/// Represent mailbox attribute with revision supporting.
/// </summary>

class MailboxAttribute extends HeaderField {
	private static final String MAILBOX_KIND = StringDecoder.decode(new byte[]{});
	/// <summary>
	/// Mailbox address attribute.
	/// </summary>

	private UtcOffset address;

	/// <summary>
	/// Gets attribute value.
	/// </summary>

	public UtcOffset getAddress() {
		return address;
	}

	/// <summary>
	/// Default constructor for initializing non revision supporting mailbox.
	/// </summary>

	public MailboxAttribute() {
		super(MAILBOX_KIND);
	}

	/// <summary>
	/// Constructor for initializing attribute without revision supporting.
	/// </summary>
	/// <param name="value">Inner attribute value.</param>

	public MailboxAttribute(String value) {
		super(MAILBOX_KIND);
		setValue(value);
	}

	/// <summary>
	/// Constructor for initializing attribute with revision tree.
	/// </summary>
	/// <param name="tree">Attribute revision tree version of this atribute.</param>
	/// <param name="value">Inner attribute value.</param>

	public MailboxAttribute(NamedValueList tree, String value) {
		super(MAILBOX_KIND, tree);
		setValue(value);
	}

	/// <summary>
	/// Constructor for initializing inner attribute.
	/// </summary>
	/// <param name="address">Address.</param>

	public MailboxAttribute(UtcOffset address) {
		super(MAILBOX_KIND);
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
	/// Gets attribute value.
	/// </summary>

	@Override
	protected String getValue() {
		if (address != null)
			return address.toString();
		else
			return "";
	}
}
