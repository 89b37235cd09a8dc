package com.aspose.email;

/**
* <p>A collection of {@link PropertyDescriptor} objects that represent known property types.</p>
*/
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	This tag contains the date on which the recipient was born.<br>
	*/
	public static final PidTagPropertyDescriptor BIRTHDAY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A42,
	64);

	/**
	This tag contains the blocking status associated with a calendar item.<br>
	*/
	public static final PidTagPropertyDescriptor BLOCK_STATUS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1096,
	3);

	/**
	Contains the message body.<br>
	*/
	public static final PidTagPropertyDescriptor BODY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1000,
	31);

	/**
	This tag contains the MIME content identifier (cid) of the body.<br>
	*/
	public static final PidTagPropertyDescriptor BODY_CONTENT_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1015,
	31);

	/**
	This tag contains the MIME content-location of the body.<br>
	*/
	public static final PidTagPropertyDescriptor BODY_CONTENT_LOCATION = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1014,
	31);

	/**
	Represents body message in HTML format.<br>
	*/
	public static final PidTagPropertyDescriptor BODY_HTML = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1013,
	31);

	/**
	This tag contains an alternate business telephone number.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A1B,
	31);

	/**
	This tag contains alternate business telephone numbers.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBERS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A1B,
	4127);

	/**
	This tag contains the business fax number.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A24,
	31);

	/**
	This tag contains the URL of the business home page.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A51,
	31);

	/**
	This tag contains the primary business phone number.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A08,
	31);

	/**
	This tag contains the best call back number to reach a caller.<br>
	*/
	public static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A02,
	31);

	/**
	This tag contains a call identifier.<br>
	*/
	public static final PidTagPropertyDescriptor CALL_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x6806,
	31);

	/**
	This tag contains the car telephone number.<br>
	*/
	public static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A1E,
	31);

	/**
	Appointment recurrence identifier date.<br>
	*/
	public static final PidTagPropertyDescriptor CDO_RECURRENCEID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x10C5,
	64);

	/**
	This tag contains a change key.<br>
	*/
	public static final PidTagPropertyDescriptor CHANGE_KEY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x65E2,
	258);

	/**
	This tag contains a change number.<br>
	*/
	public static final PidTagPropertyDescriptor CHANGE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x67A4,
	20);

	/**
	This tag contains information concerning names of certain recipient's children.<br>
	*/
	public static final PidTagPropertyDescriptor CHILDRENS_NAMES = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A58,
	4127);

	/**
	This tag contains the list of client actions.<br>
	*/
	public static final PidTagPropertyDescriptor CLIENT_ACTIONS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x6645,
	258);

	/**
	This tag contains the time supplied by the client when submitting an e-mail message.<br>
	*/
	public static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0039,
	64);

	/**
	This tag contains an ID for a code page.<br>
	*/
	public static final PidTagPropertyDescriptor CODE_PAGE_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x66C3,
	3);

	/**
	This tag contains a comment associated with an item.<br>
	*/
	public static final PidTagPropertyDescriptor COMMENT = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3004,
	31);

	/**
	This tag contains the company main telephone number.<br>
	*/
	public static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A57,
	31);

	/**
	This tag contains the company name.<br>
	*/
	public static final PidTagPropertyDescriptor COMPANY_NAME = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A16,
	31);

	/**
	This tag contains the computer network name.<br>
	*/
	public static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A49,
	31);

	/**
	Represents a value of the entry ID element  from a conflicting item.<br>
	*/
	public static final PidTagPropertyDescriptor CONFLICT_ENTRY_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3FF0,
	258);

	/**
	This tag contains the container class.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_CLASS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3613,
	31);

	/**
	This tag contains the contents table of a container.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_CONTENTS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x360F,
	13);

	/**
	This tag contains the container flags.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_FLAGS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3600,
	3);

	/**
	This tag contains a table with descriptions of subfolders within a specific folder.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_HIERARCHY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x360E,
	13);

	/**
	This tag contains a content count.<br>
	*/
	public static final PidTagPropertyDescriptor CONTENT_COUNT = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3602,
	3);

}
