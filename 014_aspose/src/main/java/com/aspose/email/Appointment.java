package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Environment;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.StreamAction;
import com.aspose.email.internal.kx.StreamFlusher;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/// <summary>
/// Represents a meeting or other appointment.
/// </summary>
public class Appointment {
    private DateTime createdTime = new DateTime();
    private DateTime lastModifiedTime = new DateTime();
    private LocationProperty location = new LocationProperty();
    private TextProperty summary = new TextProperty();
    private TypedStringProperty description = new TypedStringProperty();
    final List<String> stringItems = new List<String>();
    final List<DateTime> dateItems = new List<DateTime>();
    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
    private DateTime timeStamp = new DateTime();
    private MailAddressCollection attendees;
    MailAddressCollection optionalAttendees = new MailAddressCollection();
    private MailAddress organizer;
    String sequenceId;
    private RecurrencePattern recurrence;
    private int index;

    int methodType;

    private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
    private final AttachmentCollection attachments = new AttachmentCollection();
    private int flags;
    private final Dictionary<String, ZoneInfo> timeZones = new Dictionary<String, ZoneInfo>();
    private String startTimeZone;
    private String endTimeZone;
    private int appointmentClass = -1;
    private int microsoftImportance = -1;
    private int microsoftBusyStatus = -1;
    private int microsoftIntendedStatus = -1;

    private int transparency = 2;
    private int status = 1;
    private String htmlDescription;
    long sequenceNumber;
    boolean marked = false;
    Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    IGenericList<AlarmComponent> alarms;

    private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
    private String version;
    private String tokens = "";

    private final Dictionary<String, String> msProperties = new Dictionary<String, String>();
    private String productId;

    public Appointment(String location, java.util.Date startDate, java.util.Date endDate,
            MailAddress organizer, MailAddressCollection attendees) {
        this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);

    }

    Appointment(String location, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees) {
        this(location, StringHelper.EMPTY, StringHelper.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Appointment"/> class with the specified location, summary,
    /// start date, end date, organizer and attendees.
    /// </summary>
    /// <param name="location">The location of the meeting.</param>
    /// <param name="summary">The subject of the meeting.</param>
    /// <param name="startDate">The start date and time of the meeting.</param>
    /// <param name="endDate">The end date and time of the meeting.</param>
    /// <param name="organizer">A <see cref="MailAddress"/> that represents the organizer of this meeting.</param>
    /// <param name="attendees">
    /// A <see cref="MailAddressCollection"/> that contains a list of the attendees for this meeting.</param>
    public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate,
            MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description,
                DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);

    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String) null);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Appointment"/> class with the specified location, summary,
    /// start date, end date, organizer and attendees.
    /// </summary>
    /// <param name="location">The location of the meeting.</param>
    /// <param name="summary">The subject of the meeting.</param>
    /// <param name="startDate">The start date and time of the meeting.</param>
    /// <param name="endDate">The end date and time of the meeting.</param>
    /// <param name="organizer">A <see cref="MailAddress"/> that represents the organizer of this meeting.</param>
    /// <param name="attendees">
    /// A <see cref="MailAddressCollection"/> that contains a list of the attendees for this meeting.</param>
    /// <param name="uid">The unique id of the meeting.</param>
    public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate,
            MailAddress organizer, MailAddressCollection attendees, String uid) {
        this(location, summary, description,
                DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid);

    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees, String uid) {
        this();

        this.location = new LocationProperty(location);
        this.summary = new TextProperty(summary);
        this.description = new TypedStringProperty(description);

        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = null;
        setUniqueId(uid);

        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }
    }

    Appointment(LocationProperty location, TextProperty summary, TypedStringProperty description, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees, String uid) {
        this();
        if (location == null) {
            location = new LocationProperty();
        }
        this.location = location;
        if (summary == null) {
            summary = new TextProperty();
        }
        this.summary = summary;
        if (description == null) {
            description = new TypedStringProperty();
        }
        this.description = description;

        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = null;
        setUniqueId(uid);

        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Appointment"/> class with the specified location, summary,
    /// start date, end date, organizer and attendees.
    /// </summary>
    /// <param name="location">The location of the meeting.</param>
    /// <param name="summary">The subject of the meeting.</param>
    /// <param name="startDate">The start date and time of the meeting.</param>
    /// <param name="endDate">The end date and time of the meeting.</param>
    /// <param name="organizer">A <see cref="MailAddress"/> that represents the organizer of this meeting.</param>
    /// <param name="attendees">
    /// A <see cref="MailAddressCollection"/> that contains a list of the attendees for this meeting.</param>
    /// <param name="recurrencePattern">The recurrence pattern of this meeting.</param>
    public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate,
            MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate),
                organizer, attendees, recurrencePattern);

    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, null, recurrencePattern);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Appointment"/> class with the specified location, summary,
    /// start date, end date, organizer and attendees.
    /// </summary>
    /// <param name="location">The location of the meeting.</param>
    /// <param name="summary">The subject of the meeting.</param>
    /// <param name="startDate">The start date and time of the meeting.</param>
    /// <param name="endDate">The end date and time of the meeting.</param>
    /// <param name="organizer">A <see cref="MailAddress"/> that represents the organizer of this meeting.</param>
    /// <param name="attendees">
    /// A <see cref="MailAddressCollection"/> that contains a list of the attendees for this meeting.</param>
    /// <param name="recurrencePattern">The recurrence pattern of this meeting.</param>
    /// <param name="uid">The unique id of the meeting.</param>
    public Appointment(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate,
            MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this(location, summary, description,
                DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid, recurrencePattern);

    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this();
        this.location = new LocationProperty(location);
        this.summary = new TextProperty(summary);
        this.description = new TypedStringProperty(description);

        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = recurrencePattern;
        setUniqueId(uid);

        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }
    }

    Appointment(LocationProperty location, TextProperty summary, TypedStringProperty description, DateTime startDate, DateTime endDate,
            MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this();
        if (location == null) {
            location = new LocationProperty();
        }
        this.location = location;
        if (summary == null) {
            summary = new TextProperty();
        }
        this.summary = summary;
        if (description == null) {
            description = new TypedStringProperty();
        }
        this.description = description;

        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = recurrencePattern;
        setUniqueId(uid);

        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }
    }

    Appointment() {
        methodType = 2;
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return this.propertyValues;
    }

    public final Dictionary<String, String> getMSProperties() {
        return msProperties;
    }

    /// <summary>
    /// Gets or sets the location of the meeting.
    /// </summary>
    public final String getLocation() {
        return location.getValue();
    }

    public final void setLocation(String value) {
        location.setValue(value);
    }

    /// <summary>
    /// Specifies the class of the appointment.
    /// </summary>
    public final int getAppointmentClass() {
        return appointmentClass;
    }

    public final void setAppointmentClass(int value) {
        appointmentClass = value;
    }

    /// <summary>
    /// Specifies the Microsoft importance of the appointment.
    /// </summary>
    public final int getMicrosoftImportance() {
        return microsoftImportance;
    }

    public final void setMicrosoftImportance(int value) {
        microsoftImportance = value;
    }

    /// <summary>
    /// Indicates the free and busy status of the appointment.
    /// </summary>
    public final int getMicrosoftBusyStatus() {
        return microsoftBusyStatus;
    }

    public final void setMicrosoftBusyStatus(int value) {
        microsoftBusyStatus = value;
    }

    /// <summary>
    /// Indicates the intended status of an item.
    /// </summary>
    public final int getMicrosoftIntendedStatus() {
        return microsoftIntendedStatus;
    }

    public final void setMicrosoftIntendedStatus(int value) {
        microsoftIntendedStatus = value;
    }

    /// <summary>
    /// Indicating the transparency of this event for the purpose of &quot;free busy&quot; time.
    /// </summary>
    public final int getTransparency() {
        return transparency;
    }

    public final void setTransparency(int value) {
        transparency = value;
    }

    /// <summary>
    /// Specifies a status code for the component for an event or to-do item.
    /// </summary>
    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        status = value;
    }

    /// <summary>
    /// Gets or sets a value indicating the subject of the meeting.
    /// </summary>
    public final String getSummary() {
        return summary.getValue();
    }

    public final void setSummary(String value) {
        summary.setValue(value);
    }

    /// <summary>
    /// Gets or sets the description of the meeting.
    /// </summary>
    public final String getDescription() {
        String s = description.getValue();
        return s != null ? StringHelper.replace(s, ResourceStringReader.decodeString(new byte[]{}),
                Environment.getNewLine()) : null;
    }

    public final void setDescription(String value) {
        description.setValue(value != null ? StringHelper.replace(value, Environment.getNewLine(),
                ResourceStringReader.decodeString(new byte[]{})) : null);
    }

    /// <summary>
    /// Gets or sets the HTML format description of the meeting.
    /// </summary>
    public final String getHtmlDescription() {
        return htmlDescription;
    }

    public final void setHtmlDescription(String value) {
        htmlDescription = value;
    }

    /// <summary>
    /// Gets or sets the start date and time of the meeting.
    /// </summary>
    public final java.util.Date getStartDate() {
        return JavaDateConverter.toJavaDate(this.getStartDateTime());
    }

    DateTime getStartDateTime() {
        return startTime;
    }

    public final void setStartDate(java.util.Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startTime);
    }

    /// <summary>
    /// Gets or sets the end date and time of the meeting.
    /// </summary>
    public final java.util.Date getEndDate() {
        return JavaDateConverter.toJavaDate(this.getEndDateTime());
    }

    DateTime getEndDateTime() {
        return endTime;
    }

    public final void setEndDate(java.util.Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endTime);
    }

    /// <summary>
    /// Gets or sets the date and time stamp of the appointment.
    /// </summary>
    public final java.util.Date getDateTimeStamp() {
        return DateTime.toJava(getDateTimeStampValue());
    }

    DateTime getDateTimeStampValue() {
        return this.timeStamp.Clone();
    }

    public final void setDateTimeStamp(java.util.Date value) {
        setDateTimeStampValue(DateTime.fromJava(value));
    }

    void setDateTimeStampValue(DateTime value) {
        if (value == null) {
            timeStamp = null;
        } else {
            value.CloneTo(timeStamp);
        }
    }

    /// <summary>
    /// Gets or sets the date and time at which an appointment is created.
    /// </summary>
    public final java.util.Date getCreatedDate() {
        return JavaDateConverter.toJavaDate(this.getCreatedDateTime());
    }

    DateTime getCreatedDateTime() {
        return createdTime;
    }

    public final void setCreatedDate(java.util.Date value) {
        setCreatedDateTime(DateTime.fromJava(value));
    }

    void setCreatedDateTime(DateTime value) {
        value.CloneTo(createdTime);
    }

    /// <summary>
    /// Gets the date and time of the last modification of an appointment.
    /// </summary>
    public final java.util.Date getLastModifiedDate() {
        return JavaDateConverter.toJavaDate(this.getLastModifiedDateTime());
    }

    DateTime getLastModifiedDateTime() {
        return lastModifiedTime;
    }

    public final void setLastModifiedDate(java.util.Date value) {
        setLastModifiedDateTime(DateTime.fromJava(value));
    }

    void setLastModifiedDateTime(DateTime value) {
        value.CloneTo(lastModifiedTime);
    }

    /// <summary>
    /// Gets or sets a <see cref="MailAddressCollection"/> that contains a list of the attendees for this meeting.
    /// </summary>
    public final MailAddressCollection getAttendees() {
        return attendees;
    }

    public final void setAttendees(MailAddressCollection value) {
        attendees = value;
    }

    /// <summary>
    /// Gets a <see cref="MailAddressCollection"/> that contains a list of the optional attendees for this
    /// meeting.
    /// </summary>
    public final MailAddressCollection getOptionalAttendees() {
        return optionalAttendees;
    }

    /// <summary>
    /// Gets or sets a <see cref="MailAddress"/> that represents the organizer of this meeting.
    /// </summary>
    public final MailAddress getOrganizer() {
        return organizer;
    }

    public final void setOrganizer(MailAddress value) {
        organizer = value;
    }

    /// <summary>
    /// Gets or sets a <see cref="RecurrencePattern"/> object to associate with this recurring Appointment object.
    /// </summary>
    public final RecurrencePattern getRecurrence() {
        return recurrence;
    }

    public final void setRecurrence(RecurrencePattern value) {
        recurrence = value;
    }

    /// <summary>
    /// Gets the sequence number of the appointment.
    /// </summary>
    public final String getSequenceId() {
        return sequenceId;
    }

    // Parses the text into the numeric sequence number and rejects text that cannot be parsed.
    final void setSequenceId(String value) {
        long[] parsed = {sequenceNumber};
        boolean flag = !NumberFormatter.tryParse(value, parsed);
        sequenceNumber = parsed[0];
        if (flag) {
            throw new FormatException(ResourceStringReader.decodeString(new byte[]{}));
        }

        sequenceId = value;
    }

    /// <summary>
    /// Gets the version of the appointment data.
    /// </summary>
    public final String getVersion() {
        return version;
    }

    final void setVersion(String value) {
        version = value;
    }

    /// <summary>
    /// Gets or sets the flags of the appointment.
    /// </summary>
    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    /// <summary>
    /// Gets or sets method type for calendar message.
    /// </summary>
    public final int getMethodType() {
        return methodType;
    }

    public final void setMethodType(int value) {
        methodType = value;
    }

    /// <summary>
    /// Gets or sets the ProductId attribute of the Appointment.
    /// </summary>
    public final String getProductId() {
        return productId;
    }

    public final void setProductId(String value) {
        productId = value;
    }

    /// <summary>
    /// Specifies the collection of alarms actions.
    /// </summary>
    public final AppointmentReminderCollection getReminders() {
        return reminders;
    }

    /// <summary>
    /// Specifies a collection of mail attachments for the message.
    /// </summary>
    public final AttachmentCollection getAttachments() {
        return attachments;
    }

    /// <summary>
    /// Gets or sets start time zone of Appointment object, it is used if you need to set several time zones
    /// for your <see cref="Appointment"/> object.
    /// </summary>
    /// <seealso cref="Appointment.StartDate"/>
    /// <seealso cref="Appointment.EndTimeZone"/>
    public final String getStartTimeZone() {
        return startTimeZone;
    }

    public final void setStartTimeZone(String value) {
        Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));
        if (StringHelper.equals(startTimeZone, value)) {
            return; // nothing has changed
        }

        ZoneInfo zone = findTimeZone(value);

        if (zone == null) {
            throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
        }

        startTimeZone = zone.getId();
        updateTimeZones(zone);
    }

    /// <summary>
    /// Gets or sets end time zone of Appointment object, it is used if you need to set several time zones
    /// for your <see cref="Appointment"/> object.
    /// </summary>
    /// <seealso cref="Appointment.EndDate"/>
    /// <seealso cref="Appointment.StartTimeZone"/>
    public final String getEndTimeZone() {
        return endTimeZone;
    }

    public final void setEndTimeZone(String value) {
        Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));
        if (StringHelper.equals(endTimeZone, value)) {
            return; // nothing has changed
        }

        ZoneInfo zone = findTimeZone(value);

        if (zone == null) {
            throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
        }
        endTimeZone = zone.getId();
        updateTimeZones(zone);
    }

    /// <summary>
    /// Gets or sets start time zone of Appointment object, it is used if you need to set several time zones
    /// for your <see cref="Appointment"/> object.
    /// </summary>
    final ZoneInfo getStartTimeZoneObject() {
        return startTimeZone != null && this.timeZones.containsKey(startTimeZone) ? this.timeZones.get_Item(startTimeZone) : null;
    }

    final void setStartTimeZoneObject(ZoneInfo value) {
        Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));
        if (StringHelper.equals(startTimeZone, value.getId())) {
            return; // nothing has changed
        }

        startTimeZone = value.getId();
        updateTimeZones(value);
    }

    /// <summary>
    /// Gets or sets end time zone of Appointment object, it is used if you need to set several time zones
    /// for your <see cref="Appointment"/> object.
    /// </summary>
    final ZoneInfo getEndTimeZoneObject() {
        return endTimeZone != null && this.timeZones.containsKey(endTimeZone) ? this.timeZones.get_Item(endTimeZone) : null;
    }

    final void setEndTimeZoneObject(ZoneInfo value) {
        Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));
        if (StringHelper.equals(endTimeZone, value.getId())) {
            return; // nothing has changed
        }

        endTimeZone = value.getId();
        updateTimeZones(value);
    }

    /**
     Gets or sets index of the appointment.
     @return Index of the appointment.
     */
    final int getIndex() {
        return index;
    }

    final void setIndex(int value) {
        index = value;
    }

    /// <summary>
    /// Resets time zones for <see cref="Appointment"/> object.
    /// </summary>
    public final void resetTimeZone() {
        this.timeZones.clear();
        ZoneInfo zone = TimeZoneResolver.getDefaultZone();
        this.timeZones.addItem(zone.getId(), zone);
        startTimeZone = zone.getId();
        endTimeZone = zone.getId();
    }

    /// <summary>
    /// Sets the time zone.
    /// </summary>
    /// <param name="tzName">Name of the time zone.</param>
    public final void setTimeZone(String tzName) {
        setStartTimeZone(tzName);
        setEndTimeZone(tzName);
    }

    /// <summary>
    /// Requests the apointment by method.
    /// </summary>
    /// <param name="methodType">Appointment MethodType</param>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView requestApointmentByMethodType(int methodType) {
        AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
        options.setAction(0);
        options.setSequenceId(0);
        options.setMethodType(methodType);
        return createAlternateView(options);
    }

    /// <summary>
    /// Requests the apointment.
    /// </summary>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView requestApointment() {
        return requestApointment(0);
    }

    /// <summary>
    /// Requests the apointment.
    /// </summary>
    /// <param name="seqId">The sequence <see cref="int"/>.</param>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView requestApointment(int seqId) {
        AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
        options.setAction(0);
        options.setSequenceId(seqId);
        return createAlternateView(options);
    }

    /// <summary>
    /// Cancels the appointment.
    /// </summary>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView cancelAppointment() {
        return cancelAppointment(2);
    }

    /// <summary>
    /// Cancels the appointment.
    /// </summary>
    /// <param name="seqId">The sequence <see cref="int"/>.</param>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView cancelAppointment(int seqId) {
        AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
        options.setAction(2);
        options.setSequenceId(seqId);
        options.setMethodType(5);
        return createAlternateView(options);
    }

    /// <summary>
    /// Updates the appointment.
    /// </summary>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView updateAppointment() {
        return updateAppointment(1);
    }

    /// <summary>
    /// Updates the appointment.
    /// </summary>
    /// <param name="seqId">The sequence <see cref="int"/>.</param>
    /// <returns><see cref="AlternateView"/> instance.</returns>
    public final AlternateView updateAppointment(int seqId) {
        AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
        options.setAction(1);
        options.setSequenceId(seqId);
        return createAlternateView(options);
    }

    /// <summary>
    /// Returns as <see cref="MailMessage"/> instance, a mail message representation for this appointment.
    /// </summary>
    /// <param name="seqId">The sequence <see cref="int"/>.</param>
    /// <returns>as <see cref="MailMessage"/> instance, a mail message representation for this appointment.</returns>
    public final MailMessage toMailMessage(int action, int seqId) {
        MailMessage message = new MailMessage();
        AlternateView view = null;

        switch (action) {
            case 0:
                view = requestApointment(seqId);
                break;
            case 1:
                view = updateAppointment(seqId);
                break;
            case 2:
                view = cancelAppointment(seqId);
                break;
            default:
                break;
        }

        message.getAlternateViews().addItem(view);
        return message;
    }

    /// <summary>
    /// Returns as <see cref="MailMessage"/> instance, a mail message representation for this appointment.
    /// </summary>
    /// <returns>as <see cref="MailMessage"/> instance, a mail message representation for this appointment.</returns>
    public final MailMessage toMailMessage(int action) {
        MailMessage message = new MailMessage();
        AlternateView view = null;

        switch (action) {
            case 0:
                view = requestApointment();
                break;
            case 1:
                view = updateAppointment();
                break;
            case 2:
                view = cancelAppointment();
                break;
            default:
                break;
        }

        message.getAlternateViews().addItem(view);
        return message;
    }

    /// <summary>
    /// Returns a mail message representation for this appointment.
    /// </summary>
    /// <returns>a mail message representation for this appointment.</returns>
    public final MailMessage toMailMessage() {
        MailMessage message = new MailMessage();
        AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
        options.setMethodType(getMethodType() == 0 ? 2 : getMethodType());
        options.setSequenceId(0);

        AlternateView view = createAlternateView(options);
        message.getAlternateViews().addItem(view);
        return message;
    }

    public final MapiMessage toMapiMessage() {
        AppointmentConverter converter = new AppointmentConverter(this);
        return converter.getMapiCalendar().toMapiMessage();
    }

    private AlternateView createAlternateView(AppointmentIcsSaveOptions options) {
        MemoryStream stream = new MemoryStream();
        CalendarWriter writer = new CalendarWriter(stream, options);
        writer.write(this);
        ItipMethod methodTypeEnum = ItipMethod.fromCode(options.getMethodType());
        String contentType;

        if (methodTypeEnum == null) {
            methodTypeEnum = ItipMethod.ALGORITHM_2;
        }

        contentType = buildPlaceholder(methodTypeEnum.getValue(), ResourceStringReader.decodeString(new byte[]{}));
        AlternateView view = new AlternateView(stream, new ContentType(contentType));
        view.setTransferEncoding(1);
        view.getTransferEncoder().disableWrapping();
        view.content = this;
        return view;
    }

    /// <summary>
    /// Gets text representation of HTML format description for this meeting.
    /// </summary>
    public final String getAppointmentHtml() {
        if (!StringHelper.isNullOrEmpty(htmlDescription)) {
            return StringHelper.replace(htmlDescription, ResourceStringReader.decodeString(new byte[]{}), "\n");
        } else {
            return getAppointmentText(new AppointmentFormattingOptions(false));
        }
    }

    /// <summary>
    /// Gets text representation of this meeting.
    /// </summary>
    public final String getAppointmentText() {
        return getAppointmentText(new AppointmentFormattingOptions(true));
    }

    /// <summary>
    /// Gets text or html representation of this meeting.
    /// </summary>
    /// <param name="formattingOptions">The formatting options.</param>
    /// <returns>Text or html representation of this meeting.</returns>
    public final String getAppointmentText(AppointmentFormattingOptions formattingOptions) {
        if (formattingOptions == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        TextBuilder textBuilder = new TextBuilder();
        boolean escapeFormat = !formattingOptions.isTextFormat();

        if (!formattingOptions.isTextFormat()) {
            textBuilder.append(ResourceStringReader.decodeString(new byte[]{}));
            textBuilder.append(ResourceStringReader.decodeString(new byte[]{}));
            textBuilder.append(formatField(summary.getValue(), ResourceStringReader.decodeString(new byte[]{}), true));
            textBuilder.append(ResourceStringReader.decodeString(new byte[]{}));
            textBuilder.append(ResourceStringReader.decodeString(new byte[]{}));
            textBuilder.append(ResourceStringReader.decodeString(new byte[]{}));
        }

        textBuilder.append(formatField(getSummary(), formattingOptions.getTitleFormat(), escapeFormat));

        if (getOrganizer() != null) {
            textBuilder.append(formatField(getOrganizerName(), formattingOptions.getOrganizerFormat(), escapeFormat));
        }

        // Start date and time
        textBuilder.append(formatField(StringHelper.concat(
                StringHelper.concat(this.getStartDateTime().toLongDateString(), " "),
                this.getStartDateTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));

        // End date and time
        textBuilder.append(formatField(StringHelper.concat(
                StringHelper.concat(this.getEndDateTime().toLongDateString(), " "),
                this.getEndDateTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));

        if (this.getStartTimeZoneObject() != null) {
            textBuilder.append(formatField(this.getStartTimeZoneObject().getDisplayName(), formattingOptions.getTimezoneFormat(),
                    false));
        }

        if (this.getLocation() != null) {
            textBuilder.append(formatField(this.getLocation(), formattingOptions.getLocationFormat(), escapeFormat));
        }

        textBuilder.append(formatField(this.getDescription(), formattingOptions.getDescriptionFormat(), escapeFormat));

        if (formattingOptions.isTextFormat()) {
            return textBuilder.toString();
        }

        textBuilder.appendRaw(ResourceStringReader.decodeString(new byte[]{}));
        textBuilder.appendRaw(ResourceStringReader.decodeString(new byte[]{}));

        if (StringHelper.isNullOrEmpty(formattingOptions.getCssStyles())) {
            return textBuilder.toString();
        } else {
            return applyCssStyles(formattingOptions, textBuilder);
        }
    }

    private static String applyCssStyles(AppointmentFormattingOptions formattingOptions, TextBuilder textBuilder) {
        String htmlString = textBuilder.toString();
        int cssSectionIndex = StringHelper.indexOf(htmlString, ResourceStringReader.decodeString(new byte[]{}), Encoding.getASCII());

        if (cssSectionIndex > 0) {
            return StringHelper.insert(htmlString, cssSectionIndex, formattingOptions.getCssStyles());
        } else {
            int headerIndex = StringHelper.indexOf(htmlString, ResourceStringReader.decodeString(new byte[]{}), Encoding.getASCII());

            if (headerIndex > 0) {
                return StringHelper.insert(htmlString, headerIndex + 6,
                        StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                                new Object[]{formattingOptions.getCssStyles()}));
            }
        }

        return htmlString;
    }

    private String getOrganizerName() {
        String organizerName = StringHelper.EMPTY;

        if (!StringHelper.isNullOrEmpty(this.getOrganizer().getDisplayName()))
                organizerName = this.getOrganizer().getDisplayName();

        if (!StringHelper.isNullOrEmpty(this.getOrganizer().getAddress())) {
            organizerName =
                    organizerName.length() > 0 ? StringHelper.concat(new String[] {"\"", organizerName, ResourceStringReader.decodeString(new byte[]{}),
                            this.getOrganizer().getAddress(), ">"}) : this.getOrganizer().getAddress();
        }

        return organizerName;
    }

    /// <summary>
    /// Saves the Appointment to the specified file.
    /// </summary>
    /// <param name="filePath">The file name to write to.</param>
    public final void save(String filePath) {
        save(filePath, 0);
    }

    /// <summary>
    /// Saves the Appointment to the specified file.
    /// </summary>
    /// <param name="filePath">The file name to write to.</param>
    /// <param name="saveFormat"><see cref="Appointment"/> saving format.</param>
    public final void save(String filePath, int saveFormat) {
        AppointmentSaveOptions saveOptions = null;

        switch (saveFormat) {
            case 0:
                saveOptions = AppointmentIcsSaveOptions.getDefault();
                break;
            case 1:
                saveOptions = new AppointmentMsgSaveOptions();
                break;
            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
        }

        save(filePath, saveOptions);
    }

    /// <summary>
    /// Saves the Appointment to the specified file.
    /// </summary>
    /// <param name="filePath">The file name to write to.</param>
    /// <param name="saveOptions">The save options.</param>
    public final void save(String filePath, AppointmentSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        if (saveOptions == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        FileStream stream = new FileStream(filePath, 2, 2);

        try {
            writeToStream(stream, saveOptions);


            if (LicenseManager.isLicensed()) {
                Metered.recordStreamBytes(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Saves the Appointment to the specified java.io.OutputStream.
    /// </summary>
    /// <param name="stream">A java.io.OutputStream to write to.</param>
    public final void save(final OutputStream stream) {
        StreamFlusher.execute(new StreamAction(stream) {
            @Override
            public void invoke(Stream s) {
                saveToStream(s);
            }
        });
    }

    void saveToStream(Stream stream) {
        saveToStreamWithFormat(stream, 0);
    }

    /// <summary>
    /// Saves the Appointment to the specified java.io.OutputStream with <see cref="AppointmentSaveFormat"/>.
    /// </summary>
    /// <param name="stream">A java.io.OutputStream to write to.</param>
    /// <param name="saveFormat"><see cref="Appointment"/> saving format.</param>
    public final void save(final OutputStream stream, final int saveFormat) {
        StreamFlusher.execute(new StreamAction(stream) {
            @Override
            public void invoke(Stream s) {
                saveToStreamWithFormat(s, saveFormat);
            }
        });
    }

    void saveToStreamWithFormat(Stream stream, int saveFormat) {
        AppointmentSaveOptions saveOptions = null;

        switch (saveFormat) {
            case 0:
                saveOptions = AppointmentIcsSaveOptions.getDefault();
                break;
            case 1:
                saveOptions = new AppointmentMsgSaveOptions();
                break;
            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
        }

        writeToStream(stream, saveOptions);
    }

    /// <summary>
    /// Saves the Appointment to the specified java.io.OutputStream.
    /// </summary>
    /// <param name="stream">A java.io.OutputStream to write to.</param>
    /// <param name="saveOptions">The save options.</param>
    public final void save(final OutputStream stream, final AppointmentSaveOptions saveOptions) {
        StreamFlusher.execute(new StreamAction(stream) {
            @Override
            public void invoke(Stream s) {
                writeToStream(s, saveOptions);
            }
        });
    }

    void writeToStream(Stream stream, AppointmentSaveOptions saveOptions) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (saveOptions == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
        }

        switch (saveOptions.getSaveFormat()) {
            case 0:
                AppointmentIcsSaveOptions icsOptions = TypeHelper.safeCast(saveOptions, AppointmentIcsSaveOptions.class);

                if (icsOptions == null) {
                    throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
                }

                CalendarWriter writer = new CalendarWriter(stream, icsOptions);
                writer.write(this);
                break;
            case 1:
                AppointmentConverter apptConverter = new AppointmentConverter(this);
                MapiCalendar calendar = apptConverter.getMapiCalendar();
                calendar.writeTo(stream, 1);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat())}));
        }
    }

    /// <summary>
    /// Create new <see cref="Appointment"/> object from file.
    /// </summary>
    /// <param name="filePath">The file to create new <see cref="Appointment"/> object from.</param>
    /// <returns>New <see cref="Appointment"/> object.</returns>
    public static Appointment load(String filePath) {
        return load(filePath, new AppointmentLoadOptions());
    }

    /// <summary>
    /// Create new <see cref="Appointment"/> object from file using <paramref name="loadOptions"/>.
    /// </summary>
    /// <param name="filePath">The file to create new <see cref="Appointment"/> object from.</param>
    /// <param name="loadOptions">The load options.</param>
    /// <returns>New <see cref="Appointment"/> object.</returns>
    public static Appointment load(String filePath, AppointmentLoadOptions loadOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!FileOpener.exists(filePath)) {
            throw new FileNotFoundException(ResourceStringReader.decodeString(new byte[]{}), filePath);
        }

        FileStream stream = new FileStream(filePath, 3, 1);

        try {
            Appointment result = readFromStream(stream, loadOptions);


            if (LicenseManager.isLicensed()) {
                Metered.recordStreamBytes(stream);
            }


            return result;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Create new <see cref="Appointment"/> object from java.io.InputStream.
    /// </summary>
    /// <param name="stream">java.io.InputStream with appointment data.</param>
    /// <returns>New <see cref="Appointment"/> object.</returns>
    public static Appointment load(InputStream stream) {
        return loadFromStreamDefault(Stream.fromJava(stream));
    }

    static Appointment loadFromStreamDefault(Stream stream) {
        return readFromStream(stream, new AppointmentLoadOptions());
    }

    /// <summary>
    /// Create new <see cref="Appointment"/> object from java.io.InputStream with time zone offset.
    /// </summary>
    /// <param name="stream">java.io.InputStream with appointment data.</param>
    /// <param name="applyLocalTimeZone">Whether the local time zone is applied while loading.</param>
    /// <returns>New <see cref="Appointment"/> object.</returns>
    public static Appointment load(InputStream stream, boolean applyLocalTimeZone) {
        return loadFromStreamWithTimeZone(Stream.fromJava(stream), applyLocalTimeZone);
    }

    static Appointment loadFromStreamWithTimeZone(Stream stream, boolean applyLocalTimeZone) {
        AppointmentLoadOptions options = new AppointmentLoadOptions();
        options.setApplyLocalTZ(applyLocalTimeZone);
        return readFromStream(stream, options);
    }

    /// <summary>
    /// Create new <see cref="Appointment"/> object from java.io.InputStream using <paramref name="loadOptions"/>.
    /// </summary>
    /// <param name="stream">java.io.InputStream with appointment data.</param>
    /// <param name="loadOptions">The load options.</param>
    /// <returns>New <see cref="Appointment"/> object.</returns>
    public static Appointment load(InputStream stream, AppointmentLoadOptions loadOptions) {
        return readFromStream(Stream.fromJava(stream), loadOptions);
    }

    static Appointment readFromStream(Stream stream, AppointmentLoadOptions loadOptions) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
        }

        AppointmentLoadOptions options = loadOptions;

        if (options == null) {
            options = new AppointmentLoadOptions();
        }

        IcsReader reader = IcsReader.fromStream(stream, options.getDetectEncoding());


        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }

        AppointmentConverter converter = new AppointmentConverter(reader, options);
        return converter.getAppointment();
    }

    static String buildPlaceholder(String methodName, String url) {
        return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                new Object[]{});
    }

    private ZoneInfo findTimeZone(String tzName) {
        if (this.timeZones.containsKey(tzName)) {
            return this.timeZones.get_Item(tzName);
        }

        ZoneInfo zone = TimeZoneResolver.findZone(tzName);

        if (zone == null) {
            zone = TimeZoneResolver.findZoneLenient(tzName);
        }

        return zone;
    }

    private void updateTimeZones(ZoneInfo value) {
        if (!this.timeZones.containsKey(value.getId())) {
            this.timeZones.addItem(value.getId(), value);
        }

        List<String> list = new List<String>();
        for (String entity : this.timeZones.getKeys()) {
            boolean timeZoneUsed = StringHelper.equals(startTimeZone, entity) || StringHelper.equals(endTimeZone, entity);

            if (!timeZoneUsed) {
                list.addItem(entity);
            }
        }

        for (String tzID : list) {
            this.timeZones.removeItemByKey(tzID);
        }
    }

    private static String formatField(String fieldValue, String format, boolean escapeValue) {
        if (StringHelper.isNullOrEmpty(fieldValue)) {
            return StringHelper.EMPTY;
        }

        String value = fieldValue;

        if (escapeValue) {
            value = HttpUtility.htmlEncode(fieldValue);
            value = StringHelper.replace(value, "\n", ResourceStringReader.decodeString(new byte[]{}));
        }

        return StringHelper.format(format, new Object[]{value});
    }

    /** <summary>
     Gets or sets the unique identifier for the component.
     </summary>
     */
    public final String getUniqueId() {
        return this.getObjectIdentifier().getValue(ImapTokens.NilValue);
    }

    public final void setUniqueId(String value) {
        this.getObjectIdentifier().setValue(ImapTokens.NilValue, value);
    }

    final ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    final void appendToken(String token) {
        tokens = tokens + "|" + token + "|";
    }

    final String getTokens() {
        return tokens;
    }
}
