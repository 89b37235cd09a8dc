/*
 * A calendar property that stores its value as raw text, unchanged in both directions. It also
 * carries a Toggleable enabled flag that starts false and is independent of the text.
 */
package com.aspose.email;

class TextFlagProperty extends CalendarProperty implements Toggleable {
	static final String TEXT_FLAG_KIND = StringDecoder.decode(new byte[]{});
	
	// text
	private String text;

	public TextFlagProperty() {
		super(TEXT_FLAG_KIND);
	}
	
	public TextFlagProperty(AddressAttributes parentSection, String v) {
		super(TEXT_FLAG_KIND, parentSection);
		setValue(v);
	}

	@Override
	protected void setValue(String v) {
		text = v;
	}
	
	@Override
	protected String getValue() {
		return text;
	}

	/**
	 * setValue never touches this flag; only setEnabled changes it.
	 */
	private boolean enabled = false; 	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
