package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.lang.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.bridge.SaveAction;
import com.aspose.email.internal.io.SaveRunner;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.files.FileStreamFactory;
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
import java.util.Date;

/**
 * Represents iCalendar (.ics) appointment object. This class lets to create .ics
 * files, parse existing .ics files and convert .ics to other format.
 */
public class Appointment {
    private DateTime createdDateTime;
    private DateTime lastModifiedDateTime;
    private LocationProperty locationValue;
    private SummaryProperty summaryValue;
    private DescriptionProperty descriptionValue;
    final List<String> attendeeNames;
    final List<DateTime> recurrenceDates;
    private DateTime startDateTime;
    private DateTime endDateTime;
    private DateTime dateTimeStampValue;
    private MailAddressCollection attendees;
    MailAddressCollection optionalAttendees;
    private MailAddress organizer;
    String sequenceId;
    private RecurrencePattern recurrence;
    private int timeZoneIndex;
    int methodType;

    private final AppointmentReminderCollection reminders;

    private final AttachmentCollection attachments;

    private int flags;

    private final Dictionary<String, TimeZoneInfo> timeZones;

    private String startTimeZoneName;
    private String endTimeZoneName;
    private int appointmentClass;
    private int microsoftImportance;
    private int microsoftBusyStatus;
    private int microsoftIntendedStatus;
    private int transparency;
    private int status;
    private String htmlDescriptionValue;
    long sequenceNumber;
    boolean sequenceFlag = false;
    Dictionary<PropertyDescriptor, Object> properties;
    IGenericList<EventComponent> items;

    private final ObjectIdentifier uniqueIdHolder;
    private String version;
    private String extensions = "";
    private final Dictionary<String, String> msProperties;

    /**
     * Initializes a new instance of the {@link Appointment} class.
     *
     * @param location Appointment location.
     * @param startDate Start date.
     * @param endDate End date.
     * @param organizer Organizer.
     * @param attendees Attendees.
     */
    public Appointment(String location, Date startDate, Date endDate,
                       MailAddress organizer, MailAddressCollection attendees) {
        this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    Appointment(String location, DateTime startDate, DateTime endDate,
                MailAddress organizer, MailAddressCollection attendees) {
        this(location, StringUtil.EMPTY, StringUtil.EMPTY,
             startDate.Clone(), endDate.Clone(), organizer, attendees);
    }

    /**
     * Initializes a new instance of the {@link Appointment} class.
     *
     * @param location Appointment location.
     * @param summary Appointment subject.
     * @param description Appointment description.
     * @param startDate Start date.
     * @param endDate End date.
     * @param organizer Organizer.
     * @param attendees Attendees.
     */
    public Appointment(String location, String summary,
                       String description, Date startDate, Date endDate,
                       MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate),
             DateTime.fromJava(endDate), organizer, attendees);
    }

    Appointment(String location, String summary,
                String description, DateTime startDate, DateTime endDate,
                MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description,
             startDate.Clone(), endDate.Clone(), organizer, attendees, (String) null);
    }

    /**
     * Initializes a new instance of the {@link Appointment} class.
     *
     * @param location Appointment location.
     * @param summary Appointment subject.
     * @param description Appointment description.
     * @param startDate Start date.
     * @param endDate End date.
     * @param organizer Organizer.
     * @param attendees Attendees.
     * @param uid .ics event unique id.
     */
    public Appointment(String location, String summary,
                       String description, Date startDate, Date endDate,
                       MailAddress organizer, MailAddressCollection attendees, String uid) {
        this(location, summary, description, DateTime.fromJava(startDate),
             DateTime.fromJava(endDate), organizer, attendees, uid);
    }

    Appointment(String location, String summary,
                String description, DateTime startDate, DateTime endDate,
                MailAddress organizer, MailAddressCollection attendees, String uid) {
        this();
        this.locationValue = new LocationProperty(location);
        this.summaryValue = new SummaryProperty(summary);
        this.descriptionValue = new DescriptionProperty(description);
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        this.setUniqueId(uid);

        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();

    }

    Appointment(LocationProperty location, SummaryProperty summary,
                DescriptionProperty description, DateTime startDate, DateTime endDate,
                MailAddress organizer, MailAddressCollection attendees, String uid) {
        this();
        LocationProperty locationProperty = location;
        if (locationProperty == null)
            locationProperty = new LocationProperty();
        this.locationValue = locationProperty;
        SummaryProperty summaryProperty = summary;
        if (summaryProperty == null)
            summaryProperty = new SummaryProperty();
        this.summaryValue = summaryProperty;
        DescriptionProperty descriptionProperty = description;
        if (descriptionProperty == null)
            descriptionProperty = new DescriptionProperty();
        this.descriptionValue = descriptionProperty;
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        this.setUniqueId(uid);

        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();

    }

    /**
     * Initializes a new instance of the {@link Appointment} class.
     *
     * @param location Appointment location.
     * @param summary Appointment subject.
     * @param description Appointment description.
     * @param startDate Start date.
     * @param endDate End date.
     * @param organizer Organizer.
     * @param attendees Attendees.
     * @param recurrencePattern Recurrense pattern.
     */
    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate),
              organizer, attendees, recurrencePattern);
    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description,
             startDate.Clone(), endDate.Clone(), organizer, attendees, null, recurrencePattern);

    }

    /**
     * Initializes a new instance of the {@link Appointment} class.
     *
     * @param location Appointment location.
     * @param summary Appointment subject.
     * @param description Appointment description.
     * @param startDate Start date.
     * @param endDate End date.
     * @param organizer Organizer.
     * @param attendees Attendees.
     * @param uid .ics event unique id.
     * @param recurrencePattern Recurrense pattern.
     */
    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid, recurrencePattern);
    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this();
        this.locationValue = new LocationProperty(location);
        this.summaryValue = new SummaryProperty(summary);
        this.descriptionValue = new DescriptionProperty(description);
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrencePattern;
        this.setUniqueId(uid);

        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();

    }

    Appointment(LocationProperty location, SummaryProperty summary,
                DescriptionProperty description, DateTime startDate, DateTime endDate,
                MailAddress organizer, MailAddressCollection attendees, String uid,
                RecurrencePattern recurrencePattern) {
        this();
        LocationProperty locationProperty = location;
        if (locationProperty == null)
            locationProperty = new LocationProperty();
        this.locationValue = locationProperty;
        SummaryProperty summaryProperty = summary;
        if (summaryProperty == null)
            summaryProperty = new SummaryProperty();
        this.summaryValue = summaryProperty;
        DescriptionProperty descriptionProperty = description;
        if (descriptionProperty == null)
            descriptionProperty = new DescriptionProperty();
        this.descriptionValue = descriptionProperty;
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrencePattern;
        this.setUniqueId(uid);

        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();

    }

    Appointment() {
        this.createdDateTime = new DateTime();
        this.lastModifiedDateTime = new DateTime();
        this.locationValue = new LocationProperty();
        this.summaryValue = new SummaryProperty();
        this.descriptionValue = new DescriptionProperty();
        attendeeNames = new List<String>();
        recurrenceDates = new List<DateTime>();
        this.startDateTime = new DateTime();
        this.endDateTime = new DateTime();
        this.dateTimeStampValue = new DateTime();
        optionalAttendees = new MailAddressCollection();
        reminders = new  AppointmentReminderCollection();
        attachments = new  AttachmentCollection();
        timeZones = new Dictionary<String, TimeZoneInfo>();
        startTimeZoneName = null;
        endTimeZoneName = null;
        appointmentClass = -1;
        microsoftImportance = -1;
        microsoftBusyStatus = -1;
        microsoftIntendedStatus = -1;
        this.transparency = 2;
        status = 1;
        properties = new Dictionary<PropertyDescriptor, Object>();
        uniqueIdHolder = new ObjectIdentifier();
        msProperties = new Dictionary<String, String>();
        this.extensions = "";
        this.methodType = 2;
    }

    /**
     * Return custom properties.
     *
     * @return Return custom properties.
     */
    final Dictionary<PropertyDescriptor, Object> getProperties() {
        return properties;
    }

    /**
     * Returns custom properties
     *
     * @return Returns custom properties
     */
    public final Dictionary<String, String> getMSProperties() {
        return msProperties;
    }

    /**
     * Gets appointment location.
     *
     * @return {@link String}.
     */
    public final String getLocation() {
        return this.locationValue.getValue();
    }

    /**
     * Sets appointment location.
     *
     * @param value {@link String}.
     */
    public final void setLocation(String value) {
        this.locationValue.setValue(value);
    }

    /**
     * Gets the appointment class. Default value is -1
     *
     * @return {@see AppointmentClass}
     */
    public final int getAppointmentClass() {
        return appointmentClass;
    }

    /**
     * Sets the appointment class. Default value is -1
     *
     * @param value {@see AppointmentClass}
     */
    public final void setAppointmentClass(int value) {
        appointmentClass = value;
    }

    /**
     * Gets the Microsoft importance. Default value is -1
     *
     * @return {@see Importance}
     */
    public final int getMicrosoftImportance() {
        return microsoftImportance;
    }

    /**
     * Sets the Microsoft importance. Default value is -1
     *
     * @param value {@see Importance}
     */
    public final void setMicrosoftImportance(int value) {
        microsoftImportance = value;
    }

    /**
     * Gets the Microsoft busy status. Default value is -1
     *
     * @return {@see BusyStatus}
     */
    public final int getMicrosoftBusyStatus() {
        return microsoftBusyStatus;
    }

    /**
     * Sets the Microsoft busy status. Default value is -1
     *
     * @param value {@see BusyStatus}
     */
    public final void setMicrosoftBusyStatus(int value) {
        microsoftBusyStatus = value;
    }

    /**
     * Gets the Microsoft Intended status. Default value is -1
     *
     * @return {@see IntendedStatus}
     */
    public final int getMicrosoftIntendedStatus() {
        return microsoftIntendedStatus;
    }

    /**
     * Sets the Microsoft Intended status. Default value is -1
     *
     * @param value {@see IntendedStatus}
     */
    public final void setMicrosoftIntendedStatus(int value) {
        microsoftIntendedStatus = value;
    }

    /**
     * Gets the transparency. Default value is 2.
     *
     * @return {@see Transparency}
     */
    public final int getTransparency() {
        return transparency;
    }

    /**
     * Sets the transparency. Default value is 2.
     *
     * @param value {@see Transparency}
     */
    public final void setTransparency(int value) {
        transparency = value;
    }

    /**
     * Got the status. Default value is 1.
     *
     * @return {@see Status}
     */
    public final int getStatus() {
        return status;
    }

    /**
     * Sets the status. Default value is 1.
     *
     * @param value {@see Status}
     */
    public final void setStatus(int value) {
        status = value;
    }

    /**
     * Gets the summary value.
     *
     * @return summary value.
     */
    public final String getSummary() {
        return this.summaryValue.getValue();
    }

    /**
     * Sets the summary value.
     *
     * @param value {@link String} containing summary value.
     */
    public final void setSummary(String value) {
        this.summaryValue.setValue(value);
    }

    /**
     * Gets the description.
     *
     * @return description.
     */
    public final String getDescription() {
        String description;
        return (description = this.descriptionValue.getValue()) != null ?
                StringUtil.replace(description, ByteStringDecoder.decode(new byte[]{}),
                EnvironmentInfo.LINE_SEPARATOR) : null;
    }

    /**
     * Sets the description
     *
     * @param value {@link String} containing description.
     */
    public final void setDescription(String value) {
        this.descriptionValue
                .setValue(value != null ?
                StringUtil.replace(value, EnvironmentInfo.LINE_SEPARATOR,
                ByteStringDecoder.decode(new byte[]{})) : null);
    }

    /**
     * Gets HTML description.
     *
     * @return HTML description.
     */
    public final String getHtmlDescription() {
        return htmlDescriptionValue;
    }

    /**
     * Sets HTML description
     *
     * @param value {@link String} containing the HTML description.
     */
    public final void setHtmlDescription(String value) {
        htmlDescriptionValue = value;
    }

    /**
     * Start date.
     *
     * @return Start date.
     */
    public final Date getStartDate() {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return this.startDateTime;
    }

    /**
     * Start date setter.
     *
     * @param value {@link Date} object containing date value.
     */
    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startDateTime);
    }

    /**
     * End date.
     *
     * @return End date.
     */
    public final Date getEndDate() {
        return JavaDateConverter.toJavaDate(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return this.endDateTime;
    }

    /**
     * End date setter.
     *
     * @param value {@link Date} object containing date value.
     */
    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(this.endDateTime);
    }

    /**
     * DateTimeStamp property.
     *
     * @return DateTimeStamp value.
     */
    public final Date getDateTimeStamp() {
        return DateTime.toJava(getDateTimeStampValue());
    }

    DateTime getDateTimeStampValue() {
        return this.dateTimeStampValue.Clone();
    }

    /**
     * DateTimeStamp setter.
     *
     * @param value {@link Date} object containing date value.
     */
    public final void setDateTimeStamp(Date value) {
        setDateTimeStampValue(DateTime.fromJava(value));
    }

    void setDateTimeStampValue(DateTime value) {
        if (value == null)
            this.dateTimeStampValue = null;
        else
            value.CloneTo(this.dateTimeStampValue);
    }

    /**
     * Returns the created date.
     *
     * @return Created date.
     */
    public final Date getCreatedDate() {
        return JavaDateConverter.toJavaDate(getCreatedDateTime());
    }

    DateTime getCreatedDateTime() {
        return this.createdDateTime;
    }

    /**
     * Set the created date.
     *
     * @param value {@link Date} object containing date value.
     */
    public final void setCreatedDate(Date value) {
        setCreatedDateTime(DateTime.fromJava(value));
    }

    void setCreatedDateTime(DateTime value) {
        value.CloneTo(this.createdDateTime);
    }

    /**
     * Gets the last modified date.
     *
     * @return Last modified date.
     */
    public final Date getLastModifiedDate() {
        return JavaDateConverter.toJavaDate(getLastModifiedDateTime());
    }

    DateTime getLastModifiedDateTime() {
        return this.lastModifiedDateTime;
    }

    /**
     * Sets the last modified date.
     *
     * @param value {@link Date} object containing date value.
     */
    public final void setLastModifiedDate(Date value) {
        setLastModifiedDateTime(DateTime.fromJava(value));
    }

    void setLastModifiedDateTime(DateTime value) {
        value.CloneTo(this.lastModifiedDateTime);
    }

    /**
     * Attendees property.
     *
     * @return Returns the attendees.
     */
    public final MailAddressCollection getAttendees() {
        return attendees;
    }

    /**
     * Sets the attendees.
     *
     * @param value {@link MailAddressCollection} object.
     */
    public final void setAttendees(MailAddressCollection value) {
        attendees = value;
    }

    /**
     * Optional attendees of the event.
     *
     * @return List of optional attendees.
     */
    public final MailAddressCollection getOptionalAttendees() {
        return optionalAttendees;
    }

    /**
     * Organizer of the event.
     *
     * @return Organizer of the event.
     */
    public final MailAddress getOrganizer() {
        return organizer;
    }

    /**
     * Organizer of the event setter.
     *
     * @param value Organizer of the event.
     */
    public final void setOrganizer(MailAddress value) {
        organizer = value;
    }

    /**
     * Recurrence property.
     *
     * @return Returns recurrence.
     */
    public final RecurrencePattern getRecurrence() {
        return recurrence;
    }

    /**
     * Sets the recurrence.
     *
     * @param value {@link RecurrencePattern} object holding the recurrence
     * pattern.
     */
    public final void setRecurrence(RecurrencePattern value) {
        recurrence = value;
    }

    /**
     * Event sequence ID.
     *
     * @return Event sequence ID.
     */
    public final String getSequenceId() {
        return sequenceId;
    }

    /**
     * Sets sequenceId property value.
     *
     * @param value Sequqence Id.
     */
    final void setSequenceId(String value) {
        long[] outParam = {sequenceNumber};
        boolean result = Int64Parser.tryParse(value, outParam);
        sequenceNumber = outParam[0];
        if (result == false) {
            throw new FormatException(ByteStringDecoder.decode(new byte[]{}));
        }
        this.sequenceId = value;
    }

    /**
     * Event version.
     *
     * @return Event version.
     */
    public final String getVersion() {
        return version;
    }

    /**
     * Set event version.
     *
     * @param value Event version value.
     */
    final void setVersion(String value) {
        version = value;
    }

    /**
     * Event flags.
     *
     * @return Event flags.
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * Sets event flags.
     *
     * @param value {@link AppointmentFlag} flag.
     */
    public final void setFlags(int value) {
        flags = value;
    }

    /**
     * Event Method type.
     *
     * @return Event method type.
     */
    public final int getMethodType() {
        return this.methodType;
    }

    /**
     * Set event Method type.
     *
     * @param value Event method type.
     */
    public final void setMethodType(int value) {
        this.methodType = value;
    }

    /**
     * Gets event reminders.
     *
     * @return Event reminders.
     */
    public final AppointmentReminderCollection getReminders() {
        return reminders;
    }

    /**
     * Gets event attachments.
     *
     * @return Event attachments.
     */
    public final AttachmentCollection getAttachments() {
        return attachments;
    }

    /**
     * Gets start time zone.
     *
     * @return Start time zone.
     */
    public final String getStartTimeZone() {
        return startTimeZoneName;
    }

    /**
     * Sets start time zone.
     *
     * @param value {@link String} represents start time zone.
     */
    public final void setStartTimeZone(String value) {
        Preconditions.requireNonNull(value, ByteStringDecoder.decode(new byte[]{}));
        if (StringUtil.equals(startTimeZoneName, value)) {
            return;
        }

        TimeZoneInfo zone = findTimeZone(value);
        if (zone == null) {
            throw new AsposeException(ByteStringDecoder.decode(new byte[]{}));
        }
        this.startTimeZoneName = zone.getName();
        updateTimeZones(zone);
    }

    /**
     * Gets end time zone.
     *
     * @return End time zone.
     */
    public final String getEndTimeZone() {
        return endTimeZoneName;
    }

    /**
     * Sets end time zone.
     *
     * @param value {@link String} represents end time zone.
     */
    public final void setEndTimeZone(String value) {
        Preconditions.requireNonNull(value, ByteStringDecoder.decode(new byte[]{}));
        if (StringUtil.equals(endTimeZoneName, value)) {
            return;
        }

        TimeZoneInfo zone = findTimeZone(value);
        if (zone == null) {
            throw new AsposeException(ByteStringDecoder.decode(new byte[]{}));
        }
        this.endTimeZoneName = zone.getName();
        updateTimeZones(zone);
    }

    /**
     * Gest start time zone info.
     *
     * @return Start time zone info.
     */
    final TimeZoneInfo getStartTimeZoneInfo() {
        return startTimeZoneName != null && timeZones.containsKey(this.startTimeZoneName)
                ? timeZones.get_Item(this.startTimeZoneName) : null;
    }

    /**
     * Sets start time zone info.
     *
     * @param value {@link TimeZoneInfo} represents start time zone info.
     */
    final void setStartTimeZoneInfo(TimeZoneInfo value) {
        Preconditions.requireNonNull(value, ByteStringDecoder.decode(new byte[]{}));
        if (StringUtil.equals(startTimeZoneName, value.getName())) {
            return;
        }

        this.startTimeZoneName = value.getName();
        updateTimeZones(value);
    }

    /**
     * Gets end time zone info.
     *
     * @return End time zone info.
     */
    final TimeZoneInfo getEndTimeZoneInfo() {
        return endTimeZoneName != null && timeZones.containsKey(this.endTimeZoneName)
                ? timeZones.get_Item(this.endTimeZoneName) : null;
    }

    /**
     * Sets end time zone info.
     *
     * @param value {@link TimeZoneInfo} represents end time zone info.
     */
    final void setEndTimeZoneInfo(TimeZoneInfo value) {
        Preconditions.requireNonNull(value, ByteStringDecoder.decode(new byte[]{}));
        if (StringUtil.equals(endTimeZoneName, value.getName())) {
            return;
        }

        this.endTimeZoneName = value.getName();
        updateTimeZones(value);
    }

    /**
     * Gets timeZoneIndex property value.
     *
     * @return TimezoneIndex property value.
     */
    final int getTimeZoneIndex() {
        return timeZoneIndex;
    }

    /**
     * Sets timeZoneIndex property value.
     *
     * @param value Timezone index.
     */
    final void setTimeZoneIndex(int value) {
        this.timeZoneIndex = value;
    }

    /**
     * Reset time zones.
     */
    public final void resetTimeZone() {
        timeZones.clear();
        TimeZoneInfo zone = TimeZoneRegistry.getLocalZone();
        this.timeZones.addItem(zone.getName(), zone);
        this.startTimeZoneName = zone.getName();
        this.endTimeZoneName = zone.getName();
    }

    /**
     * Change the time zone
     *
     * @param tzName Time zone to apply.
     */
    public final void setTimeZone(String tzName) {
        this.setStartTimeZone(tzName);
        this.setEndTimeZone(tzName);
    }

    /**
     * Creates and returns a method from input method type.
     *
     * @param methodType Method Type.
     * @return AlterView Object
     */
    public final AlternateView requestApointmentByMethodType(int methodType) {
        IcsSaveOptions saveOptions = new IcsSaveOptions();
        saveOptions.setAction(AppointmentAction.Create);
        saveOptions.setSequenceId(0);
        saveOptions.setMethodType(methodType);
        return toAlternateView(saveOptions);
    }

    /**
     * Creates and returns a new request appointment. Attendees of this
     * appointment will probably confirm or deny it.
     *
     * @return {@link AlternateView} object.
     */
    public final AlternateView requestApointment() {
        return requestApointment(0);
    }

    /**
     * Creates and returns a new request appointment. Attendees of this
     * appointment will probably confirm or deny it.
     *
     * @param seqId Sequence ID.
     * @return {@link AlternateView} object.
     */
    public final AlternateView requestApointment(int seqId) {
        IcsSaveOptions saveOptions = new IcsSaveOptions();
        saveOptions.setAction(AppointmentAction.Create);
        saveOptions.setSequenceId(seqId);

        return toAlternateView(saveOptions);
    }

    /**
     * Creates and returns appointment for cacellation.
     *
     * @return {@link AlternateView} object.
     */
    public final AlternateView cancelAppointment() {
        return cancelAppointment(2);
    }

    /**
     * Creates and returns appointment for cacellation.
     *
     * @param seqId Sequence ID.
     * @return {@link AlternateView} object.
     */
    public final AlternateView cancelAppointment(int seqId) {
        IcsSaveOptions saveOptions = new IcsSaveOptions();
        saveOptions.setAction(AppointmentAction.Cancel);
        saveOptions.setSequenceId(seqId);
        saveOptions.setMethodType(AppointmentMethodType.Cancel);

        return toAlternateView(saveOptions);
    }

    /**
     * Creates and returns appointment for update.
     *
     * @return {@link AlternateView} object.
     */
    public final AlternateView updateAppointment() {
        return updateAppointment(1);
    }

    /**
     * Creates and returns appointment for update.
     *
     * @param seqId Sequence ID.
     * @return {@link AlternateView} object.
     */
    public final AlternateView updateAppointment(int seqId) {
        IcsSaveOptions saveOptions = new IcsSaveOptions();
        saveOptions.setAction(AppointmentAction.Update);
        saveOptions.setSequenceId(seqId);

        return toAlternateView(saveOptions);
    }

    /**
     * Converts appointment to mail message for the given calendar action.
     *
     * @param action Calendar action.
     * @param seqId Sequence Id.
     * @return Mail message.
     */
    public final MailMessage toMailMessage(int action, int seqId) {
        MailMessage result = new MailMessage();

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

        result.getAlternateViews().addItem(view);
        return result;
    }

    /**
     * Converts the appointment to mail message for the given calendar action.
     *
     * @param action Calendar action.
     * @return Mail message.
     */
    public final MailMessage toMailMessage(int action) {
        MailMessage result = new MailMessage();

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

        result.getAlternateViews().addItem(view);

        return result;
    }

    /**
     * Converts the appointment to mail message.
     *
     * @return Mail message.
     */
    public final MailMessage toMailMessage() {
        MailMessage result = new MailMessage();

        IcsSaveOptions options = new IcsSaveOptions();
        options.setMethodType(getMethodType() == 0 ? 2 : getMethodType());
        options.setSequenceId(0);

        AlternateView view = toAlternateView(options);
        result.getAlternateViews().addItem(view);

        return result;
    }

    /**
     * Converts the calendar to MapiMessage.
     *
     * @return The {@link MapiMessage} object.
     */
    public final MapiMessage toMapiMessage() {
        AppointmentCalendarConverter cc = new AppointmentCalendarConverter(this);
        MapiCalendar cal = cc.getMapiCalendar();
        return cal.toMapiMessage();
    }

    private AlternateView toAlternateView(IcsSaveOptions saveOptions) {
        MemoryStream stream = new MemoryStream();
        CalendarWriter cr = new CalendarWriter(stream, saveOptions);
        cr.write(this);

        CalendarMethod enc = AppointmentCalendarConverter.methodOf(saveOptions.getMethodType());
        if (enc == null) {
            enc = CalendarMethod.PUBLISH;
        }
        String contentType = formatEmpty(enc.getValue(), ByteStringDecoder.decode(new byte[]{}));

        AlternateView view = new AlternateView(stream, new ContentType(contentType));
        view.setTransferEncoding(TransferEncoding.Base64);
        view.reset();
        view.tag = this;
        return view;
    }

    /**
     * Returns the appointment description as HTML.
     *
     * @return The appointment description as HTML.
     */
    public final String getAppointmentHtml() {

        if (!StringUtil.isNullOrEmpty(this.htmlDescriptionValue)) {
            return StringUtil.replace(this.htmlDescriptionValue, ByteStringDecoder.decode(new byte[]{}), ("\n"));
        }

        AppointmentFormattingOptions formattingOptions = new AppointmentFormattingOptions(false);
        return this.getAppointmentText(formattingOptions);
    }

    /**
     * Returns the appointment description as plain text.
     *
     * @return The appointment description as plain text.
     */
    public final String getAppointmentText() {

        AppointmentFormattingOptions formattingOptions = new AppointmentFormattingOptions(true);
        return this.getAppointmentText(formattingOptions);
    }

    /**
     * Returns the appointment description according to the given formatting
     * options.
     *
     * @param formattingOptions The formatting options.
     * @return The appointment description as plain text or HTML.
     */
    public final String getAppointmentText(AppointmentFormattingOptions formattingOptions) {
        if (formattingOptions == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        }

        TextBuilder result = new TextBuilder();
        boolean isPlainText = !formattingOptions.isTextFormat();

        if (!formattingOptions.isTextFormat()) {
            result.append(ByteStringDecoder.decode(new byte[]{}));
            result.append(ByteStringDecoder.decode(new byte[]{}));
            result.append(formatField(summaryValue.getValue(), ByteStringDecoder.decode(new byte[]{}), true));
            result.append(ByteStringDecoder.decode(new byte[]{}));
            result.append(ByteStringDecoder.decode(new byte[]{}));
            result.append(ByteStringDecoder.decode(new byte[]{}));
        }

        //  Summary (eg. appointment subject)
        result.append(formatField(getSummary(), formattingOptions.getTitleFormat(), isPlainText));

        //  Organizer
        if (this.getOrganizer() != null)
            result.append(formatField(getOrganizerText(), formattingOptions.getOrganizerFormat(), isPlainText));

        //  Start date
        result.append(formatField(StringUtil.concat(StringUtil.concat(this.getStartDateTime().toLongDateString(),
                " "), this.getStartDateTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));

        //  End date
        result.append(formatField(StringUtil.concat(StringUtil.concat(this.getEndDateTime().toLongDateString(),
                " "), this.getEndDateTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));

        //  Timezone
        if (this.getStartTimeZoneInfo() != null)
            result.append(formatField(this.getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));

        //  Location
        if (this.getLocation() != null)
            result.append(formatField(this.getLocation(), formattingOptions.getLocationFormat(), isPlainText));

        // Description
        result.append(formatField(this.getDescription(), formattingOptions.getDescriptionFormat(), isPlainText));

        //  Finish Text
        if (formattingOptions.isTextFormat())
            return result.toString();
        else {
            //  Finish HTML
            result.appendLine(ByteStringDecoder.decode(new byte[]{}));
            result.appendLine(ByteStringDecoder.decode(new byte[]{}));
        }

        if (!StringUtil.isNullOrEmpty(formattingOptions.getCssStyles())) {
            return applyCssStyles(formattingOptions, result);
        }

        return result.toString();
    }

    private static String applyCssStyles(AppointmentFormattingOptions formattingOptions, TextBuilder result) {
        String resultHtml = result.toString();

        int styleStartInd = StringUtil.indexOf(resultHtml, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex());

        if (styleStartInd > 0) {
            return StringUtil.insertAt(resultHtml, styleStartInd, formattingOptions.getCssStyles());
        } else {
            int styleStartInd2 = StringUtil.indexOf(resultHtml, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex());

            if (styleStartInd2 > 0) {
                return StringUtil.insertAt(resultHtml, styleStartInd2 + 6, StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{formattingOptions.getCssStyles()}));
            }
        }

        return resultHtml;
    }

    private String getOrganizerText() {
        String organizer = StringUtil.EMPTY;

        if (!StringUtil.isNullOrEmpty(this.getOrganizer().getDisplayName()))
            organizer = this.getOrganizer().getDisplayName();

        if (!StringUtil.isNullOrEmpty(this.getOrganizer().getAddress()))
            organizer = organizer.length() > 0 ? StringUtil.concatAll(new String[]{"\"", organizer, ByteStringDecoder.decode(new byte[]{}), this.getOrganizer().getAddress(), ">"}) : this.getOrganizer().getAddress();

        return organizer;
    }

    /**
     * Save file to disk.
     *
     * @param filePath Path to the file.
     */
    public final void save(String filePath) {
        save(filePath, 0);
    }

    /**
     * Save file to disk in the given format.
     *
     * @param filePath Path to the file.
     * @param saveFormat Save format.
     */
    public final void save(String filePath, int saveFormat) {
        AppointmentSaveOptions options;
        switch(saveFormat)
        {
            case 0:
                options = IcsSaveOptions.getDefault();
                break;
            case 1:
                options = new AppointmentMsgSaveOptions();
                break;
            default:
                throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
        }

        save(filePath, options);

    }

    /**
     * Save file to disk.
     *
     * @param filePath Path to the file.
     * @param saveOptions Save options.
     */
    public final void save(String filePath, AppointmentSaveOptions saveOptions) {
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}));
        }
        if (saveOptions == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        FileStream fs = new FileStream(filePath, 2, 2);
        try {
            saveTo(fs, saveOptions);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(fs);
            }
        } finally {

            if (fs != null)
                fs.dispose();
        }
    }

    /**
     * Save calendar to a stream.
     *
     * @param stream Stream to store calendar.
     */
    public final void save(OutputStream stream) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream stm) {
                saveTo(stm);
            }
        });
    }

    /**
     * Save calendar to a stream.
     *
     * @param stream Stream to store calendar.
     */
    void saveTo(Stream stream) {
        saveTo(stream, 0);
    }

    /**
     * Save calendar to a stream in the given format.
     *
     * @param stream Stream to store calendar.
     * @param saveFormat Format to save.
     */
    public final void save(OutputStream stream, int saveFormat) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream stm) {
                saveTo(stm, saveFormat);
            }
        });
    }

    /**
     * Save calendar to a stream in the given format.
     *
     * @param stream Stream to store calendar.
     * @param saveFormat Format to save.
     */
    void saveTo(Stream stream, int saveFormat) {
        AppointmentSaveOptions saveOptions;

        switch(saveFormat)
        {
            case 0:
                saveOptions = IcsSaveOptions.getDefault();
                break;
            case 1:
                saveOptions = new AppointmentMsgSaveOptions();
                break;
            default:
                throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
        }

        saveTo(stream, saveOptions);
    }

    /**
     * Save calendar to a stream.
     *
     * @param stream Stream to store calendar.
     * @param saveOptions Save options.
     */
    public final void save(OutputStream stream, AppointmentSaveOptions saveOptions) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream stm) {
                saveTo(stm, saveOptions);
            }
        });
    }

    /**
     * Save calendar to a stream.
     *
     * @param stream Stream to store calendar.
     * @param saveOptions Save options.
     */
    void saveTo(Stream stream, AppointmentSaveOptions saveOptions) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (saveOptions == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
        }

        switch(saveOptions.getSaveFormat())
        {
            case 0:
                IcsSaveOptions opt = TypeCaster.cast(saveOptions, IcsSaveOptions.class);
                if (opt == null) {
                    throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
                }
                CalendarWriter cr = new CalendarWriter(stream, opt);
                cr.write(this);
                break;
            case 1:
                AppointmentCalendarConverter cc = new AppointmentCalendarConverter(this);
                MapiCalendar cal = cc.getMapiCalendar();
                cal.saveWithFormat(stream, 1);
                break;
            default:
                throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat())}));
        }
    }

    /**
     * Loads the appointment entry.
     *
     * @param filePath Path to the file.
     * @return Loaded appointment object.
     */
    public static Appointment load(String filePath) {
        return load(filePath, new AppointmentLoadOptions());
    }

    /**
     * Loads the appointment entry.
     *
     * @param filePath Path to the file.
     * @param options The load options.
     * @return Loaded appointment object.
     */
    public static Appointment load(String filePath, AppointmentLoadOptions options) {
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        if (!FileStreamFactory.fileExists(filePath)) {
            throw new FileNotFoundException(ByteStringDecoder.decode(new byte[]{}), filePath);
        }

        FileStream fs = new FileStream(filePath, 3, 1);
        try
        {
            Appointment res = loadFrom(fs, options);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(fs);
            }
            return res;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Load calendar from a stream.
     *
     * @param stream Source stream.
     * @return The calendar object corresponding to the source stream.
     */
    public static Appointment load(InputStream stream) {
        return loadFrom(Stream.fromJava(stream));
    }

    /**
     * Load calendar from a stream.
     *
     * @param stream Source stream.
     * @return The calendar object corresponding to the source stream.
     */
    static Appointment loadFrom(Stream stream) {
        return loadFrom(stream, new AppointmentLoadOptions());
    }

    /**
     * Load calendar from a stream.
     *
     * @param stream Source stream.
     * @param applyLocalTimeZone Apply local time zone.
     * @return The calendar object corresponding to the source stream.
     */
    public static Appointment load(InputStream stream, boolean applyLocalTimeZone) {
        return loadFrom(Stream.fromJava(stream), applyLocalTimeZone);
    }

    /**
     * Load calendar from a stream.
     *
     * @param stream Source stream.
     * @param applyLocalTZ Apply local time zone.
     * @return The calendar object corresponding to the source stream.
     */
    static Appointment loadFrom(Stream stream, boolean applyLocalTZ) {
        AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
        loadOptions.setApplyLocalTZ(applyLocalTZ);
        return loadFrom(stream, loadOptions);
    }

    /**
     * Load calendar from a stream.
     *
     * @param stream Source stream.
     * @param options The load options.
     * @return The calendar object corresponding to the source stream.
     */
    public static Appointment load(InputStream stream, AppointmentLoadOptions options) {
        return loadFrom(Stream.fromJava(stream), options);
    }

    /**
     * Load calendar from a stream.
     *
     * @param stream Source stream.
     * @param loadOptions The load options.
     * @return The calendar object corresponding to the source stream.
     */
    static Appointment loadFrom(Stream stream, AppointmentLoadOptions loadOptions) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
        }

        AppointmentLoadOptions options = loadOptions;
        if (options == null) {
            options = new AppointmentLoadOptions();
        }
        CalendarObject headers = CalendarObject.load(stream, options.getDetectEncoding());

        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }
        return new AppointmentCalendarConverter(headers, options).getAppointment();
    }

    static String formatEmpty(String format, String str) {
        return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{});
    }

    private TimeZoneInfo findTimeZone(String tzName) {
        if (timeZones.containsKey(tzName)) {
            return timeZones.get_Item(tzName);
        }
        TimeZoneInfo zone = TimeZoneRegistry.getZone(tzName);
        if (zone == null) {
            zone = TimeZoneRegistry.findZone(tzName);
        }

        return zone;
    }

    private void updateTimeZones(TimeZoneInfo zone) {
        if (!timeZones.containsKey(zone.getName())) {
            timeZones.addItem(zone.getName(), zone);
        }

        final List<String> listAllKeys = new List<String>();
        for (String key : this.timeZones.getKeys()) {
            boolean iseq = (StringUtil.equals(startTimeZoneName, key) || StringUtil.equals(endTimeZoneName, key)) ? true : false;
            if (!iseq) {
                listAllKeys.addItem(key);
            }
        }

        for (String key : listAllKeys) {
            this.timeZones.removeItemByKey(key);
        }
    }

    private static String formatField(String value, String format, boolean isPlainText) {
        if (StringUtil.isNullOrEmpty(value))
            return StringUtil.EMPTY;

        if (isPlainText)
            value = StringUtil.replace(HttpUtility.escapeHtml(value), ("\n"), ByteStringDecoder.decode(new byte[]{}));

        return StringUtil.format(format, new Object[]{value});
    }

    /**
     * Event unique identifier.
     *
     * @return Event unique identifier.
     */

    public final String getUniqueId() {
        return getUniqueIdHolder().getValue(UNIQUE_ID_KEY);
    }

    /**
     * Sets event unique ID.
     *
     * @param value Event unique ID value.
     */

    public final void setUniqueId(String value) {
        getUniqueIdHolder().setValue(UNIQUE_ID_KEY, value);
    }

    private static final String UNIQUE_ID_KEY = ByteStringDecoder.decode(new byte[]{});

    final ObjectIdentifier getUniqueIdHolder() {
        return uniqueIdHolder;
    }

    final void appendExtension(String ext) {
        this.extensions = this.extensions + ("|" + ext + "|");
    }

    final String getExtensions() {
        return this.extensions;
    }
}
