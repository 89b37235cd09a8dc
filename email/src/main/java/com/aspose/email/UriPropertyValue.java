package com.aspose.email;

import com.aspose.email.internal.b.TextValue;
import com.aspose.email.system.exceptions.UriFormatException;

/**
 * The uri property value.
 */
class UriPropertyValue extends ContentLine {
	static final String URI_TYPE = StringDecoder.decode(new byte[]{});
	private TextValue uri;

	/**
	 * Initializes a new instance of the UriPropertyValue class.
	 */
	public UriPropertyValue() {
		super(URI_TYPE);
	}

	/**
	 * Initializes a new instance of the UriPropertyValue class.
	 * 
	 * @param parameters
	 *            The parameters.
	 * @param value
	 *            The value.
	 */
	public UriPropertyValue(HeaderCollection2 parameters, String value) {
		super(URI_TYPE, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		try {
			uri = new TextValue(value, 0);
		} catch (UriFormatException ex) {
			uri = null;
		}
	}

	@Override
	protected String getValue() {
		return uri == null ? null : uri.toString();
	}
}
