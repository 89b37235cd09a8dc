package com.aspose.email;

class SyncHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection items, String value) {
		return new SyncRecord(items, value);
	}
}
