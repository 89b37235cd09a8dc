package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class CalendarReader {

    private Appointment current;
    private ComponentList properties;
    private ComponentList events;
    private int encoding;
    private AppointmentLoadOptions loadOptions;
    private int eventIndex;

    private CalendarReader() {
    }

    /// Opens the specified calendar file with default AppointmentLoadOptions options.
    /// The calendar filename.
    public CalendarReader(String fileName) {
        this(fileName, new AppointmentLoadOptions());
    }

    /// Opens the specified calendar file with the given load options.
    /// The calendar filename.
    /// Read options for the appointments.
    public CalendarReader(String fileName, AppointmentLoadOptions options) {
        // open the existing file for reading
        FileStream fs = new FileStream(fileName, 3, 1);
        try {
            load(fs, options);
            Metered.reportUsage(fs);
        } finally {
            fs.dispose();
        }
    }

    /// Opens the specified calendar stream with default AppointmentLoadOptions options.
    /// The calendar stream.
    public CalendarReader(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    /// Opens the specified calendar stream with default AppointmentLoadOptions options.
    /// The calendar stream.
    CalendarReader(Stream stream) {
        this(stream, new AppointmentLoadOptions());
    }

    /// Opens the specified calendar stream with the given load options.
    /// The calendar stream.
    /// Read options for the appointments.
    public CalendarReader(InputStream stream, AppointmentLoadOptions options) {
        this(Stream.fromJava(stream), options);
    }

    /// Opens the specified calendar stream with the given load options.
    /// The calendar stream.
    /// Read options for the appointments.
    CalendarReader(Stream stream, AppointmentLoadOptions options) {
        load(stream, options);
    }

    public final Appointment getCurrent() {
        return current;
    }

    /// Returns true if the next event was found; false if there are no more events.
    /// Current event has changed.
    public final boolean nextEvent() {
        if (this.eventIndex < this.events.size()) {
            AppointmentBuilder reader = new AppointmentBuilder(this.properties, this.events, this.encoding, this.eventIndex, this.loadOptions);
            this.current = reader.build();
            this.eventIndex++;
            return true;
        }

        return false;
    }

    private void load(Stream stream, AppointmentLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        AppointmentLoadOptions loadOptions = options;
        if (options == null) {
            loadOptions = new AppointmentLoadOptions();
        }

        this.loadOptions = loadOptions;
        this.eventIndex = this.loadOptions.getEventIndex();
        CalendarObject calendarObject = CalendarObject.parse(stream, this.loadOptions
                .getDetectEncoding());
        ComponentList tempVar = calendarObject
                .getComponents(StringDecoder.decode(new byte[]{}));
        this.properties = (tempVar != null) ? tempVar : new ComponentList();
        ComponentList tempVar2 = calendarObject
                .getComponents(StringDecoder.decode(new byte[]{}));
        this.events = (tempVar2 != null) ? tempVar2 : new ComponentList();
        if (this.events.size() == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (this.eventIndex >= this.events.size()) {
            throw new InvalidOperationException(
                    com.aspose.email.internal.text.StringFormatter.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{eventIndex}));
        }

        this.encoding = EncodingHelper.toEncodingId(calendarObject.getEncoding());
    }
}
