package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * The iCalendar reader.
 **/
public class CalendarReader
{
    private int version;
    private int eventIndex;
    private AppointmentLoadOptions loadOptions;
    private NamedItemList header;
    private NamedItemList events;
    private Appointment current;


    private CalendarReader()
    {
    }


    /**
     * Initializes a new instance of the {@link CalendarReader} class.
     *
     * @param path Path to read Appointment object.
     */
    public CalendarReader(String path)
    {
        this(path, new AppointmentLoadOptions());
    }


    /**
     * Initializes a new instance of the {@link CalendarReader} class.
     *
     * @param path        Path to read Appointment object.
     * @param loadOptions Load options used for the Appointment.
     */
    public CalendarReader(String path, AppointmentLoadOptions loadOptions)
    {
        // Open existing file for reading
        FileStream fileStream = new FileStream(path, 3, 1);
        try {
            load(fileStream, loadOptions);
            Metered.reportStreamUsage(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }


    /**
     * Initializes a new instance of the {@link CalendarReader} class.
     *
     * @param stream stream to read Appointment object.
     */
    public CalendarReader(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

    /**
     * Initializes a new instance of the {@link CalendarReader} class.
     *
     * @param stream stream to read Appointment object.
     */
    CalendarReader(Stream stream)
    {
        this(stream, new AppointmentLoadOptions());
    }


    /**
     * Initializes a new instance of the {@link CalendarReader} class.
     *
     * @param stream      stream to read Appointment object.
     * @param loadOptions Load options used for the Appointment.
     */
    public CalendarReader(InputStream stream, AppointmentLoadOptions loadOptions)
    {
        this(Stream.fromJava(stream), loadOptions);
    }

    CalendarReader(Stream stream, AppointmentLoadOptions loadOptions)
    {
        load(stream, loadOptions);
    }


    /**
     * Advances an iterator to the next event of the calendar.
     *
     * @return True if the next item is available; otherwise, false.
     */
    public final boolean nextEvent()
    {
        if (eventIndex < events.size()) {
            ICalendarAppointmentConverter converter = new ICalendarAppointmentConverter(header, events, version,
                    eventIndex, loadOptions);
            current = converter.toAppointment();
            eventIndex++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the current event of the calendar.
     */
    public final Appointment getCurrent()
    {
        return current;
    }


    /**
     * Loads the specified stream.
     *
     * @param stream      Stream to read message.
     * @param loadOptions Load options to read message.
     */
    private void load(Stream stream, AppointmentLoadOptions loadOptions)
    {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // Setting load options.
        if (loadOptions == null) {
            loadOptions = new AppointmentLoadOptions();
        }
        this.loadOptions = loadOptions;
        eventIndex = this.loadOptions.getEventIndex();

        // Parsing data stream...
        MimeEntity mimeDom = MimeEntity.parseWithDetection(stream, this.loadOptions.getDetectEncoding());
        NamedItemList headerGrp = mimeDom.getAttributeGroup(StringDecoder.decode(new byte[]{}));
        header = headerGrp == null ? new NamedItemList() : headerGrp;
        NamedItemList eventGrp = mimeDom.getAttributeGroup(StringDecoder.decode(new byte[]{}));
        events = eventGrp == null ? new NamedItemList() : eventGrp;
        if (events.size() == 0)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (eventIndex >= events.size())
            throw new InvalidOperationException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), eventIndex));

        // Detecting version
        version = AppointmentMethodType.fromInt(mimeDom.getDefaultEntry());
    }

}
