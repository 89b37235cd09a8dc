package com.aspose.email;

class FixedKeyItem extends ReadOnlyItem {
	public FixedKeyItem() {
		super(FIXED_KEY_KIND);
	}

	public FixedKeyItem(ContentOwner parent, String key) {
		super(FIXED_KEY_KIND, parent);
		setValue(key);
	}
}
