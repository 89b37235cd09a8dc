package com.aspose.email;

// Constant descriptors for EMS address book properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_TIMEOUT_NON_URGENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814A0003L);
    public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_TIMEOUT_NORMAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814B0003L);
    public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_TIMEOUT_URGENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814C0003L);
    public static final PidTagPropertyDescriptor EMS_AB_TRANSLATION_TABLE_USED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814D0003L);
    public static final PidTagPropertyDescriptor EMS_AB_TRANSPORT_EXPEDITED_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814E000BL);
    public static final PidTagPropertyDescriptor EMS_AB_TRUST_LEVEL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814F0003L);
    public static final PidTagPropertyDescriptor EMS_AB_TURN_REQUEST_THRESHOLD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81500003L);
    public static final PidTagPropertyDescriptor EMS_AB_TWO_WAY_ALTERNATE_FACILITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8151000BL);
    public static final PidTagPropertyDescriptor EMS_AB_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C38001EL);
    public static final PidTagPropertyDescriptor EMS_AB_UNAUTH_ORIG_BL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8152101EL);
    public static final PidTagPropertyDescriptor EMS_AB_UNAUTH_ORIG_BL_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8152000DL);
    public static final PidTagPropertyDescriptor EMS_AB_USE_SERVER_VALUES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x817E000BL);
    public static final PidTagPropertyDescriptor EMS_AB_USE_SITE_VALUES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8183000BL);
    public static final PidTagPropertyDescriptor EMS_AB_USENET_SITE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8189001EL);
    public static final PidTagPropertyDescriptor EMS_AB_USER_PASSWORD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81531102L);
    public static final PidTagPropertyDescriptor EMS_AB_USN_CHANGED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80290003L);
    public static final PidTagPropertyDescriptor EMS_AB_USN_CREATED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81540003L);
    public static final PidTagPropertyDescriptor EMS_AB_USN_DSA_LAST_OBJ_REMOVED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81550003L);
    public static final PidTagPropertyDescriptor EMS_AB_USN_INTERSITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x817A0003L);
    public static final PidTagPropertyDescriptor EMS_AB_USN_LAST_OBJ_REM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81560003L);
    public static final PidTagPropertyDescriptor EMS_AB_USN_SOURCE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81570003L);
    public static final PidTagPropertyDescriptor EMS_AB_VIEW_CONTAINER_1 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81BF001EL);
    public static final PidTagPropertyDescriptor EMS_AB_VIEW_CONTAINER_2 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C0001EL);
    public static final PidTagPropertyDescriptor EMS_AB_VIEW_CONTAINER_3 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C1001EL);
    public static final PidTagPropertyDescriptor EMS_AB_VIEW_DEFINITION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C1B1102L);
    public static final PidTagPropertyDescriptor EMS_AB_VIEW_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C180003L);
    public static final PidTagPropertyDescriptor EMS_AB_VIEW_SITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81BE001EL);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C401102L);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_GREETINGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3F101EL);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_PASSWORD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3D001EL);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_RECORDED_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3E0102L);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_RECORDING_LENGTH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C431003L);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_SPEED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C420003L);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_SYSTEM_GUID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3B0102L);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_USER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3C001EL);
    public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_VOLUME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C410003L);
    public static final PidTagPropertyDescriptor EMS_AB_WWW_HOME_PAGE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8175001EL);
    public static final PidTagPropertyDescriptor EMS_AB_X_121_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8158101EL);
    public static final PidTagPropertyDescriptor EMS_AB_X_25_CALL_USER_DATA_INCOMING = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81590102L);
    public static final PidTagPropertyDescriptor EMS_AB_X_25_CALL_USER_DATA_OUTGOING = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x815A0102L);
    public static final PidTagPropertyDescriptor EMS_AB_X_25_FACILITIES_DATA_INCOMING = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x815B0102L);
}
