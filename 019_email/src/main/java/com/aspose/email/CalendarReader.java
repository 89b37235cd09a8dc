package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.Predicate;

/**
 * Reads supported calendar file one event at a time.
 */
public class CalendarReader extends Predicate {
    private Appointment current;
    private String version;
    private NamedItemList events;
    private NamedItemList properties;
    private int method;
    private int eventIndex;
    private AppointmentLoadOptions loadOptions;

    private CalendarReader() {

    }

    /**
     * Initializes new class instance using the specified parameters.
     *
     * @param filePath The file to be loaded.
     */
    public CalendarReader(String filePath) {
        this(filePath, new AppointmentLoadOptions());
    }

    /**
     * Initializes new class instance using the specified parameters.
     *
     * @param filePath The file to be loaded.
     * @param options Options for appointment loading.
     */
    public CalendarReader(String filePath, AppointmentLoadOptions options) {
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            load(stream, options);
            if (LicenseManager.isLicensed())
                Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Initializes new class instance using the specified parameters.
     *
     * @param stream The stream containing calendar data.
     */
    public CalendarReader(java.io.InputStream stream) {
        this(Stream.fromJava(stream));
    }

    CalendarReader(Stream stream) {
        this(stream, new AppointmentLoadOptions());
    }

    /**
     * Initializes new class instance using the specified parameters.
     *
     * @param stream The stream containing calendar data.
     * @param options Options for appointment loading.
     */
    public CalendarReader(java.io.InputStream stream, AppointmentLoadOptions options) {
        this(Stream.fromJava(stream), options);
    }

    CalendarReader(Stream stream, AppointmentLoadOptions options) {
        load(stream, options);
    }

    /**
     * Gets the current appointment.
     *
     * @return The current appointment.
     */
    public final Appointment getCurrent() {
        return this.current;
    }

    /**
     * Gets the version property value.
     *
     * @return The version property value.
     */
    public final String getVersion() {
        return this.version;
    }

    /**
     * Gets count of events in the file.
     *
     * @return Count of events in the file.
     */
    public final int getCount() {
        return this.events.size();
    }

    /**
     * Gets an value indicates whether the calendar contains multiple events.
     *
     * @return An value indicates whether the calendar contains multiple events.
     */
    public final boolean isMultiEvents() {
        return this.events.size() > 1;
    }

    /**
     * Gets an integer value that indicates the method of the file.
     *
     * @return An integer value that indicates the method of the file.
     */
    public final int getMethod() {
        return this.method;
    }

    /**
     * Gets all the Appointments in the file.
     *
     * @return A list of Appointments in the file.
     */
    public final java.util.List<Appointment> loadAsMultiple() {
        return List.toJava(collectEvents());
    }

    List<Appointment> collectEvents() {
        List<Appointment> result = new List<Appointment>();
        int currentIndex = this.eventIndex;
        this.eventIndex = 0;
        while (nextEvent())
            result.addItem(getCurrent());
        this.eventIndex = currentIndex;
        return result;
    }

    /**
     * Advances the calendar reader to the next item of the calendar file.
     *
     * @return true if there is the next item of the calendar file; otherwise, false.
     */
    public final boolean nextEvent() {
        if (this.eventIndex < this.events.size()) {
            this.current = (new AppointmentConverter(this.properties, this.events, this.method, this.eventIndex, this.version, this.loadOptions)).toAppointment();
            ++this.eventIndex;
            return true;
        }
        return false;
    }

    private void load(Stream stream, AppointmentLoadOptions options) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        this.loadOptions = options != null ? options : new AppointmentLoadOptions();
        this.eventIndex = this.loadOptions.getEventIndex();
        HeaderBlock block = HeaderBlock.parse(stream, this.loadOptions.getDetectEncoding());
        this.version = block.getVersionProperty().getValue();
        this.properties = block.getParameter(StringDecoder.decode(new byte[]{}));
        if (this.properties == null)
            this.properties = new NamedItemList();
        this.events = block.getParameter(StringDecoder.decode(new byte[]{}));
        if (this.events == null)
            this.events = new NamedItemList();
        if (this.eventIndex > 0 && this.eventIndex >= this.events.size())
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.eventIndex)}));
        this.method = ProtocolType.fromCode(block.getMethodValue());
    }


    Calendar[] calendars;

StreamReader reader;

CalendarReader2 owner;

    CalendarReader(CalendarReader2 owner, final Calendar[] calendars, StreamReader reader) {
        this.owner = owner;
        this.calendars = calendars;
        this.reader = reader;
    }

    public boolean process(String value) {
        String[] name = new String[]{null};
        if (calendars[0] == null) {
            calendars[0] = new Calendar();
        }
        switch (CalendarReader2.defaultSettings.indexOf(value)) {
            case 3:
                owner.readString(reader, name);
                if (!Calendar.CALENDAR_KIND.equals(name[0])) {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{name[0], Calendar.CALENDAR_KIND}));
                }
                break;
            case 4:
                owner.readString(reader, name);
                calendars[0].setETag(name[0]);
                break;
            case 5:
                owner.readString(reader, name);
                calendars[0].setId(name[0]);
                break;
            case 6:
                owner.readString(reader, name);
                calendars[0].setSummary(name[0]);
                break;
            case 7:
                owner.readString(reader, name);
                calendars[0].setDescription(name[0]);
                break;
            case 8:
                owner.readString(reader, name);
                calendars[0].setLocation(name[0]);
                break;
            case 9:
                owner.readString(reader, name);
                calendars[0].setTimeZone(name[0]);
                break;
            case 20:
                owner.readProperties(reader, new CalendarConferenceReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object value) {
        return process((String) value);
    }
}
