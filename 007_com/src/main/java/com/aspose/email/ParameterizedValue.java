package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents the parameterized field which has a value consisting of two parts, a type and
parameters, separated by ';'.

This class is not thread-safe.
 *
 */

class ParameterizedValue extends ValueHeaderField {
	public static final ParameterizedValue DEFAULT = new ParameterizedValue(new NameValueCollection(true),
			StringDecoder.decode(new byte[] {}));

	/**
	* Initializes a new instance of the <see cref="ParameterizedValue"/> class.
	*/
	public ParameterizedValue() {
		super(signed);
	}

	/**
	* Initializes a new instance of the <see cref="ParameterizedValue"/> class.
	*
	* @param collection
	*            The collection in which field's held.
	* @param value
	*            The field's value representation.
	*/
	public ParameterizedValue(NameValueCollection collection, String value) {
		super(signed, collection);
		if (StringHelper.indexOf(value, ';') >= 0) {
			this.type = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1);
			parameters2 = StringHelper.substring(value, StringHelper.indexOf(value, ';'));
		} else {
			parameters2 = value;
		}
	}

	/**
	* Gets field's parameters representation.
	*/
	public final String getParameters2() {
		return parameters2;
	}

	private String parameters2;

	/**
	* Gets field's type representation.
	*/
	public final String getType() {
		return type;
	}

	private String type;

	/**
	* Sets the field's value.
	*
	* @param value
	*            The field's value representation to set.
	*/
	@Override
	protected void setValue(String value) {
		Checks.checkNotNull(value, StringDecoder.decode(new byte[] {}));
		if (StringHelper.indexOf(value, ';') >= 0) {
			type = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1);
			parameters2 = StringHelper.substring(value, StringHelper.indexOf(value, ';'));
		} else
			parameters2 = value;
	}

	/**
	* Returns field's value representation.
	*
	* @return Should return field's value representation.
	*/
	@Override
	protected String getValue() {
		com.aspose.email.internal.text.ItemTarget writer = new com.aspose.email.internal.text.ItemTarget();
		if (getType() != null) {
			writer.append(getType());
			if (getParameters2() != null)
				writer.append(';');
		}
		if (getParameters2() != null)
			writer.append(getParameters2());
		return writer.toString();
	}
}
