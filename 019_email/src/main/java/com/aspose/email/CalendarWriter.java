/*
 * Writes appointments as iCalendar text into a file or a caller's stream. The constructors settle
 * the save options, using the defaults when null, and the target stream. Each write turns one
 * appointment into a header block through AppointmentConverter. On the first write with create-new
 * set, the whole block goes out as UTF-8 and the flag is cleared on the held options object. Later
 * writes append: hasEndMarker checks the stream tail for the closing marker and leaves the
 * position on it, then only the component and a fresh marker are written over the old one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

/**
 
 Represents ICalendar (iCal or .icsfiles) formatter writer.
*/
public class CalendarWriter implements IDisposable, Closeable {
    /**
     * Read on every write; because write clears its create-new flag after the first full calendar,
     * this object also records whether the stream already holds a calendar.
     */
    private final AppointmentIcsSaveOptions saveOptions;
    /**
     * Owned by this writer: dispose closes it and sets it to null.
     */
    private Stream stream;
    /**
     * Text that the append path expects at the end of the stream; its length also sets how far
     * hasEndMarker seeks back.
     */
    private final static String endMarker = zblm.a(new byte[]{});

    /**
     
     Creates new instance of CalendarWriter.
     @param path ICS file path.
    */
    public CalendarWriter(final String path) {
        this(path, AppointmentIcsSaveOptions.getDefault());
    }

    /**
     
     Creates new instance of CalendarWriter.
     @param stream ICS stream.
    */
    public CalendarWriter(Stream stream) {
        this(stream, AppointmentIcsSaveOptions.getDefault());
    }

    /**
     
     Creates new instance of CalendarWriter.
     @param path ICS file path.      
     @param icsSaveOptions Appointment save options.
    */
    public CalendarWriter(String path, AppointmentIcsSaveOptions icsSaveOptions) {
        // A null options argument falls back to the defaults, so saveOptions is never null after
        // construction.
        saveOptions = icsSaveOptions != null ? icsSaveOptions : AppointmentIcsSaveOptions.getDefault();
        // The create-new flag picks one of two FileStream modes; the file is opened here, so open
        // failures surface at construction rather than at the first write.
        int mode = saveOptions.getCreateNew() ? 2 : 3;
        stream = new FileStream(path, mode, 3);
    }

    /**
     
     Creates new instance of CalendarWriter.
     @param stream ICS stream.             
     @param icsSaveOptions Appointment save options.
    */
    public CalendarWriter(Stream stream, AppointmentIcsSaveOptions icsSaveOptions) {
        saveOptions = icsSaveOptions != null ? icsSaveOptions : AppointmentIcsSaveOptions.getDefault();
        if (stream == null) {
            // The options are settled before this check, but a null stream still fails
            // construction.
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        // Create-new demands an empty stream, because the first write emits a complete calendar
        // instead of appending a component to an existing one.
        if (saveOptions.getCreateNew() && stream.getLength() > 0) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        this.stream = stream;
    }

    /**
     
     Writes single appointment (event).   
     @param appointment Appointment to write.
    */
    public final void write(Appointment appointment) {
        ArgumentValidator.requireNonNull(appointment, zblm.a(new byte[]{}));
        int sequenceId = 0;
        // Sequence precedence: an option value of 0 or more wins, else the appointment's string is
        // parsed, else 0. For example, option -1 with appointment "3" gives 3, while option 0
        // gives 0 whatever the appointment holds.
        if (saveOptions.getSequenceId() >= 0) {
            sequenceId = saveOptions.getSequenceId();
        } else if (!StringHelper.isNullOrEmpty(appointment.getSequenceId())) {
            sequenceId = IntHelper.toInt(appointment.getSequenceId());
        }

        // The save action and, on the next line, the time zones are set on the caller's
        // appointment object itself, so a write changes the appointment.
        appointment.setSaveAction(saveOptions.getAction());
        applyTimeZones(appointment, this.saveOptions);
        // An option method of 0 means the appointment's own method is used; action 2 then
        // overrides both choices with code 5.
        int methodId = saveOptions.getMethodType() == 0 ? appointment.getMethodType() : saveOptions.getMethodType();
        if (saveOptions.getAction() == 2) {
            methodId = 5;
        }

        // An unknown code falls back to basic, and the code passed to the converter is taken back
        // from the enum, so it is always a known one.
        ProtocolType method = ProtocolType.fromCode(methodId);
        if (method == null) {
            method = ProtocolType.basic;
        }

        AppointmentConverter converter = new AppointmentConverter(appointment, ProtocolType.toCode(method), sequenceId, saveOptions.getProductId());
        HeaderBlock header = converter.toIcalendar();
        // The component may be null; prepareComponent tolerates that, and the append path rejects
        // it at the null check below.
        MapiMessageContext calendarContext = (MapiMessageContext) header.getValue(HeaderValue2.component);
        // The component is rewritten only for action 2 or when the method name equals a fixed
        // name.
        if (saveOptions.getAction() == 2 || zblm.a(new byte[]{}).equals(method.getName())) {
            prepareComponent(calendarContext, appointment);
        }

        // First-write path: the full block is written and the flag cleared, so the next write
        // using these options appends instead.
        if (saveOptions.getCreateNew()) {
            byte[] bytes = com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(header.toString());
            stream.write(bytes, 0, bytes.length);
            stream.flush();
            saveOptions.setCreateNew(false);
        } else {
            // The append path needs the marker at the end; hasEndMarker also repositions the
            // stream so the writes below overwrite the old marker.
            if (!hasEndMarker())
            {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }

            ArgumentValidator.requireNonNull(calendarContext, zblm.a(new byte[]{}));
            // Only the component is written, then the marker and its trailing text, so the stream
            // again ends with the marker for the next append.
            byte[] bytes = com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(calendarContext.toString());
            stream.write(bytes, 0, bytes.length);
            bytes = com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(StringHelper.concat(new String[]{endMarker, zblm.a(new byte[]{})}));
            stream.write(bytes, 0, bytes.length);
            stream.flush();
        }

    }

    /**
     
     Releases all resources used by the current instance of the {@see CalendarWriter} class.
    */
    @Override
    public final void dispose() {
        this.dispose(true);
        com.aspose.email.internal.core.GarbageCollector.suppressFinalize(this);
    }

    /**
     
     Releases all resources used by the current instance of the {@see CalendarWriter} class.
     @param disposing Whether to clean the managed resources too. 
    */
    protected void dispose(boolean disposing) {
        // Work happens only when disposing; the null check makes a second dispose or close do
        // nothing.
        if (disposing) {
            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
    }

    /**
     
     Releases all resources used by the current instance of the {@see CalendarWriter} class.
    */
    @Override
    public void close() {
        // Close delegates to dispose, so try-with-resources gets the same cleanup.
        this.dispose();
    }

    /**
     
     Check end marker at the end of the stream to indicate that it's icalendar cal file.   
     @return true if has end marker, otherwise false.
    */
    private boolean hasEndMarker() {
        try {
            // The size is the marker plus its trailing text; seeking that far back from the end
            // lands where a previously written marker would begin.
            int size = endMarker.length() + zblm.a(new byte[]{}).length();
            stream.setPosition(stream.seek(-size, 2));
            // Only marker-length bytes are read, so the trailing text after the marker is not
            // compared.
            byte[] buffer = new byte[endMarker.length()];
            stream.read(buffer, 0, buffer.length);
            String str = com.aspose.email.internal.text.TextEncoding.getUtf8().getString(buffer);
            // An empty read counts as no marker.
            if (!StringHelper.isNullOrEmpty(str)) {
                boolean isEndMarkerMatch = StringHelper.equalsWithComparison(str, endMarker, (short) 5);
                if (!isEndMarkerMatch) {
                    return false;
                }
                // On a match, the position is moved back to the marker start so write overwrites
                // the marker and its trailing text.
                stream.setPosition(stream.seek(-size, 2));
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Rewrites a component's headers in place. It swaps one header for the calendar content type,
     * normalises the summary, bumps the sequence and replaces the unique id. It also swaps a
     * parameter on matching properties and finally clears the props. A null context is left alone.
     */
    private static void prepareComponent(MapiMessageContext mapiContext, Appointment appointment) {
        if (mapiContext != null) {
            HeaderCollection2 contextHeaders = mapiContext.getHeaders();
            contextHeaders.removeByName(HeaderField.literalV);
            contextHeaders.add(MailContentType.calendarType);
            StringProperty summary = (StringProperty) contextHeaders.getByName(HeaderField.literalW);
            String summaryValue = summary.getValue();
            // A null summary gets a fixed text; a summary that, after trimming, does not start
            // with the fixed prefix is replaced.
            if (summaryValue == null) {
                summaryValue = zblm.a(new byte[]{});
            } else if (!StringHelper.startsWith(StringHelper.trim(summaryValue), zblm.a(new byte[]{}))) {
                summaryValue = StringHelper.concat(new String[]{});
            }

            // The value is stored on both the appointment and the header, so the two agree.
            appointment.setSummary(summaryValue);
            summary.setValue(summaryValue);
            // The removed sequence field is reused: when the appointment has a sequence id, the
            // header value is incremented, for example 2 becomes 3; otherwise it restarts at 1.
            LongField sequence = (LongField) contextHeaders.removeByName(HeaderField.literalU);
            if (appointment.getSequenceId() != null) {
                int sequenceId = IntHelper.toInt(sequence.getValue());
                contextHeaders.add(new LongField(++sequenceId));
            } else {
                contextHeaders.add(new LongField(1));
            }

            // A set unique id replaces the header's id; a null one keeps whatever the converter
            // produced.
            if (appointment.getUniqueId() != null) {
                contextHeaders.removeByName(HeaderField.literalY);
                contextHeaders.add(new TextProperty2(appointment.getUniqueId()));
            }

            // Each property with this name loses the named parameter and gains BoolOption.DISABLED
            // in its place.
            for (HeaderField quotedPrintField : mapiContext.getPropertiesByName(HeaderField.literalUpperQ)) {
                quotedPrintField.getParameters().removeByName(NamedValue2.constQ);
                quotedPrintField.getParameters().add(BoolOption.DISABLED);
            }

            mapiContext.getProps().clear();
        }

    }

    /**
     * Only non-empty option time zones override the appointment; null or empty ones leave its
     * zones unchanged.
     */
    private static void applyTimeZones(Appointment appointment, AppointmentIcsSaveOptions saveOptions) {
        if (!StringHelper.isNullOrEmpty(saveOptions.getStartTimeZone())) {
            appointment.setStartTimeZone(saveOptions.getStartTimeZone());
        }

        if (!StringHelper.isNullOrEmpty(saveOptions.getEndTimeZone())) {
            appointment.setEndTimeZone(saveOptions.getEndTimeZone());
        }

    }
}
