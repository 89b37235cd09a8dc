package com.aspose.email;

/// <summary>
/// Represents basic IMAP string value.
/// </summary>
class ImapStringValue extends ContentLine implements Completable
{
	private static final String stringKind = StringDecoder.decode(new byte[]{});
	/**
	 * Completion state.
	 */
	private boolean enabled = true;

	/**
	 * String value of the message part.
	 */
	private String value;

	/// <summary>
	/// Initializes a new instance of the ImapStringValue class.
	/// </summary>
	public ImapStringValue()
	{
		super(stringKind);
	}

	/// <summary>
	/// Initializes a new instance of ImapStringValue class with specified
	/// string value.
	/// </summary>
	/// <param name="value">The string value.</param>
	public ImapStringValue(String value)
	{
		super(stringKind);
		setValue(value);
	}

	/// <summary>
	/// Initializes a new instance of the ImapStringValue class.
	/// </summary>
	/// <param name="field">Field containing the item.</param>
	/// <param name="value">The string value.</param>
	public ImapStringValue(HeaderCollection2 field, String value)
	{
		super(stringKind, field);
		setValue(value);
	}

	/// <summary>
	/// Sets string value of the message part.
	/// </summary>
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	/// <summary>
	/// Gets string value of the message part.
	/// </summary>
	@Override
	protected String getValue()
	{
		return this.value;
	}

	/// <summary>
	/// Gets a value indicating whether requested operation is completed.
	/// </summary>
	@Override
	public boolean isDone()
	{
		return this.enabled;
	}

	/// <summary>
	/// Sets a value indicating whether requested operation is completed.
	/// </summary>
	@Override
	public void setDone(boolean value)
	{
		this.enabled = value;
	}
}
