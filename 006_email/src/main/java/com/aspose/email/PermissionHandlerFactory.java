/*
 * Each call for permissionKey returns a fresh DateTimeValue holding items and value.
 */
package com.aspose.email;

class PermissionHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new DateTimeValue(items, value);
	}

}
