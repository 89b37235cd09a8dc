/*
 * A TZURL calendar property that parses its text into a Uri in setValue and gives back that Uri's
 * toString from getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Uri;

class TzUrlProperty extends CalendarProperty {
	private Uri url;

	public TzUrlProperty() {
		super("TZURL");
	}

	public TzUrlProperty(
			AddressAttributes attributes,
			String value) {
		super("TZURL", attributes);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		url = new Uri(value);
	}

	@Override
	protected String getValue() {
		return url.toString();
	}
}
