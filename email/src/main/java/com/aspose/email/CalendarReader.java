/*
 * Reads an iCalendar stream and turns its events into Appointment objects one at a time. Every
 * constructor ends in loadStream, which parses the calendar once and keeps the version, the method
 * index, a header component list and an event component list. nextEvent converts the event at
 * eventIndex into getCurrent and advances the index. collectEvents and loadAsMultiple walk all
 * events from index 0 without moving the caller's position.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.List;

public class CalendarReader
{
	/**
	 * Index from CalendarMethods.indexOf for the METHOD property, e.g. METHOD:request gives 2
	 * after trimming and a case-insensitive match; 0 when the property is missing or names an
	 * unknown method.
	 */
	private int method;
	private int eventIndex;
	private String version;
	private AppointmentLoadOptions loadOptions;
	private CalendarComponentList headers;
	private CalendarComponentList events;
	private Appointment current;

	private CalendarReader()
	{
	}

	public CalendarReader(String fileName)
	{
		this(fileName, new AppointmentLoadOptions());
	}

	public CalendarReader(String fileName, AppointmentLoadOptions loadOptions)
	{
		// The stream is disposed in the finally block whether loading succeeds or throws; usage is
		// reported only after a successful load and only when a license is set.
		FileStream mailStream = new FileStream(fileName, 3, 1);
		try
		{
			this.loadStream(mailStream, loadOptions);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamUsage(mailStream);
			}
		}
		finally
		{

			{
				if (mailStream != null)
				{
					mailStream.dispose();
				}
			}
		}
	}

	public CalendarReader(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	CalendarReader(Stream stream)
	{
		this(stream, new AppointmentLoadOptions());
	}

	public CalendarReader(InputStream stream, AppointmentLoadOptions loadOptions)
	{
		this(Stream.fromJava(stream), loadOptions);
	}

	CalendarReader(Stream stream, AppointmentLoadOptions loadOptions)
	{
		this.loadStream(stream, loadOptions);
	}

	public final Appointment getCurrent()
	{
		return this.current;
	}

	public final String getVersion()
	{
		return this.version;
	}

	public final int getCount()
	{
		return this.events.size();
	}

	public final boolean isMultiEvents()
	{
		return (this.events.size() > 1);
	}

	public final int getMethod()
	{
		return this.method;
	}

	public final List<Appointment> loadAsMultiple()
	{
		return com.aspose.email.system.collections.generic.List.toJava(this.collectEvents());
	}

	/**
	 * Saves the position, walks every event from 0, then restores it, so a later nextEvent
	 * continues where it was; getCurrent is left at the last appointment collected.
	 */
	com.aspose.email.system.collections.generic.List<Appointment> collectEvents()
	{
		com.aspose.email.system.collections.generic.List<Appointment> retList = new com.aspose.email.system.collections.generic.List<Appointment>();

		int savedIndex = this.eventIndex;
		this.eventIndex = 0;

		while (this.nextEvent())
		{
			retList.addItem(this.getCurrent());
		}

		this.eventIndex = savedIndex;
		return retList;
	}

	/**
	 * Each call builds a new converter from the shared header and event lists, so converting an
	 * index twice gives two separate Appointment objects; past the last event it returns false and
	 * leaves getCurrent unchanged.
	 */
	public final boolean nextEvent()
	{
		if (this.eventIndex < this.events.size())
		{
			AppointmentCalendarConverter cnv = new AppointmentCalendarConverter(this.headers, this.events, this.method, this.eventIndex, this.version, this.loadOptions);
			this.current = cnv.getAppointment();
			this.eventIndex++;
			return true;
		}
		else
		{
			return false;
		}
	}

	private void loadStream(Stream mailStream, AppointmentLoadOptions loadOptions)
	{
		if (mailStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!mailStream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		AppointmentLoadOptions options = loadOptions;
		if (options == null)
		{
			options = new AppointmentLoadOptions();
		}
		this.loadOptions = options;
		this.eventIndex = this.loadOptions.getEventIndex();
		CalendarObject calendar = CalendarObject.load(mailStream, this.loadOptions.getDetectEncoding());
		// version is the value of the first VersionProperty among the calendar properties, or null
		// when there is none.
		VersionProperty versionProperty = AppointmentCalendarConverter.first(calendar.getProperties(), VersionProperty.class);
		this.version = versionProperty == null ? null : versionProperty.getValue();
		// A null filter result becomes an empty list, so getCount, isMultiEvents and nextEvent
		// never see null.
		CalendarComponentList header = calendar.getComponents().filterByName(StringDecoder.decode(new byte[]{}));
		if (header == null)
		{
			header = new CalendarComponentList();
		}
		this.headers = header;
		CalendarComponentList eventList = calendar.getComponents().filterByName(StringDecoder.decode(new byte[]{}));
		if (eventList == null)
		{
			eventList = new CalendarComponentList();
		}
		this.events = eventList;
		// Index 0 is accepted even with no events, and nextEvent then just returns false; a
		// positive index past the last event throws, e.g. index 3 when 3 events were found.
		if (eventIndex > 0 && eventIndex >= events.size())
		{
			throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{eventIndex}));
		}
		this.method = CalendarMethods.indexOf(calendar.getMethod());
	}
}
