package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        116,31);
    public static final PidTagPropertyDescriptor ORIGINAL_ENTRY_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14866,258);
    public static final PidTagPropertyDescriptor ORIGINAL_MESSAGE_CLASS = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        75,31);
    public static final PidTagPropertyDescriptor ORIGINAL_MESSAGE_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 
        4166,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        102,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        103,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_ENTRY_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        91,258);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_NAME = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        90,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_SEARCH_KEY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        92,258);
    public static final PidTagPropertyDescriptor ORIGINAL_SENSITIVITY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        46,3);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        104,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        105,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        94,258);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        93,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        95,258);
    public static final PidTagPropertyDescriptor ORIGINAL_SUBJECT = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        73,31);
    public static final PidTagPropertyDescriptor ORIGINAL_SUBMIT_TIME = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        78,64);
    public static final PidTagPropertyDescriptor ORIGINATOR_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        35,11);
    public static final PidTagPropertyDescriptor ORIGINATOR_NON_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        3080,11);
    public static final PidTagPropertyDescriptor OSC_SYNC_ENABLED = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        31780,11);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14943,31);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14944,31);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14945,31);
}
