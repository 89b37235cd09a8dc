/*
 * Calendar component whose no-argument constructor seeds its parameters with one new date-time
 * value, while the other adopts the given parameters.
 */
package com.aspose.email;

class DateTimeComponent extends CalendarComponent
{
    public DateTimeComponent()
    {
        super(calendarName);
        this.getParameters().add(new DateTimeValue());
    }

    public DateTimeComponent(ContentLineCollection parameters)
    {
        super(calendarName, parameters);
    }
}
