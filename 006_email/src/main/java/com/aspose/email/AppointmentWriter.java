/*
 * Adapts an output stream so that writing produces an appointment's saved form: writeTo passes the
 * given stream to the held appointment's saveTo.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class AppointmentWriter extends OutputStreamAdapter
{
    final Appointment appointment;

	AppointmentWriter(Appointment appointment, OutputStream stream)
    {
	    super(stream);
	    this.appointment = appointment;
	}

	@Override
	public void writeTo(Stream stream)
    {
        appointment.saveTo(stream);
	}
}
