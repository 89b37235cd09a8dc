package com.aspose.email;

/// <summary>
/// Represent mailbox attribute with revision supporting.
/// </summary>

class MailboxAttribute extends HeaderField {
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
		super(HeaderField.MAILBOX_KIND);
	}

	/// <summary>
	/// Constructor for initializing attribute without revision supporting.
	/// </summary>
	/// <param name="value">Inner attribute value.</param>

	public MailboxAttribute(String value) {
		super(HeaderField.MAILBOX_KIND);
		setValue(value);
	}

	/// <summary>
	/// Constructor for initializing attribute with revision tree.
	/// </summary>
	/// <param name="tree">Attribute revision tree version of this atribute.</param>
	/// <param name="value">Inner attribute value.</param>

	public MailboxAttribute(NameValueCollection tree, String value) {
		super(HeaderField.MAILBOX_KIND, tree);
		setValue(value);
	}

	/// <summary>
	/// Constructor for initializing inner attribute.
	/// </summary>
	/// <param name="address">Address.</param>

	public MailboxAttribute(UtcOffset address) {
		super(HeaderField.MAILBOX_KIND);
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
