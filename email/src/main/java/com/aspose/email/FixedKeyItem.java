/*
 * Read-only item of a fixed kind, optionally attached to a parent, with the key stored as its
 * value.
 */
package com.aspose.email;

class FixedKeyItem extends ReadOnlyItem {
	static final String FIXED_KEY_KIND = StringDecoder.decode(new byte[]{});
	public FixedKeyItem() {
		super(FIXED_KEY_KIND);
	}

	public FixedKeyItem(NamedValueList parent, String key) {
		super(FIXED_KEY_KIND, parent);
		setValue(key);
	}
}
