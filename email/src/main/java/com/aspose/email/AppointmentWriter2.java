/*
 * Adapts an OutputStream-based save to Appointment.saveTo: the OutputStream goes to the
 * OutputStreamSaver base, and save(Stream) writes the stored appointment with the stored options
 * to the Stream it receives.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class AppointmentWriter2 extends com.aspose.email.internal.ht.OutputStreamSaver {
    final AppointmentSaveOptions options;
    final Appointment appointment;

    AppointmentWriter2(Appointment appointment, OutputStream stream, AppointmentSaveOptions options) {
        super(stream);
        this.appointment = appointment;
        this.options = options;
    }

    @Override
    public void save(Stream stream) {
        this.appointment.saveTo(stream, options);
    }
}
