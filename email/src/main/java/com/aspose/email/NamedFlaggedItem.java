package com.aspose.email;

/**
 * Item that holds a value with a flag. You can switch on/off it by
 * the flag property.
 */
class NamedFlaggedItem extends ContentLine implements FlagHolder {
	static final String ITEM_KIND = StringDecoder.decode(new byte[]{});

	public NamedFlaggedItem() {
		super(ITEM_KIND);
	}

	public NamedFlaggedItem(final HeaderCollection2 nameTable,
			final String value) {
		super(ITEM_KIND, nameTable);
		setValue(value);
	}

	/**
	 * The item value.
	 */
	private String text;

	@Override
	protected void setValue(String value) {
		text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}

	private boolean enabled = true;

	/**
	 * Bool flag.
	 */
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
