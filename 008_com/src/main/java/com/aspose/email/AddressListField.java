/*
 * Stores an address header value in one of two forms. When the field's value kind is in
 * FieldKind.ADDRESS_FIELDS, setValue parses the text into a MediaTypeList, and getValue renders
 * that list through CsvText. Otherwise the text goes to the base class.
 */
package com.aspose.email;

class AddressListField extends AddressHeader {

	private MediaTypeList encoded;

	public MediaTypeList getEncoded() {
		return encoded;
	}

	public AddressListField() {
		super(ADDRESS_KIND);
	}

	public AddressListField(ParameterCollection parameters, String value) {
		super(ADDRESS_KIND, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		if (FieldKind.ADDRESS_FIELDS.contains(getFieldValue(HeaderField.VALUE_KIND)))
			encoded = new MediaTypeList(value);
		else
			super.setValue(value);
	}

	@Override
	protected String getValue() {
		// Once a parsed list exists, getValue returns it and ignores whatever the base class
		// holds.
		if (getEncoded() != null)
			return CsvText.toStringOrEmpty(getEncoded());
		else
			return super.getValue();
	}
}
