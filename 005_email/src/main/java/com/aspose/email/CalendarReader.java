/*
 * Parses a whole calendar when the reader is constructed and keeps the calendar-level properties
 * and the list of event entries. Each nextEvent call turns the entry at eventIndex into an
 * Appointment with AppointmentConverter, using the shared properties, the format and the options.
 * getCurrent then returns that appointment. The starting index comes from the load options.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class CalendarReader {
	private int format;
	/**
	 * Position of the next event to convert; it starts at the options' event index and only
	 * increases.
	 */
	private int eventIndex;
	
	private AppointmentLoadOptions options;
	
	private HeaderList2 calendarProperties;
	private HeaderList2 events;
	/**
	 * Null until the first nextEvent call that returns true.
	 */
	private Appointment current;
	
	private CalendarReader() {
	}
	
	public CalendarReader(String path) {
		this(path, new AppointmentLoadOptions());
	}
	
	/**
	 * The calendar is fully parsed inside the constructor, so the file stream is disposed in the
	 * finally block; usage is registered only if loading succeeds.
	 */
	public CalendarReader(
			String path, 
			AppointmentLoadOptions options) {
		FileStream stream = new FileStream(path,  3, 1);
		try {
			loadCalendar(stream, options);
			Metered.registerUsage(stream);
		}
		finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}
	
	public CalendarReader(InputStream stream) {
		this(Stream.fromJava(stream));
	}
	
	CalendarReader(Stream stream) {
		this(stream, new AppointmentLoadOptions());
	}
	
	public CalendarReader(
			InputStream stream, 
			AppointmentLoadOptions options) {
		this(Stream.fromJava(stream), options);
	}
	
	/**
	 * Does not dispose the stream; it stays with the caller.
	 */
	CalendarReader(
			Stream stream, 
			AppointmentLoadOptions options) {
		loadCalendar(stream, options);
	}

	public final Appointment getCurrent() {
		return current;
	}

	/**
	 * With 3 events and a start index of 0, the first three calls return true and the fourth
	 * returns false. With a start index of 2, only the first call returns true. Once the events
	 * run out, current keeps the last appointment.
	 */
	public final boolean nextEvent() {
		if (eventIndex < events.size()) {
			current = new AppointmentConverter(calendarProperties, events, format,
					eventIndex, options).getAppointment();
			
			eventIndex++;
			return true;
		}

		return false;
	}
	
	/**
	 * Checks the stream before reading it, so a null or unreadable stream fails before any
	 * parsing. Null options are replaced by defaults, so later option getters never see null.
	 */
	private void loadCalendar(Stream stream, AppointmentLoadOptions options) {
		if (stream == null) {
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (!stream.canRead()){
			throw new NotSupportedException(
					ResourceStringDecoder.decode(new byte[]{}));
		}

		AppointmentLoadOptions options1 = options;
		if (options1 == null) {
			options1 = new AppointmentLoadOptions();
		}
		
		this.options = options1;
		// Taken before parsing, and checked against the event count only after the events are
		// loaded.
		this.eventIndex = this.options.getEventIndex();

		VComponent component = VComponent.load(
				stream, 
				this.options.getDetectEncoding());
		
		// A missing group becomes an empty list, so converters and size checks never receive null.
		HeaderList2 props = component.getPropertiesNamed(ResourceStringDecoder.decode(new byte[]{}));
		if (props == null) {
			props = new HeaderList2();
		}
		
		this.calendarProperties = props;
		
		HeaderList2 actualEvents = component.getPropertiesNamed(ResourceStringDecoder.decode(new byte[]{}));
		if (actualEvents == null) {
			actualEvents = new HeaderList2();
		}
		
		this.events = actualEvents;
		// A calendar with no events is rejected here, not on the first nextEvent call.
		if (this.events.size() == 0) {
			throw new InvalidOperationException(
					ResourceStringDecoder.decode(new byte[]{}));
		}
		
		// With 2 events, index 2 throws, while index 1 leaves exactly one event to read.
		if (eventIndex >= this.events.size()) {
			throw new InvalidOperationException(
					StringHelper.format(
							ResourceStringDecoder.decode(new byte[]{}),
							eventIndex));
		}
		
		// Parsed once from the component's primary value and handed to every AppointmentConverter.
		this.format = CalendarFormatHelper.parseFormat(component.getPrimaryValue());
	}
}
