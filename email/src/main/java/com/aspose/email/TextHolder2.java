/*
 * A header field named by literalUpperO whose value is held as a RawValue. A string value is
 * wrapped into a new RawValue, and getValue returns null until a value is set.
 */
package com.aspose.email;

 class TextHolder2 extends HeaderField {
	private RawValue value;
	
	public TextHolder2() {
		super(literalUpperO);
	}

	public TextHolder2(NamedValueList parameters, String value) {
		super(literalUpperO, parameters);
		setValue(value);
	}

	public TextHolder2(RawValue value) {
		super(literalUpperO);
		this.value = value;
	}

	final RawValue getRawValue() {
		return value;
	}

	public final RawValue getValue9() {
		return getRawValue();
	}
	
	@Override
	protected void setValue(String value) {
		this.value = new RawValue(value);
	}

	@Override
	protected String getValue() {
		return (value == null) ? null : value.toString();
	}

}
