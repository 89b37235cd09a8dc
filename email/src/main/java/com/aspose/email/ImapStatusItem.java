package com.aspose.email;

/// <summary>
/// Represents the status item for IMAP folder status.
/// </summary>
class ImapStatusItem extends HeaderField2 {
	static final String FIELD_TYPE = zblm.a(new byte[]{});
	public static final ImapStatusItem STATUS_ITEM_ONE = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_TWO = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_THREE = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_FOUR = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_FIVE = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_SIX = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_SEVEN = new ImapStatusItem(zblm.a(new byte[]{}));
	public static final ImapStatusItem STATUS_ITEM_EIGHT = new ImapStatusItem(zblm.a(new byte[]{}));

	/**
	 * Initializes a new instance of the ImapStatusItem class.
	 */

	public ImapStatusItem() {
		super(FIELD_TYPE);
	}

	/**
	 * Initializes a new instance of the ImapStatusItem class.
	 * 
	 * @param value
	 *            Specifies string representation of status item.
	 */

	public ImapStatusItem(String value) {
		super(FIELD_TYPE);
		this.value = value;
	}

	/**
	 * Initializes a new instance of the ImapStatusItem class.
	 * 
	 * @param headers
	 *            Specifies headers of message.
	 * @param value
	 *            Specifies string representation of status item.
	 */

	public ImapStatusItem(HeaderCollection headers, String value) {
		super(FIELD_TYPE, headers);
		this.value = value;
	}

	private String value;

	/**
	 * Sets String representation of status item
	 * 
	 * @param value
	 *            Specifies string representation of status item
	 */
	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets String representation of status item
	 */
	@Override
	protected String getValue() {
		return this.value;
	}
}
