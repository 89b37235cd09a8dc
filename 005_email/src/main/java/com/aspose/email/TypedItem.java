/*
 * Read-only option named TYPED_ITEM_NAME, optionally built with an options list and an initial
 * value.
 */
package com.aspose.email;

class TypedItem extends ReadOnlyOptionBase {

    public TypedItem() {
        super(TYPED_ITEM_NAME);
    }

    public TypedItem(VPropertyList options, String value) {
        super(TYPED_ITEM_NAME, options);
        setValue(value);
    }
}
