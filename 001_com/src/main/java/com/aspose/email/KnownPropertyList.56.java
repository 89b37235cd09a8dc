package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

    // Each descriptor takes a name, a namespace lookup and the property tag (id in the high word, type in the low word).
    public static final PidTagPropertyDescriptor STORE_SLOWLINK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x7C0A000BL); 
    public static final PidTagPropertyDescriptor SUBJECT_TRACE_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66610102L); 
    public static final PidTagPropertyDescriptor SVR_GENERATING_QUOTA_MSG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3FF7001EL); 
    public static final PidTagPropertyDescriptor SYNCHRONIZE_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x65E40003L); 
    public static final PidTagPropertyDescriptor SYS_CONFIG_FOLDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66360102L); 
    public static final PidTagPropertyDescriptor TEST_LINE_SPEED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x662B0102L); 
    public static final PidTagPropertyDescriptor TRACE_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66600102L); 
    public static final PidTagPropertyDescriptor TRANSFER_ENABLED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x662A000BL); 
    public static final PidTagPropertyDescriptor USER_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x661A001EL); 
    public static final PidTagPropertyDescriptor X4_00_ENVELOPE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66530003L); 
    public static final PidTagPropertyDescriptor AB_DEFAULT_DIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D060102L); 
    public static final PidTagPropertyDescriptor AB_DEFAULT_PAB = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D070102L); 
    public static final PidTagPropertyDescriptor AB_PROVIDER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36150102L); 
    public static final PidTagPropertyDescriptor AB_PROVIDERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D010102L); 
    public static final PidTagPropertyDescriptor AB_SEARCH_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D051102L); 
    public static final PidTagPropertyDescriptor AB_SEARCH_PATH_UPDATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D110102L);
    public static final PidTagPropertyDescriptor ALTERNATE_RECIPIENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A010102L); 
    public static final PidTagPropertyDescriptor ASSOC_CONTENT_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36170003L); 
    public static final PidTagPropertyDescriptor ATTACHMENT_X_400_PARAMETERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x37000102L); 
    public static final PidTagPropertyDescriptor AUTHORIZING_USERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00030102L); 
    public static final PidTagPropertyDescriptor BODY_CRC = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E1C0003L); 
    public static final PidTagPropertyDescriptor COMMON_VIEWS_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x35E60102L); 
    public static final PidTagPropertyDescriptor CONTACT_ADDRTYPES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A54101EL);
    public static final PidTagPropertyDescriptor CONTACT_DEFAULT_ADDRESS_INDEX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A550003L); 
    public static final PidTagPropertyDescriptor CONTACT_EMAIL_ADDRESSES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A56101EL); 
    public static final PidTagPropertyDescriptor CONTACT_ENTRYIDS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A531102L); 
    public static final PidTagPropertyDescriptor CONTACT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A520048L); 
    public static final PidTagPropertyDescriptor CONTAINER_MODIFY_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36140014L); 
    public static final PidTagPropertyDescriptor CONTENT_CONFIDENTIALITY_ALGORITHM_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00060102L); 
    public static final PidTagPropertyDescriptor CONTENT_CORRELATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00070102L); 
    public static final PidTagPropertyDescriptor CONTENT_IDENTIFIER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0008001EL); 
    public static final PidTagPropertyDescriptor CONTENT_INTEGRITY_CHECK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0c000102L); 
    public static final PidTagPropertyDescriptor CONTENT_LENGTH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00090003L); 
    public static final PidTagPropertyDescriptor CONTENT_RETURN_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000A000BL); 
    public static final PidTagPropertyDescriptor CONTENTS_SORT_ORDER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x360D1003L); 
    public static final PidTagPropertyDescriptor CONTROL_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F000003L); 
    public static final PidTagPropertyDescriptor CONTROL_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F070102L); 
    public static final PidTagPropertyDescriptor CONTROL_STRUCTURE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F010102L); 
    public static final PidTagPropertyDescriptor CONTROL_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F020003L); 
    public static final PidTagPropertyDescriptor CONVERSATION_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000B0102L); 
    public static final PidTagPropertyDescriptor CONVERSION_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000C0102L); 
    public static final PidTagPropertyDescriptor CONVERSION_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A03000BL); 
    public static final PidTagPropertyDescriptor CONVERSION_WITH_LOSS_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000D000BL); 
    public static final PidTagPropertyDescriptor CONVERTED_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000E0102L); 
    public static final PidTagPropertyDescriptor CORRELATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E0C000BL); 
    public static final PidTagPropertyDescriptor CORRELATE_MTSID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E0D0102L); 
    public static final PidTagPropertyDescriptor CREATE_TEMPLATES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3604000DL); 
    public static final PidTagPropertyDescriptor CREATION_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E190014L); 
    public static final PidTagPropertyDescriptor EX_CURRENT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E000014L); 
    public static final PidTagPropertyDescriptor DEF_CREATE_DL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36110102L);
}
