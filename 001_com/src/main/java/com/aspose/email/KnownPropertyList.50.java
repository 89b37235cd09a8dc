package com.aspose.email;

/**
 * Provides list of standard properties definition such as Exchange properties, Outlook properties and Outlook common properties.
*/
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor EMS_AB_REGISTERED_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2165903618L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_BRIDGE_HEAD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2165964830L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_BRIDGE_HEAD_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166030366L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_OUT_BH_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166095902L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_OUT_BH_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166095885L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_SITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166161438L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_SITE_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166161421L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATED_OBJECT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2355232771L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATION_MAIL_MSG_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2171076611L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATION_SENSITIVITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166226947L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATION_STAGGER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166292483L);

    public static final PidTagPropertyDescriptor EMS_AB_REPORT_TO_ORIGINATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166358027L);

    public static final PidTagPropertyDescriptor EMS_AB_REPORT_TO_OWNER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166423563L);

    public static final PidTagPropertyDescriptor EMS_AB_REQ_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166489091L);

    public static final PidTagPropertyDescriptor EMS_AB_REQUIRE_SSL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2351235083L);

    public static final PidTagPropertyDescriptor EMS_AB_RESPONSIBLE_LOCAL_DXA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166554654L);

    public static final PidTagPropertyDescriptor EMS_AB_RESPONSIBLE_LOCAL_DXA_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166554637L);

    public static final PidTagPropertyDescriptor EMS_AB_RETURN_EXACT_MSG_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2354184203L);

    public static final PidTagPropertyDescriptor EMS_AB_RID_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166620190L);

    public static final PidTagPropertyDescriptor EMS_AB_RID_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166620173L);

    public static final PidTagPropertyDescriptor EMS_AB_ROLE_OCCUPANT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166689822L);

    public static final PidTagPropertyDescriptor EMS_AB_ROLE_OCCUPANT_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166685709L);

    public static final PidTagPropertyDescriptor EMS_AB_ROOT_NEWSGROUPS_FOLDER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2175926530L);

    public static final PidTagPropertyDescriptor EMS_AB_ROUTING_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166755358L);

    public static final PidTagPropertyDescriptor EMS_AB_RTS_CHECKPOINT_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166816771L);

    public static final PidTagPropertyDescriptor EMS_AB_RTS_RECOVERY_TIMEOUT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166882307L);

    public static final PidTagPropertyDescriptor EMS_AB_RTS_WINDOW_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166947843L);

    public static final PidTagPropertyDescriptor EMS_AB_RUNS_ON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167017502L);

    public static final PidTagPropertyDescriptor EMS_AB_RUNS_ON_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167013389L);

    public static final PidTagPropertyDescriptor EMS_AB_S_SELECTOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167079170L);

    public static final PidTagPropertyDescriptor EMS_AB_S_SELECTOR_INBOUND = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167144706L);

    public static final PidTagPropertyDescriptor EMS_AB_SCHEMA_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2171797507L);

    public static final PidTagPropertyDescriptor EMS_AB_SCHEMA_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2172391427L);

    public static final PidTagPropertyDescriptor EMS_AB_SEARCH_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167209987L);

    public static final PidTagPropertyDescriptor EMS_AB_SEARCH_GUIDE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167279874L);

    public static final PidTagPropertyDescriptor EMS_AB_SECURITY_POLICY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2353467650L);

    public static final PidTagPropertyDescriptor EMS_AB_SECURITY_PROTOCOL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2151092482L);

    public static final PidTagPropertyDescriptor EMS_AB_SEE_ALSO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167345182L);

    public static final PidTagPropertyDescriptor EMS_AB_SEE_ALSO_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167341069L);

    public static final PidTagPropertyDescriptor EMS_AB_SEND_EMAIL_MESSAGE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2352021515L);

    public static final PidTagPropertyDescriptor EMS_AB_SEND_TNEF = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2173763595L);

    public static final PidTagPropertyDescriptor EMS_AB_SERIAL_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167410718L);

    public static final PidTagPropertyDescriptor EMS_AB_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4294836254L);
}
