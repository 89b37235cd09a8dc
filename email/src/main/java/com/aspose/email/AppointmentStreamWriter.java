/*
 * Wraps an output stream so that writing an appointment goes through the appointment's own saveTo,
 * passing the save index fixed at construction along with the target stream.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class AppointmentStreamWriter extends OutputStreamAdapter
{
    final int index;
    
    final Appointment appointment;
    
    AppointmentStreamWriter(Appointment a, OutputStream os, int s)
    {
        super(os);
        this.appointment = a;
        this.index = s;
    }
    
    @Override
    public void writeTo(Stream stream)
    {
        appointment.saveTo(stream, index);
    }
}
