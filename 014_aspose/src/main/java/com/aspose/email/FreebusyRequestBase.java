/*
 * Calendar component of journal kind; the parameterless constructor also adds a
 * DateTimeStringParser property.
 */
package com.aspose.email;

class FreebusyRequestBase extends CalendarComponent
{
	public FreebusyRequestBase()
	{
		super(journalKind);
		getPropertyList().add(new DateTimeStringParser());
	}

	public FreebusyRequestBase(PropertyList parent)
	{
		super(journalKind, parent);
	}
}
