/*
 * Lines keyed by timeZoneKey become a CollectionProperty from items and value.
 */
package com.aspose.email;

class TimeZoneHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new CollectionProperty(items, value);
	}
}
