/*
 * Lines keyed by taskKey become a VisibleLabeledItem built from items and value.
 */
package com.aspose.email;

class TaskHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new VisibleLabeledItem(items, value);
	}
}
