package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_ACTION_FIRST = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167472131L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_ACTION_OTHER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167537667L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_ACTION_SECOND = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167603203L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_RESTART_DELAY = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167668739L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_RESTART_MESSAGE = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167734302L);

	public static final PidTagPropertyDescriptor EMS_AB_SESSION_DISCONNECT_TIMER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167799811L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_AFFINITY = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167869470L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_FOLDER_GUID = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2170945794L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_FOLDER_SERVER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2171011102L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_FOLDER_SERVER_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2171011085L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_PROXY_SPACE = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167935006L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_LIST_NA = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352156702L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_LIST_OTHER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352222238L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_SELECTED_NA = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352283678L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_SELECTED_OTHER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352349214L);

	public static final PidTagPropertyDescriptor EMS_AB_SPACE_LAST_COMPUTED = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167996480L);

	public static final PidTagPropertyDescriptor EMS_AB_STREET_ADDRESS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168061982L);

	public static final PidTagPropertyDescriptor EMS_AB_SUB_REFS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168131614L);

	public static final PidTagPropertyDescriptor EMS_AB_SUB_REFS_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168127501L);

	public static final PidTagPropertyDescriptor EMS_AB_SUB_SITE = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2172321822L);

	public static final PidTagPropertyDescriptor EMS_AB_SUBMISSION_CONT_LENGTH = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168193027L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORT_SMIME_SIGNATURES = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2353528843L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTED_ALGORITHMS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2354381058L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTED_APPLICATION_CONTEXT = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168262914L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168328222L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK_BL = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168393758L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK_BL_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168389645L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168324109L);

	public static final PidTagPropertyDescriptor EMS_AB_T_SELECTOR = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168455426L);

	public static final PidTagPropertyDescriptor EMS_AB_T_SELECTOR_INBOUND = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168520962L);

	public static final PidTagPropertyDescriptor EMS_AB_TARGET_MTAS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168590366L);

	public static final PidTagPropertyDescriptor EMS_AB_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2148667422L);

	public static final PidTagPropertyDescriptor EMS_AB_TELEPHONE_PERSONAL_PAGER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2355626014L);

	public static final PidTagPropertyDescriptor EMS_AB_TELETEX_TERMINAL_IDENTIFIER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168656130L);

	public static final PidTagPropertyDescriptor EMS_AB_TEMP_ASSOC_THRESHOLD = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168717315L);

	public static final PidTagPropertyDescriptor EMS_AB_TOMBSTONE_LIFETIME = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168782851L);

	public static final PidTagPropertyDescriptor EMS_AB_TRACKING_LOG_PATH_NAME = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168848414L);

	public static final PidTagPropertyDescriptor EMS_AB_TRANS_RETRY_MINS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168913923L);

	public static final PidTagPropertyDescriptor EMS_AB_TRANS_TIMEOUT_MINS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168979459L);

	public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_RETRY_INTERVAL = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2169044995L);

}
