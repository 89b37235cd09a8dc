package com.aspose.email;

public final class KnownPropertyList implements java.lang.Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor RECIPIENT_TRACK_STATUS_TIME;
    public static final PidTagPropertyDescriptor RECIPIENT_TYPE;
    public static final PidTagPropertyDescriptor RECORD_KEY;
    public static final PidTagPropertyDescriptor REFERRED_BY_NAME;
    public static final PidTagPropertyDescriptor REMINDERS_ONLINE_ENTRY_ID;
    public static final PidTagPropertyDescriptor REMOTE_MESSAGE_TRANSFER_AGENT;
    public static final PidTagPropertyDescriptor RENDERING_POSITION;
    public static final PidTagPropertyDescriptor REPLY_RECIPIENT_ENTRIES;
    public static final PidTagPropertyDescriptor REPLY_RECIPIENT_NAMES;
    public static final PidTagPropertyDescriptor REPLY_REQUESTED;
    public static final PidTagPropertyDescriptor REPLY_TEMPLATE_ID;
    public static final PidTagPropertyDescriptor REPLY_TIME;
    public static final PidTagPropertyDescriptor REPORT_DISPOSITION;
    public static final PidTagPropertyDescriptor REPORT_DISPOSITION_MODE;
    public static final PidTagPropertyDescriptor REPORT_ENTRY_ID;
    public static final PidTagPropertyDescriptor REPORTING_MESSAGE_TRANSFER_AGENT;
    public static final PidTagPropertyDescriptor REPORT_NAME;
    public static final PidTagPropertyDescriptor REPORT_SEARCH_KEY;
    public static final PidTagPropertyDescriptor REPORT_TAG;
    public static final PidTagPropertyDescriptor REPORT_TEXT;
    public static final PidTagPropertyDescriptor REPORT_TIME;
    public static final PidTagPropertyDescriptor RESOLVE_METHOD;
    public static final PidTagPropertyDescriptor RESPONSE_REQUESTED;
    public static final PidTagPropertyDescriptor RESPONSIBILITY;
    public static final PidTagPropertyDescriptor RETENTION_DATE;
    public static final PidTagPropertyDescriptor RETENTION_FLAGS;
    public static final PidTagPropertyDescriptor RETENTION_PERIOD;
    public static final PidTagPropertyDescriptor RIGHTS;
    public static final PidTagPropertyDescriptor ROAMING_DATATYPES;
    public static final PidTagPropertyDescriptor ROAMING_DICTIONARY;
    public static final PidTagPropertyDescriptor ROAMING_XML_STREAM;
    static {
    RECIPIENT_TRACK_STATUS_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24571, 64);
    RECIPIENT_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3093, 3);
    RECORD_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4089, 258);
    REFERRED_BY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14919, 31);
    REMINDERS_ONLINE_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14037, 258);
    REMOTE_MESSAGE_TRANSFER_AGENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3105, 31);
    RENDERING_POSITION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14091, 3);
    REPLY_RECIPIENT_ENTRIES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 79, 258);
    REPLY_RECIPIENT_NAMES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 80, 31);
    REPLY_REQUESTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3095, 11);
    REPLY_TEMPLATE_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 26050, 258);
    REPLY_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 48, 64);
    REPORT_DISPOSITION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 128, 31);
    REPORT_DISPOSITION_MODE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 129, 31);
    REPORT_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 69, 258);
    REPORTING_MESSAGE_TRANSFER_AGENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 26656, 31);
    REPORT_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 58, 31);
    REPORT_SEARCH_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 84, 258);
    REPORT_TAG = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 49, 258);
    REPORT_TEXT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4097, 31);
    REPORT_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 50, 64);
    RESOLVE_METHOD = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 16359, 3);
    RESPONSE_REQUESTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 99, 11);
    RESPONSIBILITY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3599, 11);
    RETENTION_DATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12316, 64);
    RETENTION_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12317, 3);
    RETENTION_PERIOD = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12314, 3);
    RIGHTS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 26169, 3);
    ROAMING_DATATYPES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31750, 3);
    ROAMING_DICTIONARY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31751, 258);
    ROAMING_XML_STREAM = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31752, 258);
    }
}
