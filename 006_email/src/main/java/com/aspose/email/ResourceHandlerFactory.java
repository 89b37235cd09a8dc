package com.aspose.email;

class ResourceHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection items, String value) {
		return new TextValue(items, value);
	}

}
