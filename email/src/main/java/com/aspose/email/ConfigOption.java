/*
 * A header field carrying a text label as its value plus the enabled flag required by Toggleable.
 */
package com.aspose.email;

class ConfigOption extends HeaderField2 implements Toggleable {
	static final String TYPE_CONFIG_OPTION = StringDecoder.decode(new byte[]{});
	private String label;

	public ConfigOption() {
		super(TYPE_CONFIG_OPTION);
	}

	/**
	 * The value goes through setValue, so the label is stored the same way as in later updates.
	 */
	public ConfigOption(HeaderCollection parser, String value) {
		super(TYPE_CONFIG_OPTION, parser);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value) {
		label = value;
	}

	@Override
	protected String getValue() {
		return label;
	}

	/**
	 * Defaults to true, so a new option counts as enabled until setEnabled(false) is called.
	 */
	private boolean enabled = true;

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
