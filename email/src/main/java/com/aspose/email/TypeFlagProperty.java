/*
 * A calendar property that stores a type string verbatim. It also carries a separate Toggleable
 * enabled flag that starts false.
 */
package com.aspose.email;

class TypeFlagProperty extends CalendarProperty implements Toggleable {
	static final String TYPE_FLAG_KIND = StringDecoder.decode(new byte[]{});
		
	// text
	private String text;

	public TypeFlagProperty() {
		super(TYPE_FLAG_KIND);
	}
	
	/**
	 * Sets the text without a parent section, through the same setValue used for parsed input.
	 */
	public TypeFlagProperty(String type) {
		super(TYPE_FLAG_KIND);
		setValue(type);
	}
	
	public TypeFlagProperty(AddressAttributes parentSection, String v) {
		super(TYPE_FLAG_KIND, parentSection);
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
	 * Independent of the text: neither constructor nor setValue changes it, only setEnabled.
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
