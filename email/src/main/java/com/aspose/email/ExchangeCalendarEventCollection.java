package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The busy periods of a user's calendar.
 */
public class ExchangeCalendarEventCollection extends List<ExchangeCalendarEvent>
{
}
