/*
 * Writes Appointment objects as iCalendar text into a stream, either a file it opens itself or one
 * the caller supplies. The first write with createNew set emits the whole calendar component and
 * then clears that flag in the shared options. Every later write seeks back to just before the
 * trailer at the end of the stream, writes only the appointment's container text there, and then
 * writes the trailer again. The appointment and the options are both changed by write. The stream
 * is owned by this writer, and dispose or close releases it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

/**
 * Writes out the calendar in standard iCalendar format.
 */
public class CalendarWriter implements IDisposable, Closeable {

    /**
     * Text that must close existing content: hasTrailer compares the stream's tail against it, and
     * the appending path of write writes it back after the new content.
     */
    private static final String trailer = ResourceStringDecoder.decode(new byte[]{});

    /**
     * The same instance is changed by write through setCreateNew(false), so any other code holding
     * these options sees the flag cleared after the first full write.
     */
    private final AppointmentIcsSaveOptions options;
    private Stream stream;

    public CalendarWriter(String path) {
        this(path, AppointmentIcsSaveOptions.getDefault());
    }

    public CalendarWriter(Stream stream) {
        this(stream, AppointmentIcsSaveOptions.getDefault());
    }

    public CalendarWriter(String path, AppointmentIcsSaveOptions icsSaveOptions) {
        if (icsSaveOptions == null) {
            icsSaveOptions = AppointmentIcsSaveOptions.getDefault();
        }
        this.options = icsSaveOptions;

        // createNew selects mode 2 and otherwise mode 3; in the second case write takes the
        // appending path, so the file must already end with the trailer.
        int fileMode = this.options.getCreateNew() ? 2 : 3;
        this.stream = new FileStream(path, fileMode, 3);
    }

    public CalendarWriter(Stream stream, AppointmentIcsSaveOptions icsSaveOptions) {
        if (icsSaveOptions == null) {
            icsSaveOptions = AppointmentIcsSaveOptions.getDefault();
        }
        this.options = icsSaveOptions;
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // With createNew, a non-empty stream is rejected, because write would put a full component
        // on top of data already there.
        if (this.options.getCreateNew() && stream.getLength() > 0) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.stream = stream;
    }

    public final void write(Appointment appointment) {
        Checks.requireNonNull(appointment, ResourceStringDecoder.decode(new byte[]{}));

        int sequenceId = 0;

        // Precedence of the sequence number: an options value of 0 or more wins, otherwise the
        // appointment's string is parsed, otherwise 0. For example, options -1 and appointment "7"
        // give 7.
        if (options.getSequenceId() >= 0) {
            sequenceId = options.getSequenceId();
        } else if (!StringHelper.isNullOrEmpty(appointment.getSequenceId())) {
            sequenceId = NumberFormatter.parseInt(appointment.getSequenceId());
        }

        appointment.setZoneIndex(options.getAction());
        applyTimeZones(appointment, options);

        // An options method type of 0 means the appointment's own method type is used.
        int methodType = options.getMethodType() == 0 ?
                appointment.getMethodType() : options.getMethodType();

        if (options.getAction() == 2) {
            methodType = 5;
        }

        AuthMechanism method;
        // Codes that AuthMechanism cannot map fall back to login, so method is never null below.
        if ((method = AuthMechanism.fromCode(methodType)) == null) {
            method = AuthMechanism.login;
        }

        CalendarComponent component =
                new AppointmentConverter(appointment, AuthMechanism.toCode(method),
                        sequenceId, options.getProductId()).toICalendar();
        MapiPropertyContainer container =
                (MapiPropertyContainer) component.getField(ComponentKeys.MAPI_PROPERTY_CONTAINER);

        if (options.getAction() == 2 ||
                ResourceStringDecoder.decode(new byte[]{}).equals(method.getValue())) {
            normalizeComponent(container, appointment);
        }

        // On this path the full component is written and the flag is cleared, so the next call on
        // the same options appends instead.
        if (options.getCreateNew()) {
            byte[] buffer = Encodings.getInstance().encode(component.toString());
            stream.write(buffer, 0, buffer.length);

            stream.flush();
            options.setCreateNew(false);
        } else {

            // hasTrailer also leaves the stream positioned at the start of the trailer, so the
            // container text overwrites the old trailer before a new one is written.
            if (!hasTrailer()) {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }

            Checks.requireNonNull(container, ResourceStringDecoder.decode(new byte[]{}));

            byte[] buffer = Encodings.getInstance().encode(container.toString());
            stream.write(buffer, 0, buffer.length);

            buffer = Encodings.getInstance().encode(StringHelper.concat(new String[]{trailer, ResourceStringDecoder.decode(new byte[]{})}));
            stream.write(buffer, 0, buffer.length);

            stream.flush();
        }
    }

    @Override
    public final void dispose() {
        dispose(true);
        /*Performs application-defined tasks associated
          with freeing, releasing, or resetting unmanaged resources.*/
        DisposeHelper.suppressFinalize(this);
    }

    /**
     * The stream is set to null after closing, so a second dispose does nothing.
     */
    protected void dispose(boolean disposing) {
        if (disposing && stream != null) {
            stream.close();
            stream = null;

        }
    }

    @Override
    public void close() {
        dispose();
    }

    // Checks that the stream ends with the trailer and positions the stream before it.
    private boolean hasTrailer() {
        // Seeks from the end (origin 2) back over the trailer and its suffix, using string lengths
        // as byte counts. It reads trailer.length() bytes and compares them, then seeks to the
        // same offset again because the read moved the position. Any RuntimeException, for example
        // on a stream shorter than that length, gives false.
        try {
            int length = trailer.length() + ResourceStringDecoder.decode(new byte[]{}).length();

            stream.setPosition(stream.seek(-length, 2));

            byte[] buffer = new byte[trailer.length()];
            stream.read(buffer, 0, buffer.length);

            String s = Encodings.getInstance().decode(buffer);

            if (StringHelper.isNullOrEmpty(s) || !StringHelper.matchesAt(s, trailer, (short) 5)) {
                return false;
            }
            stream.setPosition(stream.seek(-length, 2));

            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    private static void normalizeComponent(MapiPropertyContainer container, Appointment appointment) {
        // For cancellations, STATUS is dropped, the cancelled kind is added, and the summary is
        // adjusted in both the appointment and the component.
        if (container != null) {
            ContentLineCollection contentLines = container.getContentLines();
            contentLines.removeByName(ContentLine.STATUS);
            contentLines.addKind(PropertyKind.CANCELLED);

            SummaryValue summary = (SummaryValue) contentLines.getByName(ContentLine.SUMMARY);
            String s = summary.getValue();

            if (s == null) {
                s = ResourceStringDecoder.decode(new byte[]{});
            } else if (!StringHelper.startsWith(StringHelper.trim(s), ResourceStringDecoder.decode(new byte[]{}))) {
                s = StringHelper.concat(new String[]{});
            }

            appointment.setSummary(s);
            summary.setValue(s);

            // The old SEQUENCE line is removed and replaced. If the appointment has a sequence id,
            // its parsed value plus one is added, so 3 becomes 4; otherwise 1 is added.
            LongHeaderValue sequence = (LongHeaderValue) contentLines.removeByName(ContentLine.SEQUENCE);

            if (appointment.getSequenceId() != null) {
                int value = NumberFormatter.parseInt(sequence.getValue());
                contentLines.add(new LongHeaderValue(++value));
            } else {
                contentLines.add(new LongHeaderValue(1));
            }

            // The UID line is replaced only when the appointment has a unique id.
            if (appointment.getUniqueId() != null) {
                contentLines.removeByName(ContentLine.UID);
                contentLines.add(new StringProperty(appointment.getUniqueId()));
            }

            for (ContentLine contentLine : container.getNamedProperties(ContentLine.ATTENDEE)) {
                contentLine.getParameters().update(HeaderValue.QUOTED);
                contentLine.getParameters().addOption(FlagOption.second);
            }

            container.getProperties().clear();
        }
    }

    private static void applyTimeZones(Appointment appointment, AppointmentIcsSaveOptions options) {
        // Only non-empty option values override the appointment's time zones.
        if (!StringHelper.isNullOrEmpty(options.getStartTimeZone())) {
            appointment.setStartTimeZone(options.getStartTimeZone());
        }

        if (!StringHelper.isNullOrEmpty(options.getEndTimeZone())) {
            appointment.setEndTimeZone(options.getEndTimeZone());
        }
    }
}
