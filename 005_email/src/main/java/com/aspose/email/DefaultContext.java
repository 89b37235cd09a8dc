/*
 * Component built on TOKEN_E; the no-argument form seeds its settings with one DateTextProperty.
 */
package com.aspose.email;

class DefaultContext extends BaseComponent
{
	
	public DefaultContext()
	{
		super(TOKEN_E);

		{
			getSettings().add(new DateTextProperty());
		}
	}
	
	public DefaultContext(ElementList settings)
	{
		super(TOKEN_E, settings);

	}
	
}
