package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/**
 * Writes Appointment elements defined by the iCalendar standard to a stream.
 */
public class CalendarWriter implements IDisposable {
    private Stream stream;
    private static final String endMarker =
            ResourceStringDecoder.decode(new byte[]{});
    private final IcsSaveOptions options;
    
    
    /**
     * Initializes a new instance of the CalendarWriter class using default options.
     * 
     * @param fileName The file name to write to.
     */
    public CalendarWriter(String fileName) {

        this(fileName, IcsSaveOptions.getDefault());
    }
    
    
    /**
     * Initializes a new instance of the CalendarWriter class using default options.
     * 
     * @param stream The stream to write to.
     */
    public CalendarWriter(Stream stream) {
        this(stream, IcsSaveOptions.getDefault());
    }

    /**
     * Initializes a new instance of the CalendarWriter class using specified options.
     * 
     * @param fileName The file name to write to.
     * @param options The instance of IcsSaveOptions class, holding ICS save options.
     */
    public CalendarWriter(String fileName, IcsSaveOptions options) {
        this.options = (options == null) ? IcsSaveOptions.getDefault() : options;
        int mode = this.options.getCreateNew() ? 2 : 3;
        this.stream = new FileStream(fileName, mode);
    }

    /**
     * Initializes a new instance of the CalendarWriter class using specified options.
     * 
     * @param stream The stream to write to.
     * @param options The instance of IcsSaveOptions class, holding ICS save options.
     */
    public CalendarWriter(Stream stream, IcsSaveOptions options) {
        this.options = (options == null) ? IcsSaveOptions.getDefault() : options;
        if (stream == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (this.options.getCreateNew() && stream.getLength() > 0)
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        this.stream = stream;
    }
    
    /**
     * Write an Appointment to the stream.
     * 
     * @param appointment The Appointment item to be written.
     */
    public final void write(Appointment appointment) {
        Preconditions.requireNonNull(appointment, ResourceStringDecoder.decode(new byte[]{}));
        int sequenceId = (options.getSequenceId() >= 0 ? options.getSequenceId() : (StringHelper.isNullOrEmpty(appointment.getSequenceId()) ? 0 : IntegerHelper.parse(appointment.getSequenceId())));
        appointment.setSequenceNumber(options.getAction());
        applyTimeZones(appointment, options);
        int methodType = (options.getMethodType() == 0 ? appointment.getMethodType() : options.getMethodType());
        if (options.getAction() == 2) methodType = 5;
        MethodType method = MethodType.fromCode(methodType);
        if (method == null) method = MethodType.DEFAULT;
        VComponent event = new AppointmentConverter(appointment, MethodType.toCode(method), sequenceId, options.getProductId()).getCalendarSource();

        ContextNode eventNode = (ContextNode) event.getPropertyNamed(ComponentNames.EVENT);
        if (options.getAction() == 2 || ResourceStringDecoder.decode(new byte[]{}).equals(method.getValue())) {
            normalizeEvent(eventNode, appointment);
        }

        if (options.getCreateNew()) {
            byte[] result = AsciiEncoder.getInstance().encode(event.toString());
            stream.write(result, 0, result.length);
            stream.flush();
            options.setCreateNew(false);
        } else {
            if (!this.hasEndMarker())
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

            byte[] result = AsciiEncoder.getInstance().encode(eventNode.toString());
            stream.write(result, 0, result.length);

            result = AsciiEncoder.getInstance().encode(StringHelper.concat(endMarker, ResourceStringDecoder.decode(new byte[]{})));
            stream.write(result, 0, result.length);

            stream.flush();
        }
    }

    /**
     * Releases all resources associated with Calendar writer.
     */
    @Override
    public final void dispose() {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
    
    private boolean hasEndMarker() {
        try {
            int seekBack = endMarker.length() + ResourceStringDecoder.decode(new byte[]{}).length();

            stream.setPosition(stream.seek(-seekBack, 2));
            byte[] marker = new byte[endMarker.length()];
            stream.read(marker, 0, marker.length);
            String data = AsciiEncoder.getInstance().decode(marker);

            if (StringHelper.isNullOrEmpty(data)) return false;
            if (!StringHelper.endsWith(data, endMarker, (short) 5)) return false;

            // leave the stream before the end marker so the next event is written ahead of it
            stream.setPosition(stream.seek(-seekBack, 2));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
    
    private static void normalizeEvent(ContextNode eventNode, Appointment appointment) {
        if (eventNode != null) {
            ElementList options = eventNode.getElements();
            options.removeByName(OptionBase.CLASS_PROPERTY);
            options.add(ClassQualifier.DEFAULT);

            StringOption summary = (StringOption) options.findByName(OptionBase.SUMMARY_PROPERTY);

            String summaryText = summary.getValue();
            if (summaryText == null) {
                summaryText = ResourceStringDecoder.decode(new byte[]{});
            } else if (!StringHelper.startsWith(StringHelper.trim(summaryText), ResourceStringDecoder.decode(new byte[]{}))) {
                summaryText = StringHelper.concat(new String[]{});
            }

            appointment.setSummary(summaryText);
            summary.setValue(summaryText);

            IntegerOption sequence = (IntegerOption) options.removeByName(OptionBase.SEQUENCE_PROPERTY);
            if (appointment.getSequenceId() != null) {
                int seq = IntegerHelper.parse(sequence.getValue());
                options.add(new IntegerOption(++seq));
            } else {
                options.add(new IntegerOption(1));
            }

            if (appointment.getUniqueId() != null) {
                options.removeByName(OptionBase.UID_PROPERTY);
                options.add(new TextOption(appointment.getUniqueId()));
            }

            for (OptionBase attOption : eventNode.getPropertiesNamed(OptionBase.ATTENDEE_PROPERTY)) {
                DecodedTextValue attendeeOption = (DecodedTextValue) attOption;
                attendeeOption.getParameters().removeByName(VProperty.STATUS_PARAMETER);
                attendeeOption.getParameters().add(com.aspose.email.ParamQuoting.No);
            }

            eventNode.getProperties().clear();
        }
    }

    private static void applyTimeZones(Appointment appointment, IcsSaveOptions options) {
        if (!StringHelper.isNullOrEmpty(options.getStartTimeZone()))
            appointment.setStartTimeZone(options.getStartTimeZone());

        if (!StringHelper.isNullOrEmpty(options.getEndTimeZone()))
            appointment.setEndTimeZone(options.getEndTimeZone());
    }
}
