/*
 * Calendar component named CONTAINER_NAME; the no-argument constructor adds a DateTimeValue3
 * property, and the other wraps the given content lines.
 */
package com.aspose.email;

class DefaultContainer extends CalendarComponent
{
	public DefaultContainer()
	{
		super(CONTAINER_NAME);

		getProperties().add(new DateTimeValue3());
	}

	public DefaultContainer(ContentLineCollection content)
	{
		super(CONTAINER_NAME, content);
	}
}
