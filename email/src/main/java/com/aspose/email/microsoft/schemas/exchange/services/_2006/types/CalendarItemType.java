package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for CalendarItemType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarItemType", propOrder = {
        "uid",
        "recurrenceId",
        "dateTimeStamp",
        "start",
        "end",
        "originalStart",
        "isAllDayEvent",
        "legacyFreeBusyStatus",
        "location",
        "when",
        "isMeeting",
        "isCancelled",
        "isRecurring",
        "meetingRequestWasSent",
        "isResponseRequested",
        "calendarItemType",
        "myResponseType",
        "organizer",
        "requiredAttendees",
        "optionalAttendees",
        "resources",
        "conflictingMeetingCount",
        "adjacentMeetingCount",
        "conflictingMeetings",
        "adjacentMeetings",
        "duration",
        "timeZone",
        "appointmentReplyTime",
        "appointmentSequenceNumber",
        "appointmentState",
        "recurrence",
        "firstOccurrence",
        "lastOccurrence",
        "modifiedOccurrences",
        "deletedOccurrences",
        "meetingTimeZone",
        "startTimeZone",
        "endTimeZone",
        "conferenceType",
        "allowNewTimeProposal",
        "isOnlineMeeting",
        "meetingWorkspaceUrl",
        "netShowUrl",
        "enhancedLocation",
        "startWallClock",
        "endWallClock",
        "startTimeZoneId",
        "endTimeZoneId",
        "joinOnlineMeetingUrl",
        "onlineMeetingSettings",
        "isOrganizer"
})
public class CalendarItemType
        extends ItemType {

    // JAXB writes these elements after the inherited Item elements, in propOrder order. A new
    // field must be added to propOrder in the right position.
    @XmlElement(name = "UID")
    protected String uid;
    // RecurrenceId and DateTimeStamp have only setters here, so they are written but cannot be
    // read back through this class.
    @XmlElement(name = "RecurrenceId")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar recurrenceId;
    @XmlElement(name = "DateTimeStamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTimeStamp;
    @XmlElement(name = "Start")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar start;
    @XmlElement(name = "End")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar end;
    @XmlElement(name = "OriginalStart")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar originalStart;
    // IsAllDayEvent is a Boolean that is null when absent; test hasIsAllDayEvent() before unboxing
    // it.
    @XmlElement(name = "IsAllDayEvent")
    protected Boolean isAllDayEvent;
    @XmlElement(name = "LegacyFreeBusyStatus")
    protected LegacyFreeBusyType legacyFreeBusyStatus;
    @XmlElement(name = "Location")
    protected String location;
    @XmlElement(name = "When")
    protected String when;
    @XmlElement(name = "IsMeeting")
    protected Boolean isMeeting;
    @XmlElement(name = "IsCancelled")
    protected Boolean isCancelled;
    @XmlElement(name = "IsRecurring")
    protected Boolean isRecurring;
    @XmlElement(name = "MeetingRequestWasSent")
    protected Boolean meetingRequestWasSent;
    @XmlElement(name = "IsResponseRequested")
    protected Boolean isResponseRequested;
    @XmlElement(name = "CalendarItemType")
    protected CalendarItemTypeType calendarItemType;
    @XmlElement(name = "MyResponseType")
    protected ResponseTypeType myResponseType;
    @XmlElement(name = "Organizer")
    protected SingleRecipientType organizer;
    @XmlElement(name = "RequiredAttendees")
    protected NonEmptyArrayOfAttendeesType requiredAttendees;
    @XmlElement(name = "OptionalAttendees")
    protected NonEmptyArrayOfAttendeesType optionalAttendees;
    @XmlElement(name = "Resources")
    protected NonEmptyArrayOfAttendeesType resources;
    // The counts are set independently of the arrays. Nothing here keeps ConflictingMeetingCount
    // or AdjacentMeetingCount equal to the size of the matching list.
    @XmlElement(name = "ConflictingMeetingCount")
    protected Integer conflictingMeetingCount;
    @XmlElement(name = "AdjacentMeetingCount")
    protected Integer adjacentMeetingCount;
    @XmlElement(name = "ConflictingMeetings")
    protected NonEmptyArrayOfAllItemsType conflictingMeetings;
    @XmlElement(name = "AdjacentMeetings")
    protected NonEmptyArrayOfAllItemsType adjacentMeetings;
    @XmlElement(name = "Duration")
    protected String duration;
    @XmlElement(name = "TimeZone")
    protected String timeZone;
    @XmlElement(name = "AppointmentReplyTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar appointmentReplyTime;
    // AppointmentSequenceNumber, AppointmentState and ConferenceType are Integers so that an unset
    // value is omitted rather than sent as 0.
    @XmlElement(name = "AppointmentSequenceNumber")
    protected Integer appointmentSequenceNumber;
    @XmlElement(name = "AppointmentState")
    protected Integer appointmentState;
    @XmlElement(name = "Recurrence")
    protected RecurrenceType recurrence;
    @XmlElement(name = "FirstOccurrence")
    protected OccurrenceInfoType firstOccurrence;
    @XmlElement(name = "LastOccurrence")
    protected OccurrenceInfoType lastOccurrence;
    @XmlElement(name = "ModifiedOccurrences")
    protected NonEmptyArrayOfOccurrenceInfoType modifiedOccurrences;
    @XmlElement(name = "DeletedOccurrences")
    protected NonEmptyArrayOfDeletedOccurrencesType deletedOccurrences;
    // MeetingTimeZone, StartTimeZone/EndTimeZone and the TimeZoneId strings are separate elements.
    // Setting one of them neither fills nor clears the others.
    @XmlElement(name = "MeetingTimeZone")
    protected TimeZoneType meetingTimeZone;
    @XmlElement(name = "StartTimeZone")
    protected TimeZoneDefinitionType startTimeZone;
    @XmlElement(name = "EndTimeZone")
    protected TimeZoneDefinitionType endTimeZone;
    @XmlElement(name = "ConferenceType")
    protected Integer conferenceType;
    @XmlElement(name = "AllowNewTimeProposal")
    protected Boolean allowNewTimeProposal;
    @XmlElement(name = "IsOnlineMeeting")
    protected Boolean isOnlineMeeting;
    @XmlElement(name = "MeetingWorkspaceUrl")
    protected String meetingWorkspaceUrl;
    @XmlElement(name = "NetShowUrl")
    protected String netShowUrl;
    @XmlElement(name = "EnhancedLocation")
    protected EnhancedLocationType enhancedLocation;
    // StartWallClock and EndWallClock are stored independently of Start and End, and no setter
    // derives one from the other.
    @XmlElement(name = "StartWallClock")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startWallClock;
    @XmlElement(name = "EndWallClock")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endWallClock;
    @XmlElement(name = "StartTimeZoneId")
    protected String startTimeZoneId;
    @XmlElement(name = "EndTimeZoneId")
    protected String endTimeZoneId;
    @XmlElement(name = "JoinOnlineMeetingUrl")
    protected String joinOnlineMeetingUrl;
    @XmlElement(name = "OnlineMeetingSettings")
    protected OnlineMeetingSettingsType onlineMeetingSettings;
    @XmlElement(name = "IsOrganizer")
    protected Boolean isOrganizer;

    /**
     * Gets the value of the uid property.
     *
     * @return possible object is {@link String }
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * Sets the value of the recurrenceId property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setRecurrenceId(XMLGregorianCalendar value) {
        this.recurrenceId = value;
    }

    /**
     * Sets the value of the dateTimeStamp property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setDateTimeStamp(XMLGregorianCalendar value) {
        this.dateTimeStamp = value;
    }

    /**
     * Gets the value of the start property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getStart() {
        return start;
    }

    /**
     * Sets the value of the start property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setStart(XMLGregorianCalendar value) {
        this.start = value;
    }

    /**
     * Gets the value of the end property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getEnd() {
        return end;
    }

    /**
     * Sets the value of the end property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setEnd(XMLGregorianCalendar value) {
        this.end = value;
    }

    /**
     * Sets the value of the originalStart property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setOriginalStart(XMLGregorianCalendar value) {
        this.originalStart = value;
    }

    /**
     * Gets the value of the isAllDayEvent property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getIsAllDayEvent() {
        return isAllDayEvent;
    }

    /**
     * Sets the value of the isAllDayEvent property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsAllDayEvent(Boolean value) {
        this.isAllDayEvent = value;
    }

    /**
     * Sets the value of the legacyFreeBusyStatus property.
     *
     * @param value allowed object is {@link BusyType }
     */
    public void setLegacyFreeBusyStatus(LegacyFreeBusyType value) {
        this.legacyFreeBusyStatus = value;
    }

    /**
     * Gets the value of the location property.
     *
     * @return possible object is {@link String }
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Sets the value of the when property.
     *
     * @param value allowed object is {@link String }
     */
    public void setWhen(String value) {
        this.when = value;
    }

    /**
     * Sets the value of the isMeeting property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsMeeting(Boolean value) {
        this.isMeeting = value;
    }

    /**
     * Sets the value of the isCancelled property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsCancelled(Boolean value) {
        this.isCancelled = value;
    }

    /**
     * Sets the value of the isRecurring property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsRecurring(Boolean value) {
        this.isRecurring = value;
    }

    /**
     * Sets the value of the meetingRequestWasSent property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setMeetingRequestWasSent(Boolean value) {
        this.meetingRequestWasSent = value;
    }

    /**
     * Sets the value of the isResponseRequested property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsResponseRequested(Boolean value) {
        this.isResponseRequested = value;
    }

    /**
     * Sets the value of the calendarItemType property.
     *
     * @param value allowed object is {@link CalendarItemTypeEnum }
     */
    public void setCalendarItemType(CalendarItemTypeType value) {
        this.calendarItemType = value;
    }

    /**
     * Sets the value of the myResponseType property.
     *
     * @param value allowed object is {@link ResponseType }
     */
    public void setMyResponseType(ResponseTypeType value) {
        this.myResponseType = value;
    }

    /**
     * Gets the value of the organizer property.
     *
     * @return possible object is {@link SingleRecipient }
     */
    public SingleRecipientType getOrganizer() {
        return organizer;
    }

    /**
     * Sets the value of the organizer property.
     *
     * @param value allowed object is {@link SingleRecipient }
     */
    public void setOrganizer(SingleRecipientType value) {
        this.organizer = value;
    }

    /**
     * Gets the value of the requiredAttendees property.
     *
     * @return possible object is {@link AttendeeArray }
     */
    public NonEmptyArrayOfAttendeesType getRequiredAttendees() {
        return requiredAttendees;
    }

    /**
     * Gets the value of the optionalAttendees property.
     *
     * @return possible object is {@link AttendeeArray }
     */
    public NonEmptyArrayOfAttendeesType getOptionalAttendees() {
        return optionalAttendees;
    }

    /**
     * Sets the value of the conflictingMeetingCount property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setConflictingMeetingCount(Integer value) {
        this.conflictingMeetingCount = value;
    }

    /**
     * Sets the value of the adjacentMeetingCount property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setAdjacentMeetingCount(Integer value) {
        this.adjacentMeetingCount = value;
    }

    /**
     * Sets the value of the conflictingMeetings property.
     *
     * @param value allowed object is {@link NonEmptyArrayOfAllItems }
     */
    public void setConflictingMeetings(NonEmptyArrayOfAllItemsType value) {
        this.conflictingMeetings = value;
    }

    /**
     * Sets the value of the adjacentMeetings property.
     *
     * @param value allowed object is {@link NonEmptyArrayOfAllItems }
     */
    public void setAdjacentMeetings(NonEmptyArrayOfAllItemsType value) {
        this.adjacentMeetings = value;
    }

    /**
     * Sets the value of the duration property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDuration(String value) {
        this.duration = value;
    }

    /**
     * Sets the value of the timeZone property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTimeZone(String value) {
        this.timeZone = value;
    }

    /**
     * Sets the value of the appointmentReplyTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setAppointmentReplyTime(XMLGregorianCalendar value) {
        this.appointmentReplyTime = value;
    }

    /**
     * Sets the value of the appointmentSequenceNumber property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setAppointmentSequenceNumber(Integer value) {
        this.appointmentSequenceNumber = value;
    }

    /**
     * Sets the value of the appointmentState property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setAppointmentState(Integer value) {
        this.appointmentState = value;
    }

    /**
     * Gets the value of the recurrence property.
     *
     * @return possible object is {@link Recurrence }
     */
    public RecurrenceType getRecurrence() {
        return recurrence;
    }

    /**
     * Sets the value of the recurrence property.
     *
     * @param value allowed object is {@link Recurrence }
     */
    public void setRecurrence(RecurrenceType value) {
        this.recurrence = value;
    }

    /**
     * Sets the value of the firstOccurrence property.
     *
     * @param value allowed object is {@link OccurrenceInfo }
     */
    public void setFirstOccurrence(OccurrenceInfoType value) {
        this.firstOccurrence = value;
    }

    /**
     * Sets the value of the lastOccurrence property.
     *
     * @param value allowed object is {@link OccurrenceInfo }
     */
    public void setLastOccurrence(OccurrenceInfoType value) {
        this.lastOccurrence = value;
    }

    /**
     * Gets the value of the meetingTimeZone property.
     *
     * @return possible object is {@link TimeZone2 }
     */
    public TimeZoneType getMeetingTimeZone() {
        return meetingTimeZone;
    }

    /**
     * Sets the value of the meetingTimeZone property.
     *
     * @param value allowed object is {@link TimeZone2 }
     */
    public void setMeetingTimeZone(TimeZoneType value) {
        this.meetingTimeZone = value;
    }

    /**
     * Sets the value of the startTimeZone property.
     *
     * @param value allowed object is {@link TimeZoneDefinition }
     */
    public void setStartTimeZone(TimeZoneDefinitionType value) {
        this.startTimeZone = value;
    }

    /**
     * Sets the value of the endTimeZone property.
     *
     * @param value allowed object is {@link TimeZoneDefinition }
     */
    public void setEndTimeZone(TimeZoneDefinitionType value) {
        this.endTimeZone = value;
    }

    /**
     * Sets the value of the conferenceType property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setConferenceType(Integer value) {
        this.conferenceType = value;
    }

    /**
     * Sets the value of the allowNewTimeProposal property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowNewTimeProposal(Boolean value) {
        this.allowNewTimeProposal = value;
    }

    /**
     * Sets the value of the isOnlineMeeting property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsOnlineMeeting(Boolean value) {
        this.isOnlineMeeting = value;
    }

    /**
     * Sets the value of the meetingWorkspaceUrl property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMeetingWorkspaceUrl(String value) {
        this.meetingWorkspaceUrl = value;
    }

    /**
     * Sets the value of the netShowUrl property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNetShowUrl(String value) {
        this.netShowUrl = value;
    }

    /**
     * Sets the value of the enhancedLocation property.
     *
     * @param value allowed object is {@link EnhancedLocation }
     */
    public void setEnhancedLocation(EnhancedLocationType value) {
        this.enhancedLocation = value;
    }

    /**
     * Sets the value of the startWallClock property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setStartWallClock(XMLGregorianCalendar value) {
        this.startWallClock = value;
    }

    /**
     * Sets the value of the endWallClock property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setEndWallClock(XMLGregorianCalendar value) {
        this.endWallClock = value;
    }

    /**
     * Sets the value of the startTimeZoneId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStartTimeZoneId(String value) {
        this.startTimeZoneId = value;
    }

    /**
     * Sets the value of the endTimeZoneId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEndTimeZoneId(String value) {
        this.endTimeZoneId = value;
    }

    /**
     * Sets the value of the joinOnlineMeetingUrl property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJoinOnlineMeetingUrl(String value) {
        this.joinOnlineMeetingUrl = value;
    }

    /**
     * Sets the value of the onlineMeetingSettings property.
     *
     * @param value allowed object is {@link OnlineMeetingSettings }
     */
    public void setOnlineMeetingSettings(OnlineMeetingSettingsType value) {
        this.onlineMeetingSettings = value;
    }

    /**
     * Sets the value of the isOrganizer property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsOrganizer(Boolean value) {
        this.isOrganizer = value;
    }

    // These presence checks let callers skip absent elements. getIsAllDayEvent(), getStart() and
    // getEnd() return null in that case.
    public boolean hasIsAllDayEvent() {
        return this.isAllDayEvent != null;
    }

    public boolean hasStart() {
        return this.start != null;
    }

    public boolean hasEnd() {
        return this.end != null;
    }

    /**
     * Sets deleted occurrences
     *
     * @param deletedOccurrenceInfos
     */
    public void setDeletedOccurrences(DeletedOccurrenceInfoType[] deletedOccurrenceInfos) {
        // Each call replaces the whole list with a new array, so earlier entries are dropped. A
        // null argument throws NullPointerException after the field has already been reset to an
        // empty array.
        this.deletedOccurrences = new NonEmptyArrayOfDeletedOccurrencesType();
        // Entries are appended in array order, and null entries are kept. An empty array leaves an
        // empty, non-null DeletedOccurrences element.
        for (DeletedOccurrenceInfoType deletedOccurrenceInfo : deletedOccurrenceInfos) {
            this.deletedOccurrences.getDeletedOccurrences().add(deletedOccurrenceInfo);
        }
    }

    /**
     * Sets modified occurrences
     *
     * @param occurrenceInfos
     */
    public void setModifiedOccurrences(OccurrenceInfoType[] occurrenceInfos) {
        // This replaces any previous list. Entries keep their array order, null entries are added
        // as they are, and a null array throws once the field is already reset.
        this.modifiedOccurrences = new NonEmptyArrayOfOccurrenceInfoType();
        for (OccurrenceInfoType occurrenceInfo : occurrenceInfos) {
            this.modifiedOccurrences.getOccurrences().add(occurrenceInfo);
        }
    }

    // Null entries are skipped, so {a, null, b} gives two optional attendees. An empty array still
    // sets a non-null, empty AttendeeArray.
    public void setOptionalAttendees(AttendeeType[] attendees) {
        this.optionalAttendees = new NonEmptyArrayOfAttendeesType();
        for (AttendeeType attendee : attendees) {
            if (attendee != null) {
                this.optionalAttendees.getAttendees().add(attendee);
            }
        }
    }

    // This has the same rules as setOptionalAttendees. Nulls are dropped, previous attendees are
    // replaced, and a null array throws NullPointerException.
    public void setRequiredAttendees(AttendeeType[] attendees) {
        this.requiredAttendees = new NonEmptyArrayOfAttendeesType();
        for (AttendeeType attendee : attendees) {
            if (attendee != null) {
                this.requiredAttendees.getAttendees().add(attendee);
            }
        }
    }

    public void setRequiredAttendees(NonEmptyArrayOfAttendeesType value) {
        this.requiredAttendees = value;
    }

    // Unlike the attendee setters, this does not filter out nulls, so every entry is added, null
    // entries included.
    public void setResources(AttendeeType[] attendees) {
        this.resources = new NonEmptyArrayOfAttendeesType();
        for (AttendeeType attendee : attendees) {
            this.resources.getAttendees().add(attendee);
        }
    }

    public Boolean isIsAllDayEvent() {
        return isAllDayEvent;
    }
    public String getUID() {
        return uid;
    }

    public void setUID(String value) {
        this.uid = value;
    }

}
