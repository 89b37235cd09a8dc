package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentRequest extends AppointmentRequest2 {

  public AppointmentRequest(IBaseGmailClient client, String remoteFilePath, Appointment app) {
    super(client);
    this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{remoteFilePath, StringHelper.split(app.getUniqueId(), '@')[0]});
    this.command = StringDecoder.decode(new byte[]{});
    this.appointment = app;
  }
}
