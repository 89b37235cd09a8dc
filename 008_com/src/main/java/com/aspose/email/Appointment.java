package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.Int32Helper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
 * Class holds properties and behavior of Calendar event.
 */
public class Appointment {
    private DateTime createdDate;
    private DateTime lastModifiedDate;
    private LocationText location;
    private SummaryText summary;
    private ImapTextPart description;
    private boolean descriptionIsHtml;
    final List<String> tags;
    final List<DateTime> recurrenceDates;
    private DateTime startTime;
    private DateTime endTime;
    DateTime timeStamp;
    private MailAddressCollection attendees;
    MailAddressCollection optionalAttendees;
    private MailAddress organizer;
    String sequenceId;
    private RecurrencePattern recurrence;
    private int timeZoneIndex;
    int method;
    private final AppointmentReminderCollection reminders;
    private final AttachmentCollection attachments;
    private int flags;
    private final Dictionary<String, RuleSegment> timeZones;
    private String startZoneName;
    private String endZoneName;
    private int microsoftBusyStatus = -1;
    private int microsoftIntendedStatus = -1;
    private int transparency = 2;
    private int status = 1;
    String appointmentHtml;
    int sequenceIdHash;
    boolean htmlCached = false;
    Dictionary<PropertyDescriptor, Object> properties;
    IGenericList<CalendarEntry> calendarEntries;
    private final ObjectIdentifier identifier;

    final Dictionary<PropertyDescriptor, Object> getProperties() {
        return this.properties;
    }

    {
        this.createdDate = new DateTime ();
        this.lastModifiedDate = new DateTime ();
        this.location = new LocationText ();
        this.summary = new SummaryText ();
        this.description = new ImapTextPart ();
        this.tags = new List<> ();
        this.recurrenceDates = new List<> ();
        this.startTime = new DateTime ();
        this.endTime = new DateTime ();
        this.timeStamp = new DateTime ();
        this.optionalAttendees = new MailAddressCollection ();
        this.reminders = new AppointmentReminderCollection ();
        this.attachments = new AttachmentCollection ();
        this.timeZones = new Dictionary<> ();
        this.properties = new Dictionary<> ();
        this.identifier = new ObjectIdentifier ();
    }

    /**
     * Initializes a new instance of the Appointment class with location, start date and end date.
     * @param location The appointment's location.
     * @param startDate The date the appointment starts.
     * @param endDate The date the appointment ends.
     * @param organizer  An  object that represents the organizer
     * @param attendees  An  object that contains a list of invitees
     */
    public Appointment (String location, Date startDate, Date endDate, MailAddress organizer,
                        MailAddressCollection attendees) {
        this (location, DateTime.fromJava (startDate), DateTime.fromJava (endDate), organizer, attendees);
    }

    /// <summary>
    /// Initializes a new instance of the Appointment class with location, start date and end date.
    /// </summary>
    /// <param name="location">The appointment's location.</param>
    /// <param name="startDate">The date the appointment starts.</param>
    /// <param name="endDate">The date the appointment ends.</param>
    /// <param name="organizer"> An MailAddress object that represents the organizer</param>
    /// <param name="attendees"> An MailAddressCollection object that contains a list of invitees</param>
    Appointment (String location, DateTime startDate, DateTime endDate, MailAddress organizer,
            MailAddressCollection attendees) {
        this (location, StringHelper.EMPTY, StringHelper.EMPTY, startDate.Clone (), endDate.Clone (), organizer, attendees);
    }

    /**
     * Initializes a new instance of the Appointment class with location, start date and end date.
     * @param location The appointment's location.
     * @param summary The appointment's subject.
     * @param description The appointment's body.
     * @param startDate The date the appointment starts.
     * @param endDate The date the appointment ends.
     * @param organizer  An  object that represents the organizer
     * @param attendees  An  object that contains a list of invitees.
     */
    public Appointment (String location, String summary, String description, Date startDate,
                        Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this (location, summary, description, DateTime.fromJava (startDate), DateTime.fromJava (endDate),
                organizer, attendees);
    }

    Appointment (String location, String summary, String description, DateTime startDate,
            DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
        this (location, summary, description, startDate.Clone (), endDate.Clone (), organizer, attendees, (String)
                null);
    }

    /**
     * Initializes a new instance of the Appointment class with location, start date and end date.
     * @param location The appointment's location.
     * @param summary The appointment's subject.
     * @param description The appointment's body.
     * @param startDate The date the appointment starts.
     * @param endDate The date the appointment ends.
     * @param organizer  An  object that represents the organizer.
     * @param attendees  An  object that contains a list of invitees.
     * @param uid The Unique Identifier
     */
    public Appointment (String location, String summary, String description, Date startDate,
                        Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
        this (location, summary, description, DateTime.fromJava (startDate), DateTime.fromJava (endDate),
                organizer, attendees, uid);
    }

    Appointment (String location, String summary, String description, DateTime startDate,
                 DateTime endDate, MailAddress organizer, MailAddressCollection attendees,
                 String uid) {
        this ();
        this.location = new LocationText (location);
        this.summary = new SummaryText (summary);
        this.description = new ImapTextPart (description);
        startDate.CloneTo (this.startTime);
        endDate.CloneTo (this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        this.setUniqueId (uid);

        Metered.reportSingleUnit();
    }

    Appointment (LocationText location, SummaryText summary, ImapTextPart description, DateTime startDate,
                 DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
        this ();
        if (location == null)
            location = new LocationText ();
        this.location = location;
        if (summary == null)
            summary = new SummaryText ();
        this.summary = summary;
        if (description == null)
            description = new ImapTextPart ();
        this.description = description;
        startDate.CloneTo (this.startTime);
        endDate.CloneTo (this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        this.setUniqueId (uid);
        Metered.reportSingleUnit();
    }

    /**
     * Initializes a new instance of the Appointment class with location, start date and end date.
     * @param location The appointment's location.
     * @param summary The appointment's subject.
     * @param description The appointment's body.
     * @param startDate The date the appointment starts.
     * @param endDate The date the appointment ends.
     * @param organizer  An  object that represents the organizer
     * @param attendees  An  object that contains a list of invitees
     * @param recurrencePattern An  object that represents the RecurrencePattern
     */
    public Appointment (String location, String summary, String description, Date startDate,
                        Date endDate, MailAddress organizer, MailAddressCollection attendees,
                        RecurrencePattern recurrencePattern) {
        this (location, summary, description, DateTime.fromJava (startDate), DateTime.fromJava (endDate),
                organizer, attendees, recurrencePattern);
    }

    Appointment (String location, String summary, String description, DateTime startDate,
                 DateTime endDate, MailAddress organizer, MailAddressCollection attendees,
                 RecurrencePattern recurrencePattern) {
        this (location, summary, description, startDate.Clone (), endDate.Clone (), organizer, attendees,
                (String)
                        null, recurrencePattern);
    }

    /**
     * Initializes a new instance of the Appointment class with location, start date and end date.
     * @param location The appointment's location.
     * @param summary The appointment's subject.
     * @param description The appointment's body.
     * @param startDate The date the appointment starts.
     * @param endDate The date the appointment ends.
     * @param organizer  An  object that represents the organizer.
     * @param attendees  An  object that contains a list of invitees.
     * @param uid Unique Identifier
     * @param recurrencePattern An  object that represents the RecurrencePattern
     */
    public Appointment (String location, String summary, String description, Date startDate,
                        Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid,
                        RecurrencePattern recurrencePattern) {
        this (location, summary, description, DateTime.fromJava (startDate), DateTime.fromJava (endDate),
                organizer, attendees, uid, recurrencePattern);
    }

    Appointment (String location, String summary, String description, DateTime startDate,
                 DateTime endDate, MailAddress organizer, MailAddressCollection attendees,
                 String uid, RecurrencePattern recurrencePattern) {
        this ();
        this.location = new LocationText (location);
        this.summary = new SummaryText (summary);
        this.description = new ImapTextPart (description);
        startDate.CloneTo (this.startTime);
        endDate.CloneTo (this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrencePattern;
        this.setUniqueId (uid);
        Metered.reportSingleUnit();
    }

    Appointment (LocationText location, SummaryText summary, ImapTextPart description, DateTime startDate,
                 DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid,
                 RecurrencePattern recurrencePattern) {
        this ();
        if (location == null)
            location = new LocationText ();
        this.location = location;
        if (summary == null)
            summary = new SummaryText ();
        this.summary = summary;
        if (description == null)
            description = new ImapTextPart ();
        this.description = description;
        startDate.CloneTo (this.startTime);
        endDate.CloneTo (this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrencePattern;
        this.setUniqueId (uid);
        Metered.reportSingleUnit();
    }

    Appointment () {
        method = 2;
    }

    public final String getLocation () {
        return location.getValue ();
    }

    public final void setLocation (String value) {
        location.setValue (value);
    }

    public final int getMicrosoftBusyStatus () {
        return microsoftBusyStatus;
    }

    public final void setMicrosoftBusyStatus (int value) {
        microsoftBusyStatus = value;
    }

    public final int getMicrosoftIntendedStatus () {
        return microsoftIntendedStatus;
    }

    public final void setMicrosoftIntendedStatus (int value) {
        microsoftIntendedStatus = value;
    }

    public final int getTransparency () {
        return transparency;
    }

    public final void setTransparency (int value) {
        transparency = value;
    }

    public final int getStatus () {
        return status;
    }

    public final void setStatus (int value) {
        status = value;
    }

    public final String getSummary () {
        return summary.getValue ();
    }

    public final void setSummary (String value) {
        summary.setValue (value);
    }

    /**
     * Gets the body of the appointment.
     * @return The body of the appointment.
     */
    public final String getDescription () {
        String s = description.getValue ();
        return s != null ? StringHelper.replace (s, zbfb.a(new byte[]{}), EnvironmentInfo.getNewLine ()) : null;
    }

    /**
     * Sets the body of the appointment.
     * @param value The body of the appointment.
     */
    public final void setDescription (String value) {
        if (this.isDescriptionHtml ()) {
            if (value != null) {
                this.appointmentHtml = StringHelper.replace (value, EnvironmentInfo.getNewLine (),
                        zbfb.a(new byte[]{}));
                HtmlToText htmlToText = new HtmlToText ();
                String plainText = htmlToText.convert (value, true);
                this.description.setValue ((plainText != null ? StringHelper.replace (plainText,
                        EnvironmentInfo.getNewLine (), zbfb.a(new byte[]{})) : null));
            } else {
                this.description.setValue ((String) null);
            }
        } else {
            this.description.setValue ((value != null ? StringHelper.replace (value, EnvironmentInfo.getNewLine (),
                    zbfb.a(new byte[]{})) : null));
        }
    }

    public final boolean isDescriptionHtml () {
        return descriptionIsHtml;
    }

    public final void setDescriptionHtml (boolean value) {
        descriptionIsHtml = value;
    }

    /**
     * Gets the date the appointment starts.
     * @return The date the appointment starts.
     */
    public final java.util.Date getStartDate () {
        return JavaDateConverter.toJavaDate (this.getStartTime ());
    }

    DateTime getStartTime () {
        return startTime;
    }

    /**
     * Sets the date the appointment starts.
     * @param value The date the appointment starts.
     */
    public final void setStartDate (java.util.Date value) {
        this.setStartTime (DateTime.fromJava (value));
    }

    void setStartTime (DateTime value) {
        value.CloneTo (startTime);
    }

    /**
     * Gets the date the appointment ends.
     * @return The date the appointment ends.
     */
    public final java.util.Date getEndDate () {
        return JavaDateConverter.toJavaDate (this.getEndTime ());
    }

    DateTime getEndTime () {
        return endTime;
    }

    /**
     * Sets the date the appointment ends.
     * @param value The date the appointment ends.
     */
    public final void setEndDate (java.util.Date value) {
        this.setEndTime (DateTime.fromJava (value));
    }

    void setEndTime (DateTime value) {
        value.CloneTo (endTime);
    }

    /**
     * Gets the date and time when the appointment was created.
     * @return The date and time when the appointment was created.
     */
    public final java.util.Date getCreatedDate () {
        return JavaDateConverter.toJavaDate (this.getCreated ());
    }

    DateTime getCreated () {
        return createdDate;
    }

    /**
     * Sets the date and time when the appointment was created.
     * @param value The date and time when the appointment was created.
     */
    public final void setCreatedDate (java.util.Date value) {
        this.setCreated (DateTime.fromJava (value));
    }

    void setCreated (DateTime value) {
        value.CloneTo (this.createdDate);
    }

    /**
     * Gets the date and time when the appointment was last modified.
     * @return The date and time when the appointment was last modified.
     */
    public final java.util.Date getLastModifiedDate () {
        return JavaDateConverter.toJavaDate (this.getLastModified ());
    }

    DateTime getLastModified () {
        return lastModifiedDate;
    }

    /**
     * Sets the date and time when the appointment was last modified.
     * @param value The date and time when the appointment was last modified.
     */
    public final void setLastModifiedDate (java.util.Date value) {
        this.setLastModified (DateTime.fromJava (value));
    }

    void setLastModified (DateTime value) {
        value.CloneTo (this.lastModifiedDate);
    }

    /**
     * Gets an MailAddressCollection object that contains required attendees of the appointment.
     * @return An MailAddressCollection object that contains required attendees of the appointment.
     */
    public final MailAddressCollection getAttendees () {
        return attendees;
    }

    /**
     * Sets an MailAddressCollection object that contains required attendees of the appointment.
     * @param value An MailAddressCollection object that contains required attendees of the appointment.
     */
    public final void setAttendees (MailAddressCollection value) {
        attendees = value;
    }

    /**
     * Gets an MailAddressCollection object that contains optional attendees of the appointment.
     * @return An MailAddressCollection object that contains optional  attendees of the appointment.
     */
    public final MailAddressCollection getOptionalAttendees () {
        return optionalAttendees;
    }

    /**
     * Gets an MailAddress object that represents the organizer.
     * @return An MailAddress object that represents the organizer.
     */
    public final MailAddress getOrganizer () {
        return organizer;
    }

    /**
     * Sets an MailAddress object that represents the organizer.
     * @param value An MailAddress object that represents the organizer.
     */
    public final void setOrganizer (MailAddress value) {
        organizer = value;
    }

    /**
     * Gets and sets the recurrence pattern for the recurring appointment.
     * @return A RecurrencePattern object that represents how often the recurring appointment occurs.
     */
    public final RecurrencePattern getRecurrence () {
        return recurrence;
    }

    public final void setRecurrence (RecurrencePattern value) {
        recurrence = value;
    }

    /**
     * Gets the sequence identifier for appointment.
     * @return A SequenceID object.
     */
    public final String getSequenceId () {
        return sequenceId;
    }

    final void setSequenceId (String value) {
        sequenceIdHash = Int32Helper.fromString (value);
        this.sequenceId = value;
    }

    public final int getFlags () {
        return flags;
    }

    public final void setFlags (int value) {
        flags = value;
    }

    /**
     * Gets an integer value which represents the calendaring action for the Appointment.
     * @return The appointment method.
     */
    public final int getMethodType () {
        return this.method;
    }

    /**
     * Sets an integer value which represents the calendaring action for the Appointment.
     * @param value The appointment method.
     */
    public final void setMethodType (int value) {
        this.method = value;
    }

    /**
     * Gets an integer value which represents the calendaring action for the Appointment.
     * @deprecated
     */
    @Deprecated
    public final int getMethod () {
        return this.method;
    }

    /**
     * Sets an integer value which represents the calendaring action for the Appointment.
     * @param value The appointment method.
     * @deprecated
     */
    @Deprecated
    public final void setMethod (int value) {
        this.method = value;
    }

    /**
     * Gets a list of the reminders and alarms set with the calendar entry.
     * @return The reminders and alarms.
     */
    public final AppointmentReminderCollection getReminders () {
        return reminders;
    }

    /**
     * Gets list of attached files.
     * @return The list of attached files.
     */
    public final AttachmentCollection getAttachments () {
        return attachments;
    }

    /**
     * Gets or sets the time zone for the start time.
     * @return Key for the time zone in the internal zone collection.
     */
    public final String getStartTimeZone () {
        return this.startZoneName;
    }

    /**
     * Sets the time zone for the start time.
     * @param value Key for the time zone in the internal zone collection.
     */
    public final void setStartTimeZone (String value) {
        ArgumentValidator.checkNotNull (value, zbfb.a(new byte[]{}));
        if (StringHelper.areEqual (startZoneName, value))
            return;

        RuleSegment zone = findTimeZone (value);
        if (zone == null)
            throw new AsposeException (zbfb.a(new byte[]{}));
        this.startZoneName = zone.getId ();
        updateTimeZones (zone);
    }

    /**
     * Gets or sets the time zone for the end time.
     * @return Key for the time zone in the internal zone collection.
     */
    public final String getEndTimeZone () {
        return this.endZoneName;
    }

    /**
     * Sets the time zone for the end time.
     * @param value Key for the time zone in the internal zone collection.
     */
    public final void setEndTimeZone (String value) {
        ArgumentValidator.checkNotNull (value, zbfb.a(new byte[]{}));
        if (StringHelper.areEqual (endZoneName, value))
            return;

        RuleSegment zone = findTimeZone (value);
        if (zone == null)
            throw new AsposeException (zbfb.a(new byte[]{}));
        this.endZoneName = zone.getId ();
        updateTimeZones (zone);
    }

    /**
     * Gets the time zone for the start time.
     * @return The time zone.
     */
    final RuleSegment getStartZone () {
        return startZoneName != null && timeZones.containsKey (startZoneName) ? timeZones.get_Item (startZoneName)
                : null;
    }

    /**
     * Sets the time zone for the start time.
     * @param value The time zone.
     */
    final void setStartZone (RuleSegment value) {
        ArgumentValidator.checkNotNull (value, zbfb.a(new byte[]{}));
        if (StringHelper.areEqual (startZoneName, value.getId ()))
            return;
        this.startZoneName = value.getId ();
        updateTimeZones (value);
    }

    /**
     * Gets the time zone for the end time.
     * @return The time zone.
     */
    final RuleSegment getEndZone () {
        return endZoneName != null && timeZones.containsKey (endZoneName) ? timeZones.get_Item (endZoneName) :
                null;
    }

    /**
     * Sets the time zone for the end time.
     * @param value The time zone.
     */
    final void setEndZone (RuleSegment value) {
        ArgumentValidator.checkNotNull (value, zbfb.a(new byte[]{}));
        if (StringHelper.areEqual (endZoneName, value.getId ()))
            return;
        this.endZoneName = value.getId ();
        updateTimeZones (value);
    }

    final int getTimeZoneIndex () {
        return timeZoneIndex;
    }

    final void setTimeZoneIndex (int value) {
        timeZoneIndex = value;
    }

    /**
     * Sets both start and end time to the local user time zone
     */
    public final void resetTimeZone () {
        this.timeZones.clear ();
        RuleSegment zone = TimeZoneRegistry.getLocalZone ();
        this.timeZones.addItem (zone.getId (), zone);
        this.startZoneName = zone.getId ();
        this.endZoneName = zone.getId ();
    }

    /**
     * Sets both start and end time to time zone with given id
     * @param tzName The time zone id.
     */
    public final void setTimeZone (String tzName) {
        setStartTimeZone (tzName);
        setEndTimeZone (tzName);
    }

    /**
     * Gets alternate view object containing appointment in ics format with REQUEST method saved to stream
     * @return AlternateView request object
     */
    public final AlternateView requestApointment () {
        return requestApointment (0);
    }

    /**
     * Gets alternate view object containing appointment in ics format with REQUEST method saved to stream.
     * @param seqId sequence id for the request
     * @return AlternateView request object
     */
    public final AlternateView requestApointment (int seqId) {
        IcsSaveOptions options = new IcsSaveOptions ();
        options.setAction (0);
        options.setSequenceId (seqId);
        return toAlternateView (options);
    }

    /**
     * Gets alternate view object containing appointment in ics format with CANCEL method saved to stream
     * @return AlternateView cancel object
     */
    public final AlternateView cancelAppointment () {
        return cancelAppointment (2);
    }

    /**
     * Gets alternate view object containing appointment in ics format with CANCEL method saved to stream.
     * @param seqId sequence id for the request
     * @return AlternateView cancel object
     */
    public final AlternateView cancelAppointment (int seqId) {
        IcsSaveOptions options = new IcsSaveOptions ();
        options.setAction (2);
        options.setSequenceId (seqId);
        return toAlternateView (options);
    }

    /**
     * Gets alternate view object containing appointment in ics format with UPDATE method saved to stream
     * @return AlternateView update object
     */
    public final AlternateView updateAppointment () {
        return updateAppointment (1);
    }

    /**
     * Gets alternate view object containing appointment in ics format with UPDATE method saved to stream.
     * @param seqId sequence id for the request
     * @return AlternateView update object
     */
    public final AlternateView updateAppointment (int seqId) {
        IcsSaveOptions options = new IcsSaveOptions ();
        options.setAction (1);
        options.setSequenceId (seqId);
        return toAlternateView (options);
    }

    private AlternateView toAlternateView (IcsSaveOptions options) {
        MemoryStream stream = new MemoryStream ();
        (new CalendarWriter (stream, options)).write (this);


        AppointmentMethodType methodType = AppointmentMethodType.fromInt (options.getMethodType ());
        if (methodType == null)
            methodType = AppointmentMethodType.DEFAULT;

        String text = Appointment
                .formatText (methodType.getName (), zbfb.a(new byte[]{}));
        AlternateView view = new AlternateView (stream, new ContentType (text));
        view.setTransferEncoding (1);
        view.getContentInfo ().reset ();

        view.payload = this;

        return view;

    }

    /**
     * Gets a text version of appointment in HTML format.
     * @return A text version of the appointment.
     */
    public final String getAppointmentHtml () {
        if (!StringHelper.isNullOrEmpty (this.appointmentHtml))
            return StringHelper.replace (this.appointmentHtml, zbfb.a(new byte[]{}), "\n");

        return getAppointmentText (new AppointmentFormattingOptions (false));
    }

    /**
     * Gets a text version of appointment in plain text format.
     * @return A text version of the appointment.
     */
    public final String getAppointmentText () {
        return getAppointmentText (new AppointmentFormattingOptions (true));
    }

    /**
     * Gets a text version of appointment in specified options format.
     * @param formattingOptions Appointment export options
     * @return A text version of the appointment.
     */
    public final String getAppointmentText (AppointmentFormattingOptions formattingOptions) {
        if (formattingOptions == null)
            throw new ArgumentNullException (zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));

        TextBuilder sb = new TextBuilder ();
        // start of html;
        boolean htmlEncode = !formattingOptions.isTextFormat ();

        if (!formattingOptions.isTextFormat ()) {
            sb.appendLine (zbfb.a(new byte[]{}));
            sb.appendLine (zbfb.a(new byte[]{}));
            // Title;
            sb.appendLine (formatField (this.summary.getValue (), zbfb.a(new byte[]{}), true));
            sb.appendLine (zbfb.a(new byte[]{}));
            sb.appendLine (zbfb.a(new byte[]{}));
            sb.appendLine (zbfb.a(new byte[]{}));
        }
        // title;
        sb.appendLine (formatField (this.getSummary (), formattingOptions.getTitleFormat (), htmlEncode));
        // organizer;
        if (this.getOrganizer () != null)
            sb.appendLine (formatField (this.getOrganizerText (), formattingOptions.getOrganizerFormat (),
                    htmlEncode));
        // start date;
        sb.appendLine (formatField (StringHelper.concat (StringHelper.concat (this.getStartTime ().toLongDateString (), " "), this.getStartTime ()
                .toLongTimeString ()), formattingOptions.getStartDateFormat (), false));
        // end date;
        sb.appendLine (formatField (StringHelper.concat (StringHelper.concat (this.getEndTime ().toLongDateString (), " "), this.getEndTime ()
                .toLongTimeString ()), formattingOptions.getEndDateFormat (), false));
        // time zone;
        if (this.getStartZone () != null)
            sb.appendLine (formatField (this.getStartZone ().getDisplayName (), formattingOptions.getTimezoneFormat (),
                    false));
        // Location;
        if (this.getLocation () != null)
            sb.appendLine (formatField (this.getLocation (), formattingOptions.getLocationFormat (),
                    htmlEncode));
        // Description;
        sb.appendLine (formatField (this.getDescription (), formattingOptions.getDescriptionFormat (), htmlEncode));
        // Closing;
        if (formattingOptions.isTextFormat ())
            return sb.toString ();

        sb.append (zbfb.a(new byte[]{}));
        sb.append (zbfb.a(new byte[]{}));

        if (StringHelper.isNullOrEmpty (formattingOptions.getCssStyles ()))
            return sb.toString ();

        return applyCss (formattingOptions, sb);
    }

    private static String applyCss (AppointmentFormattingOptions formattingOptions,
                                    TextBuilder sb) {
        String s = sb.toString ();

        int pos = StringHelper.indexOf (s, zbfb.a(new byte[]{}), EncodingUtils.getDefaultCodePageType ());

        if (pos > 0) {
            s = StringHelper.insert (s, pos, formattingOptions.getCssStyles ());
            return s;
        }

        pos = StringHelper.indexOf (s, zbfb.a(new byte[]{}), EncodingUtils.getDefaultCodePageType ());

        if (pos > 0) {
            s = StringHelper.insert (s, pos + 6, StringHelper.format (zbfb.a(new byte[]{}),
                    new Object[] { formattingOptions.getCssStyles () }));
            return s;
        }

        return s;
    }

    private String getOrganizerText () {
        String organizerText = StringHelper.EMPTY;
        if (!StringHelper.isNullOrEmpty (this.getOrganizer ().getDisplayName ()))
            organizerText = this.getOrganizer ().getDisplayName ();

        if (!StringHelper.isNullOrEmpty (this.getOrganizer ().getAddress ())) {
            if (organizerText.length () > 0) {
                organizerText = StringHelper.concatAll (new String[] { "\"", organizerText, zbfb.a(new byte[]{}),
                                this.getOrganizer ().getAddress (), ">" }
                );
            } else {
                organizerText = this.getOrganizer ().getAddress ();
            }
        }

        return organizerText;
    }

    /**
     * Saves the appointment to the specified file in the default format.
     * @param filePath A string representation of the name of the file to save to.
     */
    public final void save (String filePath) {
        save (filePath, 0);
    }

    /**
     * Saves the appointment with the specified File Format to save.
     * @param filePath A string representation of the name of the file to save to.
     * @param saveFormat An AppointmentSaveFormat enumerated value that specifies the format to save to.
     */
    public final void save (String filePath, int saveFormat) {
        switch (saveFormat) {
            case 0:
                save (filePath, IcsSaveOptions.getDefault ());
                break;
            default:
                throw new NotSupportedException (StringHelper.format (zbfb.a(new byte[]{}),
                        new Object[] { EnumExtensions.toString (AppointmentSaveFormat.class, saveFormat) }));
        }
    }

    /**
     * Saves the a Calendar/Appointment with the specified File Format to save.
     * @param filePath The path including the file name, where the file will be saved.
     * @param saveOptions Parameter specifies the available options to control  the process of the creation of the file.
     */
    public final void save (String filePath, AppointmentSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty (filePath))
            throw new ArgumentException (zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));

        if (saveOptions == null)
            throw new ArgumentNullException (zbfb.a(new byte[]{}));

        FileStream stream = new FileStream (filePath, 2, 2);
        try {
            writeTo (stream, saveOptions);


            Metered.reportStreamUsage (stream);
        } finally {
            if (stream != null) {
                stream.dispose ();
            }
        }
    }

    /**
     * Save the appointment to the specified stream
     * @param stream A stream to save
     */
    public final void save (OutputStream stream) {
        StreamSaver.execute (new StreamCallback (stream) {
            @Override
            public void process (Stream baseStream) {

                Appointment.this.writeTo (baseStream);
            }
        });
    }

    void writeTo (Stream stream) {
        writeTo (stream, 0);
    }

    /**
     * Save the appointment to the specified stream with the specified saving format
     * @param stream A stream to save
     * @param saveFormat An AppointmentSaveFormat enumerated value that specifies the format to save to.
     */
    public final void save (OutputStream stream, int saveFormat) {

        StreamSaver.execute (new StreamCallback (stream) {

            @Override
            public void process (Stream baseStream) {

                Appointment.this.writeTo (baseStream, saveFormat);
            }
        });
    }

    void writeTo (Stream stream, int saveFormat) {
        switch (saveFormat) {
            case 0:
                writeTo (stream, IcsSaveOptions.getDefault ());
                break;
            default:
                throw new NotSupportedException (StringHelper.format (zbfb.a(new byte[]{}),
                        new Object[] { EnumExtensions.toString (AppointmentSaveFormat.class, saveFormat) }));
        }
    }

    /**
     * Saves the a Calendar/Appointment to the stream with specified File Format options.
     * @param stream The stream to save.
     * @param saveOptions Parameter specifies the available options to control  the process of the creation of the file.
     */
    public final void save (OutputStream stream, AppointmentSaveOptions saveOptions) {

        StreamSaver.execute (new StreamCallback (stream) {
            @Override
            public void process (Stream baseStream) {

                Appointment.this.writeTo (baseStream, saveOptions);
            }
        });
    }

    void writeTo (Stream stream, AppointmentSaveOptions saveOptions) {
        if (stream == null)
            throw new ArgumentNullException (zbfb.a(new byte[]{}));

        if (saveOptions == null)
            throw new ArgumentNullException (zbfb.a(new byte[]{}));

        if (!stream.canWrite ())
            throw new NotSupportedException (zbfb.a(new byte[]{}));

        switch (saveOptions.getSaveFormat ()) {

            // iCalendar;
            case 0:
                IcsSaveOptions icsSaveOptions = ResponseCodeFormatter
                        .safeCast (saveOptions, IcsSaveOptions.class);
                if (icsSaveOptions == null)
                    throw new NotSupportedException (zbfb.a(new byte[]{}));

                CalendarWriter writer = new CalendarWriter (stream, icsSaveOptions);
                writer.write (this);
                return;

            // All other formats;
            default:
                throw new NotSupportedException (StringHelper.format (zbfb.a(new byte[]{}),
                        new Object[] { EnumExtensions.toString (AppointmentSaveFormat.class, saveOptions.getSaveFormat ()) }));
        }
    }

    /**
     * Load the Calendar/Appointment from file.
     * @param filePath The path including the file name, where the file will be loaded from.
     * @return The instance of the Appointment class
     */
    public static Appointment load (String filePath) {
        return load (filePath, new AppointmentLoadOptions ());
    }

    /**
     * Load the Calendar/Appointment event from file with loading options.
     * @param filePath The path including the file name, where the file will be loaded from.
     * @param options Parameter specifies the available options to control  the process of loading the file.
     * @exception FileNotFoundException - filePath doesn't exist
     * @exception ArgumentException - filePath is null or empty.
     * @return The instance of the Appointment class;
     */
    public static Appointment load (String filePath, AppointmentLoadOptions options) {
        if (StringHelper.isNullOrEmpty (filePath))
            throw new ArgumentException (zbfb.a(new byte[]{}));

        if (!com.aspose.email.internal.io.FileOpener.exists (filePath)) {
            throw new FileNotFoundException (zbfb.a(new byte[]{}), filePath);
        }

        FileStream stream = new FileStream (filePath, 3, 1);
        try {
            Appointment appointment = Appointment.loadStream (stream, options);


            Metered.reportStreamUsage (stream);
            return appointment;
        } finally {
            if (stream != null) {
                stream.dispose ();
            }
        }
    }

    /**
     * Load the Calendar/Appointment from stream
     * @param stream : A stream to load
     */
    public static Appointment load (InputStream stream) {

        return loadStream (Stream.fromJava (stream));
    }

    static Appointment loadStream (Stream stream) {
        return loadStream (stream, new AppointmentLoadOptions ());
    }

    /**
     * Load appointment from stream.
     * @param stream The stream to load
     * @param applyLocalTimeZone Whether to apply the local time zone.
     * @return The instance of the Appointment class
     */
    public static Appointment load (InputStream stream, boolean applyLocalTimeZone) {

        return loadStream (Stream.fromJava (stream), applyLocalTimeZone);
    }

    static Appointment loadStream (Stream stream, boolean localTimeZone) {
        AppointmentLoadOptions options = new AppointmentLoadOptions ();
        options.setApplyLocalTZ (localTimeZone);
        return loadStream (stream, options);
    }

    /**
     * Load Appointment from stream
     * @param stream The stream to load
     * @param options A AppointmentLoadOptions object, that controls the loading operation.
     * @return The instance of the Appointment class
     */
    public static Appointment load (InputStream stream, AppointmentLoadOptions options) {

        return loadStream (Stream.fromJava (stream), options);
    }

    static Appointment loadStream (Stream stream, AppointmentLoadOptions loadOptions) {

        if (stream == null)
            throw new ArgumentNullException (zbfb.a(new byte[]{}));

        if (!stream.canRead ())
            throw new NotSupportedException (zbfb.a(new byte[]{}));

        AppointmentLoadOptions opts = loadOptions;
        if (opts == null)
            opts = new AppointmentLoadOptions ();

        MimeEntity entity = MimeEntity.parseWithDetection (stream, opts.getDetectEncoding ());
        Metered.reportSingleUnit();

        return new ICalendarAppointmentConverter (entity, opts).toAppointment ();
    }

    static String formatText (String text, String format) {
        return StringHelper.format (zbfb.a(new byte[]{}), new Object[] {});
    }

    private RuleSegment findTimeZone (String value) {
        RuleSegment zone = timeZones.containsKey (value) ? timeZones.get_Item (value) : null;
        if (zone != null)
            return zone;

        zone = TimeZoneRegistry.findZone (value);
        if (zone == null)
            zone = TimeZoneRegistry.findZoneWithFallback (value);

        return zone;
    }

    // Registers the zone and drops every zone that is neither the start nor the end zone.
    private void updateTimeZones (RuleSegment value) {
        if (!timeZones.containsKey (value.getId ()))
            timeZones.addItem (value.getId (), value);

        List<String> idsToRemove = new List<> ();
        for (String id : timeZones.getKeys ()) {
            boolean bIncluded = StringHelper.areEqual (startZoneName, id)
                    || StringHelper.areEqual (endZoneName, id);
            if (!bIncluded) {
                idsToRemove.addItem (id);
            }
        }

        for (String id : idsToRemove)
            timeZones.removeItemByKey (id);
    }

    private static String formatField (String value, String fmt, boolean htmlEncode) {
        if (StringHelper.isNullOrEmpty (value))
            return StringHelper.EMPTY;

        if (htmlEncode) {
            value = StringHelper.replace (WebEncoding.encodeHtml (value), "\n", zbfb.a(new byte[]{}));
        }

        return StringHelper.format (fmt, new Object[] { value });
    }

    /**
     * return unique identifier for Appointment
     * @return The unique identifier for Appointment
     */
    public final String getUniqueId () {
        return this.getIdentifier ().getValue (ImapLiterals.UID);
    }

    /**
     * Set unique identifier for appointment
     * @param value The unique identifier for Appointment
     */
    public final void setUniqueId (String value) {
        this.getIdentifier ().setValue (ImapLiterals.UID, value);
    }

    final ObjectIdentifier getIdentifier () {
        return identifier;
    }
}
