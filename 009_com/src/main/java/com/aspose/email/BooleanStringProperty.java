/*
 * Holds a text property value under TEXT_PROPERTY_NAME and returns it unchanged from format(). It
 * also keeps a separate boolean flag, false until setFlag is called, which neither setValue nor
 * format reads.
 */
package com.aspose.email;

class BooleanStringProperty extends PropertyBase implements FlaggedValue {
	private String text;
	private boolean flag = false;

	public BooleanStringProperty() {
		super(TEXT_PROPERTY_NAME);
	}

	public BooleanStringProperty(String value) {
		super(TEXT_PROPERTY_NAME);
		setValue(value);
	}

	public BooleanStringProperty(PropertyParameters category, String value) {
		super(TEXT_PROPERTY_NAME, category);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		this.text = value;
	}

	@Override
	protected String format() {
		return this.text;
	}

	@Override
	public boolean getFlag() {
		return this.flag;
	}

	@Override
	public void setFlag(boolean value) {
		this.flag = value;
	}

}
