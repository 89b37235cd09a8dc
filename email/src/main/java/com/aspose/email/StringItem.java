/*
 * A header field that keeps its value as a plain string in its own field and carries an enabled
 * flag for FlagHolder, true by default. Both constructors use the same field name, and the second
 * also takes a value list and sets the value.
 */
package com.aspose.email;

class StringItem extends HeaderField implements FlagHolder {
    private static final String defaultFieldName = StringDecoder.decode(new byte[]{});

	public StringItem() {
		super(defaultFieldName);
	}

	public StringItem(NamedValueList values, String name) {
		super(defaultFieldName, values);
		setValue(name);
	}

	private String text;

	@Override
	protected void setValue(String value) {
		this.text = value;
	}

	@Override
	protected String getValue() {
		return this.text;
	}

	private boolean enabled = true;

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		this.enabled = value;
	}

}
