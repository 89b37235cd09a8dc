/*
 * A header field that keeps its value as an AddressValue, and setValue runs the text through
 * parseAddress first. parseAddress looks for a separator string, ignoring case. If the separator
 * is found and the text after it holds angle brackets, it rebuilds the value as the separator
 * followed by the bracketed part. Otherwise it returns the input unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.b.AddressValue;
import com.aspose.email.ms.System.StringComparison;

class AddressHeader extends HeaderField {

	private static final String headerId = ResourceStringDecoder.decode(new byte[] {});
	private AddressValue address;

	public AddressHeader() {
		super(headerId);
	}

	public AddressHeader(NamedValueList tag, String value) {
		super(headerId, tag);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		address = new AddressValue(parseAddress(value), 0);
	}

	@Override
	protected String getValue() {
		// This is null until setValue has run, as after the no-argument constructor.
		return (address == null) ? null : address.toString();
	}

	private String parseAddress(String input) {
		// Null or empty input is returned as is, so AddressValue receives it unchanged.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(input))
			return input;

		final String sep = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
		int index = com.aspose.ms.System.StringHelper.indexOf(input, sep, StringComparison.OrdinalIgnoreCase);

		if (index >= 0) {
			String address = com.aspose.ms.System.StringHelper.substring(input, index + sep.length());

			// A tail equal to the resource string is returned on its own, without the separator in
			// front of it.
			if (com.aspose.ms.System.StringHelper
					.areEqual(com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), address))
				return address;

			// Take the part enclosed in angle brackets
			int start = com.aspose.ms.System.StringHelper.indexOf(address, "<", StringComparison.OrdinalIgnoreCase);
			if (start >= 0) {
				int end = com.aspose.ms.System.StringHelper.indexOf(address, ">", StringComparison.OrdinalIgnoreCase);
				if (end >= 0) {
					String value = com.aspose.ms.System.StringHelper.substring(address, start + 1,
							end - start - 1);
					return com.aspose.ms.System.StringHelper.concat(new String[] { sep, value });
				}
			}
		}

		return input;
	}
}
