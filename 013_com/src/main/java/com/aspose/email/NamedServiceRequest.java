/*
 * CalendarComponent subclass that adds nothing and forwards the name and content lines to its
 * parent.
 */
package com.aspose.email;

class NamedServiceRequest extends CalendarComponent
{
	public NamedServiceRequest(String componentName, ContentLineCollection components)
	{
		super(componentName, components);
	}
}
