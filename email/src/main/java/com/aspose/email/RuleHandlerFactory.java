/*
 * Registered under ruleKey, it wraps items and value in a ValueStringProperty.
 */
package com.aspose.email;

class RuleHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ValueStringProperty(items, value);
	}
}
