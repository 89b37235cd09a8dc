package com.aspose.email;

import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.lang.HashHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.threading.TaskRunner;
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
 * <p>Represents appointment information contained within a <b>Calendar</b>. To create an instance,
 * use one of the constructors.</p>
 */
public class Appointment
{

    private DateTime createdTime = new DateTime();
    private DateTime lastModifiedTime = new DateTime();
    private NamedStringProperty location = new NamedStringProperty();
    private SummaryProperty summary = new SummaryProperty();
    private ValueStringProperty description = new ValueStringProperty();
    private boolean descriptionHtml;
    final List pendingItems = new List();
    final List unmatchedItems = new List();
    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
    DateTime dateStamp = new DateTime();
    private MailAddressCollection attendees;
    MailAddressCollection optionalAttendees = new MailAddressCollection();
    private MailAddress organizer;
    String sequenceId;
    private RecurrencePattern recurrence;
    private int timeZoneIndex;
    int method;
    private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
    private final AttachmentCollection attachments = new AttachmentCollection();
    private int flags;
    private final Dictionary timeZones = new Dictionary();
    private String startTimeZone;
    private String endTimeZone;
    private int microsoftBusyStatus = -1;
    private int microsoftIntendedStatus = -1;
    private int transparency = 2;
    private int status = 1;
    String htmlBody;
    int sequenceHash;
    boolean htmlFlag = false;
    Dictionary properties = new Dictionary();
    IGenericList extraItems;
    private final ObjectIdentifier uniqueIdentifier = new ObjectIdentifier();

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location Meeting location.
     * @param startDate Start of meeting.
     * @param endDate End of meeting.
     * @param organizer Organizer&apos;s email address,
     * @param attendees Collection of meeting attendees email addresses.
     */
    public Appointment(String location, Date startDate, Date endDate, MailAddress
            organizer, MailAddressCollection attendees)
    {
        this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location Meeting location.
     * @param startTime Start of meeting.
     * @param endTime End of meeting.
     * @param organizer Organizer&apos;s email address,
     * @param attendees Collection of meeting attendees email addresses.
     */
    Appointment(String location, DateTime startTime, DateTime
            endTime, MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, StringHelper.EMPTY, StringHelper.EMPTY, startTime.Clone(), endTime.Clone(), organizer, attendees);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location Meeting location.
     * @param summary Meeting summary.
     * @param description Meeting description.
     * @param startDate Start of meeting.
     * @param endDate End of meeting.
     * @param attendees Collection of meeting attendees email addresses.
     * @param organizer Organizer&apos;s email address,
     */
    public Appointment(String location, String summary, String
            description, Date startDate, Date endDate, MailAddress organizer,
                       MailAddressCollection attendees)
    {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location Meeting location.
     * @param summary Meeting summary.
     * @param description Meeting description.
     * @param startTime Start of meeting.
     * @param endTime End of meeting.
     * @param attendees Collection of meeting attendees email addresses.
     * @param organizer Organizer&apos;s email address,
     */
    Appointment(String location, String summary, String description, DateTime startTime, DateTime endTime, MailAddress
            organizer, MailAddressCollection attendees)
    {
        this(location, summary, description, startTime.Clone(), endTime.Clone(), organizer, attendees, (String)null);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location Meeting location.
     * @param summary Meeting summary.
     * @param description Meeting description.
     * @param startDate Start of meeting.
     * @param endDate End of meeting.
     * @param attendees The mail addresses of the meeting recipients.
     * @param organizer The mail address of the meeting organizer.
     * @param uniqueId A UID string that uniquely identifies the appointment.
     */
    public Appointment(String location, String summary, String
            description, Date startDate, Date endDate, MailAddress organizer,
                       MailAddressCollection attendees, String uniqueId)
    {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uniqueId);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location Meeting location.
     * @param summary Meeting summary.
     * @param description Meeting description.
     * @param startTime Start of meeting.
     * @param endTime End of meeting.
     * @param attendees The mail addresses of the meeting recipients.
     * @param organizer The mail address of the meeting organizer.
     * @param uniqueId A UID string that uniquely identifies the appointment.
     */
    Appointment(String location, String summary, String description, DateTime
            startTime, DateTime endTime, MailAddress organizer,
                MailAddressCollection attendees, String uniqueId)
    {
        this();
        this.location = new NamedStringProperty(location);
        this.summary = new SummaryProperty(summary);
        this.description = new ValueStringProperty(description);
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        this.setUniqueId(uniqueId);
        Metered.reportTransaction();

    }

    /**
     * Initializes a new instance of the {@link Appointment} class from location, summary and
     * description properties, start date and time, end date and time, organizer&apos;s mail
     * address and attendees.
     * @param location Location property.
     * @param summary Summary property.
     * @param description Description property.
     * @param startTime Start of meeting.
     * @param endTime End of meeting.
     * @param organizer Organizer&apos;s email address.
     * @param attendees Mail addresses of the meeting recipients.
     * @param uniqueId UID field that uniquely identifies the appointment.
     */
    Appointment(NamedStringProperty location, SummaryProperty summary, ValueStringProperty
            description, DateTime startTime, DateTime endTime, MailAddress
                        organizer, MailAddressCollection attendees, String uniqueId)
    {
        this();
        NamedStringProperty tempVar = location;
        this.location = (tempVar != null) ? tempVar : new NamedStringProperty();
        SummaryProperty tempVar2 = summary;
        this.summary = (tempVar2 != null) ? tempVar2 : new SummaryProperty();
        ValueStringProperty tempVar3 = description;
        this.description = (tempVar3 != null) ? tempVar3 : new ValueStringProperty();
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        this.setUniqueId(uniqueId);
        Metered.reportTransaction();

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location 
     * @param summary 
     * @param description 
     * @param startDate 
     * @param endDate 
     * @param attendees 
     * @param organizer 
     * @param recurrence 
     */
    public Appointment(String location, String summary, String
            description, Date startDate, Date endDate, MailAddress organizer,
                       MailAddressCollection attendees, RecurrencePattern recurrence)
    {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrence);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time and organizer&apos;s mail address.
     * @param location 
     * @param summary 
     * @param description 
     * @param startTime 
     * @param endTime 
     * @param attendees 
     * @param organizer 
     * @param recurrence 
     */
    Appointment(String location, String summary, String description, DateTime
            startTime, DateTime endTime, MailAddress organizer,
                MailAddressCollection attendees, RecurrencePattern recurrence)
    {
        this(location, summary, description, startTime.Clone(), endTime.Clone(), organizer, attendees, null, recurrence);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time, and an organizer&apos;s mail address.
     * @param location 
     * @param summary 
     * @param description 
     * @param startDate 
     * @param endDate 
     * @param attendees 
     * @param organizer 
     * @param uniqueId 
     * @param recurrence 
     */
    public Appointment(String location, String summary, String
            description, Date startDate, Date endDate, MailAddress organizer,
                       MailAddressCollection attendees, String uniqueId, RecurrencePattern
                               recurrence)
    {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uniqueId, recurrence);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class, specifying location, start
     * date and time, end date and time, and an organizer&apos;s mail address.
     * @param location 
     * @param summary 
     * @param description 
     * @param startTime 
     * @param endTime 
     * @param attendees 
     * @param organizer 
     * @param uniqueId 
     * @param recurrence 
     */
    Appointment(String location, String summary, String description, DateTime
            startTime, DateTime endTime, MailAddress organizer,
                MailAddressCollection attendees, String uniqueId, RecurrencePattern recurrence)
    {
        this();
        this.location = new NamedStringProperty(location);
        this.summary = new SummaryProperty(summary);
        this.description = new ValueStringProperty(description);
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrence;
        this.setUniqueId(uniqueId);
        Metered.reportTransaction();

    }

    /**
     * Initializes a new instance of the {@link Appointment} class from location, summary and
     * description properties, start date and time, end date and time, an organizer&apos;s mail
     * address, attendees and recurrence.
     * @param location Location property.
     * @param summary Summary property.
     * @param description Description property.
     * @param startTime Start of meeting.
     * @param endTime End of meeting.
     * @param organizer Organizer&apos;s email address,
     * @param attendees Mail addresses of the meeting recipients.
     * @param uniqueId UID field that uniquely identifies the appointment.
     * @param recurrence Recurrence pattern.
     */
    Appointment(NamedStringProperty location, SummaryProperty summary, ValueStringProperty
            description, DateTime startTime, DateTime endTime, MailAddress
                        organizer, MailAddressCollection attendees, String uniqueId, RecurrencePattern recurrence)
    {
        this();
        NamedStringProperty tempVar = location;
        this.location = (tempVar != null) ? tempVar : new NamedStringProperty();
        SummaryProperty tempVar2 = summary;
        this.summary = (tempVar2 != null) ? tempVar2 : new SummaryProperty();
        ValueStringProperty tempVar3 = description;
        this.description = (tempVar3 != null) ? tempVar3 : new ValueStringProperty();
        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrence;
        this.setUniqueId(uniqueId);
        Metered.reportTransaction();

    }

    Appointment()
    {
        this.method = 2;
    }

    final Dictionary getProperties()
    {
        return properties;

    }

    /**
     * Gets or sets the address&apos;s location meeting.
     * @return 
     */
    public final String getLocation()
    {
        return location.getValue();
    }

    public final void setLocation(String value)
    {
        location.setValue(value);
    }

    /**
     * Gets information about the availability of the contact&apos;s free or busy status for
     * this meeting.
     * @return In case organizer - accepted status, otherwise - proposed.
     */
    public final int getMicrosoftBusyStatus()
    {
        return microsoftBusyStatus;
    }

    public final void setMicrosoftBusyStatus(int microsoftBusyStatus)
    {
        this.microsoftBusyStatus = microsoftBusyStatus;
    }

    /**
     * Gets a value indicating the intended free or busy state for the contact
     * (usually set in meetings with other attendees).
     * @return In case organizer - accepted status, otherwise - proposed.
     */
    public final int getMicrosoftIntendedStatus()
    {
        return microsoftIntendedStatus;
    }

    public final void setMicrosoftIntendedStatus(int microsoftIntendedStatus)
    {
        this.microsoftIntendedStatus = microsoftIntendedStatus;
    }

    /**
     * Gets or sets a value indicating an appointment&apos;s availability.
     * @return 
     */
    public final int getTransparency()
    {
        return transparency;
    }

    public final void setTransparency(int value)
    {
        transparency = value;
    }

    /**
     * Gets or sets a value indicating an appointment&apos;s status. 
     * @return 
     */
    public final int getStatus()
    {
        return status;
    }

    public final void setStatus(int value)
    {
        status = value;
    }

    /**
     * Gets or sets the summary for address&apos;s meeting.
     * @return 
     */
    public final String getSummary()
    {
        return summary.getValue();
    }

    public final void setSummary(String value)
    {
        summary.setValue(value);
    }

    /**
     * Gets or sets the description for address&apos;s meeting.
     * @return <b>String</b> that contains description for address&apos;s meeting.
     */
    public final String getDescription()
    {
        String value;
        if ((value = description.getValue()) != null)
        {
            return StringHelper.replace(value, XorStringDecoder.decode(new byte[] {
			}), Environment.getNewLine());
        }

        return null;

    }

    public final void setDescription(String value)
    {
        if (this.isDescriptionHtml())
        {
            if (value != null)
            {
                String bodyText = value;
                htmlBody = StringHelper.replace(bodyText, Environment.getNewLine(), XorStringDecoder.decode(new byte[]{}));
                HtmlConverter hc = new HtmlConverter();
                
                String textBody = hc.toPlainText(value);

                this.description.setValue(textBody != null ? StringHelper.replace(textBody, Environment.getNewLine(), XorStringDecoder.decode(new byte[]{})) : null);
            }
            else {
                this.description.setValue(null);
            }
        }
        else
        {
            this.description.setValue(value != null ? StringHelper.replace(value, Environment.getNewLine(), XorStringDecoder.decode(new byte[]{})) : null);
        }
    }

    /**
     * Gets or sets a value indicating whether appointment description is HTML.
     * @return 
     */
    public final boolean isDescriptionHtml()
    {
        return descriptionHtml;
    }

    public final void setDescriptionHtml(boolean value)
    {
        descriptionHtml = value;
    }

    /**
     * Gets or sets the start of meeting.
     * @return 
     */
    public final Date getStartDate()
    {
        return DateTimeConverter.toJavaDate(this.getStartTime());
    }

    DateTime getStartTime()
    {
        return startTime;
    }

    public final void setStartDate(Date value)
    {
        this.setStartTime(DateTime.fromJava(value));
    }

    void setStartTime(DateTime value)
    {
        value.CloneTo(startTime);
    }

    /**
     * Gets or sets the end of meeting.
     * @return 
     */
    public final Date getEndDate()
    {
        return DateTimeConverter.toJavaDate(this.getEndTime());
    }

    DateTime getEndTime()
    {
        return endTime;
    }

    public final void setEndDate(Date value)
    {
        this.setEndTime(DateTime.fromJava(value));
    }

    void setEndTime(DateTime value)
    {
        value.CloneTo(endTime);
    }

    /**
     * Gets the date and time when item was created.
     * @return 
     */
    public final Date getCreatedDate()
    {
        return DateTimeConverter.toJavaDate(this.getCreatedTime());
    }

    DateTime getCreatedTime()
    {
        return createdTime;
    }

    public final void setCreatedDate(Date value)
    {
        this.setCreatedTime(DateTime.fromJava(value));
    }

    void setCreatedTime(DateTime value)
    {
        value.CloneTo(createdTime);
    }

    /**
     * Gets the date and time when the item was last modified.
     * @return 
     */
    public final Date getLastModifiedDate()
    {
        return DateTimeConverter.toJavaDate(this.getLastModifiedTime());
    }

    DateTime getLastModifiedTime()
    {
        return lastModifiedTime;
    }

    public final void setLastModifiedDate(Date value)
    {
        this.setLastModifiedTime(DateTime.fromJava(value));
    }

    void setLastModifiedTime(DateTime value)
    {
        value.CloneTo(lastModifiedTime);
    }

    /**
     * Gets or sets a collection of meeting attendees
     * @return 
     */
    public final MailAddressCollection getAttendees()
    {
        return attendees;
    }

    public final void setAttendees(MailAddressCollection value)
    {
        attendees = value;
    }

    /**
     * Gets a collection of meeting optional attendees.
     * @return 
     */
    public final MailAddressCollection getOptionalAttendees()
    {
        return optionalAttendees;
    }

    /**
     * Gets or sets the address&apos;s of the meeting organizer
     * @return 
     */
    public final MailAddress getOrganizer()
    {
        return organizer;
    }

    public final void setOrganizer(MailAddress value)
    {
        organizer = value;
    }

    /**
     * Gets or sets the recurrence pattern for repeating appointments or events.
     * @return 
     */
    public final RecurrencePattern getRecurrence()
    {
        return recurrence;
    }

    public final void setRecurrence(RecurrencePattern value)
    {
        recurrence = value;
    }

    /**
     * Gets the sequence identifier of address&apos;s meeting.
     * @return 
     */
    public final String getSequenceId()
    {
        return sequenceId;
    }

    final void setSequenceId(String value)
    {
        sequenceHash = HashHelper.hashCode(value);
        sequenceId = value;
    }

    /**
     * Gets or sets the value indicating type of meeting. 
     * @return 
     */
    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    public final int getMethod()
    {
        return method;
    }

    public final void setMethod(int value)
    {
        method = value;
    }

    /**
     * Gets or sets the method type of {@link Appointment}.
     * @return 
     */
    public final int getMethodType()
    {
        return method;
    }

    public final void setMethodType(int value)
    {
        method = value;
    }

    /**
     * Gets a collection of reminders for appointment.
     * @return 
     */
    public final AppointmentReminderCollection getReminders()
    {
        return reminders;
    }

    /**
     * Gets a collection of attachments for appointment.
     * @return 
     */
    public final AttachmentCollection getAttachments()
    {
        return attachments;
    }

    /**
     * Gets or sets a time zone identifier that is used to specify the start time of an
     * appointment or event.
     * @return 
     */
    public final String getStartTimeZone()
    {
        return startTimeZone;
    }

    public final void setStartTimeZone(String value)
    {
        ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
        if (StringHelper.areEqual(startTimeZone, value))
        {
            return;
        }

        TimeZoneInfo info;
        if ((info = findTimeZone(value)) == null)
        {
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        startTimeZone = info.getId();
        updateTimeZones(info);

    }

    /**
     * Gets or sets a time zone identifier that is used to specify the end time of an
     * appointment or event.
     * @return 
     */
    public final String getEndTimeZone()
    {
        return endTimeZone;
    }

    public final void setEndTimeZone(String value)
    {
        ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
        if (StringHelper.areEqual(endTimeZone, value))
        {
            return;
        }

        TimeZoneInfo info;
        if ((info = findTimeZone(value)) == null)
        {
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        endTimeZone = info.getId();
        updateTimeZones(info);

    }

    final TimeZoneInfo getStartTimeZoneInfo()
    {
        if (startTimeZone != null && timeZones.containsKey(startTimeZone))
        {
            return (TimeZoneInfo)timeZones.get_Item(startTimeZone);
        }

        return null;

    }

    final void setStartTimeZoneInfo(TimeZoneInfo value)
    {
        ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
        if (StringHelper.areEqual(startTimeZone, value.getId()))
        {
            return;
        }

        startTimeZone = value.getId();
        updateTimeZones(value);

    }

    final TimeZoneInfo getEndTimeZoneInfo()
    {
        if (endTimeZone != null && timeZones.containsKey(endTimeZone))
        {
            return (TimeZoneInfo)timeZones.get_Item(endTimeZone);
        }

        return null;

    }

    final void setEndTimeZoneInfo(TimeZoneInfo value)
    {
        ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
        if (StringHelper.areEqual(endTimeZone, value.getId()))
        {
            return;
        }

        endTimeZone = value.getId();
        updateTimeZones(value);

    }

    final int getTimeZoneIndex()
    {
        return timeZoneIndex;
    }

    final void setTimeZoneIndex(int value)
    {
        timeZoneIndex = value;
    }

    /**
     * Resets time zone information for this appointment to local time zone.
     */
    public final void resetTimeZone()
    {
        timeZones.clear();
        
        TimeZoneInfo info = TimeZoneMapper.findLocalZone();
        timeZones.addItem(info.getId(), info);
        startTimeZone = info.getId();
        endTimeZone = info.getId();

    }

    /**
     * Sets time zone to specified time zone ID for this appointment.
     * @param timeZoneId ID of time zone to set.
     */
    public final void setTimeZone(String timeZoneId)
    {
        setStartTimeZone(timeZoneId);
        setEndTimeZone(timeZoneId);
    }

    /**
     * Creates an alternate view that requests the appointment.
     * @return The alternate view.
     */
    public final AlternateView requestApointment()
    {
        return requestApointment(0);
    }

    /**
     * Creates an alternate view that requests the appointment.
     * @param sequenceId sequence id of the calendar item
     * @return The alternate view.
     */
    public final AlternateView requestApointment(int sequenceId)
    {
        IcsSaveOptions options = new IcsSaveOptions();
        options.setAction(0);
        options.setSequenceId(sequenceId);

        return toAlternateView(options);

    }

    /**
     * Creates an alternate view that cancels the appointment.
     * @return The alternate view.
     */
    public final AlternateView cancelAppointment()
    {
        return cancelAppointment(2);
    }

    /**
     * Creates an alternate view that cancels the appointment.
     * @param sequenceId sequence id of the calendar item
     * @return The alternate view.
     */
    public final AlternateView cancelAppointment(int sequenceId)
    {
        IcsSaveOptions options = new IcsSaveOptions();
        options.setAction(2);
        options.setSequenceId(sequenceId);

        return toAlternateView(options);

    }

    /**
     * Creates an alternate view that updates the appointment.
     * @return The alternate view.
     */
    public final AlternateView updateAppointment()
    {
        return updateAppointment(1);
    }

    /**
     * Creates an alternate view that updates the appointment.
     * @param sequenceId sequence id of the calendar item
     * @return The alternate view.
     */
    public final AlternateView updateAppointment(int sequenceId)
    {
        IcsSaveOptions options = new IcsSaveOptions();
        options.setAction(1);
        options.setSequenceId(sequenceId);

        return toAlternateView(options);

    }

    private AlternateView toAlternateView(IcsSaveOptions options)
    {
        MemoryStream ms = new MemoryStream();
        CalendarWriter cw = new CalendarWriter(ms, options);
        {
            cw.write(this);
        }

        AppointmentMethod method;
        if ((method = AppointmentMethod.fromId(options.getMethodType())) == null)
        {
            method = AppointmentMethod.ACCEPT;
        }

        String contentType = buildMessage(method.getValue(), XorStringDecoder.decode(new byte[]{}));
        AlternateView view = new AlternateView(ms, new ContentType(contentType));
        view.setTransferEncoding(1);
        view.getMimePart().prepare();

        view.content2 = this;
        return view;

    }

    /**
     * Returns the HTML formatted appointment content.
     * @return The HTML content.
     */
    public final String getAppointmentHtml()
    {
        if (!StringHelper.isNullOrEmpty(htmlBody))
        {
            return StringHelper.replace(htmlBody, XorStringDecoder.decode(new byte[]{}), "\n");
        }
        else
        {
            return getAppointmentText(new AppointmentFormattingOptions(false));
        }

    }

    /**
     * Returns the text formatted appointment content.
     * @return The text content.
     */
    public final String getAppointmentText()
    {
        return getAppointmentText(new AppointmentFormattingOptions(true));
    }

    /**
     * Generates the message text from output options.
     * @param options The format options to apply to the output.
     * @return The formatted message text.
     */
    public final String getAppointmentText(AppointmentFormattingOptions options)
    {
        if (options == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        MessageBuilder builder = new MessageBuilder();
        boolean isHTML = !options.isTextFormat();

        if (!options.isTextFormat())
        {
            builder.appendLine(XorStringDecoder.decode(new byte[]{}));
            builder.appendLine(XorStringDecoder.decode(new byte[]{}));
            builder.appendLine(formatField(summary.getValue(), XorStringDecoder.decode(new byte[]{}), true));
            builder.appendLine(XorStringDecoder.decode(new byte[]{}));
            builder.appendLine(XorStringDecoder.decode(new byte[]{}));
            builder.appendLine(XorStringDecoder.decode(new byte[]{}));
        }

        builder.appendLine(formatField(this.getSummary(), options.getTitleFormat(), isHTML));
        if (this.getOrganizer() != null)
        {
            builder.appendLine(formatField(this.formatOrganizer(), options.getOrganizerFormat(), isHTML));
        }

        builder.appendLine(formatField(StringHelper.concat(StringHelper.concat(getStartTime().toLongDateString(), " "), getStartTime().toLongTimeString()), options.getStartDateFormat(), false));
        builder.appendLine(formatField(StringHelper.concat(StringHelper.concat(getEndTime().toLongDateString(), " "), getEndTime().toLongTimeString()), options.getEndDateFormat(), false));

        if (this.getStartTimeZoneInfo() != null)
        {
            builder.appendLine(formatField(this.getStartTimeZoneInfo().getDisplayName(), options.getTimezoneFormat(), false));
        }

        if (this.getLocation() != null)
        {
            builder.appendLine(formatField(this.getLocation(), options.getLocationFormat(), isHTML));
        }

        builder.appendLine(formatField(this.getDescription(), options.getDescriptionFormat(), isHTML));
        if (options.isTextFormat())
        {
            return builder.toString();
        }

        builder.append(XorStringDecoder.decode(new byte[]{}));
        builder.append(XorStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(options.getCssStyles()))
        {
            return builder.toString();
        }
        else {
            return applyCssStyles(options, builder);
        }
    }

    private static String applyCssStyles(AppointmentFormattingOptions options, MessageBuilder builder)
    {
        String html = builder.toString();

        int index;
        if ((index = StringHelper.indexOf(html, XorStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion())) > 0)
        {
            return StringHelper.insert(html, index, options.getCssStyles());
        }
        else if ((index = StringHelper.indexOf(html, XorStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion())) > 0)
        {
            return StringHelper.insert(html, index + 6, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { options.getCssStyles() }));
        }
        else {
            return html;
        }
    }

    private String formatOrganizer()
    {
        String organizername = StringHelper.EMPTY;

        if (!StringHelper.isNullOrEmpty(this.getOrganizer().getDisplayName())) {
            organizername = this.getOrganizer().getDisplayName();
        }
        if (!StringHelper.isNullOrEmpty(this.getOrganizer().getAddress())) {
            if (organizername.length() > 0) {
                organizername = StringHelper.concat(new String[]{"\"", organizername, XorStringDecoder.decode(new byte[]{}), this.getOrganizer().getAddress(), ">"});
            } else {
                organizername = this.getOrganizer().getAddress();
            }
        }
        return organizername;

    }

    /**
     * Saves the calendar entry to a file in the Ical format.
     * @param path A string that contains the name of the file to which to save the instance.
     */
    public final void save(String path)
    {
        save(path, 0);
    }

    /**
     * Saves the calendar entry to a file in the specified format.
     * @param path A string that contains the name of the file to which to save the instance.
     * @param saveFormat A value that indicates the format of the generated appointment. Only Ical format is supported.
     */
    public final void save(String path, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
            	final IcsSaveOptions tempVar = IcsSaveOptions.getDefault();
                save(path, tempVar);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { (Object)EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
        }
    }

    /**
     * Saves the calendar entry to a file according to the specified option.
     * @param path A string that contains the name of the file to which to save the instance.
     * @param options An object specifying various options.
     */
    public final void save(String path, AppointmentSaveOptions options)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }
        if (options == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(path, 2, 2);
        try
        {
            this.saveTo(stream, options);
            Metered.reportStreamConsumption(stream);
        }
        finally
        {
            stream.dispose();
            
        }
    }

    /**
     * Saves the appointment into the specified stream.
     * @param stream The stream to write the appointment.
     */
    public final void save(OutputStream stream)
    {
        TaskRunner.run(new AppointmentWriter(this, stream));
    }

    void saveTo(Stream stream)
    {
        saveTo(stream, 0);
    }

    /**
     * Saves the appointment to a stream in the specified format.
     * @param stream The stream to write the appointment.
     * @param saveFormat A value that indicates the format of the generated appointment. Only Ical format is supported.
     */
    public final void save(OutputStream stream, int saveFormat)
    {
        TaskRunner.run(new AppointmentStreamWriter(this, stream, saveFormat));
    }

    void saveTo(Stream stream, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
                final IcsSaveOptions tempVar = IcsSaveOptions.getDefault();
                saveTo(stream, tempVar);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { (Object)EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
        }
    }

    /**
     * Saves the appointment to a stream according to the specified option.
     * @param stream The stream to write the appointment.
     * @param options An object specifying various options.
     */
    public final void save(OutputStream stream, AppointmentSaveOptions options)
    {
        TaskRunner.run(new AppointmentWriter2(this, stream, options));
    }

    void saveTo(Stream stream, AppointmentSaveOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        else if (options == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        else if (!stream.canWrite())
        {
            throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
        }

        switch (options.getSaveFormat())
        {
            case 0:

                IcsSaveOptions iCalFormat;
                if ((iCalFormat = (IcsSaveOptions)TypeCast.safeCast(options, IcsSaveOptions.class)) == null)
                {
                    throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
                }

                CalendarWriter cw = new CalendarWriter(stream, iCalFormat);
                {
                    cw.write(this);
                }

                break;

            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { (Object)EnumExtensions.toString(AppointmentSaveFormat.class, options.getSaveFormat()) }));

        }
    }

    /**
     * Loads the appointment from the specified file.
     * @param path A string that contains the name of the file from which to load the instance.
     * @return Returns the loaded <b>Appointment</b> object.
     */
    public static Appointment load(String path)
    {
        return load(path, new AppointmentLoadOptions());
    }

    /**
     * Loads the appointment from the specified file, according to the specified options.
     * @param path A string that contains the name of the file from which to load the instance.
     * @param options An object specifying various options.
     * @return Returns the loaded <b>Appointment</b> object.
     */
    public static Appointment load(String path, AppointmentLoadOptions options)
    {
        Appointment returnValue;

        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        if (!FileHelper.exists(path))
        {
            throw new FileNotFoundException(XorStringDecoder.decode(new byte[]{}), path);
        }
        FileStream stream = new FileStream(path, 3, 1);
        try
        {
            returnValue = loadFrom(stream, options);
            Metered.reportStreamConsumption(stream);
            return returnValue;
        }
        finally
        {
            stream.dispose();
            
        }
    }

    /**
     * Loads the appointment from the specified stream.
     * @param stream The stream from which to load the instance.
     * @return Returns the loaded <b>Appointment</b> object.
     */
    public static Appointment load(InputStream stream) 
    {
        return loadFromStream(Stream.fromJava(stream));
    }

    static Appointment loadFromStream(Stream stream) 
    {
        return loadFrom(stream, new AppointmentLoadOptions());
    }

    /**
     * Loads the appointment from the specified stream, according to the specified
     * information about time zone processing.
     * @param stream The stream from which to load the instance.
     * @param repairTimeZoneInfo Optional time zone info updates.
     * @return Returns the loaded <b>Appointment</b> object.
     */
    public static Appointment load(InputStream stream, boolean repairTimeZoneInfo) 
    {
        return loadFrom(Stream.fromJava(stream), repairTimeZoneInfo);
    }

    static Appointment loadFrom(Stream stream, boolean repairTimeZoneInfo) 
    {
        AppointmentLoadOptions options = new AppointmentLoadOptions();
        options.setApplyLocalTZ(repairTimeZoneInfo);

        return loadFrom(stream, options);
    }

    /**
     * Loads the appointment from the specified stream, according to the specified options.
     * @param stream The stream from which to load the instance.
     * @param options Optional load options.
     * @return Returns the loaded <b>Appointment</b> object.
     */
    public static Appointment load(InputStream stream, AppointmentLoadOptions options)
    {
        return loadFrom(Stream.fromJava(stream), options);
    }

    static Appointment loadFrom(Stream stream, AppointmentLoadOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        else if (!stream.canRead())
        {
            throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
        }

        AppointmentLoadOptions tempVar = options;
        options = (tempVar != null) ? tempVar : new AppointmentLoadOptions();

        ObjectNode doc = ObjectNode.load(stream, options.getDetectEncoding());
        Metered.reportTransaction();

        return new AppointmentConverter(doc, options).getAppointment();
    }

    static String buildMessage(String method, String boundary)
    {
        return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] {});

    }

    private TimeZoneInfo findTimeZone(String id)
    {
        if (timeZones.containsKey(id))
        {
            return (TimeZoneInfo)timeZones.get_Item(id);
        }

        TimeZoneInfo info;
        if ((info = TimeZoneMapper.findZone(id)) == null)
        {
            info = TimeZoneMapper.findZoneOrFallback(id);
        }

        return info;

    }

    private void updateTimeZones(TimeZoneInfo info)
    {
        if (!timeZones.containsKey(info.getId()))
        {
            timeZones.addItem(info.getId(), info);
        }

        // purge the list of unneeded time zones.
        List itemsToRemove = new List();
        for (String id : (Iterable<String>)timeZones.getKeys())
        {
            boolean referenced;
            if ((referenced = StringHelper.areEqual(startTimeZone, id) || StringHelper.areEqual(endTimeZone, id)) == false)
            {
                itemsToRemove.addItem(id);
            }

        }

        for (String id : (Iterable<String>)itemsToRemove)
        {
            timeZones.removeItemByKey(id);
        }

    }

    private static String formatField(String value, String format, boolean isHTML)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return StringHelper.EMPTY;
        }

        if (isHTML)
        {
            value = StringHelper.replace(HtmlUrlCodec.escapeHtml(value), "\n", XorStringDecoder.decode(new byte[]{}));
        }

        return StringHelper.format(format, new Object[] { (Object)value });
    }

    /**
     * Gets a globally unique identifier, UID, that uniquely identifies the
     * appointment.
     * @return 
     */
    public final String getUniqueId()
    {
        return getIdentifier().getValue(ImapStatusTokens.tertiaryToken);
    }

    /**
     * Sets globally unique identifier, UID, that uniquely identifies the appointment.
     * @param value A UID string that uniquely identifies the appointment.
     */
    public final void setUniqueId(String value)
    {
        getIdentifier().setValue(ImapStatusTokens.tertiaryToken, value);
    }

    final ObjectIdentifier getIdentifier()
    {
        return uniqueIdentifier;
    }

}
