package com.aspose.email;

// Static constants that describe Exchange EMS address-book properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidTagPropertyDescriptor EMS_AB_DL_MEM_REJECT_PERMS_BL_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2154954765L);
	public static final PidTagPropertyDescriptor EMS_AB_DL_MEMBER_RULE = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155090178L);
	public static final PidTagPropertyDescriptor EMS_AB_DMD_NAME = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2354446366L);
	public static final PidTagPropertyDescriptor EMS_AB_DO_OAB_VERSION = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2352611331L);
	public static final PidTagPropertyDescriptor EMS_AB_DOMAIN_DEF_ALT_RECIP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155151390L);
	public static final PidTagPropertyDescriptor EMS_AB_DOMAIN_DEF_ALT_RECIP_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155151373L);
	public static final PidTagPropertyDescriptor EMS_AB_DOMAIN_NAME = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155216926L);
	public static final PidTagPropertyDescriptor EMS_AB_DSA_SIGNATURE = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155282690L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_ADMIN_COPY = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155347979L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_ADMIN_FORWARD = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155413515L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_ADMIN_UPDATE = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155479043L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_APPEND_REQCN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155544587L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_CONTAINER_LIST = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155614238L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_CONTAINER_LIST_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155610125L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_REQ_TIME = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155675712L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_SEQ = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155741214L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_SEQ_USN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155806723L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_EXCHANGE_OPTIONS = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155872259L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_EXPORT_NOW = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155937803L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_FLAGS = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156003331L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_IMP_SEQ = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156068894L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_IMP_SEQ_TIME = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156134464L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_IMP_SEQ_USN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156199939L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_IMPORT_NOW = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156265483L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_IN_TEMPLATE_MAP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156335134L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_LOCAL_ADMIN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156396574L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_LOCAL_ADMIN_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156396557L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_LOGGING_LEVEL = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156462083L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_NATIVE_ADDRESS_TYPE = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156527646L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_OUT_TEMPLATE_MAP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156597278L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PASSWORD = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156658718L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_EXCHANGE_OPTIONS = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156724227L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_EXPORT_NATIVE_ONLY = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156789771L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_IN_EXCHANGE_SENSITIVITY = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156855299L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_REMOTE_ENTRIES = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156920862L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_REMOTE_ENTRIES_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156920845L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_REPLICATION_SENSITIVITY = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""),
		2156986371L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_TEMPLATE_OPTIONS = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""),
		2157051907L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_TYPES = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2157117443L);
	public static final PidTagPropertyDescriptor EMS_AB_DXA_RECIPIENT_CP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2157183006L);
}
