package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class CalendarUpdateRequest extends ResponseStreamHandler {
   CalendarUpdateRequest(IBaseGmailClient client) {
      super(client);
   }

   public CalendarUpdateRequest(IBaseGmailClient client, Calendar calendar) {
      super(client);
      url = StringDecoder.decode(
            new byte[]{});
      method = StringDecoder.decode(
            new byte[]{});
      this.newCalendar = calendar;
   }

   @Override
   protected byte[] getBody() {
      String calendarString = new CalendarSerializer().serialize(newCalendar);
      return TextEncoding.getInstance().getBytes(calendarString);
   }

   @Override
   protected void readResponse(StreamReader msg, TextBuilder builder) {
      Calendar[] ref = {currentCalendar};
      new CalendarJsonReader().readCalendar(msg, ref);
      currentCalendar = ref[0];
   }

   public final Calendar getCurrentCalendar() {
      return currentCalendar;
   }
   protected Calendar currentCalendar;

   protected Calendar newCalendar;
}
