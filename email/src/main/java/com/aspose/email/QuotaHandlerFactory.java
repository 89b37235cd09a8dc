/*
 * Lines keyed by quotaKey become a TextToggleFlag built from items and value.
 */
package com.aspose.email;

class QuotaHandlerFactory extends ContextFactory {

	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new TextToggleFlag(items, value);
	}
}
