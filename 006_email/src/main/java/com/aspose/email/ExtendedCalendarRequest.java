/*
 * Sets up an extended calendar update request, recording the calendar to send and whether time
 * zone data goes with it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ExtendedCalendarRequest extends ExtendedCalendarRequest2 {
  public ExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar calendarToUpdate, boolean includeTimeZone) {
    super(client);
    this.baseUrl = StringHelper.concat(new String[]{});
    this.command = StringDecoder.decode(new byte[]{});
    this.newCalendar = calendarToUpdate;
    this.includeTimeZone = includeTimeZone;
  }
}
