package com.aspose.email;

// Public constants of named property descriptors, each built from a name, a type code and a property set.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    // <summary>
    // <para>Contains calendar version.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CALENDAR_VERSION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Contains the categories a user assigned to the item. </para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CATEGORY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Character Count</para>
    // <para>Type: int32</para>
    // </summary>
    public static final PidNamePropertyDescriptor CHARACTER_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Comments associated with the document</para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor COMMENTS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies the company associated with DAV items.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor COMPANY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Specifies the parent Uniform Resource Identifier (URI) for a MIME entity.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CONTENT_BASE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>Contains content class.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CONTENT_CLASS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>Content-Type</para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CONTENT_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>Creation Time, as reported by the local DAV store</para>
    // <para>Type: Date</para>
    // </summary>
    public static final PidNamePropertyDescriptor CREATE_DATE_TIME_READ_ONLY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Cross reference header of a MIME entity.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CROSS_REFERENCE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>The property specifies a dav identifier.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_ID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Distributed Authoring and Versioning (DAV): DavIsCollection</para>
    // <para>Type: Boolean</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_IS_COLLECTION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Distributed Authoring and Versioning (DAV): DavIsStructuredDocument</para>
    // <para>Type: Boolean</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_IS_STRUCTURED_DOCUMENT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies a parent name of a dav item.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_PARENT_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies a dav identifier.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_UID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Headings for document parts</para>
    // <para>Type: PT_MV_UNICODE</para>
    // </summary>
    public static final PidNamePropertyDescriptor DOCUMENT_PARTS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Edit Time</para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor EDIT_TIME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>This property specifies a time block's intended busy status.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_INTENDED_BUSY_STATUS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Integer</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_JUNK_EMAIL_MOVE_STAMP = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Binary</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_MODIFY_EXCEPTION_STRUCTURE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), (int)0x0102, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Boolean</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_NO_MODIFY_EXCEPTIONS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Date</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_PATTERN_END = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Date</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_PATTERN_START = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Integer</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_REMINDER_INTERVAL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies the database schema of an item.</para>
    // <para>Type : PT_MV_UNICODE</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCH_DATABASE_SCHEMA = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), (int)4127, KnownPropertySets.PUBLIC_STRINGS.getId());

}
