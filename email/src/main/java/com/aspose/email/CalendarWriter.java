/*
 * Writes Appointment objects as iCalendar text into a file or stream, one call per appointment.
 * With CreateNew set, the first write emits a whole calendar and then clears CreateNew on the
 * options object. Any other write checks that the stream ends with the trailer, moves back onto
 * it, writes only the event component and writes the trailer again. write also changes the passed
 * Appointment.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import com.aspose.email.ms.System.StringComparison;

public class CalendarWriter implements IDisposable, Closeable {

    /**
     * Text expected at the end of an existing calendar; each appended component is written in its
     * place and the trailer is then rewritten.
     */
    private static final String trailer = StringDecoder.decode(new byte[]{});
    private static final String ATTACHMENT = StringDecoder.decode(new byte[]{});

    private final IcsSaveOptions saveOptions;
    private Stream stream;

    public CalendarWriter(String path) {
        this(path, IcsSaveOptions.getDefault());
    }

    public CalendarWriter(Stream stream) {
        this(stream, IcsSaveOptions.getDefault());
    }

    public CalendarWriter(String path, IcsSaveOptions icsSaveOptions) {
        this.saveOptions = (icsSaveOptions != null) ? icsSaveOptions : IcsSaveOptions.getDefault();
        int file_mode = (this.saveOptions.getCreateNew()) ? 2 : 3;
        this.stream = new FileStream(path, file_mode, 3);
    }

    public CalendarWriter(Stream stream, IcsSaveOptions icsSaveOptions) {
        this.saveOptions = (icsSaveOptions != null) ? icsSaveOptions : IcsSaveOptions.getDefault();

        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // CreateNew cannot be combined with existing content. To append to a stream that already
        // holds a calendar, CreateNew must be off.
        if (this.saveOptions.getCreateNew() && stream.getLength() > 0L) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        this.stream = stream;
    }

    public final void write(Appointment appointment) {
        Preconditions.requireNonNull(appointment, StringDecoder.decode(new byte[]{}));

        // A non-negative option SequenceId wins, then the appointment's own SequenceId, else 0.
        // Example: option -1 and appointment "3" give 3; option 0 and appointment "3" give 0.
        int sequence = 0;
        if (saveOptions.getSequenceId() >= 0) {
            sequence = saveOptions.getSequenceId();
        } else if (!StringUtil.isNullOrEmpty(appointment.getSequenceId())) {
            sequence = com.aspose.email.internal.core.Int32Parser.parse(appointment.getSequenceId());
        }

        appointment.setTimeZoneIndex(saveOptions.getAction());
        applyTimeZones(appointment, saveOptions);
        // A method type of 0 in the options keeps the appointment's own; Action 2 replaces either
        // choice with 5.
        int methodType = saveOptions.getMethodType() == 0 ? appointment.getMethodType() : saveOptions.getMethodType();
        methodType = saveOptions.getAction() == 2 ? 5 : methodType;

        CalendarMethod encodingType = AppointmentCalendarConverter.methodOf(methodType);
        if (encodingType == null) {
            encodingType = CalendarMethod.PUBLISH;
        }

        CalendarObject calendar
                = new AppointmentCalendarConverter(appointment,
                CalendarMethods.indexOf(encodingType),
                sequence,
                saveOptions.getProductId()
        ).getICalendar();

        EventComponent calendarComponent = null;
        // Keeps the first EventComponent found. It stays null when there is none, and the append
        // branch then rejects it.
        for (Object component : calendar.getComponents()) if (calendarComponent == null && component instanceof EventComponent) calendarComponent = (EventComponent) component;
        if (saveOptions.getAction() == 2
                || StringDecoder.decode(new byte[]{})
                .equals(encodingType.getValue())) {
            prepareCalendarComponent(calendarComponent, appointment);
        }

        // Clearing CreateNew on the options makes every later write take the append branch.
        if (saveOptions.getCreateNew()) {
            byte[] buffer = com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(calendar.toString());
            stream.write(buffer, 0, buffer.length);
            stream.flush();
            saveOptions.setCreateNew(false);
        } else {
            // On success hasTrailer leaves the stream at the start of the trailer, so the
            // component overwrites the old trailer.
            if (!hasTrailer()) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            Preconditions.requireNonNull(calendarComponent, StringDecoder.decode(new byte[]{}));
            byte[] buffer = com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(calendarComponent.toString());
            stream.write(buffer, 0, buffer.length);

            // Rewriting the trailer leaves the stream ending in a trailer again, ready for the
            // next append.
            buffer = com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringUtil.join(new String[]{trailer, StringDecoder.decode(new byte[]{})}));
            stream.write(buffer, 0, buffer.length);
            stream.flush();
        }
    }

    @Override
    public final void dispose() {
        dispose(true);
        com.aspose.email.internal.core.ObjectDisposer.dispose(this);
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            // Resetting the field to null makes a second dispose or close do nothing.
            if (this.stream != null) {
                this.stream.close();
                this.stream = null;
            }
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Seeks by the combined length of the trailer and the text after it, reads trailer-length
     * bytes and compares them ignoring case. Any runtime exception counts as no trailer, so write
     * reports it as missing.
     */
    private boolean hasTrailer() {
        try {
            int length = trailer.length() + StringDecoder.decode(new byte[]{}).length();
            long offset = this.stream.seek(-length, 2);
            this.stream.setPosition(offset);

            byte[] buffer = new byte[trailer.length()];
            this.stream.read(buffer, 0, buffer.length);
            String text = com.aspose.email.internal.text.TextEncoding.getInstance().getString(buffer);

            if (StringUtil.isNullOrEmpty(text) || !StringUtil.equals(text, trailer, StringComparison.OrdinalIgnoreCase)) {
                return false;
            }

            // reset a output stream to a trailer position
            offset = this.stream.seek(-length, 2);
            this.stream.setPosition(offset);
            return true;
        } catch (java.lang.RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Rewrites the event in place: the status becomes CANCELLED, one summary value goes to both
     * the appointment and the component, the sequence is bumped, and the UID follows the
     * appointment. A null component is ignored.
     */
    private static void prepareCalendarComponent(EventComponent calendarComponent, Appointment appointment) {
        if (calendarComponent != null) {
            CalendarContext components = calendarComponent.getProperties();
            take(components, StatusProperty.class);
            components.add(StatusProperty.CANCELLED);
            CalendarProperty summary = find(components, SummaryProperty.class);

            String summaryValue = summary.getValue();
            if (summaryValue == null) {
                summaryValue = StringDecoder.decode(new byte[]{});
            } else if (!StringUtil.startsWith(StringUtil.trim(summaryValue), StringDecoder.decode(new byte[]{}))) {
                summaryValue = StringUtil.join(new String[]{});
            }

            appointment.setSummary(summaryValue);
            summary.setValue(summaryValue);

            // With a sequence id on the appointment, the component's sequence goes up by one, so 2
            // becomes 3; without one it becomes 1.
            CalendarProperty sequence = take(components, SequenceProperty.class);
            if (appointment.getSequenceId() != null) {
                int sequenceId = com.aspose.email.internal.core.Int32Parser.parse(sequence.getValue());
                components.add(new SequenceProperty(++sequenceId));
            } else {
                components.add(new SequenceProperty(1));
            }

            if (appointment.getUniqueId() != null) {
                take(components, UidProperty.class);
                components.add(new UidProperty(appointment.getUniqueId()));
            }

            // Removing the parameter by name before adding it keeps the parameter from appearing
            // twice on each matching property.
            for (CalendarProperty line : calendarComponent.getProperties(ATTACHMENT)) {
                line.getParameters().remove(RsvpBoolean.FALSE.getName());
                line.getParameters().add(RsvpBoolean.FALSE);
            }

            calendarComponent.getCalendar().clear();
        }
    }

    // The first property of the type, or null.
    private static CalendarProperty find(CalendarContext properties, Class<?> type) {
        for (CalendarProperty property : properties) {
            if (type.isInstance(property)) {
                return property;
            }
        }
        return null;
    }

    // Takes the first property of the type out of the list; null when there is none.
    private static CalendarProperty take(CalendarContext properties, Class<?> type) {
        CalendarProperty property = find(properties, type);
        if (property != null) {
            properties.remove(property);
        }
        return property;
    }

    /**
     * Only non-empty names in the options replace the appointment's time zones; null or empty
     * leaves them unchanged.
     */
    private static void applyTimeZones(Appointment appointment, IcsSaveOptions saveOptions) {
        if (!StringUtil.isNullOrEmpty(saveOptions.getStartTimeZone())) {
            appointment.setStartTimeZone(saveOptions.getStartTimeZone());
        }

        if (!StringUtil.isNullOrEmpty(saveOptions.getEndTimeZone())) {
            appointment.setEndTimeZone(saveOptions.getEndTimeZone());
        }
    }
}
