package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_REVOCATION_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80160102L);
    public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_REVOCATION_LIST_V_1 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C290102L);
    public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_REVOCATION_LIST_V_3 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C280102L);
    public static final PidTagPropertyDescriptor EMS_AB_CHARACTER_SET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8185001EL);
    public static final PidTagPropertyDescriptor EMS_AB_CHARACTER_SET_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8182101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CHILD_RDNS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0xFFF8101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CLIENT_ACCESS_ENABLED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C24000BL);
    public static final PidTagPropertyDescriptor EMS_AB_CLOCK_ALERT_OFFSET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80610003L);
    public static final PidTagPropertyDescriptor EMS_AB_CLOCK_ALERT_REPAIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8062000BL);
    public static final PidTagPropertyDescriptor EMS_AB_CLOCK_WARNING_OFFSET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80630003L);
    public static final PidTagPropertyDescriptor EMS_AB_CLOCK_WARNING_REPAIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8064000BL);
    public static final PidTagPropertyDescriptor EMS_AB_COMPROMISED_KEY_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C40102L);
    public static final PidTagPropertyDescriptor EMS_AB_COMPUTER_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8065001EL);
    public static final PidTagPropertyDescriptor EMS_AB_CONNECTED_DOMAINS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8066101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CONNECTION_LIST_FILTER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81800102L);
    public static final PidTagPropertyDescriptor EMS_AB_CONNECTION_LIST_FILTER_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81B40003L);
    public static final PidTagPropertyDescriptor EMS_AB_CONNECTION_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81B3000BL);
    public static final PidTagPropertyDescriptor EMS_AB_CONTAINER_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80670003L);
    public static final PidTagPropertyDescriptor EMS_AB_CONTENT_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81860003L);
    public static final PidTagPropertyDescriptor EMS_AB_CONTROL_MSG_FOLDER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81880102L);
    public static final PidTagPropertyDescriptor EMS_AB_CONTROL_MSG_RULES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x818A0102L);
    public static final PidTagPropertyDescriptor EMS_AB_COST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80680003L);
    public static final PidTagPropertyDescriptor EMS_AB_COUNTRY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8069001EL);
    public static final PidTagPropertyDescriptor EMS_AB_CROSS_CERTIFICATE_CRL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C301102L);
    public static final PidTagPropertyDescriptor EMS_AB_CROSS_CERTIFICATE_PAIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80251102L);
    public static final PidTagPropertyDescriptor EMS_AB_DEFAULT_MESSAGE_FORMAT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C37000BL);
    public static final PidTagPropertyDescriptor EMS_AB_DELEGATE_USER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C49000BL);
    public static final PidTagPropertyDescriptor EMS_AB_DELIV_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806B1102L);
    public static final PidTagPropertyDescriptor EMS_AB_DELIV_EXT_CONT_TYPES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806C1102L);
    public static final PidTagPropertyDescriptor EMS_AB_DELIVER_AND_REDIRECT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806D000BL);
    public static final PidTagPropertyDescriptor EMS_AB_DELIVERY_MECHANISM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806E0003L);
    public static final PidTagPropertyDescriptor EMS_AB_DELTA_REVOCATION_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C461102L);
    public static final PidTagPropertyDescriptor EMS_AB_DESCRIPTION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806F101EL);
    public static final PidTagPropertyDescriptor EMS_AB_DESTINATION_INDICATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8070101EL);
    public static final PidTagPropertyDescriptor EMS_AB_DIAGNOSTIC_REG_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8071001EL);
    public static final PidTagPropertyDescriptor EMS_AB_DISABLE_DEFERRED_COMMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C23000BL);
    public static final PidTagPropertyDescriptor EMS_AB_DISABLED_GATEWAY_PROXY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C3101EL);
    public static final PidTagPropertyDescriptor EMS_AB_DISPLAY_NAME_OVERRIDE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8001000BL);
    public static final PidTagPropertyDescriptor EMS_AB_DISPLAY_NAME_SUFFIX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C44001EL);
    public static final PidTagPropertyDescriptor EMS_AB_DL_MEM_REJECT_PERMS_BL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8072101EL);
}
