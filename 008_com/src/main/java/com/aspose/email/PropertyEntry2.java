/*
 * A mutable triple of name, kind and value strings, with a toString that formats all three through
 * StringHelper.format.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PropertyEntry2 {
	PropertyEntry2() {
	}

	/**
	 * The two-argument constructor leaves value null until setValue is called.
	 */
	PropertyEntry2(String name, String kind) {
		this.name = name;
		this.kind = kind;
	}

	final String getName() {
		return name;
	}

	final void setName(String value) {
		name = value;
	}

	private String name;

	final String getKind() {
		return kind;
	}

	final void setKind(String value) {
		kind = value;
	}

	private String kind;

	final String getValue() {
		return value;
	}

	final void setValue(String value) {
		this.value = value;
	}

	private String value;

	@Override
	public String toString() {
		// Arguments are supplied as kind, then name, then value, so reordering this array changes
		// which slot of the format string each one fills.
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getKind(), getName(),
			getValue() });
	}
}
