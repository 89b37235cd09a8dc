package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * This class provides functions for reading calendar file contents and deserialization to an object. See <see
 * cref="Appointment"/>.
 * <example>
 * <p>The following example shows how to parse the .ics file.</p>
 * 
 * <pre><code>
 * &#47;&#47; Create an object
 * CalendarReader r = new CalendarReader(&quot;calendar.ics&quot;);
 * while (r.nextEvent())
 * {
 *     &#47;&#47; Get current appointment
 *     Appointment a = r.getCurrent();
 * 
 *     &#47;&#47; Display information
 *     System.out.printf(&quot;LOCATION : %s\n&quot;, a.getLocation());
 *     System.out.printf(&quot;DESCRIPTION: %s\n&quot;, a.getDescription());
 *     System.out.printf(&quot;SUMMARY: %s\n&quot;, a.getSummary());
 *     System.out.printf(&quot;ATTENDEES: %s\n&quot;, Arrays.toString(a.getAttendees()));
 * }
 * </code></pre>
 * 
 * </example>
 */
public class CalendarReader
{
    private int encoding;
    private int eventIndex;
    private AppointmentLoadOptions loadOptions;

    private ItemList2 properties;
    private ItemList2 events;
    private Appointment current;

    private CalendarReader()
    {
    }

    /**
     * Creates an new instance of <see cref="CalendarReader"/> class from a path to the serialized data.
     * 
     * @param path The full file path to the serialized data.
     */
    public CalendarReader(String path)
    {
        this(path, new AppointmentLoadOptions());
    }

    /**
     * Creates an new instance of <see cref="CalendarReader"/> class from a path to the serialized data.
     * 
     * @param path The full file path to the serialized data.
     * @param loadOptions The <see cref="AppointmentLoadOptions"/> object which is used to
     * read the appointment.
     */
    public CalendarReader(String path, AppointmentLoadOptions loadOptions)
    {
        // open the existing file for reading
        Stream stream = new FileStream(path, 3, 1);
        try
        {
            load(stream, loadOptions);
            
            Metered.reportStreamConsumption(stream);
        }
        finally
        {
            stream.dispose();
        }
    }

    /**
     * Creates an new instance of <see cref="CalendarReader"/> class from a Stream to the serialized data.
     * 
     * @param stream The input Stream with serialized data.
     */
    public CalendarReader(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

    /**
     * Creates an new instance of <see cref="CalendarReader"/> class from a Stream to the serialized data.
     * 
     * @param stream The input Stream with serialized data.
     */
    CalendarReader(Stream stream)
    {
        this(stream, new AppointmentLoadOptions());
    }

    /**
     * Creates an new instance of <see cref="CalendarReader"/> class from a Stream to the serialized data.
     * 
     * @param stream The input Stream with serialized data.
     * @param loadOptions The <see cref="AppointmentLoadOptions"/> object which is used to read the
     * appointment.
     */    
    public CalendarReader(InputStream stream, AppointmentLoadOptions loadOptions)
	{
		this(Stream.fromJava(stream), loadOptions);
	}

	/**
     * Creates an new instance of <see cref="CalendarReader"/> class from a Stream to the serialized data.
     * 
     * @param stream The input Stream with serialized data.
     * @param loadOptions The <see cref="AppointmentLoadOptions"/> object which is used to read the
     * appointment.
     */
    CalendarReader(Stream stream, AppointmentLoadOptions loadOptions)
    {
        load(stream, loadOptions);
    }

    /**
     * The current appointment. Use the <see cref="nextEvent()"/> method to advance.
     * 
     * @return The current appointment.
     */
    public final Appointment getCurrent()
    {
        return current;
    }

    /**
     * Attempt to advance the current appointment.
     * 
     * @return True if succeeded; otherwise, false.
     */
    public final boolean nextEvent()
    {
        if (eventIndex < events.size())
        {
            current = new AppointmentConverter(properties, events,
                    encoding, eventIndex, loadOptions).getAppointment();
            eventIndex++;
            return true;
        }
        return false;
    }

    private void load(Stream stream, AppointmentLoadOptions loadOptions)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(zbfa.a(new byte[]{}));
        }
        
        this.loadOptions = loadOptions == null ? new AppointmentLoadOptions() : loadOptions;
        this.eventIndex = this.loadOptions.getEventIndex();
        
        ObjectNode objectNode = ObjectNode.load(stream, this.loadOptions.getDetectEncoding());

        ItemList2 props = objectNode.getSubParameters(zbfa.a(new byte[]{}));
        if (props == null)
        {
            props = new ItemList2();
        }
        properties = props;
        
        ItemList2 evts = objectNode.getSubParameters(zbfa.a(new byte[]{}));
        if (evts == null)
        {
            evts = new ItemList2();
        }
        events = evts;
        
        if (events.size() == 0)
        {
            throw new InvalidOperationException(zbfa.a(new byte[]{}));
        }
        
        if (eventIndex >= events.size())
        {
            throw new InvalidOperationException(com.aspose.ms.System.StringHelper.format(zbfa.a(new byte[]{}),
                    new Object[] {eventIndex}));
        }
        
        encoding = AppointmentMethod.fromId(objectNode.getValueObject());
    }
}
