package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.diagnostics.Debug;
import com.aspose.email.private_.lang.Operators;
import com.aspose.email.private_.stream.InputStreamAdapter;
import com.aspose.email.private_.stream.OutputStreamAdapter;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.ms.System.Environment;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.Strings;
import com.aspose.email.system.TimeSpan;
import com.aspose.ms.System.IO.File;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Represents an Appointment.
 */
public class Appointment
{
    /**
     * Appointment location.
     */
    private String location;

    /**
     * String that describes the appointment summary.
     */
    private String summary;

    /**
     * String that describes the appointment in detail.
     */
    private String description;

    /**
     * Start and end are allocated once and only ever written through copyTo, so they are never
     * null.
     */
    private DateTime startDate = new DateTime();

    private DateTime endDate = new DateTime();

    /**
     * Collection of attendees for this appointment.
     */
    private MailAddressCollection attendees;

    /**
     * Collection of optional attendees for this appointment.
     */
    private MailAddressCollection optionalAttendees = new MailAddressCollection();

    /**
     * The appointment organizer.
     */
    private MailAddress organizer;

    /**
     * The appointment unique Id.
     */
    private String uniqueId;

    /**
     * Description of the appointment occurrence.
     */
    private CalendarRecurrencePattern recurrencePattern;

    /**
     * Creates an Appointment.
     * 
     * @param location            A value to store in the location property.
     * @param startDate        A value to store in the startDate property.
     * @param endDate            A value to store in the endDate property.
     * @param organizer        A value to store in the organizer property.
     * @param attendees        A value to store in the attendees property.
     */
    private Appointment (String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, "", "", startDate.copy(), endDate.copy(), organizer, attendees);
    }

    /**
     * Creates an Appointment.
     * 
     * @param location            A value to store in the location property.
     * @param startDate        A value to store in the startDate property.
     * @param endDate            A value to store in the endDate property.
     * @param organizer        A value to store in the organizer property.
     * @param attendees        A value to store in the attendees property.
     */
    public Appointment (String location, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, DateTime.fromDate(startDate), DateTime.fromDate(endDate), organizer, attendees);
    }

    /**
     * Creates an Appointment.
     * 
     * @param location            A value to store in the location property.
     * @param summary            A value to store in the summary property.
     * @param description        A value to store in the description property.
     * @param startDate        A value to store in the startDate property.
     * @param endDate            A value to store in the endDate property.
     * @param organizer        A value to store in the organizer property.
     * @param attendees        A value to store in the attendees property.
     */
    private Appointment (String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
    {
        this.location = location;
        this.summary = summary;
        this.description = description;
        startDate.copyTo(this.startDate);
        endDate.copyTo(this.endDate);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrencePattern = null;
    }

    /**
     * Creates an Appointment.
     * 
     * @param location            A value to store in the location property.
     * @param summary            A value to store in the summary property.
     * @param description        A value to store in the description property.
     * @param startDate        A value to store in the startDate property.
     * @param endDate            A value to store in the endDate property.
     * @param organizer        A value to store in the Organizer property.
     * @param attendees        A value to store in the Attendees property.
     */
    public Appointment (String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, summary, description, DateTime.fromDate(startDate), DateTime.fromDate(endDate), organizer, attendees);
    }

    /**
     * Creates an Appointment.
     * 
     * @param location            A value to store in the location property.
     * @param summary            A value to store in the summary property.
     * @param description        A value to store in the description property.
     * @param startDate        A value to store in the startDate property.
     * @param endDate            A value to store in the endDate property.
     * @param organizer        A value to store in the organizer property.
     * @param attendees        A value to store in the attendees property.
     * @param recurrencePattern        A value to store in the recurrencePattern property.
     */
    private Appointment (String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
    {
        this.location = location;
        this.summary = summary;
        this.description = description;
        startDate.copyTo(this.startDate);
        endDate.copyTo(this.endDate);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrencePattern = recurrencePattern;
    }

    /**
     * Creates an Appointment.
     * 
     * @param location            A value to store in the location property.
     * @param summary            A value to store in the summary property.
     * @param description        A value to store in the description property.
     * @param startDate        A value to store in the startDate property.
     * @param endDate            A value to store in the endDate property.
     * @param organizer        A value to store in the organizer property.
     * @param attendees        A value to store in the attendees property.
     * @param recurrencePattern        A value to store in the recurrencePattern property.
     */
    public Appointment (String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
    {
        this(location, summary, description, DateTime.fromDate(startDate), DateTime.fromDate(endDate), organizer, attendees, recurrencePattern);
    }

    /**
     * Gets an Appointment location.
     *
     * @return
     */
    public String getLocation ( )
    {
        return location;
    }

    /**
     * Sets an Appointment location.
     *
     * @param value
     */
    public void setLocation (String value)
    {
        location = value;
    }

    /**
     * Gets an Appointment summary.
     *
     * @return
     */
    public String getSummary ( )
    {
        return summary;
    }

    /**
     * Sets an Appointment summary.
     *
     * @param value
     */
    public void setSummary (String value)
    {
        summary = value;
    }

    /**
     * Gets the appointment description.
     *
     * @return
     */
    public String getDescription ( )
    {
        return description;
    }

    /**
     * Sets an Appointment description.
     *
     * @param value
     */
    public void setDescription (String value)
    {
        // Platform line breaks are reduced to "\n" so formatField can place a <BR> at each break
        // in the HTML view. The constructors store the description without this normalization.
        description = _String.replace(value, Environment.newLine, "\n");
    }

    /**
     * Gets the appointment start date.
     *
     * @return
     */
    public Date getStartDate ( )
    {
        return startDate.toDate();
    }

    /**
     * Sets an Appointment start date.
     *
     * @param value
     */
    public void setStartDate (Date value)
    {
        DateTime.fromDate(value).copyTo(startDate);
    }

    /**
     * Gets the appointment end date.
     *
     * @return
     */
    public Date getEndDate ( )
    {
        return endDate.toDate();
    }

    /**
     * Sets an Appointment end date.
     *
     * @param value
     */
    public void setEndDate (Date value)
    {
        DateTime.fromDate(value).copyTo(endDate);
    }

    /**
     * Gets a collection of attendees for the appointment.
     *
     * @return
     */
    public MailAddressCollection getAttendees ( )
    {
        return attendees;
    }

    /**
     * Sets an Appointment attendees.
     *
     * @param value
     */
    public void setAttendees (MailAddressCollection value)
    {
        attendees = value;
    }

    /**
     * Optional attendees for the appointment.
     *
     * @return
     */
    public MailAddressCollection getOptionalAttendees ( )
    {
        return optionalAttendees;
    }

    /**
     * Gets the appointment organizer.
     *
     * @return
     */
    public MailAddress getOrganizer ( )
    {
        return organizer;
    }

    /**
     * Sets an Appointment organizer.
     *
     * @param value
     */
    public void setOrganizer (MailAddress value)
    {
        organizer = value;
    }

    /**
     * The recurrence pattern of Appointment.
     *
     * @return
     */
    public CalendarRecurrencePattern getRecurrencePattern ( )
    {
        return recurrencePattern;
    }

    /**
     * Sets an Appointment Recurrence Pattern.
     *
     * @param value
     */
    public void setRecurrencePattern (CalendarRecurrencePattern value)
    {
        recurrencePattern = value;
    }

    /**
     * Gets unique Appointment Id.
     *
     * @return
     */
    public String getUniqueId ( )
    {
        return uniqueId;
    }

    /**
     * Sets Appointment unique Id.
     *
     * @param value
     */
    public void setUniqueId (String value)
    {
        uniqueId = value;
    }

    /**
     * Gets Appointment sequence Id.
     *
     * @return
     */
    public String getSequenceId ( )
    {
        return null;
    }

    /**
     * Request appointment.
     *
     * @return
     */
    public AlternateView requestApointment ( )
    {
        return this.requestApointment(0);
    }

    /**
     * Request an appointment with sequence..
     *
     * @param sequence
     * @return
     */
    public AlternateView requestApointment (int sequence)
    {
        CalendarMethod method = CalendarMethod.REQUEST;
        VCalendar iCalendar = buildCalendar(method, sequence);
        return createAlternateView(iCalendar, method.getValue(), this);
    }

    /**
     * Cancels an appointment.
     *
     * @return
     */
    public AlternateView cancelAppointment ( )
    {
        // Default sequence values are 0 for a request, 1 for an update and 2 for a cancel.
        return this.cancelAppointment(2);
    }

    /**
     * Cancels an appointment with sequence.
     *
     * @param sequence
     * @return
     */
    public AlternateView cancelAppointment (int sequence)
    {
        CalendarMethod method = CalendarMethod.CANCEL;
        VCalendar iCalendar = buildCalendar(method, sequence);
        // Removing before adding leaves the calendar with exactly one METHOD property, holding the
        // CANCEL value.
        iCalendar.getProperties().removeProperty("METHOD");
        iCalendar.getProperties().addProperty(CalendarMethod.CANCEL);
        CalendarEvent e = (CalendarEvent)iCalendar.findComponent("VEVENT");
        if (e != null)
        {
            PropertyList properties = e.getProperties();
            // STATUS changes from the CONFIRMED written by buildCalendar to CANCELLED.
            properties.removeProperty("STATUS");
            properties.addProperty(ICalStatus.CANCELLED);
            SummaryProperty summary = (SummaryProperty)properties.getProperty("SUMMARY");
            String sSummary = summary.getValue();
            sSummary = ((sSummary == null) ? "Canceled" : ("Canceled: " + sSummary));
            // The prefixed text is also written back to this appointment's summary, and
            // buildCalendar reads that summary. A second cancel on the same instance therefore
            // produces "Canceled: Canceled: ...". A null SUMMARY value gives just "Canceled".
            this.setSummary(sSummary);
            summary.setValue(sSummary);
            SequenceProperty sequenceProp = (SequenceProperty)properties.removeProperty("SEQUENCE");
            if (this.getSequenceId() != null)
            {
                int seq = Integer.parseInt(sequenceProp.getValue());
                properties.addProperty(new SequenceProperty(seq + 1));
            }
            else
            {
                properties.addProperty(new SequenceProperty(1));
            }

            if (this.getUniqueId() != null)
            {
                properties.removeProperty("UID");
                properties.addProperty(new UidProperty(this.getUniqueId()));
            }

            PropertyList attendees = e.findProperties("ATTENDEE");
            for (int i = 0; i < attendees.size(); i++)
            {
                Attendee attendee = (Attendee)attendees.get(i);
                // Removing before adding replaces the RSVP=TRUE from buildCalendar with a single
                // RSVP=FALSE on each attendee, so no reply is requested.
                attendee.getParameters().removeParameter("RSVP");

                attendee.getParameters().addParameter(RsvpParameter.FALSE);
            }

            // Drops the event's sub-components, which include the 15-minute reminder alarm, so a
            // cancellation carries no alarm.
            e.getComponents().clear();
        }

        return createAlternateView(iCalendar, method.getValue(), this);
    }

    /**
     * Updates an appointment.
     *
     * @return
     */
    public AlternateView updateAppointment ( )
    {
        return updateAppointment(1);
    }

    /**
     * Updates an appointment with sequence.
     *
     * @param sequence
     * @return
     */
    public AlternateView updateAppointment (int sequence)
    {
        // An update is a REQUEST rebuilt from the current fields, so only the sequence value
        // distinguishes it from the first request.
        return this.requestApointment(sequence);
    }

    /**
     * Returns a String representing the Appointment in HTML.
     *
     * @return
     */
    public String getAppointmentHtml ( )
    {
        String appointmentDetails = "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>\r\n" + "{0}</FONT></P>";
        String organizerDetails = "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>";
        String attendeesDetails = "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>\r\n\r\n";
        String subjectDetails = "<TITLE>{0}</TITLE>\r\n";
        String locationDetails = "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>\r\n\r\n";
        String endDateDetails = "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>\r\n\r\n";
        String StartDateDetails = "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>\r\n\r\n";
        String formatBold = "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>\r\n\r\n";
        StringBuffer html = new StringBuffer();

        html.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n" + "<HTML>\r\n");

        // The summary appears twice, in the TITLE element and as the Title field, and is
        // HTML-encoded both times.
        html.append("<HEAD>\r\n" + formatField(this.summary, subjectDetails, true) + "</HEAD>\r\n");

        html.append("<BODY>\r\n");
        html.append("<P>");
        html.append(formatField(this.summary, formatBold, true));
        // Organizer text: with both name and address it reads "\"Name\"  <addr>" with two spaces,
        // with only one it is that one alone, and with neither it is "", so the line is skipped.
        if (this.getOrganizer() != null)
        {
            String organizer = "";
            if (this.getOrganizer().getDisplayName() != null && this.getOrganizer().getDisplayName().length() > 0)
            {
                organizer = this.getOrganizer().getDisplayName();
            }

            if (this.getOrganizer().getAddress() != null && this.getOrganizer().getAddress().length() > 0)
            {
                if (organizer.length() > 0)
                {
                    organizer = Strings.concat(new String[] { "\"", organizer, "\"  <", this.getOrganizer().getAddress(), ">" });
                }
                else
                {
                    organizer = this.getOrganizer().getAddress();
                }

            }

            html.append(formatField(organizer, organizerDetails, true));
        }

        html.append(formatField(this.startDate.toString() + " " + this.startDate.toString(), StartDateDetails, false));
        html.append(formatField(this.endDate.toString() + " " + this.endDate.toShortTimeString(), endDateDetails, false));
        // The time zone shown is the current default zone, whatever zone the dates were loaded
        // from.
        html.append(formatField(TimeZoneRegistry2.getDefaultZone().getDisplayName(), attendeesDetails, false));
        if (this.getLocation() != null)
        {
            html.append(formatField(this.getLocation(), locationDetails, true));
        }

        // The description is HTML-encoded with line breaks kept as <BR>. The separator line prints
        // only when a description exists.
        html.append(formatField(this.getDescription(), appointmentDetails, true));

        html.append("</BODY>");
        html.append("</HTML>");

        return html.toString();
    }

    /**
     * Returns a string representing the appointment in Plain Text.
     *
     * @return
     */
    public String getAppointmentText ( )
    {
        String appointmentDetails = "\r\n*~*~*~*~*~*~*~*~*~*\r\n" + "Description: {0}\r\n";
        String organizerDetails = "Organizer: {0}\r\n";
        String attendeesDetails = "Time Zone: {0}\r\n";
        String subjectDetails = "Title:{0}\r\n";
        String locationDetails = "Location: {0}\r\n";
        String endDateDetails = "EndTime: {0}\r\n";
        String StartDateDetails = "StartTime: {0}\r\n";
        StringBuffer text = new StringBuffer();

        // The plain-text view keeps every value as given; nothing is HTML-encoded.
        text.append(formatField(this.getSummary(), subjectDetails, false));
        if (this.getOrganizer() != null)
        {
            String organizer = "";
            if (this.getOrganizer().getDisplayName() != null && this.getOrganizer().getDisplayName().length() > 0)
            {
                organizer = this.getOrganizer().getDisplayName();
            }

            if (this.getOrganizer().getAddress() != null && this.getOrganizer().getAddress().length() > 0)
            {
                if (organizer.length() > 0)
                {
                    organizer = Strings.concat(new String[] { "\"", organizer, "\"  <", this.getOrganizer().getAddress(), ">" });
                }
                else
                {
                    organizer = this.getOrganizer().getAddress();
                }

            }

            text.append(formatField(organizer, organizerDetails, false));
        }

        text.append(formatField(this.startDate.toString() + " " + this.startDate.toString(), StartDateDetails, false));
        text.append(formatField(this.endDate.toString() + " " + this.endDate.toShortTimeString(), endDateDetails, false));
        text.append(formatField(TimeZoneRegistry2.getDefaultZone().getDisplayName(), attendeesDetails, false));
        if (this.getLocation() != null)
        {
            text.append(formatField(this.getLocation(), locationDetails, false));
        }

        text.append(formatField(this.getDescription(), appointmentDetails, false));

        return text.toString();
    }

    /**
     * Saves an appointment in iCalendar (.ics) format on the file system.
     *
     * @param fileName
     */
    public void save (String fileName)
    {
        this.save(fileName, 0);
    }

    /**
     * Saves an appointment in a given format on the file system.
     *
     * @param fileName
     * @param saveFormat
     */
    public void save (String fileName, int saveFormat)
    {
        // Only format 0, iCalendar, is supported; any other value throws
        // UnsupportedOperationException.
        switch (saveFormat)
        {
            case 0:
                {
                    IcsSaveOptions icsOptions = IcsSaveOptions.getDefault();
                    this.save(fileName, icsOptions);
                }
                break;

            default:
                throw new UnsupportedOperationException(Strings.format("{0} is not supported", new Object[] { _Integer.valueOf(saveFormat) }));
        }
    }

    /**
     * Saves an appointment to the file system.
     *
     * @param fileName
     * @param saveOptions
     */
    public void save (String fileName, AppointmentSaveOptions saveOptions)
    {
        // Arguments are checked before the file is opened, so a rejected call does not touch the
        // file.
        if (Strings.isNullOrEmpty(fileName))
        {
            throw new IllegalArgumentException("fileName is not specified" + "\r\nParameter name: filePath");
        }
        if (saveOptions == null)
        {
            throw new IllegalArgumentException("saveOptions");
        }

        FileStream file = new FileStream(fileName, 2, 2, (byte)0);
        try
        {
            this.writeWithOptions(file, saveOptions);
        }
        finally
        {
            // Closing in finally releases the file even when building or writing the calendar
            // throws.
            file.close();
        }

    }

    /**
     * Saves an appointment in iCalendar (.ics) format on the stream.
     *
     * @param writer
     */
    public void save (OutputStream writer)
    {
        (new OutputStreamAdapter(writer) { public final void write(Stream stream) { writeFormatted(stream, 0); }}).execute();
    }

    /**
     * Saves an appointment in a given format on the stream.
     *
     * @param writer
     * @param saveFormat
     */
    final void writeFormatted (Stream writer, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
                {
                    IcsSaveOptions icsOptions = IcsSaveOptions.getDefault();
                    this.writeWithOptions(writer, icsOptions);
                }
                break;

            default:
                throw new UnsupportedOperationException(Strings.format("{0} is not supported", new Object[] { _Integer.valueOf(saveFormat) }));
        }
    }

    /**
     * Saves an appointment on the stream.
     *
     * @param writer
     * @param saveFormat
     */
    public void save (OutputStream writer, int saveFormat)
    {
        (new OutputStreamAdapter(writer) { public final void write(Stream stream) { writeFormatted(stream, saveFormat); }}).execute();
    }

    /**
     * Stream to save the appointment as per the relevant appointment save option.
     *
     * @param stream
     * @param saveOptions
     */
    final void writeWithOptions (Stream stream, AppointmentSaveOptions saveOptions)
    {
        // All argument and stream checks run before a calendar is built, so a rejected call leaves
        // uniqueId unassigned.
        if (stream == null)
        {
            throw new IllegalArgumentException("stream");
        }
        if (saveOptions == null)
        {
            throw new IllegalArgumentException("saveOptions");
        }

        if (!stream.canWrite())
        {
            throw new UnsupportedOperationException("stream does not support writing");
        }

        AlternateView alternateView;
        switch (saveOptions.getSaveFormat())
        {
            case 0:
                // A save format of 0 must come with IcsSaveOptions; any other options type
                // reporting that format is rejected.
                IcsSaveOptions icsSaveOption = (IcsSaveOptions)Operators.as(saveOptions, IcsSaveOptions.class);
                if (icsSaveOption == null)
                {
                    throw new UnsupportedOperationException("saveOptions is incorrect");
                }

                // Method values 0, 1 and 2 map to request, update and cancel with their default
                // sequences; any other value throws.
                switch (icsSaveOption.getMethod().getValue())
                {
                    case 0:
                        alternateView = this.requestApointment();
                        break;

                    case 1:
                        alternateView = this.updateAppointment();
                        break;

                    case 2:
                        alternateView = this.cancelAppointment();
                        break;

                    default:
                        throw new UnsupportedOperationException("saveOptions has improper appointment method");
                }

                alternateView.writeTo(stream);
                break;

            default:
                throw new UnsupportedOperationException(Strings.format("{0} save format is not supported", new Object[] { _Integer.valueOf(saveOptions.getSaveFormat()) }));
        }
    }

    /**
     * Saves an appointment on the stream.
     *
     * @param writer
     * @param saveOptions
     */
    public void save (OutputStream writer, AppointmentSaveOptions saveOptions)
    {
        (new OutputStreamAdapter(writer) { public final void write(Stream stream) { writeWithOptions(stream, saveOptions); }}).execute();
    }

    /**
     * Loads an appointment from the file system.
     *
     * @param filePath
     * @return
     */
    public static Appointment load (String filePath)
    {
        // Checks run in order: an empty path throws IllegalArgumentException, and a missing file
        // throws FileNotFoundException before anything is opened.
        if (Strings.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException("filePath is not specified");
        }
        if (!File.exists(filePath))
        {
            throw new FileNotFoundException("The specified file does not exist", filePath);
        }

        FileStream file = new FileStream(filePath, 3, 1, (byte)0);
        try
        {
            return readFrom(file);
        }
        finally
        {
            // The file is closed whether parsing succeeds or throws.
            file.close();
        }
    }

    /**
     * Reads an appointment from an iCalendar stream.
     *
     * @param stream
     * @return
     */
    private static Appointment readFrom (Stream stream)
    {
        if (stream == null)
        {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead())
        {
            throw new UnsupportedOperationException("stream does not support reading");
        }

        VCalendar iCalendar = VCalendar.parse(stream);
        CalendarEvent e = (CalendarEvent)iCalendar.findComponent("VEVENT");

        // The parsed calendar is expected to hold a VEVENT. Missing LOCATION, SUMMARY or
        // DESCRIPTION values load as empty strings, never null.
        String location = (e.getLocation() != null) ? e.getLocation().getValue() : "";
        String summary = (e.getSummary() != null) ? e.getSummary().getValue() : "";
        String description = (e.getDescription() != null) ? e.getDescription().getValue() : "";
        DtStartProperty startProperty = e.getStart();
        DtEndProperty endProperty = (DtEndProperty)e.findProperty("DTEND");
        ComponentList timeZones = iCalendar.findComponents("VTIMEZONE");

        // Without DTSTART or DTEND the matching date stays a default DateTime and is never
        // shifted, since the zone loop only touches a non-null property.
        DateTime startDate = (startProperty != null) ? startProperty.getDateValue().toDateTime() : new DateTime().copy();

        DateTime endDate = (endProperty != null) ? endProperty.getDateValue().toDateTime() : new DateTime().copy();

        // Times given in a declared time zone are shifted by that zone's offset and converted to the default zone
        TimeZoneConverter tzConverter = TimeZoneRegistry2.getDefaultZone();
        Iterator iterator = _Iterable.iterator(timeZones);
        while (iterator.hasNext())
        {
            VTimeZone timeZoneEntry = (VTimeZone)iterator.next();
            if (startProperty != null && startProperty.getParameter("TZID") != null && timeZoneEntry.getTimeZoneId().getValue().equals(startProperty.getParameter("TZID").getValue()))
            {
                TimeZoneConverter timeZone = TimeZoneRegistry2.findZone(timeZoneEntry.getTimeZoneId().getValue());
                long offsetInSeconds = 0;
                DateTime adjustedTime = DateTime.specifyKind(startDate.copy(), 2L);
                // The DAYLIGHT offset applies only when the registry zone reports daylight time
                // for this local start and the VTIMEZONE defines a DAYLIGHT rule. Otherwise the
                // STANDARD offset is used. With neither rule the offset stays 0, and only the
                // default-zone conversion happens.
                if (timeZone.isDaylightTime(adjustedTime.copy()) && timeZoneEntry.getTimeZoneData() != null && timeZoneEntry.getTimeZoneData().findByName("DAYLIGHT") != null)
                {
                    offsetInSeconds = ((DaylightComponent)timeZoneEntry.getTimeZoneData().findByName("DAYLIGHT")).getOffsetProperty().getOffset().getTotalSeconds();
                }
                else if (timeZoneEntry.getTimeZoneData() != null && timeZoneEntry.getTimeZoneData().findByName("STANDARD") != null)
                {
                    offsetInSeconds = ((StandardComponent)timeZoneEntry.getTimeZoneData().findByName("STANDARD")).getOffsetProperty().getOffset().getTotalSeconds();
                }

                // Subtracting the offset turns the wall time into UTC. A 10:00 start in a zone at
                // +02:00 (7200 seconds) becomes 08:00 before the default-zone conversion.
                startDate.addSeconds((double)-offsetInSeconds).copyTo(startDate);
                tzConverter.toLocal(DateTime.specifyKind(startDate.copy(), 1L).copy()).copyTo(startDate);
                // Clearing the property marks the start as converted, so a later VTIMEZONE with
                // the same TZID cannot shift it a second time.
                startProperty = null;
            }

            if (endProperty != null && endProperty.getParameter("TZID") != null && timeZoneEntry.getTimeZoneId().getValue().equals(endProperty.getParameter("TZID").getValue()))
            {
                TimeZoneConverter timeZone = TimeZoneRegistry2.findZone(timeZoneEntry.getTimeZoneId().getValue());
                long offset = 0;
                DateTime adjustedTime = DateTime.specifyKind(endDate.copy(), 2L);
                // Mirrors the start-time branch, so both ends of the event use the same offset
                // choice.
                if (timeZone.isDaylightTime(adjustedTime.copy()) && timeZoneEntry.getTimeZoneData() != null && timeZoneEntry.getTimeZoneData().findByName("DAYLIGHT") != null)
                {
                    offset = ((DaylightComponent)timeZoneEntry.getTimeZoneData().findByName("DAYLIGHT")).getOffsetProperty().getOffset().getTotalSeconds();
                }
                else if (timeZoneEntry.getTimeZoneData() != null && timeZoneEntry.getTimeZoneData().findByName("STANDARD") != null)
                {
                    offset = ((StandardComponent)timeZoneEntry.getTimeZoneData().findByName("STANDARD")).getOffsetProperty().getOffset().getTotalSeconds();
                }

                endDate.addSeconds((double)-offset).copyTo(endDate);
                tzConverter.toLocal(DateTime.specifyKind(endDate.copy(), 1L).copy()).copyTo(endDate);
                // Same guard for the end time.
                endProperty = null;
            }
        }

        NameValuePair property = null;
        String userAddress;
        MailAddress organizer = null;
        if (e.getOrganizer() != null)
        {
            property = e.getOrganizer().getParameter("CN");
            userAddress = e.getOrganizer().getValue().replaceAll("(?i)mailto:", "");
            // The CN becomes the display name only when it is present and differs from the address;
            // otherwise the address stands alone.
            organizer = (property != null && !Strings.areEqual(property.getValue(), userAddress)) ? new MailAddress(userAddress, property.getValue(), (byte)0) : new MailAddress(userAddress);
        }

        PropertyList attendeesProperty = e.findProperties("ATTENDEE");
        MailAddressCollection attendees = new MailAddressCollection();
        if (attendeesProperty != null)
        {
            for (Iterator attendeeIterator = _Iterable.iterator(attendeesProperty); attendeeIterator.hasNext();)
            {
                Attendee attendee = (Attendee)attendeeIterator.next();
                property = attendee.getParameter("CN");

                userAddress = attendee.getValue().replaceAll("(?i)mailto:", "");
                // Attendees follow the same CN rule as the organizer. Every ATTENDEE, whatever its
                // role, lands in the one attendees collection, so optional attendees written by
                // buildCalendar load back as ordinary attendees.
                attendees.addMailAddress((property != null && !Strings.areEqual(property.getValue(), userAddress)) ? new MailAddress(userAddress, property.getValue(), (byte)0) : new MailAddress(userAddress));
            }
        }

        VProperty recurranceRuleProperty = e.findProperty("RRULE");
        RecurrenceRuleProperty recurranceRule = (RecurrenceRuleProperty)Operators.as(recurranceRuleProperty, RecurrenceRuleProperty.class);
        // Only an RRULE yields a recurrence pattern; without one the appointment loads with a null
        // pattern.
        if (recurranceRule == null)
        {
            return new Appointment(location, summary, description, startDate.copy(), endDate.copy(), organizer, attendees);
        }

        CalendarRecurrencePattern pattern = RecurrenceRuleProperty.createPattern(recurranceRule);

        return new Appointment(location, summary, description, startDate.copy(), endDate.copy(), organizer, attendees, pattern);
    }

    /**
     * Loads the appointment from the given stream.
     *
     * @param stream
     * @return
     */
    public static Appointment load (InputStream stream)
    {
        return readFrom(InputStreamAdapter.toStream(stream));
    }

    /**
     * Create the Alternate View.
     *
     * @param iCalendar
     * @param method
     * @param appointment
     * @return
     */
    private static AlternateView createAlternateView (VCalendar iCalendar, String method, Appointment appointment)
    {
        // The method and the "meeting.ics" name travel in the content type, so mail clients can
        // treat the view as a calendar invitation rather than plain text.
        String mediaType = Strings.format("text/calendar; Method={0}; Name={1}; charset={2}", new Object[] { method, "meeting.ics", "utf-8" });
        AlternateView alternateView = AlternateView.fromString(iCalendar.toString(), Encoding.getUtf8(), mediaType);
        alternateView.setTransferEncoding(1);
        return alternateView;
    }

    /**
     * Formats a UTC offset as a sign followed by hours and minutes.
     *
     * @param offset
     * @return
     */
    private static String formatUtcOffset (TimeSpan offset)
    {
        // The offset is negated in place through copyTo, so callers pass a copy to keep their own
        // value; buildCalendar relies on this to reuse from and to. For -05:30 the result is
        // "-0530", and for +01:00 it is "+0100". Only the hours and minutes parts are printed.
        if (TimeSpan.lessThan(offset, TimeSpan.ZERO))
        {
            offset.negate().copyTo(offset);
            return "-" + IntFormatter.format(offset.getHours(), "00") + IntFormatter.format(offset.getMinutes(), "00");
        }
        else
        {
            return "+" + IntFormatter.format(offset.getHours(), "00") + IntFormatter.format(offset.getMinutes(), "00");
        }
    }

    /**
     * Null or empty data returns "", which drops the whole labelled line, label included. With
     * convert set, the data is HTML-encoded and each "\n" gains a following "<BR>", so "a\nb"
     * becomes "a\n<BR>b".
     */
    private static String formatField (String data, String format, boolean convert)
    {
        if (data == null || data.length() == 0)
        {
            return "";
        }

        if (convert)
        {
            data = HtmlEncoder.encode(data);
            data = _String.replace(data, "\n", "\n<BR>");
        }

        return Strings.format(format, new Object[] { data });
    }

    /**
     * Builds the iCalendar for this appointment with the given method and sequence.
     *
     * @param method
     * @param sequence
     * @return
     */
    private VCalendar buildCalendar (CalendarMethod method, int sequence)
    {
        TimeZoneConverter tz = TimeZoneRegistry2.getDefaultZone();
        TimeZoneConverter registryZone = TimeZoneRegistry2.getDefaultZone();
        VTimeZone vTimeZone;
        HashMap zones = TimeZoneRegistry.getZones();
        // When the registry holds a VTIMEZONE under the default zone's name, that entry is used as
        // is.
        if ((vTimeZone = (VTimeZone)zones.get(registryZone.getName())) == null)
        {
            PropertyList standardProperties = new PropertyList();
            PropertyList daylightProperties = new PropertyList();

            // A zone absent from the registry gets a VTIMEZONE built from the adjustment rule in
            // force at the current local time, not at the event's date. from is the base offset
            // and to is the base plus the daylight delta. For a base of +01:00 and a one-hour
            // delta, from formats as "+0100" and to as "+0200".
            TimeZoneConverter.LookupResult result = registryZone.findAdjustment(registryZone.toLocal(DateTime.now().copy()).copy().copy()).getValue();
            TimeSpan from = result.rule.getBaseOffset().copy();
            TimeSpan to = TimeSpan.add(result.rule.getBaseOffset(), result.offset).copy();

            // Both rules share a fixed onset far before any event date. Neither rule carries an
            // RRULE, so no transition dates are written.
            standardProperties.addProperty(new DtStartProperty("16010101T000000"));
            daylightProperties.addProperty(new DtStartProperty("16010101T000000"));
            // STANDARD runs from the daylight offset back to the base offset, and DAYLIGHT runs
            // the other way. Swapping from and to here would invert which part of the year each
            // rule describes.
            standardProperties.addProperty(new TzOffsetFromProperty(formatUtcOffset(to.copy())));
            standardProperties.addProperty(new TzOffsetToProperty(formatUtcOffset(from.copy())));

            daylightProperties.addProperty(new TzOffsetFromProperty(formatUtcOffset(from.copy())));
            daylightProperties.addProperty(new TzOffsetToProperty(formatUtcOffset(to.copy())));

            StandardComponent standard = new StandardComponent(standardProperties);
            DaylightComponent daylight = new DaylightComponent(daylightProperties);

            PropertyList tzProperties = new PropertyList();
            tzProperties.addProperty(new TzidProperty(registryZone.getName()));

            ComponentList tzRules = new ComponentList();
            tzRules.addComponent(standard);
            tzRules.addComponent(daylight);

            vTimeZone = new VTimeZone(tzProperties, tzRules);
        }

        PropertyList ap = new PropertyList();
        ap.addProperty(ICalAction.display);
        ap.addProperty(new DescriptionProperty("REMINDER"));
        // A display alarm fires 15 minutes before DTSTART; the START relation anchors it to the
        // start rather than the end.
        TriggerProperty trigger = new TriggerProperty(new AlarmSource("-PT15M"));
        trigger.getParameters().addParameter(RelatedType.START);
        ap.addProperty(trigger);
        AlarmComponent alarm = new AlarmComponent(ap);
        ComponentList alarms = new ComponentList();
        alarms.addComponent(alarm);

        PropertyList propList = new PropertyList();

        if (organizer != null)
        {
            OrganizerProperty organizerProperty = new OrganizerProperty();
            // The CN is the display name when it is non-empty, otherwise the address. The property
            // value is always the address with a MAILTO: prefix.
            String name = organizer.getAddress();
            if (organizer.getDisplayName() != null && organizer.getDisplayName().length() > 0)
            {
                name = organizer.getDisplayName();
            }

            organizerProperty.getParameters().addParameter(new CommonName(name));
            organizerProperty.setValue(Strings.format("MAILTO:{0}", new Object[] { organizer.getAddress() }));
            propList.addProperty(organizerProperty);
        }

        if (attendees != null)
        {
            for (Iterator iterator = _Iterable.iterator(attendees); iterator.hasNext();)
            {
                MailAddress attendee = (MailAddress)iterator.next();
                ParameterList attendeeProperties = new ParameterList((byte)0);
                attendeeProperties.addParameter(ParticipantRole.reqParticipant);
                attendeeProperties.addParameter(ParticipationStatus.NEEDS_ACTION);
                attendeeProperties.addParameter(RsvpParameter.TRUE);
                if (attendee.getDisplayName().length() > 0)
                {
                    attendeeProperties.addParameter(new CommonName(attendee.getDisplayName()));
                }
                else
                {
                    attendeeProperties.addParameter(new CommonName(attendee.getAddress()));
                }

                propList.addProperty(new Attendee(attendeeProperties, Strings.format("MAILTO:{0}", new Object[] { attendee.getAddress() })));
            }
        }

        // Optional attendees are written as ATTENDEE with the optional-participant role and no
        // PARTSTAT, unlike required attendees, which get NEEDS-ACTION.
        if (optionalAttendees != null)
        {
            for (Iterator iterator = _Iterable.iterator(optionalAttendees); iterator.hasNext();)
            {
                MailAddress optionalAttendee = (MailAddress)iterator.next();
                ParameterList attendeeProperties = new ParameterList((byte)0);
                attendeeProperties.addParameter(ParticipantRole.optParticipant);
                attendeeProperties.addParameter(RsvpParameter.TRUE);
                attendeeProperties.addParameter(Strings.isNullOrEmpty(optionalAttendee.getDisplayName()) ? new CommonName(optionalAttendee.getAddress()) : new CommonName(optionalAttendee.getDisplayName()));

                propList.addProperty(new Attendee(attendeeProperties, Strings.format("MAILTO:{0}", new Object[] { optionalAttendee.getAddress() })));
            }
        }

        ParameterList cp = new ParameterList((byte)0);
        propList.addProperty(new DescriptionProperty(cp, description));

        propList.addProperty(new SummaryProperty(summary));

        DtStartProperty dtStart = new DtStartProperty(startDate.copy());

        // DTSTART and DTEND name the default zone, the same zone whose VTIMEZONE is added to this
        // calendar, so the TZID always resolves within the output.
        dtStart.getParameters().addParameter(new TzIdParameter(tz.getName()));
        propList.addProperty(dtStart);

        DtEndProperty dtEnd = new DtEndProperty(endDate.copy());
        dtEnd.getParameters().addParameter(new TzIdParameter(tz.getName()));
        propList.addProperty(dtEnd);

        // The UID is generated once and stored on the appointment. Later request, update and
        // cancel views built from the same instance therefore share it, and receiving clients can
        // match them.
        if (uniqueId == null)
        {
            uniqueId = Guid.newGuid().toString();
        }

        propList.addProperty(new UidProperty(uniqueId));

        propList.addProperty(ClassificationProperty.PUBLIC);
        propList.addProperty(new Priority(5));
        propList.addProperty(new DtStampProperty(DateTime.now().copy()));
        propList.addProperty(Transparency.opaque);
        propList.addProperty(ICalStatus.CONFIRMED);
        propList.addProperty(new SequenceProperty(sequence));
        propList.addProperty(new LocationProperty(location));

        // Only daily, weekly, monthly and yearly patterns map to an RRULE. Any other pattern type
        // writes no rule, and the event goes out as a single occurrence.
        RecurrenceRuleProperty recurrenceRuleProperty = null;
        if (recurrencePattern != null)
        {
            DailyRecurrencePattern dailyRecurrencePattern = (DailyRecurrencePattern)Operators.as(recurrencePattern, DailyRecurrencePattern.class);
            if (dailyRecurrencePattern != null)
            {
                recurrenceRuleProperty = CalendarRecurrencePattern.createRule(dailyRecurrencePattern);
            }
            else
            {
                WeeklyRecurrencePattern weeklyRecurrencePattern = (WeeklyRecurrencePattern)Operators.as(recurrencePattern, WeeklyRecurrencePattern.class);
                if (weeklyRecurrencePattern != null)
                {
                    recurrenceRuleProperty = CalendarRecurrencePattern.createRule(weeklyRecurrencePattern);
                }
                else
                {
                    MonthlyRecurrencePattern monthlyRecurrencePattern = (MonthlyRecurrencePattern)Operators.as(recurrencePattern, MonthlyRecurrencePattern.class);
                    if (monthlyRecurrencePattern != null)
                    {
                        recurrenceRuleProperty = CalendarRecurrencePattern.createRule(monthlyRecurrencePattern);
                    }
                    else
                    {
                        YearlyRecurrencePattern yearlyRecurrencePattern = (YearlyRecurrencePattern)Operators.as(recurrencePattern, YearlyRecurrencePattern.class);
                        if (yearlyRecurrencePattern != null)
                        {
                            recurrenceRuleProperty = CalendarRecurrencePattern.createRule(yearlyRecurrencePattern);
                        }
                    }
                }

            }

        }

        if (recurrenceRuleProperty != null)
        {
            propList.addProperty(recurrenceRuleProperty);
        }

        CalendarEvent event = new CalendarEvent(propList, alarms);

        PropertyList calprop = new PropertyList();
        // A null method falls back to REQUEST.
        if (method == null)
        {
            calprop.addProperty(CalendarMethod.REQUEST);
        }
        else
        {
            calprop.addProperty(method);
        }

        calprop.addProperty(new ProductIdProperty("-//Example Corp//iCalender Builder (v3.0)//EN"));
        calprop.addProperty(VersionProperty.DEFAULT);
        ComponentList components = new ComponentList();
        // The VTIMEZONE is placed before the VEVENT that references it.
        components.addComponent(vTimeZone);
        components.addComponent(event);
        VCalendar iCalendar = new VCalendar(calprop, components);

        // Every build writes the full calendar text to the debug output.
        Debug.writeLine(iCalendar.toString());

        return iCalendar;
    }
}
