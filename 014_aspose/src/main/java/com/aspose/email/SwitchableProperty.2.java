package com.aspose.email;

class SwitchableProperty extends PropertyBase implements Switchable {
	private String value;

	public SwitchableProperty() {
		// Default constructor
		super(TYPE_STRING);
	}

	public SwitchableProperty(HeaderCollection2 headers, String value) {
		super(TYPE_STRING, headers);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return this.value;
	}

	private boolean enabled = false;

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets a value indicating whether this object is enabled.
	 *
	 * @param value
	 *            {@code true} if enabled; otherwise, {@code false}.
	 */
	@Override
	public void setEnabled(boolean value) {
		this.enabled = value;
	}
}
