package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.internal.hu.TypeCast;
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

/**
 * 
 * Provides generic model representing a calendar appointment or meeting request.
 **/

public class Appointment
{
	/**
	 * Instantiate a new Appointment object.
	 * 
	 * @param location Appointment location.
	 * @param startDate Appointment start date.
	 * @param endDate Appointment end date.
	 * @param organizer Appointment organizer:  the person who asks attendees to participate.
	 * @param attendees Appointment attendees list
	 */
	public Appointment(String location, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}
	
	Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, StringHelper.Empty, StringHelper.Empty, startDate.Clone(), endDate.Clone(), organizer, attendees);
	}

	/**
	 * Instantiate a new Appointment object.
	 * 
	 * @param location Appointment location.
	 * @param theSummary Appointment summary:  a short summary or subject for the calendar component.
	 * @param theDescription Appointment description.
	 * @param startDate Appointment start date.
	 * @param endDate Appointment end date.
	 * @param theOrganizer Appointment organizer:  the person who asks attendees to participate.
	 * @param theAttendees Appointment attendees list
	 */
	public Appointment(String location, String theSummary, String theDescription, java.util.Date startDate, java.util.Date endDate, MailAddress theOrganizer, MailAddressCollection theAttendees)
	{
		this(location, theSummary, theDescription, DateTime.fromJava(startDate), DateTime.fromJava(endDate), theOrganizer, theAttendees);
	}
	
	Appointment(String location, String theSummary, String theDescription, DateTime startDate, DateTime endDate, MailAddress theOrganizer, MailAddressCollection theAttendees)
	{
		this(location, theSummary, theDescription, startDate.Clone(), endDate.Clone(), theOrganizer, theAttendees, (String)null);
	}

	/**
	 * Instantiate a new Appointment object.
	 * 
	 * @param location Appointment location.
	 * @param theSummary Appointment summary:  a short summary or subject for the calendar component.
	 * @param theDescription Appointment description.
	 * @param startDate Appointment start date.
	 * @param endDate Appointment end date.
	 * @param theOrganizer Appointment organizer:  the person who asks attendees to participate.
	 * @param theAttendees Appointment attendees list
	 * @param uid A globally unique identifier for the calendar component.
	 */
	public Appointment(String location, String theSummary, String theDescription, java.util.Date startDate, java.util.Date endDate, MailAddress theOrganizer, MailAddressCollection theAttendees, String uid)
	{
		this(location, theSummary, theDescription, DateTime.fromJava(startDate), DateTime.fromJava(endDate), theOrganizer, theAttendees, uid);
	}
	
	Appointment(String location, String theSummary, String theDescription, DateTime startDate, DateTime endDate, MailAddress theOrganizer, MailAddressCollection theAttendees, String uid)
	{
		this();

		this.locationText = new TextValue(location);
		this.summaryText = new StringOption(theSummary);
		this.descriptionText = new ConfigValue(theDescription);

		startDate.CloneTo(startDateValue);
		endDate.CloneTo(endDateValue);

		organizer = theOrganizer;
		attendees = theAttendees;
		recurrencePattern = null;

		setUniqueId(uid);
	    Metered.a();
	}
	
	Appointment(TextValue location, StringOption summary, ConfigValue description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		this();

		this.locationText = (location != null) ? location : new TextValue();
		this.summaryText = (summary != null) ? summary : new StringOption();
		this.descriptionText = (description != null) ? description : new ConfigValue();

		startDate.CloneTo(startDateValue);
		endDate.CloneTo(endDateValue);

		this.organizer = organizer;
		this.attendees = attendees;
		recurrencePattern = null;

		setUniqueId(uid);
	    Metered.a();
	}

	
	/**
	 * Instantiate a new Appointment object with recurrence support.
	 * 
	 * @param location Appointment location.
	 * @param theSummary Appointment summary:  a short summary or subject for the calendar component.
	 * @param theDescription Appointment description.
	 * @param startDate Appointment start date.
	 * @param endDate Appointment end date.
	 * @param theOrganizer Appointment organizer:  the person who asks attendees to participate.
	 * @param theAttendees Appointment attendees list
	 * @param recPattern Appointment recurrence pattern.
	 */
	public Appointment(String location, String theSummary, String theDescription, java.util.Date startDate, java.util.Date endDate, MailAddress theOrganizer, MailAddressCollection theAttendees, RecurrencePattern recPattern)
	{
		this(location, theSummary, theDescription, DateTime.fromJava(startDate), DateTime.fromJava(endDate), theOrganizer, theAttendees, recPattern);
	}
	
	Appointment(String location, String theSummary, String theDescription, DateTime startDate, DateTime endDate, MailAddress theOrganizer, MailAddressCollection theAttendees, RecurrencePattern recPattern)
	{
		this(location, theSummary, theDescription, startDate.Clone(), endDate.Clone(), theOrganizer, theAttendees, null, recPattern);
	}

	/**
	 * Instantiate a new Appointment object with recurrence support.
	 * 
	 * @param location Appointment location.
	 * @param theSummary Appointment summary:  a short summary or subject for the calendar component.
	 * @param theDescription Appointment description.
	 * @param startDate Appointment start date.
	 * @param endDate Appointment end date.
	 * @param theOrganizer Appointment organizer:  the person who asks attendees to participate.
	 * @param theAttendees Appointment attendees list
	 * @param uid A globally unique identifier for the calendar component.
	 * @param recPattern Appointment recurrence pattern.
	 */
	public Appointment(String location, String theSummary, String theDescription, java.util.Date startDate, java.util.Date endDate, MailAddress theOrganizer, MailAddressCollection theAttendees, String uid, RecurrencePattern recPattern)
	{
		this(location, theSummary, theDescription, DateTime.fromJava(startDate), DateTime.fromJava(endDate), theOrganizer, theAttendees, uid, recPattern);
	}
	
	Appointment(String location, String theSummary, String theDescription, DateTime startDate, DateTime endDate, MailAddress theOrganizer, MailAddressCollection theAttendees, String uid, RecurrencePattern recPattern)
	{
		this();

		this.locationText = new TextValue(location);
		this.summaryText = new StringOption(theSummary);
		this.descriptionText = new ConfigValue(theDescription);

		startDate.CloneTo(startDateValue);
		endDate.CloneTo(endDateValue);

		organizer = theOrganizer;
		attendees = theAttendees;
		recurrencePattern = recPattern;

		setUniqueId(uid);
	    Metered.a();
	}
	
	Appointment(TextValue location, StringOption summary, ConfigValue description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern)
	{
		this();

		this.locationText = (location != null) ? location : new TextValue();
		this.summaryText = (summary != null) ? summary : new StringOption();
		this.descriptionText = (description != null) ? description : new ConfigValue();

		startDate.CloneTo(startDateValue);
		endDate.CloneTo(endDateValue);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrencePattern = recurrencePattern;

		setUniqueId(uid);
	    Metered.a();
	}

	
	/**
	 * Initializes a new instance of the Appointment class.
	 * 
	 **/

	Appointment()
	{
		methodType = 2;
	}

	
	private TextValue locationText = new TextValue();
	 
     /** Appointment location.
     * 
     **/
	
	public final String getLocation()
	{
		return locationText.getValue();
	}

	public final void setLocation(String value)
	{
		locationText.setValue(value);
	}

    /** Returns or sets a value representing the Outlook free/busy status.
	*
	**/

	private int microsoftBusyStatus = -1;

	public final int getMicrosoftBusyStatus()
	{
		return microsoftBusyStatus;
	}

	public final void setMicrosoftBusyStatus(int value)
	{
		microsoftBusyStatus = value;
	}

    /** Returns or sets a value representing the Outlook intended free/busy status.
	*
	**/

	private int microsoftIntendedStatus = -1;

	public final int getMicrosoftIntendedStatus()
	{
		return microsoftIntendedStatus;
	}

	public final void setMicrosoftIntendedStatus(int value)
	{
		microsoftIntendedStatus = value;
	}

    /** Defines the relationship between an appointment and the time it takes in a calendar.
	*
	**/

	private int transparency = 2;

	public final int getTransparency()
	{
		return transparency;
	}

	public final void setTransparency(int value)
	{
		transparency = value;
	}

	private int status = 1;

	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		status = value;
	}

    private StringOption summaryText = new StringOption();
	
	/**
    * A short summary or subject for the calendar component.
	*
	**/

	public final String getSummary()
	{
		return summaryText.getValue();
	}

	public final void setSummary(String value)
	{
		summaryText.setValue(value);
	}

	private ConfigValue descriptionText = new ConfigValue();
	
    /**
	* A more complete description of the calendar component, than that
	* provided by the "SUMMARY" property.
	*
	**/

	public final String getDescription()
	{
		String value = descriptionText.getValue();
		return (value != null) ? StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), CultureInfos.getDefault()) : null;
	}

	public final void setDescription(String value)
	{
		if (isDescriptionHtml())
		{
			if (value != null)
			{
				appointmentHtml = StringHelper.replace(value, CultureInfos.getDefault(), EncodedStrings.decode(new byte[]{}));
				value = new HtmlToTextConverter().convert(value, true);

				descriptionText.setValue((value != null) ? StringHelper.replace(value, CultureInfos.getDefault(), EncodedStrings.decode(new byte[]{})) : null);
			}
			else
				descriptionText.setValue((String)null);
		}
		else
			descriptionText.setValue((value != null) ? StringHelper.replace(value, CultureInfos.getDefault(), EncodedStrings.decode(new byte[]{})) : null);
	}

	private boolean descriptionHtml;
	
    /** True to use HTML description. */

	public final boolean isDescriptionHtml()
	{
		return descriptionHtml;
	}

	public final void setDescriptionHtml(boolean value)
	{
		descriptionHtml = value;
	}

	private DateTime startDateValue = new DateTime();
	
    /**
	* The date and time that a calendar component starts.
	*
	**/

	public final java.util.Date getStartDate()
	{
		return JavaDateConverter.toJavaDate(getStartDateValue());
	}
	
	DateTime getStartDateValue()
	{
		return startDateValue;
	}

	public final void setStartDate(java.util.Date value)
	{
		setStartDateValue(DateTime.fromJava(value));
	}
	
	void setStartDateValue(DateTime value)
	{
		value.CloneTo(startDateValue);
	}
	
	private DateTime endDateValue = new DateTime();
	
    /**
	* The date and time that a calendar component ends.
	*
	**/

	public final java.util.Date getEndDate()
	{
		return JavaDateConverter.toJavaDate(getEndDateValue());
	}
	
	DateTime getEndDateValue()
	{
		return endDateValue;
	}

	public final void setEndDate(java.util.Date value)
	{
		setEndDateValue(DateTime.fromJava(value));
	}
	
	void setEndDateValue(DateTime value)
	{
		value.CloneTo(endDateValue);
	}

	private DateTime createdDate = new DateTime();
    
	/**
	* The date and time that the calendar component was created.
	*
	**/

	public final java.util.Date getCreatedDate()
	{
		return JavaDateConverter.toJavaDate(getCreatedDateValue());
	}
	
	DateTime getCreatedDateValue()
	{
		return createdDate;
	}

	public final void setCreatedDate(java.util.Date value)
	{
		setCreatedDateValue(DateTime.fromJava(value));
	}
	
	void setCreatedDateValue(DateTime value)
	{
		value.CloneTo(createdDate);
	}

	private DateTime lastModifiedDate = new DateTime();
	
    /**
	* The date and time that the calendar component was last revised.
	*
	**/

	public final java.util.Date getLastModifiedDate()
	{
		return JavaDateConverter.toJavaDate(getLastModifiedDateValue());
	}
	
	DateTime getLastModifiedDateValue()
	{
		return lastModifiedDate;
	}

	public final void setLastModifiedDate(java.util.Date value)
	{
		setLastModifiedDateValue(DateTime.fromJava(value));
	}
	
	void setLastModifiedDateValue(DateTime value)
	{
		value.CloneTo(lastModifiedDate);
	}

	private MailAddressCollection attendees;
	
    /**
	* Attendees are the intented recipients of the appointment or meeting request.
	*
	**/

	public final MailAddressCollection getAttendees()
	{
		return attendees;
	}

	public final void setAttendees(MailAddressCollection value)
	{
		attendees = value;
	}

	MailAddressCollection optionalAttendees = new MailAddressCollection();
	
    /**
	* Collection of attendees which are on optional list
	*
	**/

	public final MailAddressCollection getOptionalAttendees()
	{
		return optionalAttendees;
	}

	private MailAddress organizer;
	
    /**
	* Organizer is the originator or creator of an appointment or meeting request.
	*
	**/

	public final MailAddress getOrganizer()
	{
		return organizer;
	}

	public final void setOrganizer(MailAddress value)
	{
		organizer = value;
	}

	private RecurrencePattern recurrencePattern;
    /**
	* If the object (Appointment or MailMessage) is sent as meeting requests, this represents
	* recurrence of the meeting, if any. If a meeting request is a single occurrence, this is NULL.
	*
	**/

	public final RecurrencePattern getRecurrence()
	{
		return recurrencePattern;
	}

	public final void setRecurrence(RecurrencePattern value)
	{
		recurrencePattern = value;
	}

	String sequenceId;
	
    /**
	* A value used to communicate the revision order of a calendar component.
	*
	**/

	public final String getSequenceId()
	{
		return sequenceId;
	}

	final void setSequenceIdText(String value)
	{
		sequenceNumber = NumberParser.parseInt(value);
		sequenceId = value;
	}

	int sequenceNumber;
	
	private int sequenceIdValue;
	final int getSequenceNumber()
	{
	    return sequenceIdValue;
	}
	
	final void setSequenceNumber(int value)
	{
	    sequenceIdValue = value;
	}

    /**
	* A value used to control the visibility of meeting requests.
	*
	**/
	
	private int flags;

	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}

    /**
	* A value used to contain pre-processed MailMessageInfo type.
	*
	* DEPRECATED
	**/

	/** @deprecated Use the property <code>setMethodType</code> instead. */
	@Deprecated
	public final int getMethod()
	{
		return methodType;
	}
	
	/** @deprecated Use the property <code>setMethodType</code> instead. */
	@Deprecated
	public final void setMethod(int value)
	{
		methodType = value;
	}
	
	public final int getMethodType()
	{
		return methodType;
	}
	
	public final void setMethodType(int value)
	{
		methodType = value;
	}

	private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
	
    /**
	* A <see cref="AppointmentReminderCollection"/> collection has loaded <see cref="AppointmentReminder"/> items.
	*
	**/
	
	public final AppointmentReminderCollection getReminders()
	{
		return reminders;
	}
	
	private final AttachmentCollection attachments = new AttachmentCollection();
	/** Gets the attachments of the appointment.
	 * 
	 */
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	private final Dictionary<String, TimeZoneInfo> timeZones = new Dictionary<String, TimeZoneInfo>();
	private String startTimeZoneName;
	private String endTimeZoneName;
	
    /**
	* Updates or sets start time zone for the meeting request, the exact zone transitions are defined
	* by the VTIMEZONE component included with the meeting information.
	*
	**/

	public final String getStartTimeZone()
	{
		return startTimeZoneName;
	}

	public final void setStartTimeZone(String value)
	{
		MessageValidator.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
		if (StringHelper.areEqual(startTimeZoneName, value))
			return;

		TimeZoneInfo tz = findTimeZone(value);
		if (tz == null)
			throw new AsposeException(EncodedStrings.decode(new byte[]{}));

		startTimeZoneName = tz.getName();
		updateTimeZones(tz);
	}

    /**
	* Updates or sets end time zone for the meeting request, the exact zone transitions are defined
	* by the VTIMEZONE component included with the meeting information.
	*
	**/

	public final String getEndTimeZone()
	{
		return endTimeZoneName;
	}

	public final void setEndTimeZone(String value)
	{
		MessageValidator.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
		if (StringHelper.areEqual(endTimeZoneName, value))
			return;

		TimeZoneInfo tz = findTimeZone(value);
		if (tz == null)
			throw new AsposeException(EncodedStrings.decode(new byte[]{}));

		endTimeZoneName = tz.getName();
		updateTimeZones(tz);
	}
	
    /**
	* Updates or sets start time zone for the meeting request, the exact zone transitions are defined
	* by the VTIMEZONE component included with the meeting information.
	*
	**/
	
	final TimeZoneInfo getStartTimeZoneInfo()
	{
		return (startTimeZoneName != null && timeZones.containsKey(startTimeZoneName)) ? timeZones.get_Item(startTimeZoneName) : null;
	}

	final void setStartTimeZoneInfo(TimeZoneInfo value)
	{
		MessageValidator.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
		if (StringHelper.areEqual(startTimeZoneName, value.getName()))
			return;

		startTimeZoneName = value.getName();
		updateTimeZones(value);
	}

    /**
	* Updates or sets end time zone for the meeting request, the exact zone transitions are defined
	* by the VTIMEZONE component included with the meeting information.
	*
	**/

	final TimeZoneInfo getEndTimeZoneInfo()
	{
		return (endTimeZoneName != null && timeZones.containsKey(endTimeZoneName)) ? timeZones.get_Item(endTimeZoneName) : null;
	}
	
	final void setEndTimeZoneInfo(TimeZoneInfo value)
	{
		MessageValidator.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
		if (StringHelper.areEqual(endTimeZoneName, value.getName()))
			return;

		endTimeZoneName = value.getName();
		updateTimeZones(value);
	}

	int methodType;
    
	
	/**
	 * Reset time zone to the local one.
	 */
	public final void resetTimeZone()
	{
		timeZones.clear();
		TimeZoneInfo tz = TimeZoneResolver.getLocalTimeZone();
		timeZones.addItem(tz.getName(), tz);
		startTimeZoneName = tz.getName();
		endTimeZoneName = tz.getName();
	}
	
	/**
	 * Set specific time zone
	 * 
	 * @param tzName name of well-known time zone.
	 */
	public final void setTimeZone(String tzName)
	{
		setStartTimeZone(tzName);
		setEndTimeZone(tzName);
	}
	
	/**
	 * Formats this object as the text/calendar content type with the apppointment issued by the
	 * specified organizer.
	 * 
	 * @return this object as the text/calendar content type.
	 */
	public final AlternateView requestApointment()
	{
		return requestApointment(0);
	}

	/**
	 * Formats this object as the text/calendar content type with the specified sequence identifier
	 * apppointment issued by the specified organizer.
	 * 
	 * @param seqId Apppointment sequence identifier
	 * 
	 * @return this object as the text/calendar content type.
	 */
	public final AlternateView requestApointment(int seqId)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}

	/**
	 * Formats this object as the text/calendar content type with the cancelled apppointment
	 * issued by the specified organizer.
	 * 
	 * @return this object as the text/calendar content type.
	 */
	public final AlternateView cancelAppointment()
	{
		return cancelAppointment(2);
	}

	/**
	 * Formats this object as the text/calendar content type with the cancelled apppointment
	 * with specified sequence identifier issued by the specified organizer.
	 * 
	 * @param seqId Apppointment sequence identifier
	 * 
	 * @return this object as the text/calendar content type.
	 */
	public final AlternateView cancelAppointment(int seqId)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(2);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}

	/**
	 * Formats this object as the text/calendar content type with the updated appointment
	 * issued by the specified organizer.
	 * 
	 * @return this object as the text/calendar content type.
	 */
	public final AlternateView updateAppointment()
	{
		return updateAppointment(1);
	}

	/**
	 * Formats this object as the text/calendar content type with the updated appointment
	 * with specified sequence identifier issued by the specified organizer.
	 * 
	 * @param seqId Apppointment sequence identifier
	 * 
	 * @return this object as the text/calendar content type.
	 */
	public final AlternateView updateAppointment(int seqId)
	{
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(1);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}

	private AlternateView buildAlternateView(IcsSaveOptions options)
	{
		MemoryStream msIcs = new MemoryStream();
		CalendarWriter calendarWriter = new CalendarWriter(msIcs, options);
		calendarWriter.write(this);

		CalendarMethod method = CalendarMethod.fromCode(options.getMethodType());
		if (method == null)
			method = CalendarMethod.DEFAULT;

		String contentType = formatMessage(method.getValue(), EncodedStrings.decode(new byte[]{}));

		AlternateView view = new AlternateView(msIcs, new ContentType(contentType));
		view.setTransferEncoding(1);
		view.getTransferState().finalizeState();

		view.contentHandle = this;
		return view;
	}

	String appointmentHtml;
	boolean htmlDescriptionCachedFlag = false;
	
    /**
	* Generates the HTML of the appointment.
	*
	**/

	public final String getAppointmentHtml()
	{
		if (StringHelper.isNullOrEmpty(appointmentHtml))
			return getAppointmentText(new AppointmentFormattingOptions(false));
		else
			return StringHelper.replace(appointmentHtml, EncodedStrings.decode(new byte[]{}), "\n");
	}

    /**
	* Generates the text representation of the appointment.
	*
	**/

	public final String getAppointmentText()
	{
		return getAppointmentText(new AppointmentFormattingOptions(true));
	}

    /**
	* Generates the specified representation of the appointment.
	*
	**/

	public final String getAppointmentText(AppointmentFormattingOptions formattingOptions)
	{
		if (formattingOptions == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		HtmlStringBuilder sb = new HtmlStringBuilder();
		boolean htmlEncode = !formattingOptions.isTextFormat();

		if (!formattingOptions.isTextFormat())
		{
			sb.append(EncodedStrings.decode(new byte[]{}));
			sb.append(EncodedStrings.decode(new byte[]{}));
			sb.append(formatField(summaryText.getValue(), EncodedStrings.decode(new byte[]{}), true));
			sb.append(EncodedStrings.decode(new byte[]{}));
			sb.append(EncodedStrings.decode(new byte[]{}));
			sb.append(EncodedStrings.decode(new byte[]{}));
		}

		sb.append(formatField(this.getSummary(), formattingOptions.getTitleFormat(), htmlEncode));

		if (this.getOrganizer() != null)
		{
			sb.append(formatField(this.getOrganizerName(), formattingOptions.getOrganizerFormat(), htmlEncode));
		}

		sb.append(formatField(StringHelper.concat(StringHelper.concat(getStartDateValue().toLongDateString(), " "), getStartDateValue().toLongTimeString()), formattingOptions.getStartDateFormat(), false));
		sb.append(formatField(StringHelper.concat(StringHelper.concat(getEndDateValue().toLongDateString(), " "), getEndDateValue().toLongTimeString()), formattingOptions.getEndDateFormat(), false));

		if (this.getStartTimeZoneInfo() != null)
		{
			sb.append(formatField(this.getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));
		}

		if (this.getLocation() != null)
		{
			sb.append(formatField(this.getLocation(), formattingOptions.getLocationFormat(), htmlEncode));
		}

		sb.append(formatField(this.getDescription(), formattingOptions.getDescriptionFormat(), htmlEncode));

		if (formattingOptions.isTextFormat())
		{
			return sb.toString();
		}

		sb.appendLine(EncodedStrings.decode(new byte[]{}));
		sb.appendLine(EncodedStrings.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(formattingOptions.getCssStyles()))
		{
			return sb.toString();
		}

		return applyCssStyles(formattingOptions, sb);
	}

	private static String applyCssStyles(AppointmentFormattingOptions formattingOptions, HtmlStringBuilder sb)
	{
		String html = sb.toString();

		int index = StringHelper.indexOf(html, EncodedStrings.decode(new byte[]{}), EncodingUtils.getEncodingVersion());

		if (index > 0)
			return StringHelper.insert(html, index, formattingOptions.getCssStyles());

		int indexBody = StringHelper.indexOf(html, EncodedStrings.decode(new byte[]{}), EncodingUtils.getEncodingVersion());

		if (indexBody > 0)
			return StringHelper.insert(html, indexBody + 6, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { formattingOptions.getCssStyles() }));

		return html;
	}

	private String getOrganizerName()
	{
		String name = StringHelper.Empty;

		if (!StringHelper.isNullOrEmpty(this.getOrganizer().getDisplayName()))
		{
			name = this.getOrganizer().getDisplayName();
		}
		if (!StringHelper.isNullOrEmpty(this.getOrganizer().getAddress()))
		{
			name = name.length() > 0
				? StringHelper.concat(new String[] { "\"", name, EncodedStrings.decode(new byte[]{}), this.getOrganizer().getAddress(), ">" })
				: this.getOrganizer().getAddress();
		}

		return name;
	}

	/**
	 * Save Appointment to file.
	 * 
	 * @param fileName output file name.
	 */
	public final void save(String fileName)
	{
		save(fileName, 0);
	}

	/**
	 * Save Appointment to file in the specified format. Only ICS format supported.
	 * 
	 * @param fileName output file name.
	 * @param format save format.
	 */
	public final void save(String fileName, int format)
	{
		switch (format)
		{
		case 0:
			save(fileName, IcsSaveOptions.getDefault());
			break;
		default:
			throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, format) }));
		}
	}

	/**
	 * Save Appointment to file in the specified format. Only ICS format supported.
	 * 
	 * @param fileName output file name.
	 * @param saveOptions Save options.
	 */
	public final void save(String fileName, AppointmentSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		FileStream fileStream = new FileStream(fileName, 2, 2);
		try
		{
			writeToStream(fileStream, saveOptions);
			Metered.a(fileStream);
		}
		finally
		{
			if (fileStream != null)
				fileStream.dispose();
		}
	}

	/**
	 * Save Appointment to stream. ICS format will be used as default.
	 * 
	 * @param outStream output stream.
	 */
	public final void save(OutputStream outStream)
	{
		SaveDispatcher.dispatch(new StreamSaveCallback(outStream) {
			@Override
			public void execute(Stream outStream)
			{
				saveToStream(outStream);
			}
		});
	}

	void saveToStream(Stream outStream)
	{
		saveToStreamFormat(outStream, 0);
	}

	/**
	 * Save Appointment to stream. ICS format will be used as default.
	 * 
	 * @param outStream output stream.
	 * @param saveFormat save format.
	 */
	public final void save(OutputStream outStream, int saveFormat)
	{
		SaveDispatcher.dispatch(new StreamSaveCallback(outStream) {
			@Override
			public void execute(Stream outStream)
			{
				saveToStreamFormat(outStream, saveFormat);
			}
		});
	}

	void saveToStreamFormat(Stream outStream, int saveFormat)
	{
		switch (saveFormat)
		{
		case 0:
			writeToStream(outStream, IcsSaveOptions.getDefault());
			break;
		default:
			throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
		}
	}

	/**
	 * Save Appointment to stream. Only ICS format supported.
	 * 
	 * @param outStream output stream.
	 * @param saveOptions Save options.
	 */
	public final void save(OutputStream outStream, AppointmentSaveOptions saveOptions)
	{
		SaveDispatcher.dispatch(new StreamSaveCallback(outStream) {
			@Override
			public void execute(Stream outStream)
			{
				writeToStream(outStream, saveOptions);
			}
		});
	}

	void writeToStream(Stream outStream, AppointmentSaveOptions saveOptions)
	{
		if (outStream == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (saveOptions == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (!outStream.canWrite())
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));

		switch (saveOptions.getSaveFormat())
		{
		case 0:
			IcsSaveOptions options = TypeCast.cast(saveOptions, IcsSaveOptions.class);
			if (options == null)
				throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));

			CalendarWriter calendarWriter = new CalendarWriter(outStream, options);
			calendarWriter.write(this);

			break;
		default:
			throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat()) }));
		}
	}

	/**
	 * Load Appointment from file. ICS format will be used as default.
	 * 
	 * @param fileName input file name.
	 */
	public static Appointment load(String fileName)
	{
		return load(fileName, new AppointmentLoadOptions());
	}

	/**
	 * Load Appointment from file. ICS format will be used as default.
	 * 
	 * @param fileName input file name.
	 * @param loadOptions Calendar load options.
	 */
	public static Appointment load(String fileName, AppointmentLoadOptions loadOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		if (!com.aspose.email.internal.io.FileHelper.exists(fileName))
			throw new FileNotFoundException(EncodedStrings.decode(new byte[]{}), fileName);

		FileStream fileStream = new FileStream(fileName, 3, 1);
		try
		{
			Appointment apt = readFromStream(fileStream, loadOptions);
			Metered.a(fileStream);
			return apt;
		}
		finally
		{
			if (fileStream != null)
				fileStream.dispose();
		}
	}

	/**
	 * Load Appointment from stream. ICS format will be used as default.
	 * 
	 * @param inStream input stream.
	 */
	public static Appointment load(InputStream inStream)
	{
		return loadFromStream(Stream.fromJava(inStream));
	}

	static Appointment loadFromStream(Stream inStream)
	{
		return readFromStream(inStream, new AppointmentLoadOptions());
	}

	/**
	 * Load Appointment from stream. ICS format will be used as default.
	 * 
	 * @param inStream input stream.
	 * @param applyLocalTimeZone Apply Local Time zone flag.
	 */
	public static Appointment load(InputStream inStream, boolean applyLocalTimeZone)
	{
		return loadFromStreamLocal(Stream.fromJava(inStream), applyLocalTimeZone);
	}

	static Appointment loadFromStreamLocal(Stream inStream, boolean applyLocalTimeZone)
	{
		AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
		loadOptions.setApplyLocalTZ(applyLocalTimeZone);

		return readFromStream(inStream, loadOptions);
	}

	/**
	 * Load Appointment from stream. ICS format will be used as default.
	 * 
	 * @param inStream input stream.
	 * @param loadOptions Calendar load options.
	 */
	public static Appointment load(InputStream inStream, AppointmentLoadOptions loadOptions)
	{
		return readFromStream(Stream.fromJava(inStream), loadOptions);
	}

	static Appointment readFromStream(Stream inStream, AppointmentLoadOptions loadOptions)
	{
		if (inStream == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (!inStream.canRead())
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));

		AppointmentLoadOptions loadOpts = loadOptions != null ? loadOptions : new AppointmentLoadOptions();

		VComponent root = VComponent.load(inStream, loadOpts.getDetectEncoding());
		Metered.a();

		AppointmentConverter converter = new AppointmentConverter(root, loadOpts);
		return converter.getAppointment();
	}

	static String formatMessage(String method, String message)
	{
		return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {});
	}

	private TimeZoneInfo findTimeZone(String id)
	{
		if (timeZones.containsKey(id))
			return timeZones.get_Item(id);

		TimeZoneInfo tz = TimeZoneResolver.findTimeZone(id);
		if (tz == null)
			tz = TimeZoneResolver.findTimeZoneWithAliases(id);

		return tz;
	}

	private void updateTimeZones(TimeZoneInfo tz)
	{
		if (!timeZones.containsKey(tz.getName()))
			timeZones.addItem(tz.getName(), tz);

		List<String> timeZonesToDelete = new List<String>();

		for (String tzName : timeZones.getKeys())
		{
			boolean good = true;
			if ((StringHelper.areEqual(startTimeZoneName, tzName)) || (StringHelper.areEqual(endTimeZoneName, tzName)))
				good = true;
			else
				good = false;

			if (!good)
				timeZonesToDelete.addItem(tzName);
		}

		for (String item : timeZonesToDelete)
		{
			timeZones.removeItemByKey(item);
		}
	}

	private static String formatField(String value, String format, boolean encoding)
	{
		if (StringHelper.isNullOrEmpty(value))
			return StringHelper.Empty;

		if (encoding)
			value = StringHelper.replace(WebEncoder.htmlEncode(value), "\n", EncodedStrings.decode(new byte[]{}));

		return StringHelper.format(format, new Object[] { value });
	}

	private final ObjectIdentifier uniqueIdentifier = new ObjectIdentifier();
	
    /**
	* unique identifier for the object, SUID/UID.
	*
	**/

	public final String getUniqueId()
	{
		return getUniqueIdentifier().getValueByKey(ProtocolLiterals.UID_KEY);
	}

	public final void setUniqueId(String value)
	{
		getUniqueIdentifier().setValueByKey(ProtocolLiterals.UID_KEY, value);
	}

	final ObjectIdentifier getUniqueIdentifier()
	{
		return uniqueIdentifier;
	}

	Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
	
    /**
	* Collection of additional properties
	*
	**/

	final Dictionary<PropertyDescriptor, Object> getProperties()
	{
		return properties;
	}

	IGenericList<ContextNode> parsedItems;
	final List<String> stringItems = new List<String>();
	final List<DateTime> dateItems = new List<DateTime>();
	DateTime dateBuffer = new DateTime();
}
