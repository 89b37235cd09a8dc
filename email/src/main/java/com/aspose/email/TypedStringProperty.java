/*
 * A content line of the fixed kind STRING_KIND whose value is normalized when set, plus an on/off
 * flag that starts false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TypedStringProperty extends ContentLine implements Switchable {
	static final String STRING_KIND = StringDecoder.decode(new byte[]{});
	public TypedStringProperty() {
		super(STRING_KIND);
	}

	public TypedStringProperty(String value) {
		super(STRING_KIND);
		setValue(value);
	}

	public TypedStringProperty(HeaderCollection2 headers, String key) {
		super(STRING_KIND, headers);
		setValue(key);
	}

	@Override
	protected void setValue(String value) {
		// Every occurrence of one two-character sequence is replaced with another, and null stays
		// null. Both constructors that take a value route it through here.
		this.value = value != null ? StringHelper.replace(value, zbpi.a(new byte[]{-83, 24}), zbpi.a(new byte[]{-4, 124})) : null;
	}

	private String value;

	@Override
	protected String getValue() {
		return value;
	}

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
