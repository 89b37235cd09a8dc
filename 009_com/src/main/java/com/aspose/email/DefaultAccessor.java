/*
 * AccessorBase fixed to DEFAULT_KIND, optionally bound to an ItemContext.
 */
package com.aspose.email;

class DefaultAccessor extends AccessorBase {
	public DefaultAccessor() {
		super(DEFAULT_KIND);
	}
	public DefaultAccessor(ItemContext itemContext) {
		super(DEFAULT_KIND, itemContext);
	}
}
