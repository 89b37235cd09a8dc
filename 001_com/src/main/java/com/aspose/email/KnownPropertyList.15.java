package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /**
     * This property specifies the date and time that the calendar object was
     * created by the calendar user.
     */
    public static final PidNamePropertyDescriptor CALENDAR_CREATED = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        64 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This property defines a uniform resource identifier (URL) that contains or references the definitive description of this Reminder.
     */
    public static final PidNamePropertyDescriptor CALENDAR_DESCRIPTION_URL = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This property specifies the duration of the iCalendar event in seconds.
     */
    public static final PidNamePropertyDescriptor CALENDAR_DURATION = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This named property specifies an array of exact date values of exceptions to an appointment 
     * instance. Each element is a FILETIME in UTC value at midnight, i.e. the 
     * year-month-day precision. The client uses this field to locate and delete 
     * appointment instances when the user deletes an appointment instance.
     */
    public static final PidNamePropertyDescriptor CALENDAR_EXCEPTION_DATE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        4160 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This named property specifies an array of iCalendar RECUR values.
     * Each RECUR value represents an exception to a recurring appointment.
     */
    public static final PidNamePropertyDescriptor CALENDAR_EXCEPTION_RULE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        4127 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    public static final PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        5,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_GEO_LONGITUDE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        5 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This property specifies a whole number corresponding to the instance type. 
     * The value MUST be one of the following possible values, ordered from most 
     * restrictive to least restrictive.
     * <code>
     *  0x00000000  The instance is a single appointment.
     *  0x00000001  The instance is the master appointment of a recurring appointment.
     *  0x00000002  The instance is a recurring appointment instance whose only difference from the master appointment is one or more of Resources, Calendar, Reminder, and Sequence.
     *  0x00000003  The instance is a recurring appointment instance that is modified in a way that is more restrictive than a type 2 instance.
     * </code>
     */
    public static final PidNamePropertyDescriptor CALENDAR_INSTANCE_TYPE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    public static final PidNamePropertyDescriptor CALENDAR_IS_ORGANIZER = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        11,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_LAST_MODIFIED = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        64 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_LOCATION_URL = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_MEETING_STATUS = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_METHOD = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_PRODUCT_ID = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_RECURRENCE_ID_RANGE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_REMINDER_OFFSET = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_RESOURCES = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_RSVP = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        11,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_SEQUENCE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_TIME_ZONE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_TIME_ZONE_ID = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_TRANSPARENT = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());
    public static final PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

}
