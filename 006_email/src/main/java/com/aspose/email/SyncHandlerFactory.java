/*
 * Registered under syncKey, it returns a new SyncRecord from items and value.
 */
package com.aspose.email;

class SyncHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new SyncRecord(items, value);
	}
}
