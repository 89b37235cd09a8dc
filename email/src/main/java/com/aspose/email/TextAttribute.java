package com.aspose.email;

/// <summary>
/// Header attribute holding a text value.
/// </summary>

class TextAttribute extends HeaderField implements Toggleable {
	private static final String TEXT_KIND = StringDecoder.decode(new byte[]{});
	/// <summary>
	/// Attribute value.
	/// </summary>

	private String value;

	/// <summary>
	/// Attribute enabled flag.
	/// </summary>

	private boolean enabled = true;

	/// <summary>
	/// Default constructor.
	/// </summary>

	public TextAttribute() {
		super(TEXT_KIND);
	}

	/// <summary>
	/// Constructor for non-revision supporting attribute.
	/// </summary>
	/// <param name="value">Attribute string representation.</param>

	public TextAttribute(String value) {
		super(TEXT_KIND);
		setValue(value);
	}

	/// <summary>
	/// Constructor for revision supporting attribute.
	/// </summary>
	/// <param name="tree">Attribute collection.</param>
	/// <param name="value">Attribute string representation.</param>

	public TextAttribute(NamedValueList tree, String value) {
		super(TEXT_KIND, tree);
		setValue(value);
	}

	/// <summary>
	/// Gets or sets header content.
	/// </summary>

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return value;
	}

	/// <summary>
	/// Indicating if attribute is enabled in header attributes.
	/// </summary>

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		if (this.enabled != value) {
			this.enabled = value;
		}
	}
}
