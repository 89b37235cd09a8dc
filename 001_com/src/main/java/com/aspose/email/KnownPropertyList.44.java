package com.aspose.email;

// Known property descriptors for Exchange address book (EMS_AB_*) properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public final static PidTagPropertyDescriptor EMS_AB_DXA_REMOTE_CLIENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157248542L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_REMOTE_CLIENT_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157248525L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_REQ_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157314078L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_REQ_SEQ_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157379648L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_REQ_SEQ_USN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157445123L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_REQNAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157510686L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_SVR_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157576222L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_SVR_SEQ_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157641792L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_SVR_SEQ_USN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157707267L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_TASK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157772803L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_TEMPLATE_OPTIONS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157838339L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_TEMPLATE_TIMESTAMP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157903936L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_TYPES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157969411L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_UNCONF_CONTAINER_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158039070L);
    public final static PidTagPropertyDescriptor EMS_AB_DXA_UNCONF_CONTAINER_LIST_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158034957L);
    public final static PidTagPropertyDescriptor EMS_AB_EMPLOYEE_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2355560478L);
    public final static PidTagPropertyDescriptor EMS_AB_EMPLOYEE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2355691550L);
    public final static PidTagPropertyDescriptor EMS_AB_ENABLE_COMPATIBILITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2352087051L);
    public final static PidTagPropertyDescriptor EMS_AB_ENABLED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2350972939L);
    public final static PidTagPropertyDescriptor EMS_AB_ENABLED_AUTHORIZATION_PACKAGES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2172915742L);
    public final static PidTagPropertyDescriptor EMS_AB_ENABLED_PROTOCOL_CFG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2175270923L);
    public final static PidTagPropertyDescriptor EMS_AB_ENABLED_PROTOCOLS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2172583939L);
    public final static PidTagPropertyDescriptor EMS_AB_ENCAPSULATION_METHOD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158100483L);
    public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158166027L);
    public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_LIST_NA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151682078L);
    public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_LIST_OTHER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151747614L);
    public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_SELECTED_NA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151874590L);
    public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_SELECTED_OTHER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151481374L);
    public final static PidTagPropertyDescriptor EMS_AB_EXPAND_DLS_LOCALLY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158231563L);
    public final static PidTagPropertyDescriptor EMS_AB_EXPIRATION_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2150105152L);
    public final static PidTagPropertyDescriptor EMS_AB_EXPORT_CONTAINERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158301214L);
    public final static PidTagPropertyDescriptor EMS_AB_EXPORT_CONTAINERS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158297101L);
    public final static PidTagPropertyDescriptor EMS_AB_EXPORT_CUSTOM_RECIPIENTS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158362635L);
    public final static PidTagPropertyDescriptor EMS_AB_EXTENDED_CHARS_ALLOWED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158428171L);
    public final static PidTagPropertyDescriptor EMS_AB_EXTENSION_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158498050L);
    public final static PidTagPropertyDescriptor EMS_AB_EXTENSION_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158563358L);
    public final static PidTagPropertyDescriptor EMS_AB_EXTENSION_NAME_INHERITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158628894L);
    public final static PidTagPropertyDescriptor EMS_AB_FACSIMILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158694658L);
    public final static PidTagPropertyDescriptor EMS_AB_FILE_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158756098L);
    public final static PidTagPropertyDescriptor EMS_AB_FILTER_LOCAL_ADDRESSES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158821387L);
    public final static PidTagPropertyDescriptor EMS_AB_FOLDERS_CONTAINER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158886942L);

}// class KnownPropertyList
