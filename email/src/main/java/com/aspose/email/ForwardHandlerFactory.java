/*
 * Lines keyed by forwardKey become a ToggleableContentLine from items and value.
 */
package com.aspose.email;

class ForwardHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ToggleableContentLine(items, value);
	}
}
