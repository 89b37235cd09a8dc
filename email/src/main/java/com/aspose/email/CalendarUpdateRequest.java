/*
 * Builds a request whose body is newCalendar serialized by CalendarSerializer and turned into
 * bytes by the shared TextEncoding instance. The reply is read by CalendarReader2 into
 * currentCalendar. The one-argument constructor leaves url, httpMethod and newCalendar unset.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class CalendarUpdateRequest extends GmailResponseReader {
   CalendarUpdateRequest(IBaseGmailClient client) {
      super(client);
   }

   public CalendarUpdateRequest(IBaseGmailClient client, Calendar calendar) {
      super(client);
      url = StringDecoder.decode(
            new byte[]{});
      httpMethod = StringDecoder.decode(
            new byte[]{});
      this.newCalendar = calendar;
   }

   @Override
   protected byte[] getRequestBody() {
      String calendarString = new CalendarSerializer().serialize(newCalendar);
      return TextEncoding.getInstance().getBytes(calendarString);
   }

   @Override
   protected void parseStream(StreamReader msg, TextBuilder builder) {
      // The one-element array passes the current value in and lets the reader replace it.
      Calendar[] ref = {currentCalendar};
      new CalendarReader2().readCalendar(msg, ref);
      currentCalendar = ref[0];
   }

   public final Calendar getCurrentCalendar() {
      return currentCalendar;
   }
   protected Calendar currentCalendar;

   protected Calendar newCalendar;
}
