/*
 * Builds an iCalendar meeting request from event fields and carries it as a UTF-8 text/calendar
 * alternate view body. Each constructor stores the fields and then calls build(). build() asks
 * buildCalendarObject for a tree holding a VTIMEZONE for the local zone and a VEVENT with a
 * 15-minute alarm, then serializes that tree into the view content. The setters only change fields
 * and never rebuild, so the serialized content keeps the values from construction. getCalendarHtml
 * and getCalendarText render the current fields as readable text. createCancelRequestFrom edits
 * the stored tree into a METHOD CANCEL view.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.AsyncWriter;
import com.aspose.email.internal.io.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 * 
 * Represents a calendar.
 * 
 * @deprecated
 */
@Deprecated
public final class Calendar extends AlternateView {
    private String location;
    private String summary;
    private String description;
    /**
     * Both date fields are allocated once and never replaced. The setters and the main constructor
     * copy into them with CloneTo, so a DateTime returned by getStartDateTime or getEndDateTime
     * sees later changes.
     */
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();

    private MailAddressCollection attendees;
    private MailAddress organizer;
    /**
     * Stays null until buildCalendarObject runs. That method keeps a value already here and
     * otherwise stores a new GUID string, so after construction the getter returns the UID written
     * to the content.
     */
    private String uniqueId;

    /**
     * Gets the sequence id of this {@link Calendar Calendar} object.
     * 
     */
    public String getSequenceId() {
        return sequenceId;
    }

    /**
     * Only buildCalendarObject writes this field in this class. It stores "0" when the field is
     * null, and otherwise parses the existing value as the SEQUENCE number.
     */
    private String sequenceId;
    private CalendarRecurrencePattern recurrencePattern;

    /**
     * The tree produced by the last build() call. createCancelRequestFrom hands it to cancelView,
     * which edits it through its property getters.
     */
    private CalendarObject calendarObject;

    /**
     * Initializes a new instance of the {@link Calendar Calendar} class.
     * 
     * @param location      The location.
     * @param startDate     Start date.
     * @param endDate       End date.
     * @param organizer     The organizer.
     * @param attendees     The attendees.
     */
    Calendar(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
       // Passes empty summary and description strings and clones both dates, so the caller's
       // DateTime instances are not shared with this object.
       this(location, StringArrayUtil.EMPTY, StringArrayUtil.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
    }

    /**
     * The public java.util.Date overloads convert each date with DateTime.fromJava and then chain
     * to the matching package-private DateTime constructor.
     */
    public Calendar(String location, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate),  organizer, attendees);
    }

    /**
     * Initializes a new instance of the {@link Calendar Calendar} class.
     * 
     * @param location      The location.
     * @param summary       The summary.
     * @param description   The description.
     * @param startDate     The start date.
     * @param endDate       The end date.
     * @param organizer     The organizer.
     * @param attendees     The attendees.
     */
    Calendar(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer,
             MailAddressCollection attendees) {
        // Passes a null recurrence pattern, so buildRecurrenceRule returns null and the event gets
        // no RRULE.
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, null);
    }

    public Calendar(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /**
     * Initializes a new instance of the {@link Calendar Calendar} class.
     * 
     * @param location          The location.
     * @param summary           The summary.
     * @param description       The description.
     * @param startDate         The start date.
     * @param endDate           The end date.
     * @param organizer         The organizer.
     * @param attendees         The attendees.
     * @param recurrencePattern The recurrence pattern.
     */
    Calendar(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer,
             MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern) {
        // Every field is assigned before build() is called, because buildCalendarObject reads all
        // of them while producing the content.
        this.location = location;
        this.summary = summary;
        this.description = description;
        startDate.CloneTo(startDateTime);
        endDate.CloneTo(endDateTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrencePattern = recurrencePattern;
        build();
    }

    public Calendar(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer,
                    MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrencePattern);
    }

    /**
     * Gets the location.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the location.
     */
    public void setLocation(String value) {
        location = value;
    }

    /**
     * Gets the summary.
     * 
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the summary.
     * 
     */
    public void setSummary(String value) {
        summary = value;
    }

    /**
     * Gets a value indicating the description.
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     * 
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * Gets the start date.
     * 
     */
    DateTime getStartDateTime() {
        return startDateTime;
    }

    /**
     * Gets the start date.
     * 
     */
    public Date getStartDate() {
        // Converts the internal DateTime to a new java.util.Date on every call, so changing the
        // returned Date does not affect this object.
        return DateTime.toJava(getStartDateTime());
    }

    /**
     * Sets the start date.
     * 
     */
    void setStartDateTime(DateTime value) {
        // Copies the value into the existing field instead of storing the reference. The
        // serialized content is not rebuilt.
        value.CloneTo(this.startDateTime);
    }

    /**
     * Sets the start date.
     * 
     */
    public void setStartDate(Date value) {
        // Converts from java.util.Date and then uses the same copy-in path as setStartDateTime.
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Gets the end date.
     * 
     */
    DateTime getEndDateTime() {
        return endDateTime;
    }

    /**
     * Gets the end date.
     * 
     */
    public Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    /**
     * Sets the end date.
     * 
     */
    void setEndDateTime(DateTime value) {
        // Like setStartDateTime, this copies into the existing end field and leaves the built
        // content unchanged.
        value.CloneTo(this.endDateTime);
    }

    /**
     * Sets the end date.
     * 
     */
    public void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    /**
     * Gets the attendees.
     * 
     */
    public MailAddressCollection getAttendees() {
        return attendees;
    }

    /**
     * Sets the attendees.
     * 
     */
    public void setAttendees(MailAddressCollection value) {
        attendees = value;
    }

    /**
     * Gets the organizer.
     * 
     */
    public MailAddress getOrganizer() {
        return organizer;
    }

    /**
     * Sets the organizer.
     * 
     */
    public void setOrganizer(MailAddress value) {
        organizer = value;
    }

    /**
     * Gets the recurrence pattern of {@link Calendar Calendar} item.
     * 
     */
    public CalendarRecurrencePattern getRecurrencePattern() {
        return recurrencePattern;
    }

    /**
     * Sets the recurrence pattern.
     * 
     */
    public void setRecurrencePattern(CalendarRecurrencePattern value) {
        recurrencePattern = value;
    }

    /**
     * Gets the unique identifier.
     * 
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Sets the unique identifier.
     * 
     */
    public void setUniqueId(String value) {
        uniqueId = value;
    }

    /**
     * Writes this view through AlternateView.writeTo. The output is the content set by build(),
     * not the current field values.
     */
    void writeCalendar(Stream stream) {
        super.writeTo(stream);
    }

    /**
     * Saves calendar to the stream.(VCALENDAR)
     * 
     * @param stream The output stream.
     */
    public void saveCalendar(java.io.OutputStream stream) {
        // Adapts a plain OutputStream: the callback receives the library Stream and writes this
        // view into it through writeCalendar.
        AsyncWriter.write(new StreamWriteCallback(stream) {
            @Override
            public void write(Stream stream) {
                Calendar.this.writeCalendar(stream);
            }
        });
    }

    /**
     * Saves current calendar (vcalendar) to the file.
     * 
     * @param fileName Ical file name where to save this calendar (VCALENDAR).
     */
    public void saveCalendar(String fileName) {
        // Delegates to AlternateView.save, so the file receives the same serialized content as the
        // stream overload.
        super.save(fileName);
    }

    /**
     * Builds the calendar object.
     */
    void build() {
        // The content type marks the body as Method="REQUEST" with file name meeting.ics and
        // charset utf-8. The object is then kept so a later cancel can edit the same tree.
        com.aspose.email.CalendarObject calendarObj = buildCalendarObject();
        setContent(calendarObj.toString(), CodePage.getUtf8(), contentType("REQUEST", "meeting.ics", "utf-8"));

        setTransferEncoding(1);
        calendarObject = calendarObj;
    }

    /**
     * Formats a UTC offset as sign, hours and minutes. A negative value is negated into the
     * argument itself, so callers pass a clone. For example, -5h30m becomes "-0530" and 2h becomes
     * "+0200".
     */
    static String formatOffset(TimeSpan value) {
        if (TimeSpan.op_LessThan(value, TimeSpan.Zero)) {
            value.negate().CloneTo(value);

            return StringArrayUtil.join(new String[] {"-", StringFormatter.pad(value.getHours(), "00"),
                        StringFormatter.pad(value.getMinutes(), "00")});
        }
    
        return StringArrayUtil.join(new String[] {"+", StringFormatter.pad(value.getHours(), "00"),
                    StringFormatter.pad(value.getMinutes(), "00")});
    }

    static String timeZoneIdOf(TimeZoneInfo timeZone) {
        return timeZone.getTimeZoneId();
    }

    /**
     * Builds the time zone component of the calendar.
     * 
     * @return The {@link TimeZoneComponent} object.
     */
    static TimeZoneComponent buildTimeZone() {
        // Returns the table entry for the local zone's id when one exists, so in that case no
        // component is built here.
        final TimeZoneInfo localZone = TimeZoneRegistry.getLocalZone();
        TimeZoneComponent cachedVtz = (TimeZoneComponent) DefaultZoneTable.getEntries().get_Item(localZone.getTimeZoneId());
        if (cachedVtz != null) {
            return cachedVtz;
        }

        CalendarContext standardProps = new CalendarContext();
        CalendarContext daylightProps = new CalendarContext();
        // Looks up the zone rule for the current local time. The "from" offset is the rule's base
        // offset, and the "to" offset is that base plus the rule's adjustment.
        TimeZoneInfo.RuleMatch rm = localZone.findRule(localZone.toLocal(DateTime.getNow().Clone()).Clone().Clone()).copy();
        TimeSpan fromOffsetVal = rm.rule.getOffset().Clone();
        TimeSpan toOffsetVal = TimeSpan.op_Addition(rm.rule.getOffset(), rm.adjustment).Clone();

        // Both sub-components use a fixed early DTSTART as their lower bound.
        standardProps.addProperty(new DtStartProperty("16010101T000000"));
        daylightProps.addProperty(new DtStartProperty("16010101T000000"));
        // STANDARD runs from the adjusted offset to the base offset, and DAYLIGHT runs the other
        // way. For example, with base +01:00 and a 1h adjustment, STANDARD is FROM +0200 TO +0100
        // and DAYLIGHT is FROM +0100 TO +0200.
        standardProps.addProperty(new TzOffsetFromProperty(formatOffset(toOffsetVal.Clone())));
        standardProps.addProperty(new TzOffsetToProperty(formatOffset(fromOffsetVal.Clone())));
        daylightProps.addProperty(new TzOffsetFromProperty(formatOffset(fromOffsetVal.Clone())));
        daylightProps.addProperty(new TzOffsetToProperty(formatOffset(toOffsetVal.Clone())));

        StandardProperty standard = new StandardProperty(standardProps);
        DaylightProperty dl = new DaylightProperty(daylightProps);
        CalendarContext tzProps = new CalendarContext();
        // The TZID here is the same id that buildCalendarObject attaches to DTSTART and DTEND.
        // That is how the event times reference this VTIMEZONE.
        tzProps.addProperty(new TimeZoneIdProperty(timeZoneIdOf(localZone)));
        CalendarComponentList tzComponents = new CalendarComponentList();
        tzComponents.addProperty(standard);
        tzComponents.addProperty(dl);

        return new TimeZoneComponent(tzProps, tzComponents);
    }

    /**
     * Maps the pattern to a rule by trying the daily, weekly, monthly and yearly subclasses in
     * that order and converting the first match. A null pattern or any other subtype yields null.
     */
    private RecurrenceRule buildRecurrenceRule() {
        if (recurrencePattern != null) {
            DailyRecurrencePattern dailyPattern = TypeUtils.<DailyRecurrencePattern>tryCast(recurrencePattern, DailyRecurrencePattern.class);
            if (dailyPattern != null) {
                return CalendarRecurrencePattern.toDailyRule(dailyPattern);
            } else {
                WeeklyRecurrencePattern weeklyPattern = TypeUtils.<WeeklyRecurrencePattern>tryCast(recurrencePattern, WeeklyRecurrencePattern.class);
                if (weeklyPattern != null) {
                    return CalendarRecurrencePattern.toWeeklyRule(weeklyPattern);
                } else {
                    MonthlyRecurrencePattern monthlyPattern = TypeUtils.<MonthlyRecurrencePattern>tryCast(recurrencePattern, MonthlyRecurrencePattern.class);
                    if (monthlyPattern != null) {
                        return CalendarRecurrencePattern.toMonthlyRule(monthlyPattern);
                    } else {
                        YearlyRecurrencePattern yearlyPattern = TypeUtils.<YearlyRecurrencePattern>tryCast(recurrencePattern, YearlyRecurrencePattern.class);
                        if (yearlyPattern != null) {
                            return CalendarRecurrencePattern.toYearlyRule(yearlyPattern);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds the calendar object.
     * 
     * @return The {@link CalendarObject} object.
     */
    private com.aspose.email.CalendarObject buildCalendarObject() {
        // Assembles the full calendar tree from the current fields. Its side effects are to fill
        // uniqueId and sequenceId when they are null.
        final TimeZoneInfo localZone = TimeZoneRegistry.getLocalZone();
        TimeZoneComponent timeZoneComponent = buildTimeZone();

        // Build the Alarm component of the event.
        CalendarContext alarmProps = new CalendarContext();
        alarmProps.addProperty(ActionProperty.DISPLAY);
        alarmProps.addProperty(new DescriptionProperty("REMINDER"));

        // The iCalendar duration -PT15M, made relative to the event start by the START relation
        // parameter, fires the display alarm 15 minutes before the event begins.
        TriggerProperty trigger = new TriggerProperty(new CalendarParameterValue("-PT15M"));
        trigger.getParameters().add(TriggerRelation.START);
        alarmProps.addProperty(trigger);

        AlarmComponent alarm = new AlarmComponent(alarmProps);
        CalendarComponentList alarmList = new CalendarComponentList();
        alarmList.addProperty(alarm);

        // Build the event component and all its properties.
        CalendarContext eventProps = new CalendarContext();

        // Organizer
        if (this.organizer != null) {
            // The organizer's CN uses the display name when it is non-null and non-empty, and the
            // address otherwise. The property value is always MAILTO: followed by the address.
            DistributionListAddress organizerProp = new DistributionListAddress();
            String shownName = organizer.getAddress();
            if (organizer.getDisplayName() != null && organizer.getDisplayName().length() > 0) {
                shownName = organizer.getDisplayName();
            }

            organizerProp.getParameters().add(new VCardCommonName(shownName));
            organizerProp.setValue(StringArrayUtil.format("MAILTO:{0}", new Object[] { organizer.getAddress() }));
            eventProps.addProperty(organizerProp);
        }

        // attendees
        if (attendees != null) {
            for (MailAddress addr : this.attendees) {
                // Every attendee is written as a required individual with RSVP set to TRUE.
                // cancelView later flips RSVP to FALSE on these same properties.
                AddressAttributes attendeeAttrs = new AddressAttributes();
                attendeeAttrs.add(RecipientKind.REQUIRED);
                attendeeAttrs.add(ResourceKind.INDIVIDUAL);
                attendeeAttrs.add(RsvpBoolean.TRUE);
                // if we have a displayname, use it, otherwise just use the address again
                if (addr.getDisplayName().length() > 0) {
                    attendeeAttrs.add(new VCardCommonName(addr.getDisplayName()));
                } else {
                    attendeeAttrs.add(new VCardCommonName(addr.getAddress()));
                }

                eventProps.addProperty(new AttendeeProperty(attendeeAttrs, StringArrayUtil.format("MAILTO:{0}", new Object[] { addr.getAddress() })));
            }
        }

        // description
        AddressAttributes descAttrs = new AddressAttributes();
        // DESCRIPTION and SUMMARY are added even when the field values are null. Each is created
        // from whatever the field currently holds.
        eventProps.addProperty(new DescriptionProperty(descAttrs, description));

        // summary
        eventProps.addProperty(new SummaryRecord(summary));

        // Start Date
        DtStartProperty dtStart = new DtStartProperty(this.startDateTime.Clone());
        // DTSTART and DTEND both carry the local zone's TZID, which ties them to the VTIMEZONE
        // that buildTimeZone builds for the same zone.
        dtStart.getParameters().add(new TimeZoneIdParameter(timeZoneIdOf(localZone)));
        eventProps.addProperty(dtStart);

        // End Date
        DtEndProperty dtEndProperty = new DtEndProperty(this.endDateTime.Clone());
        dtEndProperty.getParameters().add(new TimeZoneIdParameter(timeZoneIdOf(localZone)));
        eventProps.addProperty(dtEndProperty);

        // setting uniqueId.
        if (uniqueId == null) {
            // The generated GUID is saved in the field, so the UID stays stable for later
            // getUniqueId calls.
            uniqueId = Guid.newGuid().toString();
        }

        eventProps.addProperty(new UidProperty(uniqueId));
        eventProps.addProperty(ClassProperty.DEFAULT);
        eventProps.addProperty(new PriorityProperty(5));
        // DTSTAMP is taken from the current time at build.
        eventProps.addProperty(new DtStampProperty(com.aspose.email.system.DateTime.getNow().Clone()));
        eventProps.addProperty(Transparency.OPAQUE);
        eventProps.addProperty(StatusProperty.CONFIRMED);

        // sequence id
        int id = 0;
        // With no sequenceId yet, SEQUENCE is 0 and the field becomes "0". An existing value such
        // as "3" is parsed and written as SEQUENCE 3.
        if (sequenceId != null) {
            id = StringFormatter.parseInt(sequenceId);
        } else {
            sequenceId = StringFormatter.toString(id);
        }
        eventProps.addProperty(new SequenceProperty(id));

        // Location
        eventProps.addProperty(new LocationProperty(location));

        // Recurrence rule, if a pattern is set.
        RecurrenceRule recurrenceRule = buildRecurrenceRule();
        if (recurrenceRule != null) {
            // The RRULE is added only when buildRecurrenceRule mapped the pattern. Otherwise the
            // event is non-recurring.
            eventProps.addProperty(new RruleProperty(null, recurrenceRule.toRuleString()));
        }

        EventComponent eventComponent = new EventComponent(eventProps, alarmList);

        // Build the main calendar component that contains all the inner-components and properties.
        CalendarContext calProps = new CalendarContext();
        // The top level carries METHOD REQUEST, a PRODID and the default VERSION. Its components
        // are the time zone first and then the event with its alarm list.
        calProps.addProperty(CalendarMethod.REQUEST);
        String prodId = "-//Aspose Ltd//iCalender Builder (v3.0)//EN";
        calProps.addProperty(new ProdIdProperty(prodId));
        calProps.addProperty(VersionProperty.DEFAULT);
        CalendarComponentList calComponents = new CalendarComponentList();
        calComponents.addProperty(timeZoneComponent); // add the time-zone data to the calendar
        calComponents.addProperty(eventComponent);

        com.aspose.email.CalendarObject calendarObj = new com.aspose.email.CalendarObject(calProps, calComponents);
        // The whole serialized calendar is logged at debug level, which serializes the tree a
        // second time.
        Logger.debug(calendarObj.toString());

        return calendarObj;
    }

    static String formatField(String fieldValue, String format, boolean allowHtml) {
        // A null or empty value returns an empty string, so the whole labelled line is left out.
        // For example, a null summary emits no TITLE element.
        if (fieldValue == null || fieldValue.length() == 0) {
            return StringArrayUtil.EMPTY;
        } else {
            if (allowHtml) {
                // HTML encoding runs before "<BR>" is inserted, so the inserted tag is not itself
                // escaped. "a<b\nc" becomes "a&lt;b\n<BR>c".
                fieldValue = StringArrayUtil.replace(htmlEncode(ParameterDecoder.decode(fieldValue)), "\n", "\n<BR>");
            }

            // The value fills the {0} placeholder of the format, so all markup and line breaks
            // come from the format string.
            return StringArrayUtil.format(format, new Object[] { fieldValue });
        }
    }

    /**
     * Escapes the five HTML-special characters one by one, so "a&b<c" becomes "a&amp;b&lt;c". A
     * null input returns null.
     */
    private static String htmlEncode(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Gets the calendar(VCALENDAR) in html format
     * 
     */
    public String getCalendarHtml() {
        // Renders the current field values, not the built tree, so setter changes made after
        // construction do appear here. Summary and description go through formatField with HTML
        // handling, while the date and zone lines are inserted without encoding.
        final String descriptionHtmlFormat = "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>\r\n{0}</FONT></P>";
        final String organizerHtmlFormat = "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>";
        final String timeZoneHtmlFormat = "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>\r\n\r\n";
        final String titleHtmlFormat = "<TITLE>{0}</TITLE>\r\n";
        final String locationHtmlFormat = "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>\r\n\r\n";
        final String endTimeHtmlFormat = "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>\r\n\r\n";
        final String starttimeHtmlFormat = "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>\r\n\r\n";
        final String titleHtmlFormat1 = "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>\r\n\r\n";

        StringBuilderWriter writer = new StringBuilderWriter();
        // Write the html header
        writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n<HTML>\r\n");

        writer.write("<HEAD>\r\n");
        // The summary appears twice, once in the TITLE element and once as the first body line.
        writer.write(formatField(summary, titleHtmlFormat, true));
        writer.write("</HEAD>\r\n");

        writer.write("<BODY>\r\n");

        writer.write("<P>");
        writer.write(formatField(summary, titleHtmlFormat1, true));

        if (this.getOrganizer() != null) {
            String name = StringArrayUtil.EMPTY;
            // The organizer is shown as "\"Name\"  <address>" when both parts are non-empty, as
            // just the address or just the display name when only one is present, and not at all
            // when both are empty.
            if (getOrganizer().getDisplayName() != null && getOrganizer().getDisplayName().length() > 0) {
                name = getOrganizer().getDisplayName();
            }

            if (getOrganizer().getAddress() != null && getOrganizer().getAddress().length() > 0) {
                if (name.length() > 0) {
                    name = StringArrayUtil.join(new String[] { "\"", name, "\"  <", this.getOrganizer().getAddress(), ">" });
                } else {
                    name = this.getOrganizer().getAddress();
                }
            }

            writer.write(formatField(name, organizerHtmlFormat, true));
        }

        // The start line joins the long date, a space and the long time. The end line further down
        // uses the short time format instead.
        String startDate = getStartDateTime().toLongDateString().toString();
        String tempVar = StringArrayUtil.join(new String[] { startDate, " " });
        writer.write(formatField(StringArrayUtil.join(new String[] { tempVar, getStartDateTime().toLongTimeString() }), starttimeHtmlFormat, false));

        String endDate = getEndDateTime().toLongDateString().toString();
        String tempVar2 = StringArrayUtil.join(new String[] { endDate, " " });
        writer.write(formatField(StringArrayUtil.join(new String[] { tempVar2, getEndDateTime().toShortTimeString() }), endTimeHtmlFormat, false));

        if (calendarObject != null) {
            // The time zone line shows the local zone's daylight name.
            writer.write(formatField(TimeZoneRegistry.getLocalZone().getDaylightName(), timeZoneHtmlFormat, false));
        } else {
            writer.write(formatField(TimeZoneRegistry.getLocalZone().getDaylightName(), timeZoneHtmlFormat, false));
        }

        if (this.getLocation() != null) {
            // The location is HTML-encoded here and then passed with allowHtml false, so it is not
            // decoded and gets no <BR> insertion. The description below uses allowHtml true
            // instead.
            writer.write(formatField(htmlEncode(this.getLocation()), locationHtmlFormat, false));
        }

        writer.write(formatField(getDescription(), descriptionHtmlFormat, true));
        writer.write("</BODY>");
        writer.write("</HTML>");
        return writer.toString();
    }

    /**
     * Gets the calendar(VCALENDAR) in plain text format.
     * 
     */
    public String getCalendarText() {
        // Produces the same fields and order as getCalendarHtml as CRLF-terminated plain lines,
        // with no HTML encoding or <BR> insertion.
        final String descriptionFormat = "\r\n*~*~*~*~*~*~*~*~*~*\r\nDescription: {0}\r\n";
        final String organizerFormat = "Organizer: {0}\r\n";
        final String timeZoneFormat = "Time Zone: {0}\r\n";
        final String titleFormat = "Title:{0}\r\n";
        final String locationFormat = "Location: {0}\r\n";
        final String endTimeFormat = "EndTime: {0}\r\n";
        final String starttimeFormat = "StartTime: {0}\r\n";

        StringBuilderWriter build = new StringBuilderWriter();

        build.write(formatField(this.getSummary(), titleFormat, false));

        if (this.getOrganizer() != null) {
            String name = StringArrayUtil.EMPTY;
            if (getOrganizer().getDisplayName() != null && getOrganizer().getDisplayName().length() > 0) {
                name = getOrganizer().getDisplayName();
            }

            if (getOrganizer().getAddress() != null && getOrganizer().getAddress().length() > 0) {
                if (name.length() > 0) {
                    name = StringArrayUtil.join(new String[] { "\"", name, "\"  <", this.getOrganizer().getAddress(), ">" });
                } else {
                    name = this.getOrganizer().getAddress();
                }
            }

            build.write(formatField(name, organizerFormat, false));
        }

        String startDate = getStartDateTime().toLongDateString().toString();
        String tempVar4 = StringArrayUtil.join(new String[] { startDate, " " });
        build.write(formatField(StringArrayUtil.join(new String[] { tempVar4, getStartDateTime().toLongTimeString() }), starttimeFormat, false));

        String endDate = getEndDateTime().toLongDateString().toString();
        String tempVar5 = StringArrayUtil.join(new String[] { endDate, " " });
        build.write(formatField(StringArrayUtil.join(new String[] { tempVar5, getEndDateTime().toShortTimeString() }), endTimeFormat, false));

        if (calendarObject != null) {
            build.write(formatField(TimeZoneRegistry.getLocalZone().getDaylightName(), timeZoneFormat, false));
        } else {
            build.write(formatField(TimeZoneRegistry.getLocalZone().getDaylightName(), timeZoneFormat, false));
        }

        if (this.getLocation() != null) {
            build.write(formatField(this.getLocation(), locationFormat, false));

        }

        build.write(formatField(this.getDescription(), descriptionFormat, false));

        return build.toString();
    }

    /**
     * Creates a cancel calendar view.
     * 
     * @param calendar      Calendar object that needs to be cancelled.
     * @param uniqueId      Unique identifier of calendar item.
     * @param sequenceId    Sequence id.
     */
    public static AlternateView createCancelRequestFrom(Calendar calendar, String uniqueId, int sequenceId) {
        // Uses the tree stored by build(), so the cancel reflects the request as it was built, not
        // any setter changes made since.
        return cancelView(calendar.calendarObject, uniqueId, sequenceId);
    }

    /**
     * Creates a cancel request.
     * 
     * @param original      The calendar object to cancel.
     * @param uid           Unique identifier.
     * @param sequence      The sequence.
     * @return An AlternateView object representing the cancel request.
     */
    static AlternateView cancelView(CalendarObject original, String uid, int sequence) {
        // Turns the request tree into a cancellation. METHOD becomes CANCEL, STATUS becomes
        // CANCELLED and the summary gets a "Canceled: " prefix, or is just "Canceled" when it had
        // no value. Each attendee's RSVP becomes FALSE and the event's alarm list is cleared.
        if (original != null) {
            CalendarContext calProps = original.getProperties();
            // The existing METHOD is taken out before CANCEL is added, so the tree holds a single
            // METHOD. STATUS, SEQUENCE and UID are replaced the same way below.
            calProps.takeByName("METHOD");
            calProps.addProperty(CalendarMethod.CANCEL);
            EventComponent eventComponent = (EventComponent)original.findComponent("VEVENT");
            if (eventComponent != null) {
                CalendarContext eventProps = eventComponent.getProperties();
                eventProps.takeByName("STATUS");
                eventProps.addProperty(StatusProperty.CANCELLED);
                // and change the subject line to prefix it.
                SummaryRecord summary = (SummaryRecord)eventProps.getProperty("SUMMARY");
                String existingPrefix = summary.getValue();
                summary.setValue(existingPrefix == null ? "Canceled" : StringArrayUtil.join(new String[] { "Canceled: ", existingPrefix }));
                // bump or replace the sequence number.
                SequenceProperty seqProp = (SequenceProperty)eventProps.takeByName("SEQUENCE");
                // Without a uid, the existing SEQUENCE is incremented, so 0 becomes 1, or SEQUENCE
                // is set to 1 when absent. With a uid, the given sequence and uid replace both
                // properties.
                if (uid == null) {
                    if (seqProp != null) {
                        int currentsequenceId = StringFormatter.parseInt(seqProp.getValue());
                        eventProps.addProperty(new SequenceProperty(++currentsequenceId));
                    } else {
                        eventProps.addProperty(new SequenceProperty(1));
                    }
                } else if (uid != null) {
                    eventProps.addProperty(new SequenceProperty(sequence));
                    UidProperty uidRec = (UidProperty)eventProps.takeByName("UID");
                    eventProps.addProperty(new UidProperty(uid));
                }

                // remove the acceptance request.
                CalendarContext attendees = eventComponent.getProperties("ATTENDEE");
                for (int i = 0; i < attendees.size(); i++) {
                    com.aspose.email.AttendeeProperty attendee = (com.aspose.email.AttendeeProperty)attendees.get_Item(i);
                    attendee.getParameters().takeByName("RSVP");
                    attendee.getParameters().add(RsvpBoolean.FALSE);
                }

                // and finally clear the alarms - after all that we want to cancel the event.
                eventComponent.getCalendar().clear();
            }
        }

        AlternateView av = new AlternateView();
        // The content is serialized from the edited tree after every change above, and is labelled
        // Method="CANCEL" with the same file name and charset as the request.
        AlternateView returnValue = AlternateView.create(original.toString(), CodePage.getUtf8(), contentType("CANCEL", "meeting.ics", "utf-8"));
        returnValue.setTransferEncoding(1);

        return returnValue;
    }

    /**
     * For example, ("REQUEST", "meeting.ics", "utf-8") gives: text/calendar; Method="REQUEST";
     * Name="meeting.ics"; charset="utf-8".
     */
    static String contentType(String method, String fileName, String charSet) {
        return StringArrayUtil.format("text/calendar; Method=\"{0}\"; Name=\"{1}\"; charset=\"{2}\"", new Object[] { method, fileName, charSet });
    }
}
