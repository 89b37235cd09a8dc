/*
 * Writes appointments as iCalendar text to a file, a Stream or, through a MemoryStream buffer, to
 * a java.io.OutputStream. A write with CreateNew set emits the whole converted calendar and then
 * clears CreateNew, so later writes take the append path. In that path, hasFooter checks the
 * stream tail for the closing marker and moves the position in front of it. Only the component
 * stored under CalendarComponent.alarmKind is written over the marker, and then the marker is
 * written again. dispose closes only the internal stream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.OutputStream;

/**
 Represents stream writer for ICS.
 */
public class CalendarWriter implements IDisposable, Closeable {
    
    /**
     * Closing text of a written calendar: hasFooter looks for it at the stream end, and write
     * appends it again after each added component.
     */
    private static final String endMarker = ResourceStringReader.decodeString(new byte[] {});
    /**
     * write clears the CreateNew flag on this object after its first write, so the options
     * instance held here changes as the writer is used.
     */
    private final AppointmentIcsSaveOptions saveOptions;
    private Stream stream;
    /**
     * Set only by the OutputStream constructors; when it is non-null, stream is a MemoryStream
     * that write passes to StreamFlusher.flushTo after each call.
     */
    private java.io.OutputStream outputStream;
    
    public CalendarWriter(String fileName) {
        this(fileName, AppointmentIcsSaveOptions.getDefault());
    }
    public CalendarWriter(Stream stream) {
        this(stream, AppointmentIcsSaveOptions.getDefault());
    }
    
    public CalendarWriter(java.io.OutputStream stream) {
        this(new MemoryStream());
        outputStream = stream;
    }
    
    /**
     Initializes a new instance of the CalendarWriter class with the specified file name.
     @param fileName The name of the file that is to be opened for writing.
     @param options The save options for writing.
     */
    public CalendarWriter(String fileName, AppointmentIcsSaveOptions options) {
        saveOptions = options != null ? options : AppointmentIcsSaveOptions.getDefault();
        int fileMode = saveOptions.getCreateNew() ? 2 : 3;
        stream = new FileStream(fileName, fileMode, 3);
    }
    
    /**
     Initializes a new instance of the CalendarWriter class.
     @param stream The stream that is to be used for writing.
     @param options The save options for writing.
     @throws ArgumentNullException stream
     @throws InvalidOperationException Option CreateNew for not empty stream.
     */
    public CalendarWriter(Stream stream, AppointmentIcsSaveOptions options) {
        saveOptions = options != null ? options : AppointmentIcsSaveOptions.getDefault();
        if (stream == null) throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        // A CreateNew write emits a whole calendar at the current position, so a stream that
        // already holds data is rejected here rather than at write time.
        if (saveOptions.getCreateNew() && stream.getLength() > 0) {
            throw new InvalidOperationException(
                    ResourceStringReader.decodeString(new byte[] {}));
        }
        this.stream = stream;
    }
    public CalendarWriter(java.io.OutputStream stream, AppointmentIcsSaveOptions options) {
        this(new MemoryStream(), options);
        outputStream = stream;
    }
    
    public final void write(Appointment appointment) {
        Preconditions.requireNonNull(appointment, ResourceStringReader.decodeString(new byte[] {}));
        // Sequence id precedence: a non-negative option value wins, then the appointment's own id
        // parsed as an int, else 0; e.g. option -1 with appointment "3" gives 3, and option 2
        // gives 2 whatever the appointment holds.
        int sequenceId = 0;
        if (saveOptions.getSequenceId() >= 0)
            sequenceId = saveOptions.getSequenceId();
        else if (!StringHelper.isNullOrEmpty(appointment.getSequenceId()))
            sequenceId = Formatter.parseInt(appointment.getSequenceId());
        appointment.setIndex(saveOptions.getAction());
        applyTimeZones(appointment, saveOptions);
        // A method type of 0 in the options defers to the appointment; action 2 overrides both
        // with 5, and a code AlgorithmKind does not recognise falls back to ALGORITHM_2.
        int methodType = saveOptions.getMethodType() == 0 ? appointment.getMethodType() : saveOptions.getMethodType();
        if (saveOptions.getAction() == 2) methodType = 5;
        AlgorithmKind method = AlgorithmKind.fromCode(methodType);
        if (method == null) method = AlgorithmKind.ALGORITHM_2;
        IcsReader calendar = new AppointmentConverter(appointment, AlgorithmKind.toValue(method), sequenceId,
                saveOptions.getProductId()).getCalendar();
        AlarmComponent reminder = (AlarmComponent)calendar.getProperty(CalendarComponent.alarmKind);
        if (saveOptions.getAction() == 2 || ResourceStringReader.decodeString(new byte[] {}).equals(method.getValue()))
            normalizeEvent(reminder, appointment);
        // First write: the full calendar goes out as UTF-8, and clearing CreateNew sends every
        // later write to the append branch.
        if (saveOptions.getCreateNew()) {
            byte[] bytes = Encoding.getUTF8().encode(calendar.toString());
            stream.write(bytes, 0, bytes.length);
            stream.flush();
            saveOptions.setCreateNew(false);
        } else {
            // hasFooter also positions the stream in front of the existing marker, so the
            // component and marker written next replace the old tail instead of following it.
            if (!hasFooter()) throw new InvalidOperationException(
                    ResourceStringReader.decodeString(new byte[] {}));
            Preconditions.requireNonNull(reminder, ResourceStringReader.decodeString(new byte[] {}));
            byte[] bytes = Encoding.getUTF8().encode(reminder.toString());
            stream.write(bytes, 0, bytes.length);
            bytes = Encoding.getUTF8().encode(
                    StringHelper.concat(new String[] {endMarker, ResourceStringReader.decodeString(new byte[] {})}));
            stream.write(bytes, 0, bytes.length);
            stream.flush();
        }
        // Runs after every write, not only on dispose, so the target is updated without closing
        // the writer.
        if (outputStream != null) StreamFlusher.flushTo(stream, outputStream);
    }
    /**
     Releases the resources used by the CalendarWriter.
     */
    @Override
    public final void dispose() {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }
    
    /**
     * Nulls stream after closing it, so a second dispose does nothing; outputStream is never
     * closed here, and write must not be called afterwards.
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
    
    // checks that the stream ends with the end marker and positions it in front of the marker
    private boolean hasFooter() {
        try {
            // The footer is the marker plus the suffix write appends after it; these char counts
            // also serve as byte offsets, so the check relies on each footer character being one
            // UTF-8 byte.
            int endMarkerLength = endMarker.length() + ResourceStringReader.decodeString(new byte[] {}).length();
            // A negative offset with origin code 2 moves endMarkerLength back from the end, to
            // where a footer from an earlier write would begin.
            stream.setPosition(stream.seek(0 - endMarkerLength, 2));
            byte[] bytes = new byte[endMarker.length()];
            stream.read(bytes, 0, bytes.length);
            String temp = Encoding.getUTF8().decode(bytes);
            // Compares with StringHelper.regionMatches using mode value 5; any RuntimeException
            // from seeking or reading is swallowed and reported as no footer.
            if (!StringHelper.isNullOrEmpty(temp)
                    && StringHelper.regionMatches(temp, endMarker, (short) 5)) {
                stream.setPosition(stream.seek(0 - endMarkerLength, 2));
                return true;
            }
        } catch (RuntimeException ignored) {
        }
        return false;
    }
    
    private static void normalizeEvent(AlarmComponent reminder, Appointment appointment) {
        if (reminder != null) {
            PropertyList list = reminder.getPropertyList();
            list.removeProperty(PropertyBase.VERSION);
            list.addProperty(NamedConstant.DEFAULT);
            TextProperty summary = (TextProperty)list.getProperty(PropertyBase.SUMMARY);
            // SUMMARY must be present. A null text gets a fixed default; a non-null text whose
            // trimmed form does not match a fixed value case-insensitively is replaced. The result
            // goes to both the appointment and the property.
            String text = summary.getText();
            if (text == null)
                text = ResourceStringReader.decodeString(new byte[] {});
            else if (!StringHelper.equalsIgnoreCase(StringHelper.trim(text), ResourceStringReader.decodeString(new byte[] {})))
                text = StringHelper.concat(new String[] {});
            appointment.setSummary(text);
            summary.setText(text);
            // SEQUENCE must be present when the appointment has a sequence id; its value is then
            // incremented (e.g. 3 becomes 4), otherwise it is set to 1.
            LongParameter sequence10 = (LongParameter)list.removeProperty(PropertyBase.SEQUENCE);
            if (appointment.getSequenceId() != null) {
                int sequence = Formatter.parseInt(sequence10.format());
                list.addProperty(new LongParameter(++sequence));
            } else
                list.addProperty(new LongParameter(1));
            if (appointment.getUniqueId() != null) {
                list.removeProperty(PropertyBase.UID);
                list.addProperty(new TextAttribute2(appointment.getUniqueId()));
            }
            Iterable<PropertyBase> attendees = reminder.getPropertiesOf(PropertyBase.ATTENDEE);
            for (PropertyBase attendee : attendees) {
                attendee.getParameters().setEnumValue(ResponseType.NONE);
                attendee.getParameters().setToggle(ToggleOption.DISABLED);
            }
            // remove other items
            reminder.getAllProperties().clear();
        }
    }
    
    private static void applyTimeZones(Appointment appointment, AppointmentIcsSaveOptions options) {
        // Only non-empty option time zones override the appointment's; null or empty ones keep its
        // existing values.
        if (!StringHelper.isNullOrEmpty(options.getStartTimeZone()))
            appointment.setStartTimeZone(options.getStartTimeZone());
        if (!StringHelper.isNullOrEmpty(options.getEndTimeZone()))
            appointment.setEndTimeZone(options.getEndTimeZone());
    }
}
