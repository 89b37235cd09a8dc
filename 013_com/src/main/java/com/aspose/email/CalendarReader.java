package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.List;

/**
Provides functionality to read calendar data from files in .ics format.
**/
public class CalendarReader
{
	private int method;
	
	private int eventIndex;
	
	private String version;
	
	private AppointmentLoadOptions loadOptions;
	
	private ItemList properties;
	
	private ItemList events;
	
	private Appointment current;

	private CalendarReader()
	{

	}

	/**
	Initializes a new instance of the class using the specified filename.
	 @param fileName The file name.
	**/
	public CalendarReader(String fileName)
	{
		this(fileName, new AppointmentLoadOptions());
	}
	
	/**
	Initializes a new instance of the class using the specified file name and cal format options.
	 @param fileName The file name.
	 @param loadOptions Load options.
	**/
	public CalendarReader(String fileName, AppointmentLoadOptions loadOptions)
	{
		FileStream s0 = new FileStream(fileName, 3, 1);
		try
		{
			this.load(s0, loadOptions);
			if (MeteredLicense.isEnabled())
				Metered.reportStreamUsage(s0);
		}
		finally
		{
			if (s0 != null)
				s0.dispose();
		}
	}
	
	/**
	Initializes a new instance of the class using the specified stream.
	 @param stream The stream.
	**/
	public CalendarReader(java.io.InputStream stream)
	{
		this(Stream.fromJava(stream));
	}
	
	/**
	Initializes a new instance of the class using the specified stream.
	 @param stream The stream.
	**/
	CalendarReader(Stream stream)
	{
		this(stream, new AppointmentLoadOptions());
	}
	
	/**
	Initializes a new instance of the class using the specified stream and load options.
	 @param stream The stream.
	 @param loadOptions Load options.
	**/
	public CalendarReader(java.io.InputStream stream, AppointmentLoadOptions loadOptions)
	{
		this(Stream.fromJava(stream), loadOptions);
	}
	
	CalendarReader(Stream stream, AppointmentLoadOptions loadOptions)
	{
		this.load(stream, loadOptions);
	}
	
	/**
	Gets the current Appointment.
	**/
	public final Appointment getCurrent()
	{
		return this.current;
	}
	
	/**
	Gets the version.
	**/
	public final String getVersion()
	{
		return this.version;
	}
	
	/**
	Gets the events count.
	**/
	public final int getCount()
	{
		return this.events.size();
	}
	
	/**
	Gets a value indicating whether this CalendarReader has multiple events.
	**/
	public final boolean isMultiEvents()
	{
		return this.events.size() > 1;
	}
	
	/**
	Gets the method.
	**/
	public final int getMethod()
	{
		return this.method;
	}

	/**
	Returns all events as a list of appointments.
	 @return List of appointments.
	**/
	public final List<Appointment> loadAsMultiple()
	{
		return com.aspose.email.system.collections.generic.List.toJava(this.readAll());
	}

	com.aspose.email.system.collections.generic.List<Appointment> readAll()
	{
		com.aspose.email.system.collections.generic.List<Appointment> result = new com.aspose.email.system.collections.generic.List<Appointment>();

		// Read from the first event, then restore the current position
		int index = this.eventIndex;
		this.eventIndex = 0;
		while (this.nextEvent())
		{
			result.addItem(this.getCurrent());
		}

		this.eventIndex = index;

		return result;
	}

	/**
	Moves to the next event.
	 @return A value indicating whether there is a next event.
	**/
	public final boolean nextEvent()
	{
		if (this.eventIndex < this.events.size())
		{
			ContactConverter converter = new ContactConverter(this.properties, this.events, this.method, this.eventIndex, this.version, this.loadOptions);
			this.current = converter.toAppointment();
			this.eventIndex++;
			return true;
		}
		else
		{
			return false;
		}
	}

	private void load(Stream stream, AppointmentLoadOptions loadOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(zbpb.a(new byte[]{}));
		}
		
		AppointmentLoadOptions options;
		if(loadOptions == null)
			options = new AppointmentLoadOptions();
		else
			options = loadOptions;
			
		this.loadOptions = options;
		this.eventIndex = this.loadOptions.getEventIndex();

		CalendarComponent2 parentCalComp = CalendarComponent2.read(stream, this.loadOptions.getDetectEncoding());
		this.version = parentCalComp.getDateField().getValue();
		ItemList items = parentCalComp.getField(zbpb.a(new byte[]{}));
		if (items == null)
		{
			items = new ItemList();
		}
		this.properties = items;
		items = parentCalComp.getField(zbpb.a(new byte[]{}));
		if (items == null)
		{
			items = new ItemList();
		}
		this.events = items;

		if (this.eventIndex > 0 && this.eventIndex >= this.events.size())
		{
			throw new InvalidOperationException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{this.eventIndex}));
		}

		this.method  = AuthMechanism.fromCode(parentCalComp.getContentField());
	}
}
