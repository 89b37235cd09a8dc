/*
 * A LabelPair of DEFAULT_STRING_TYPE, optionally bound to an ItemContext.
 */
package com.aspose.email;

class DefaultStringValue extends LabelPair {
	public DefaultStringValue() {
		super(DEFAULT_STRING_TYPE);
	}
	
	public DefaultStringValue(ItemContext context) {
		super(DEFAULT_STRING_TYPE, context);
	}
}
