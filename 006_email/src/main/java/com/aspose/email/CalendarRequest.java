/*
 * Sets up a calendar update request on the client, storing the calendar that will be sent as the
 * new calendar state.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class CalendarRequest extends CalendarRequest2 {
  
  public CalendarRequest(IBaseGmailClient client, Calendar calendarToUpdate) {
    super(client);
    this.baseUrl = StringHelper.concat(new String[]{});
    this.command = StringDecoder.decode(new byte[]{});
    this.newCalendar = calendarToUpdate;
  }
}
