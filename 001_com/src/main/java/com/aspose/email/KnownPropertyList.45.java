package com.aspose.email;

// Constants that describe Exchange Messaging System address book properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidTagPropertyDescriptor EMS_AB_FOLDERS_CONTAINER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2158886925L);
	public static final PidTagPropertyDescriptor EMS_AB_FORM_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2355429634L);
	public static final PidTagPropertyDescriptor EMS_AB_FORWARDING_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2355363870L);
	public static final PidTagPropertyDescriptor EMS_AB_GARBAGE_COLL_PERIOD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2158952451L);
	public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_LOCAL_CRED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159018014L);
	public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_LOCAL_DESIG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159083550L);
	public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_PROXY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159153182L);
	public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_ROUTING_TREE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159214850L);
	public static final PidTagPropertyDescriptor EMS_AB_GENERATION_QUALIFIER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2354249758L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_1 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176253982L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_2 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176319518L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_3 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176385054L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_4 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176450590L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_VALUE_DN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2350514206L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_VALUE_DN_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2350514189L);
	public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_VALUE_STR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2350448670L);
	public static final PidTagPropertyDescriptor EMS_AB_GWART_LAST_MODIFIED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159280192L);
	public static final PidTagPropertyDescriptor EMS_AB_HAS_FULL_REPLICA_NCS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159349790L);
	public static final PidTagPropertyDescriptor EMS_AB_HAS_FULL_REPLICA_NCS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159345677L);
	public static final PidTagPropertyDescriptor EMS_AB_HAS_MASTER_NCS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159415326L);
	public static final PidTagPropertyDescriptor EMS_AB_HAS_MASTER_NCS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159411213L);
	public static final PidTagPropertyDescriptor EMS_AB_HELP_DATA_16 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151284994L);
	public static final PidTagPropertyDescriptor EMS_AB_HELP_DATA_32 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2148532482L);
	public static final PidTagPropertyDescriptor EMS_AB_HELP_FILE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151350302L);
	public static final PidTagPropertyDescriptor EMS_AB_HEURISTICS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159476739L);
	public static final PidTagPropertyDescriptor EMS_AB_HIDE_DL_MEMBERSHIP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159542283L);
	public static final PidTagPropertyDescriptor EMS_AB_HIDE_FROM_ADDRESS_BOOK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159607819L);
	public static final PidTagPropertyDescriptor EMS_AB_HIERARCHY_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 4294508574L);
	public static final PidTagPropertyDescriptor EMS_AB_HOME_MDB_BL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2148798494L);
	public static final PidTagPropertyDescriptor EMS_AB_HOME_MDB_BL_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2148794381L);
	public static final PidTagPropertyDescriptor EMS_AB_HOME_MTA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2147942430L);
	public static final PidTagPropertyDescriptor EMS_AB_HOME_MTA_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2147942413L);
	public static final PidTagPropertyDescriptor EMS_AB_HOME_PUBLIC_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151612446L);
	public static final PidTagPropertyDescriptor EMS_AB_HOME_PUBLIC_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151612429L);
	public static final PidTagPropertyDescriptor EMS_AB_HOUSE_IDENTIFIER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2354315294L);
	public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_AB_ATTRIBUTES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2175340574L);
	public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_GAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2174418955L);
	public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_GAL_LIMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2174484483L);
	public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_PF = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2174619906L);
	public static final PidTagPropertyDescriptor EMS_AB_HTTP_SERVERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2175471646L);
	public static final PidTagPropertyDescriptor EMS_AB_IMPORT_CONTAINER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159673374L);
	public static final PidTagPropertyDescriptor EMS_AB_IMPORT_CONTAINER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159673357L);
}
