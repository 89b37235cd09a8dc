package com.aspose.email;

import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * <p>The Appointment class represents an appointment with title, location, start date and time, end date and time and attendees.
 * It can be used to create a new appointment and to request, cancel or update it.</p>
 * 
 */
public class Appointment
{
	private final AppointmentReminderCollection reminders;

	private final AttachmentCollection attachments;

	/**
	 * Returns true if the description is in HTML text format.
	 * 
	 * @return bool
	 */
	public final boolean isDescriptionHtml()
	{
		return descriptionHtml;
	}

	/**
	 * Sets whether the description is in HTML text format.
	 * 
	 * @param value boolValue

	 */
	public final void setDescriptionHtml(boolean value)
	{
		descriptionHtml = value;
	}

	private boolean descriptionHtml;
	/**
	 * Creation time of appointment item.
	 */
	private DateTime createdTime;
	/**
	 * Last modification time of appointment item.
	 */
	private DateTime lastModifiedTime;
	/**
	 * Location of appointment item.
	 */
	private ImapKeywordHeader location;
	/**
	 * Summary of appointment item.
	 */
	private SummaryText summary;
	/**
	 * Description of appointment item.
	 */
	private StringPropertyValue description;

	final List pendingItems;

	final List secondaryItems;

	/**
	 * Start date and time of the appointment.
	 */
	private DateTime startTime;

	/**
	 * End date and time of the appointment.
	 */
	private DateTime endTime;

	DateTime timestamp = new DateTime();

	/**
	 * List of attendees of the appointment.
	 */
	private MailAddressCollection attendees;

	/**
	 * List of optional attendees of the appointment.
	 */
	MailAddressCollection optionalAttendees = new MailAddressCollection();

	/**
	 * Email address of the organizer.
	 */
	private MailAddress organizer;

	/**
	 * Sequence Id of the event.
	 */
	String sequenceId;

	/**
	 * Recurrence pattern object defining recurrence properties.
	 */
	private RecurrencePattern recurrence;

	/**
	 * Zone index of appointment.
	 */
	private int zoneIndex;

	int method;

	/**
	 * Flags of the appointment.
	 */
	private int flags;

	/**
	 * Time zones used by the appointment, keyed by zone id.
	 */
	private final Dictionary timeZones;

	/**
	 * Start time zone.
	 */
	private String startTimeZone;

	/**
	 * End time zone.
	 */
	private String endTimeZone;

	private int microsoftBusyStatus;

	private int microsoftIntendedStatus;

	private int transparency;

	private int status;

	/**
	 * Description source.
	 */
	String descriptionSource;

	/**
	 * Integer value derived from the sequence id.
	 */
	int sequenceHash;

	/**
	 * This field indicates whether this instance is dirty or not.
	 */
	boolean dirty = false;

	IGenericList extraItems;

	Dictionary properties;

	private final ObjectIdentifier identifier;

	/**
	 * Gets the map of appointment properties.
	 * 
	 * @return Dictionary
	 */
	final Dictionary getPropertyMap()
	{
		return properties;
	}

	/**
	 * <p>Returns the location property.</p>
	 * 
	 * @return String
	 */
	public final String getLocation()
	{
		return location.getValue();
		
	}
	/**
	 * Sets the location property.
	 * @param value stringValue
	 */
	public final void setLocation(String value)
	{
		location.setValue(value);
	}

	/**
	 * Gets or sets the Microsoft busy status.
	 * 
	 * @return int
	 */
	public final int getMicrosoftBusyStatus()
	{
		return microsoftBusyStatus;
	}

	public final void setMicrosoftBusyStatus(int value)
	{
		microsoftBusyStatus = value;
	}

	/**
	 * Gets or sets the Microsoft intended status.
	 * 
	 * @return int
	 */
	public final int getMicrosoftIntendedStatus()
	{
		return microsoftIntendedStatus;
	}

	public final void setMicrosoftIntendedStatus(int value)
	{
		microsoftIntendedStatus = value;
	}

	public final int getTransparency()
	{
		return transparency;
	}

	public final void setTransparency(int value)
	{
		transparency = value;
	}

	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		status = value;
	}

	/**
	 * <p>Returns the summary property.</p>
	 * 
	 * @return String
	 */
	public final String getSummary()
	{
		return summary.getValue();
	}
	/**
	 * Sets the summary property.
	 * @param value stringValue
	 */
	public final void setSummary(String value)
	{
		summary.setValue(value);
	}

	/**
	 * <p>Returns the description property.</p>
	 * 
	 * @return String
	 */
	public final String getDescription()
	{
		String x = description.getValue();
		if (x != null)
		{
			return com.aspose.ms.System.StringHelper
					.replace(x, beg.a(new byte[]{}), com.aspose.email.internal.lang.Locales.getNewLine());
		}

		return null;
	}
	/**
	 * Sets the description property.
	 * @param text stringValue
	 */
	public final void setDescription(String text)
	{
		if (isDescriptionHtml())
		{
			if (text != null)
			{
				descriptionSource = text;
				String plainText = MailTextCodec.encodeTextSafe(text);
				description.setValue((plainText != null) ? com.aspose.ms.System.StringHelper
						.replace(plainText, com.aspose.email.internal.lang.Locales.getNewLine(),
								beg.a(new byte[]{}))
						: null);
			}
			else
			{
				description.setValue(null);
			}
		}
		else
		{
			description.setValue((text != null) ? com.aspose.ms.System.StringHelper
					.replace(text, com.aspose.email.internal.lang.Locales.getNewLine(), beg.a(new byte[]{})) : null);
		}
	}

	/**
	 * Returns the start date property.
	 * @return Date
	 */
	public final Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startTime;
	}

	/**
	 * Sets the start date property.
	 * 
	 * @param startDate DateTimeValue
	 */
	public final void setStartDate(Date startDate)
	{
		setStartDateTime(DateTime.fromJava(startDate));
	}

	void setStartDateTime(DateTime startDate)
	{
		startDate.CloneTo(startTime);
	}

	/**
	 * Returns the end date property.
	 * @return Date
	 */
	public final Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}

	DateTime getEndDateTime()
	{
		return endTime;
	}

	/**
	 * Sets the end date property.
	 * 
	 * @param endDate DateTimeValue
	 */
	public final void setEndDate(Date endDate)
	{
		setEndDateTime(DateTime.fromJava(endDate));
	}

	void setEndDateTime(DateTime endDate)
	{
		endDate.CloneTo(endTime);
	}

	/**
	 * <p>Returns the created date property of the appointment.</p>
	 * 
	 * @return Date
	 */
	public final Date getCreatedDate()
	{
		return DateTime.toJava(getCreatedDateTime());
	}

	DateTime getCreatedDateTime()
	{
		return createdTime;
	}

	public final void setCreatedDate(Date createdDate)
	{
		setCreatedDateTime(DateTime.fromJava(createdDate));
	}

	void setCreatedDateTime(DateTime createdDate)
	{
		createdDate.CloneTo(createdTime);
	}

	/**
	 * <p>Returns the last modified date of the appointment.</p>
	 * 
	 * @return Date
	 */
	public final Date getLastModifiedDate()
	{
		return DateTime.toJava(getLastModifiedDateTime());
	}

	DateTime getLastModifiedDateTime()
	{
		return lastModifiedTime;
	}

	/**
	 * <p>Sets the last modified date of the appointment.</p>
	 * 
	 * @param lastModifiedDate LastModifiedDateValue
	 */
	public final void setLastModifiedDate(Date lastModifiedDate)
	{
		setLastModifiedDateTime(DateTime.fromJava(lastModifiedDate));
	}

	void setLastModifiedDateTime(DateTime lastModifiedDate)
	{
		lastModifiedDate.CloneTo(lastModifiedTime);
	}

	/**
	 * <p>Returns attendees list of the appointment.</p>
	 * 
	 * @return MailAddressCollection
	 */
	public final MailAddressCollection getAttendees()
	{
		return attendees;
	}
	/**
	 * Sets attendees list of the appointment.
	 * @param value mailaddressvalue
	 */
	public final void setAttendees(MailAddressCollection value)
	{
		attendees = value;
	}

	/**
	 * Returns the optional attendee list of the appointment.
	 * @return MailAddressCollection
	 */
	public final MailAddressCollection getOptionalAttendees()
	{
		return optionalAttendees;
	}

	/**
	 * Returns the organizer of the appointment.
	 * 
	 * @return MailAddress
	 */
	public final MailAddress getOrganizer()
	{
		return organizer;
	}

	/**
	 * Sets the organizer of the appointment.
	 * 
	 * @param organizer mailaddressvalue
	 */
	public final void setOrganizer(MailAddress organizer)
	{
		this.organizer = organizer;
	}

	/**
	 * Returns the Recurrence Pattern of the appointment.
	 * 
	 * @return com.aspose.email.RecurrencePattern
	 */
	public final RecurrencePattern getRecurrence()
	{
		return recurrence;
	}

	/**
	 * Sets the recurrence pattern of an appointment.
	 * 
	 * @param recurrence recurrenceValue
	 */
	public final void setRecurrence(RecurrencePattern recurrence)
	{
		this.recurrence = recurrence;
	}

	/**
	 * Returns the sequence Id of an event.
	 * 
	 * @return String
	 */
	public final String getSequenceId()
	{
		return sequenceId;
	}

	/**
	 * Sets sequence Id of an event.
	 * 
	 * @param value seqIdValue
	 */
	final void setSequenceId(String value)
	{
		sequenceHash = com.aspose.email.internal.lang.IntConverter.parse(value);
		sequenceId = value;
	}

	/**
	 * Returns the flags of the appointment.
	 * 
	 * @return int
	 */
	public final int getFlags()
	{
		return flags;
	}

	/**
	 * Sets the flags of an appointment.
	 * 
	 * @param flags intValue
	 */
	public final void setFlags(int flags)
	{
		this.flags = flags;
	}

	/**
	 * Returns the method of the appointment.
	 * 
	 * @return int
	 */
	public final int getMethod()
	{
		return method;
	}

	/**
	 * Sets the method of an appointment.
	 * 
	 * @param value intValue
	 */
	public final void setMethod(int value)
	{
		method = value;
	}

	/**
	 * Returns the method type of the appointment.
	 * 
	 * @return int
	 */
	public final int getMethodType()
	{
		return method;
	}

	/**
	 * Sets the method type of an appointment.
	 * 
	 * @param value intValue
	 */
	public final void setMethodType(int value)
	{
		method = value;
	}

	/**
	 * Returns the collection of an appointment reminders.
	 * 
	 * @return com.aspose.email.AppointmentReminderCollection
	 */
	public final AppointmentReminderCollection getReminders()
	{
		return reminders;
	}

	/**
	 * Returns this collection of the attachments of this appointment.
	 * 
	 * @return com.aspose.email.AttachmentCollection
	 */
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	public final String getStartTimeZone()
	{
		return startTimeZone;
	}

	public final void setStartTimeZone(String windowsStartTimeZone)
	{
		Checks.checkNotNull(windowsStartTimeZone, beg.a(new byte[]{}));

		if (com.aspose.ms.System.StringHelper.areEqual(startTimeZone, windowsStartTimeZone))
		{
			return;
		}

		TimeZoneInfo zone = findTimeZone(windowsStartTimeZone);

		if (zone == null)
		{
			throw new AsposeException(beg.a(new byte[]{}));
		}

		startTimeZone = zone.getId();

		updateTimeZones(zone);
	}

	public final String getEndTimeZone()
	{
		return endTimeZone;
	}

	public final void setEndTimeZone(String windowsEndTimeZone)
	{
		Checks.checkNotNull(windowsEndTimeZone, beg.a(new byte[]{}));

		if (com.aspose.ms.System.StringHelper.areEqual(endTimeZone, windowsEndTimeZone))
		{
			return;
		}

		TimeZoneInfo zone = findTimeZone(windowsEndTimeZone);

		if (zone == null)
		{
			throw new AsposeException(beg.a(new byte[]{}));
		}

		endTimeZone = zone.getId();

		updateTimeZones(zone);
	}

	/**
	 * Gets the start zone.
	 * @return TimeZoneValue
	 */
	final TimeZoneInfo getStartZone()
	{
		if (startTimeZone != null && timeZones.containsKey(startTimeZone))
		{
			return (TimeZoneInfo)timeZones.get_Item(startTimeZone);
		}

		return null;
	}
	/**
	 * Sets the start zone.
	 * @param value timeZoneValue
	 */
	final void setStartZone(TimeZoneInfo value)
	{
		Checks.checkNotNull(value, beg.a(new byte[]{}));

		if (com.aspose.ms.System.StringHelper.areEqual(startTimeZone, value.getId()))
		{
			return;
		}

		startTimeZone = value.getId();

		updateTimeZones(value);
	}

	/**
	 * Gets the end zone.
	 * @return TimeZoneValue
	 */
	final TimeZoneInfo getEndZone()
	{
		if (endTimeZone != null && timeZones.containsKey(endTimeZone))
		{
			return (TimeZoneInfo)timeZones.get_Item(endTimeZone);
		}

		return null;
	}
	/**
	 * Sets the end zone.
	 * @param value timeZonevalue
	 */
	final void setEndZone(TimeZoneInfo value)
	{
		Checks.checkNotNull(value, beg.a(new byte[]{}));

		if (com.aspose.ms.System.StringHelper.areEqual(endTimeZone, value.getId()))
		{
			return;
		}

		endTimeZone = value.getId();

		updateTimeZones(value);
	}

	/**
	 * Gets the zone index of an appointment.
	 * 
	 * @return int
	 */
	final int getZoneIndex()
	{
		return zoneIndex;
	}

	/**
	 * Sets the zone index of an appointment.
	 * 
	 * @param value intValue
	 */
	final void setZoneIndex(int value)
	{
		zoneIndex = value;
	}

	/**
	 * Resets the time zones to the local system zone.
	 */
	public final void resetTimeZone()
	{
		timeZones.clear();

		TimeZoneInfo zone = TimeZoneResolver.getLocalZone();
		timeZones.addItem(zone.getId(), zone);

		startTimeZone = zone.getId();
		endTimeZone = zone.getId();
	}

	/**
	 * Sets the given time zone for both start and end date times.
	 * 
	 * @param windowsTimeZone stringValue
	 */
	public final void setTimeZone(String windowsTimeZone)
	{
		setStartTimeZone(windowsTimeZone);
		setEndTimeZone(windowsTimeZone);
	}

	public final AlternateView requestApointment()
	{
		return requestApointment(0);
	}

	public final AlternateView requestApointment(int sequence)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(sequence);

		return buildAlternateView(options);
	}

	public final AlternateView cancelAppointment()
	{
		return cancelAppointment(2);
	}

	public final AlternateView cancelAppointment(int sequence)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(2);
		options.setSequenceId(sequence);

		return buildAlternateView(options);
	}

	public final AlternateView updateAppointment()
	{
		return updateAppointment(1);
	}

	public final AlternateView updateAppointment(int sequence)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(1);
		options.setSequenceId(sequence);

		return buildAlternateView(options);
	}

	/**
	 * Builds the alternate display of appointment as per supplied
	 * schedule save options.
	 * 
	 * @param options IcsSaveOptionsValue
	 * @return AlternateView
	 */
	private AlternateView buildAlternateView(IcsSaveOptions options)
	{
		MemoryStream ms = new MemoryStream();

		CalendarWriter writer = new CalendarWriter(ms, options);
		writer.write(this);

		MethodType type = MethodType.fromCode(options.getMethodType());

		if (type == null)
		{
			type = MethodType.Default;
		}

		String calendarType = Appointment.formatText(type.getValue(), beg.a(new byte[]{}));
		AlternateView view = new AlternateView(ms, new ContentType(calendarType));
		view.setTransferEncoding(1);
		view.getInternalStream().resetPosition();
		view.appointment = this;

		return view;
	}

	/**
	 * <p>Gets the appointment as HTML text. If an HTML description was set, it is returned;
	 * otherwise the appointment details are formatted as HTML.</p>
	 * 
	 * @return String
	 */
	public final String getAppointmentHtml()
	{
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(descriptionSource))
		{
			return com.aspose.ms.System.StringHelper.replace(descriptionSource, beg.a(new byte[]{}), "\n");
		}
		else
		{
			return getAppointmentText(new AppointmentFormattingOptions(false));
		}
	}

	/**
	 * Gets appointment details as formatted text.
	 * 
	 * @return String
	 */
	public final String getAppointmentText()
	{
		return getAppointmentText(new AppointmentFormattingOptions(true));
	}

	/**
	 * Gets appointment details as per the options
	 * 
	 * @param options appointmentFormattingoptions
	 * @return String
	 */
	public final String getAppointmentText(AppointmentFormattingOptions options)
	{
		if (options == null)
		{
			throw new ArgumentNullException(
					beg.a(new byte[]{}),
					beg.a(new byte[]{}));
		}

		ItemTarget sb = new ItemTarget();

		boolean isHtml = !options.isTextFormat();

		if (!options.isTextFormat())
		{
			sb.appendLine(beg.a(new byte[]{}));
			sb.appendLine(beg.a(new byte[]{}));
			sb.appendLine(Appointment.formatField(summary.getValue(), beg.a(new byte[]{}),
					true));
			sb.appendLine(beg.a(new byte[]{}));
			sb.appendLine(beg.a(new byte[]{}));
			sb.appendLine(beg.a(new byte[]{}));
		}

		sb.appendLine(Appointment.formatField(getSummary(), options.getTitleFormat(), isHtml));

		if (getOrganizer() != null)
		{
			sb.appendLine(Appointment.formatField(getOrganizerName(), options.getOrganizerFormat(), isHtml));
		}

		sb.appendLine(Appointment.formatField(
				com.aspose.ms.System.StringHelper
						.concat(com.aspose.ms.System.StringHelper.concat(getStartDateTime().toLongDateString(), " "),
								getStartDateTime().toLongTimeString()), options.getStartDateFormat(), false));

		sb.appendLine(Appointment.formatField(
				com.aspose.ms.System.StringHelper
						.concat(com.aspose.ms.System.StringHelper.concat(getEndDateTime().toLongDateString(), " "),
								getEndDateTime().toLongTimeString()), options.getEndDateFormat(), false));

		if (getStartZone() != null)
		{
			sb.appendLine(Appointment.formatField(getStartZone().getDisplayName(), options.getTimezoneFormat(), false));
		}

		if (getLocation() != null)
		{
			sb.appendLine(Appointment.formatField(getLocation(), options.getLocationFormat(), isHtml));
		}

		sb.appendLine(Appointment.formatField(getDescription(), options.getDescriptionFormat(), isHtml));

		if (!options.isTextFormat())
		{
			sb.append(beg.a(new byte[]{}));
			sb.append(beg.a(new byte[]{}));
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(options.getCssStyles()))
			{
				return sb.toString();
			}
			else
			{
				return applyCssStyles(options, sb);
			}
		}

		return sb.toString();
	}

	/**
	 * Inserts the CSS styles of the options into the HTML text.
	 * 
	 * @param options AppointmentFormattingOptionsValue
	 * @param sb StringBuilderValue
	 * @return String
	 */
	private static String applyCssStyles(AppointmentFormattingOptions options, ItemTarget sb)
	{
		String html = sb.toString();
		int pos = com.aspose.ms.System.StringHelper.indexOf(html, beg.a(new byte[]{}),
				ComparisonModes.ignoreCase());
		if (pos > 0)
		{
			return com.aspose.ms.System.StringHelper.insert(html, pos, options.getCssStyles());
		}
		else
		{
			pos = com.aspose.ms.System.StringHelper.indexOf(html, beg.a(new byte[]{}),
					ComparisonModes.ignoreCase());
			if (pos > 0)
			{
				return com.aspose.ms.System.StringHelper.insert(html, pos + 6, com.aspose.ms.System.StringHelper.format(
						beg.a(new byte[]{}), new Object[]{options.getCssStyles()}));
			}
			else
			{
				return html;
			}
		}
	}

	/**
	 * Gets the name of an organizer.
	 * 
	 * @return String
	 */
	private String getOrganizerName()
	{
		String name = com.aspose.ms.System.StringHelper.empty;
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getOrganizer().getDisplayName()))
		{
			name = getOrganizer().getDisplayName();
		}

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getOrganizer().getAddress()))
		{
			name = (name.length() > 0) ? com.aspose.ms.System.StringHelper
					.concatAll(new String[]{"\"", name, beg.a(new byte[]{}), getOrganizer().getAddress(), ">"})
					: getOrganizer().getAddress();
		}

		return name;
	}

	/**
	 * Saves to the specified file.
	 * 
	 * @param path stringpathValue
	 */
	public final void save(String path)
	{
		save(path, 0);
	}

	/**
	 * Saves to the specified file.
	 * 
	 * @param path stringpathValue
	 * @param appointmentFormat intappointmentFormat
	 */
	public final void save(String path, int appointmentFormat)
	{
		switch (appointmentFormat)
		{
			case 0:
			{
				save(path, IcsSaveOptions.getDefault());
			}
			break;
			default:
			{
				throw new NotSupportedException(com.aspose.ms.System.StringHelper
						.format(beg.a(new byte[]{}),
								new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, appointmentFormat)}));
			}
		}
	}

	/**
	 * Saves to the specified file.
	 * 
	 * @param path stringpathValue
	 * @param saveOptions AppointmentSaveOptionsValue
	 */
	public final void save(String path, AppointmentSaveOptions saveOptions)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		FileStream fs = new FileStream(path, 2, 2);
		try
		{
			writeTo(fs, saveOptions);
			Metered.reportUsage(fs);
		}
		finally
		{
			fs.dispose();
		}

	}

	/**
	 * Saves to the specified output stream.
	 * 
	 * @param stream outputStreamValue
	 */
	public final void save(OutputStream stream)
	{
		SaveOutputTask task = new SaveOutputTask(this, stream);
		TaskRunner.run(task);
	}

	void writeTo(Stream stream)
	{
		writeTo(stream, 0);
	}

	/**
	 * Saves to the specified output stream.
	 * 
	 * @param stream outputStreamValue
	 * @param appointmentFormat intappointmentFormat
	 */
	public final void save(OutputStream stream, int appointmentFormat)
	{
		SaveFormatTask task = new SaveFormatTask(this, stream, appointmentFormat);
		TaskRunner.run(task);
	}

	void writeTo(Stream stream, int appointmentFormat)
	{
		switch (appointmentFormat)
		{
			case 0:
			{
				writeTo(stream, IcsSaveOptions.getDefault());
			}
			break;
			default:
			{
				throw new NotSupportedException(com.aspose.ms.System.StringHelper
						.format(beg.a(new byte[]{}),
								new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, appointmentFormat)}));
			}
		}
	}

	/**
	 * Saves to the specified output stream.
	 * 
	 * @param stream outputStreamValue
	 * @param saveOptions AppointmentSaveOptionsValue
	 */
	public final void save(OutputStream stream, AppointmentSaveOptions saveOptions)
	{
		SaveOptionsTask task = new SaveOptionsTask(this, stream, saveOptions);
		TaskRunner.run(task);
	}

	void writeTo(Stream stream, AppointmentSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(beg.a(new byte[]{}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
			{
				IcsSaveOptions icsOptions = (IcsSaveOptions) com.aspose.email.internal.hu.ResponseCodeFormatter
						.castOrNull(saveOptions, IcsSaveOptions.class);

				if (icsOptions == null)
				{
					throw new NotSupportedException(beg.a(new byte[]{}));
				}

				CalendarWriter writer = new CalendarWriter(stream, icsOptions);
				writer.write(this);
			}
			break;
			default:
			{
				throw new NotSupportedException(com.aspose.ms.System.StringHelper
						.format(beg.a(new byte[]{}),
								new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat())}));
			}
		}
	}

	/**
	 * Loads an appointment from a file.
	 * 
	 * @param path pathStringValue
	 * @return Appointment
	 */
	public static Appointment load(String path)
	{
		return load(path, new AppointmentLoadOptions());
	}

	/**
	 * Loads an appointment from a file.
	 * 
	 * @param path pathStringValue
	 * @param options AppointmentLoadOptionsValue
	 * @return Appointment
	 */
	public static Appointment load(String path, AppointmentLoadOptions options)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(beg.a(new byte[]{}));
		}

		if (!com.aspose.email.internal.io.FileHelper.exists(path))
		{
			throw new FileNotFoundException(beg.a(new byte[]{}), path);
		}

		FileStream fs = new FileStream(path, 3, 1);
		try
		{
			Appointment appointment = loadFrom(fs, options);
			Metered.reportUsage(fs);
			return appointment;
		}
		finally
		{
			fs.dispose();
		}
	}

	/**
	 * Loads an appointment from a stream.
	 * 
	 * @param inputStream inputStreamValue
	 * @return Appointment
	 */
	public static Appointment load(InputStream inputStream)
	{
		return loadFrom(Stream.fromJava(inputStream));
	}

	static Appointment loadFrom(Stream stream)
	{
		return loadFrom(stream, new AppointmentLoadOptions());
	}

	/**
	 * Loads an appointment from a stream.
	 * 
	 * @param inputStream inputStreamValue
	 * @param applyLocalTz bool
	 * @return Appointment
	 */
	public static Appointment load(InputStream inputStream, boolean applyLocalTz)
	{
		return loadFrom(Stream.fromJava(inputStream), applyLocalTz);
	}

	static Appointment loadFrom(Stream stream, boolean applyLocalTz)
	{
		AppointmentLoadOptions opts = new AppointmentLoadOptions();
		opts.setApplyLocalTZ(applyLocalTz);
		return loadFrom(stream, opts);
	}

	/**
	 * Loads an appointment from a stream.
	 * 
	 * @param inputStream inputStreamValue
	 * @param options AppointmentLoadOptionsValue
	 * @return Appointment
	 */
	public static Appointment load(InputStream inputStream, AppointmentLoadOptions options)
	{
		return loadFrom(Stream.fromJava(inputStream), options);
	}

	/**
	 * Loads an appointment from a stream.
	 * 
	 * @param stream Stream
	 * @param options AppointmentLoadOptionsValue
	 * @return Appointment
	 */
	static Appointment loadFrom(Stream stream, AppointmentLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(beg.a(new byte[]{}));
		}

		AppointmentLoadOptions loadOptions = options;
		if (options == null)
		{
			loadOptions = new AppointmentLoadOptions();
		}

		CalendarObject obj = CalendarObject.load(stream, loadOptions.getDetectEncoding());

		AppointmentConverter converter = new AppointmentConverter(obj, loadOptions);
		return converter.getAppointment();
	}

	/**
	 * Returns the formatted text used for the calendar content type.
	 * 
	 * @param format stringFormatValue
	 * @param arg argValue
	 * @return String
	 */
	static String formatText(String format, String arg)
	{
		return com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}), new Object[]{});
	}

	/**
	 * Initializes a new instance of the class.
	 */
	Appointment()
	{
		createdTime = new DateTime();
		lastModifiedTime = new DateTime();
		location = new ImapKeywordHeader();
		summary = new SummaryText();
		description = new StringPropertyValue();

		pendingItems = new List();
		secondaryItems = new List();

		reminders = new AppointmentReminderCollection();
		attachments = new AttachmentCollection();
		microsoftBusyStatus = -1;
		microsoftIntendedStatus = -1;
		transparency = 2;
		status = 1;
		startTime = new DateTime();
		endTime = new DateTime();
		timeZones = new Dictionary();
		method = 2;
		properties = new Dictionary();
		identifier = new ObjectIdentifier();
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 */
	public Appointment(String location, Date startDate, Date endDate, MailAddress organizerEmail,
						MailAddressCollection attendees)
	{
		this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizerEmail, attendees);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 */
	Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizerEmail,
				MailAddressCollection attendees)
	{
		this(location, com.aspose.ms.System.StringHelper.empty, com.aspose.ms.System.StringHelper.empty,
				startDate.Clone(), endDate.Clone(), organizerEmail, attendees);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate,
						MailAddress organizerEmail, MailAddressCollection attendees)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizerEmail,
				attendees);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 */
	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
				MailAddress organizerEmail, MailAddressCollection attendees)
	{
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizerEmail, attendees,
				(String) null);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param UID uIDStringValue
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate,
						MailAddress organizerEmail, MailAddressCollection attendees, String UID)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizerEmail,
				attendees, UID);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param UID uIDStringValue
	 */
	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
				MailAddress organizerEmail, MailAddressCollection attendees, String UID)
	{
		this();

		this.location = new ImapKeywordHeader(location);
		this.summary = new SummaryText(summary);
		this.description = new StringPropertyValue(description);

		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);

		this.organizer = organizerEmail;
		this.attendees = attendees;
		this.recurrence = null;

		setUniqueId(UID);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationValue
	 * @param summary summaryValue
	 * @param description descriptionValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param UID uIDValue
	 */
	Appointment(ImapKeywordHeader location, SummaryText summary, StringPropertyValue description, DateTime startDate,
				DateTime endDate, MailAddress organizerEmail, MailAddressCollection attendees, String UID)
	{
		this();

		this.location = (location != null) ? location : new ImapKeywordHeader();
		this.summary = (summary != null) ? summary : new SummaryText();
		this.description = (description != null) ? description : new StringPropertyValue();

		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);

		this.organizer = organizerEmail;
		this.attendees = attendees;
		this.recurrence = null;

		setUniqueId(UID);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param recurrencePattern recurrencePatternValue
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate,
						MailAddress organizerEmail, MailAddressCollection attendees,
						RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizerEmail,
				attendees, recurrencePattern);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param recurrencePattern recurrencePatternValue
	 */
	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
				MailAddress organizerEmail, MailAddressCollection attendees, RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizerEmail, attendees, null,
				recurrencePattern);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param UID uIDStringValue
	 * @param recurrencePattern recurrencePatternValue
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate,
						MailAddress organizerEmail, MailAddressCollection attendees, String UID,
						RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizerEmail,
				attendees, UID, recurrencePattern);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationStringValue
	 * @param summary summaryStringValue
	 * @param description descriptionStringValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param UID uIDStringValue
	 * @param recurrence recurrenceValue
	 */
	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
				MailAddress organizerEmail, MailAddressCollection attendees, String UID, RecurrencePattern recurrence)
	{
		this();

		this.location = new ImapKeywordHeader(location);
		this.summary = new SummaryText(summary);
		this.description = new StringPropertyValue(description);

		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);

		this.organizer = organizerEmail;
		this.attendees = attendees;
		this.recurrence = recurrence;

		setUniqueId(UID);
	}

	/**
	 * Creates a new appointment.
	 * 
	 * @param location locationValue
	 * @param summary summaryValue
	 * @param description descriptionValue
	 * @param startDate startDateValue
	 * @param endDate endDateValue
	 * @param organizerEmail organizerEmailValue
	 * @param attendees attendeesValue
	 * @param UID uIDValue
	 * @param recurrence recurrenceObject
	 */
	Appointment(ImapKeywordHeader location, SummaryText summary, StringPropertyValue description, DateTime startDate,
				DateTime endDate, MailAddress organizerEmail, MailAddressCollection attendees, String UID,
				RecurrencePattern recurrence)
	{
		this();

		this.location = (location != null) ? location : new ImapKeywordHeader();
		this.summary = (summary != null) ? summary : new SummaryText();
		this.description = (description != null) ? description : new StringPropertyValue();

		startDate.CloneTo(startTime);
		endDate.CloneTo(endTime);

		this.organizer = organizerEmail;
		this.attendees = attendees;
		this.recurrence = recurrence;

		setUniqueId(UID);
	}

	private TimeZoneInfo findTimeZone(String value)
	{
		if (timeZones.containsKey(value))
		{
			return (TimeZoneInfo) timeZones.get_Item(value);
		}

		TimeZoneInfo zone = TimeZoneResolver.findZone(value);

		if (zone == null)
		{
			zone = TimeZoneResolver.findZoneOrDefault(value);
		}

		return zone;
	}

	/**
	 * Adds the zone and drops every zone that is neither the start nor the end zone.
	 * 
	 * @param value timeZoneValue
	 */
	private void updateTimeZones(TimeZoneInfo value)
	{
		if (!timeZones.containsKey(value.getId()))
		{
			timeZones.addItem(value.getId(), value);
		}

		List timeZoneIds = new List();

		for (String item : (Iterable<String>) timeZones.getKeys())
		{
			boolean exists = com.aspose.ms.System.StringHelper.areEqual(startTimeZone, item);

			exists = exists || com.aspose.ms.System.StringHelper.areEqual(endTimeZone, item);

			if (!exists)
			{
				timeZoneIds.addItem(item);
			}
		}

		for (String item : (Iterable<String>) timeZoneIds)
		{
			timeZones.removeItemByKey(item);
		}
	}

	/**
	 * Formats the text fields before returning to client.
	 * 
	 * @param value valueString
	 * @param format formatString
	 * @param isHtml isHtmlBoolean
	 * @return the formatted field, or an empty string if the value is empty
	 */
	private static String formatField(String value, String format, boolean isHtml)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			return com.aspose.ms.System.StringHelper.empty;
		}

		if (isHtml)
		{
			value = com.aspose.ms.System.StringHelper
					.replace(HeaderDecoder.escape(value), "\n", beg.a(new byte[]{}));
		}

		return com.aspose.ms.System.StringHelper.format(format, new Object[]{value});
	}

	/**
	 * Returns the unique identifier (UID) of this appointment.
	 * 
	 * @return String
	 */
	public final String getUniqueId()
	{
		return getIdentifier().get(ProtocolLabels.uniqueId);
	}

	public final void setUniqueId(String value)
	{
		getIdentifier().set(ProtocolLabels.uniqueId, value);
	}

	/**
	 * Gets the object identifier.
	 * 
	 * @return ObjectIdentifier
	 */
	final ObjectIdentifier getIdentifier()
	{
		return identifier;
	}
}
