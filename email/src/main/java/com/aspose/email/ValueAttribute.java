package com.aspose.email;

class ValueAttribute extends HeaderField {
	private static final String VALUE_KIND = StringDecoder.decode(new byte[]{});
	/// <summary>
	/// Header content.
	/// </summary>

	private com.aspose.email.internal.b.TextValue value;

	/// <summary>
	/// Default constructor of value attribute.
	/// </summary>

	public ValueAttribute() {
		super(VALUE_KIND);
	}

	/// <summary>
	/// Constructor of value attribute with revision tree.
	/// </summary>
	/// <param name="tree">Revision tree.</param>
	/// <param name="value">String representation of value.</param>

	public ValueAttribute(NamedValueList tree, String value) {
		super(VALUE_KIND, tree);
		setValue(value);
	}

	/// <summary>
	/// Gets or sets header content.
	/// </summary>

	@Override
	protected void setValue(String text) {
		value = new com.aspose.email.internal.b.TextValue(text);
	}

	@Override
	protected String getValue() {
		if (value == null)
			return null;
		else
			return value.toString();
	}
}
