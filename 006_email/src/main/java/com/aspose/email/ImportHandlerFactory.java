package com.aspose.email;

class ImportHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection items, String value) {
		return new ValueHolder(items, value);
	}
}
