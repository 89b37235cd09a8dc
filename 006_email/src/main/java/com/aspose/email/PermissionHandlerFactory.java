package com.aspose.email;

class PermissionHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection items, String value) {
		return new DateTimeValue(items, value);
	}

}
